package tools.install.engines;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import tools.install.containers.OSFile;

public class OMAInstallUtils {
	/**
	 * The callers record in lInstallLog what they write; nothing here records.
	 */
	public OMAInstallUtils(InstallLog lInstallLog) {
	}

	/**
	 * Runs the command, split at white space as Runtime.exec splits it. A failure to start or a
	 * non-zero exit is logged and returned (-1 for the first), not thrown.
	 */
	public int executeRuntimeCommand(String sCommand) {
		return run(sCommand.trim().split("\\s+"), new ArrayList<String>());
	}

	/**
	 * Runs saCommand and adds each line it prints, stdout and stderr, to lOutput, logging it at
	 * level 4. Returns its exit value, or -1 when it cannot be run.
	 */
	static int run(String[] saCommand, List<String> lOutput) {
		String sCommand = String.join(" ", saCommand);
		Debug.out("OMAInstallUtils", "run", sCommand, 4);
		try {
			Process pProcess = new ProcessBuilder(saCommand).redirectErrorStream(true).start();
			BufferedReader brOutput = new BufferedReader(new InputStreamReader(pProcess.getInputStream()));
			for (String sLine = brOutput.readLine(); sLine != null; sLine = brOutput.readLine()) {
				Debug.out("OMAInstallUtils", "run", sLine, 4);
				lOutput.add(sLine);
			}
			int iExit = pProcess.waitFor();
			if (iExit != 0)
				Debug.out("OMAInstallUtils", "run", sCommand + " exited with " + iExit, 1);
			return iExit;
		} catch (IOException | InterruptedException e) {
			Debug.out("OMAInstallUtils", "run", "Cannot run " + sCommand + ": " + e.getMessage(), 1);
			return -1;
		}
	}

	/**
	 * Copies sFile into the folder sToDir, made when missing, under the same name.
	 */
	public void copyFile(String sFile, String sToDir) throws InstallCriticalException {
		OSFile fFile = new OSFile(sFile);
		OSFile fToDir = new OSFile(sToDir);
		try {
			Files.createDirectories(fToDir.toPath());
			Files.copy(fFile.toPath(), fToDir.toPath().resolve(fFile.getName())
				, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
		} catch (IOException e) {
			Debug.out("OMAInstallUtils", "copyFile", "Cannot copy " + sFile + " to " + sToDir + ": " + e, 1);
			throw new InstallCriticalException();
		}
	}

	public String convertToWindowsFilePath(String sPath) {
		return sPath.replace('/', '\\');
	}

	public String getOpenManageInstallPath() {
		return new InstallPathReader().getInstallPath();
	}
}
