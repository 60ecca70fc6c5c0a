package tools.install.engines;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import tools.install.containers.OSFile;

/**
 * Deletes the paths listed in <Windows dir>/<name>.oil, a folder with all it holds. Blank lines,
 * [section] lines and ; comments are skipped.
 */
public class Omjrmv {
	private String sName;

	public Omjrmv(String sName) {
		this.sName = sName;
	}

	public void runDelete() throws InstallCriticalException {
		String sOilFile = new OMARegistry().getWindowsDir() + "\\" + sName + ".oil";
		try {
			for (String sLine : Files.readAllLines(new OSFile(sOilFile).toPath())) {
				sLine = sLine.trim();
				if (!sLine.isEmpty() && !sLine.startsWith("[") && !sLine.startsWith(";"))
					delete(new OSFile(sLine));
			}
		} catch (IOException e) {
			Debug.out("Omjrmv", "runDelete", "Cannot read " + sOilFile + ": " + e, 1);
			throw new InstallCriticalException();
		}
	}

	private void delete(File fFile) {
		File[] faFiles = fFile.listFiles();
		if (faFiles != null)
			for (File fChild : faFiles)
				delete(fChild);
		if (!fFile.delete())
			Debug.out("Omjrmv", "delete", "Cannot delete " + fFile, 4);
	}
}
