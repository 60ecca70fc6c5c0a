package tools.install.engines;

import java.io.IOException;
import java.nio.file.Files;

import tools.install.containers.OSFile;

/**
 * Replaces tags in a text file: read whole, changed in memory, written back by flush.
 */
public class Inimodifier {
	private OSFile fFile;
	private String sContent;

	public Inimodifier(String sFileName) throws InstallCriticalException {
		fFile = new OSFile(sFileName);
		try {
			sContent = new String(Files.readAllBytes(fFile.toPath()));
		} catch (IOException e) {
			Debug.out("Inimodifier", "Inimodifier", "Cannot read " + sFileName + ": " + e, 1);
			throw new InstallCriticalException();
		}
	}

	/**
	 * Replaces every occurrence of sTag with sText, both taken literally.
	 */
	public void replaceTagWithText(String sTag, String sText) {
		sContent = sContent.replace(sTag, sText);
	}

	public void flush() throws InstallCriticalException {
		try {
			Files.write(fFile.toPath(), sContent.getBytes());
		} catch (IOException e) {
			Debug.out("Inimodifier", "flush", "Cannot write " + fFile + ": " + e, 1);
			throw new InstallCriticalException();
		}
	}
}
