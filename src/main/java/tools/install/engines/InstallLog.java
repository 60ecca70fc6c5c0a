package tools.install.engines;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import tools.install.containers.OSFile;

/**
 * The paths that an install wrote, in the order written; saved as its record, one path a line.
 */
public class InstallLog {
	private List<String> lFiles = new ArrayList<String>();

	public void addFile(String sFile) {
		lFiles.add(sFile);
	}

	public void save(String sFileName) throws InstallCriticalException {
		try {
			Files.write(new OSFile(sFileName).toPath(), lFiles);
		} catch (IOException e) {
			Debug.out("InstallLog", "save", "Cannot write " + sFileName + ": " + e, 1);
			throw new InstallCriticalException();
		}
	}
}
