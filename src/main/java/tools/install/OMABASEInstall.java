package tools.install;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Stream;

import tools.install.containers.OSFile;
import tools.install.engines.Debug;
import tools.install.engines.InstallCriticalException;
import tools.install.engines.InstallLog;
import tools.install.engines.InstallPathReader;
import tools.install.engines.OMAInstallUtils;
import tools.install.engines.OSClass;
import tools.install.engines.RebootNotifier;

/**
 * The install and removal steps that every component shares: the payload copy, the record of what
 * was written (<install dir>/INSTALLINI) and the install path kept for the removal.
 */
public abstract class OMABASEInstall implements InstallInterface {
	protected String INSTALLATIONNAME;
	protected String INSTALLINI;
	protected String UNINSTALLDISPLAYSTRING;
	protected String INSTALLJARNAME;
	protected String OMADISPLAYSTRING;
	protected int INSTALLAUTRYDBID;
	protected int iSystemType = OSClass.getSystemType();
	protected boolean bUpgrade = false;
	protected String sSystemID = System.getProperty("install.systemid");
	protected String sDestinationPath;
	protected InstallLog lInstallLog = new InstallLog();
	protected OMAInstallUtils omiUtils = new OMAInstallUtils(lInstallLog);

	/**
	 * An install over an existing record is an upgrade. Nothing is recorded when a step fails.
	 */
	public void install(String sInstallFilesPath, String sInstallDir) {
		sDestinationPath = sInstallDir;
		bUpgrade = new OSFile(sInstallDir + "/" + INSTALLINI).exists();
		System.out.println("Installing " + OMADISPLAYSTRING + " into " + sInstallDir);
		checkDependencies(sInstallFilesPath, sInstallDir);
		try {
			runinstall(sInstallFilesPath, sInstallDir);
			lInstallLog.save(sInstallDir + "/" + INSTALLINI);
		} catch (InstallCriticalException e) {
			System.out.println("The install of " + OMADISPLAYSTRING + " failed");
			return;
		}
		new InstallPathReader().setInstallPath(sInstallDir);
		System.out.println(OMADISPLAYSTRING + " is installed");
		if (RebootNotifier.isRebootNecessary())
			System.out.println("A reboot is needed to complete the install");
	}

	/**
	 * Copies the payload folder <sInstallFilesPath>/INSTALLATIONNAME into sInstallDir, keeping
	 * file permissions, and records each folder and file it writes, a folder before what it holds.
	 */
	public void runinstall(String sInstallFilesPath, String sInstallDir)
		throws InstallCriticalException {
		String sPayload = INSTALLATIONNAME;
		if ((sInstallFilesPath == null) || (sInstallFilesPath.equalsIgnoreCase(""))) {
			// no install files path: the payload is in the working directory
		} else if (!sInstallFilesPath.endsWith("/")) {
			sPayload = sInstallFilesPath + "/" + sPayload;
		} else {
			sPayload = sInstallFilesPath + sPayload;
		}
		Path pFrom = new OSFile(sPayload).toPath();
		Path pTo = new OSFile(sInstallDir + "/" + INSTALLATIONNAME).toPath();
		try (Stream<Path> sPaths = Files.walk(pFrom)) {
			for (Path pPath : (Iterable<Path>) sPaths::iterator) {
				Path pTarget = pTo.resolve(pFrom.relativize(pPath).toString());
				if (Files.isDirectory(pPath))
					Files.createDirectories(pTarget);
				else
					Files.copy(pPath, pTarget, StandardCopyOption.REPLACE_EXISTING
						, StandardCopyOption.COPY_ATTRIBUTES);
				lInstallLog.addFile(pTarget.toString());
			}
		} catch (IOException e) {
			Debug.out("OMABASEInstall", "runinstall", "Cannot copy " + sPayload + ": " + e, 1);
			throw new InstallCriticalException();
		}
	}

	/**
	 * Each component in saComponents must be installed as the folder <sInstallDir>/<name>.
	 */
	protected void checkDependencies(String sInstallFilesPath, String sInstallDir, String sVersion
			, String[] saComponents) {
		if (saComponents == null)
			return;
		for (String sComponent : saComponents)
			if (!new OSFile(sInstallDir + "/" + sComponent).isDirectory())
				Debug.out("OMABASEInstall", "checkDependencies"
					, sComponent + " " + sVersion + " is not installed", 1);
	}

	/**
	 * Deletes every path of the record, last written first, then the record.
	 */
	public void unInstall() {
		String sInstallDir = omiUtils.getOpenManageInstallPath();
		System.out.println("Removing " + UNINSTALLDISPLAYSTRING);
		OSFile fRecord = new OSFile(sInstallDir + "/" + INSTALLINI);
		if ((sInstallDir == null) || !fRecord.exists()) {
			System.out.println(UNINSTALLDISPLAYSTRING + " is not installed");
			return;
		}
		try {
			List<String> lPaths = Files.readAllLines(fRecord.toPath());
			for (int i = lPaths.size() - 1; i >= 0; i--)
				if (!new OSFile(lPaths.get(i)).delete())
					Debug.out("OMABASEInstall", "unInstall", "Cannot delete " + lPaths.get(i), 4);
		} catch (IOException e) {
			Debug.out("OMABASEInstall", "unInstall", "Cannot read " + fRecord + ": " + e, 1);
			return;
		}
		fRecord.delete();
		System.out.println(UNINSTALLDISPLAYSTRING + " is removed");
	}

	protected static void usage() {
		System.out.println("Usage: OLDiagsInstall -i <destDir>");
		System.out.println("       OLDiagsInstall -ic <destDir> <installFilesPath>");
		System.out.println("       OLDiagsInstall -u");
	}
}
