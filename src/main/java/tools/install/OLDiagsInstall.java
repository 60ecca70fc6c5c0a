/*
 * Installs and removes the diagnostics component on top of the base installer class, branching on
 * iSystemType, where 1 is Windows and 4 is Unix. On a fresh Windows install, runinstall first
 * removes an older 1.x release that it finds in the registry. It then calls the base runinstall,
 * copies driver and DLL files, registers a COM server, runs .oil delete scripts and fills path
 * tags through modifyOLDPropsFiles. On Unix it installs an RPM, rewrites shell scripts, creates
 * symlinks and records each placed file in lInstallLog. unInstall mirrors this order, and main
 * maps command-line flags onto both entry points.
 */
package tools.install;

import tools.install.containers.OSFile;
import tools.install.engines.Debug;
import tools.install.engines.Inimodifier;
import tools.install.engines.InstallCriticalException;
import tools.install.engines.OMAInstallUtils;
import tools.install.engines.OMARegistry;
import tools.install.engines.OSClass;
import tools.install.engines.Omjrmv;
import tools.install.engines.RebootNotifier;

public class OLDiagsInstall extends OMABASEInstall
		implements InstallInterface {
	/**
	 * Only sets the inherited identity fields: install name, ini file, jar, display strings and
	 * database id. All real work happens in runinstall and unInstall.
	 */
	public OLDiagsInstall() {
		INSTALLATIONNAME = "oldiags";
		INSTALLINI = "OLDiagsInst.ini";
		UNINSTALLDISPLAYSTRING = "Diagnostic Service" ;
		INSTALLJARNAME = "omdginst.jar";
		INSTALLAUTRYDBID=5;
        OMADISPLAYSTRING = "Diagnostic Service";

	}

	/**
	 * Forwards to the four-argument base check with the fixed values "0" and null. The component
	 * adds no dependency rules of its own.
	 */
	public void checkDependencies(String sInstallFilesPath, String sInstallDir) {
		super.checkDependencies(sInstallFilesPath, sInstallDir, "0", null);
	}

	public void runinstall(String sInstallFilesPath, String sInstallDir)
		throws InstallCriticalException {
		// system type 1 is Windows, 4 is Unix
		if ((iSystemType == 1) && (!bUpgrade)) {

			// uninstall an existing OLD 1.x first
			Debug.out("OLDiagsInstall", "runinstall"
					, "Windows install, checking registry OLD 1.x", 4);
			// Any exception in this block is caught below and only logged, so the install goes on.
			// This covers a missing registry key, an unparsable version or an interrupted sleep.
			try {

				OMARegistry versionRegistry = new OMARegistry(
					4
					, "SOFTWARE\\Dell Computer Corporation\\OpenManage\\Dell Online Server Diagnostics", lInstallLog);
				String sOldDiagsVersion = versionRegistry.getStringValue("CurrentVersion");
				// Takes the text after the last dot of CurrentVersion as the minor number. For
				// example, "1.02" gives "02" and parses to 2, so the silent-uninstall branch runs.
				// "1.01" is rewritten to "00" and then follows the 1.0 path, the same as "1.00".
				String MinorVersion = sOldDiagsVersion.substring(sOldDiagsVersion.lastIndexOf(".")+1);
				if ( MinorVersion.equalsIgnoreCase("01") ) MinorVersion = "00";

				Debug.out("OLDiagsInstall", "runinstall"
					, "MinorVersion<=" + MinorVersion + ">"
					, 4);

				if (Integer.parseInt(MinorVersion) >= 1) {
					OMARegistry uninstallRegistry = new OMARegistry( 4,"SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\{0D2459ED-C081-487E-B7B7-98B3198B28FE}"
						, lInstallLog);
			 		String sOLDUninstallStringSilent = uninstallRegistry.getStringValue("UninstallStringSilent");
					// quote the -f1 and -f2 arguments of the silent uninstall command
					int start1 = sOLDUninstallStringSilent.indexOf("-f1") + 3;
					int end1 = sOLDUninstallStringSilent.indexOf("-f2") - 1;
					int start2 = sOLDUninstallStringSilent.indexOf("-f2") + 3;
					int end2 = sOLDUninstallStringSilent.length();
					String sCommand = sOLDUninstallStringSilent.substring( 0, start1) + '\"' + sOLDUninstallStringSilent.substring( start1, end1) + '\"' + " -f2" + '\"' + sOLDUninstallStringSilent.substring( start2, end2) + '\"';
					Debug.out("OLDiagsInstall", "runinstall"
								, "OLD1.x UninstallStringSilent<=" + sCommand + ">"
								, 4);

					OMAInstallUtils uninstallUtils = new OMAInstallUtils(lInstallLog);
					uninstallUtils.executeRuntimeCommand(sCommand);
					// Waits a fixed 45 seconds so the launched uninstaller can run before the base
					// install starts. Nothing else here checks whether it has finished.
					Thread.sleep(45000);
				} else {
					// The 1.0 path stops two services and runs two commands from the old target
					// directory. It then removes that install through an .oil script copied into
					// the Windows directory.
					if (Integer.parseInt(MinorVersion) == 0) {
						// OLD 1.0: stop its services and remove it through ol10unin.oil
						OMARegistry old10Registry = new OMARegistry(4,
							"SOFTWARE\\Dell Computer Corporation\\OpenManage\\Dell Online Server Diagnostics\\1.0\\Install",
							lInstallLog);
						String old10TargetDir = old10Registry.getStringValue("TargetDirectory");
						old10Registry.stopService("dellw3c","",false,false);
						old10Registry.stopService("dellw3j","",false,false);

						String appName = old10TargetDir+"\\OLDiags\\bin\\Apache.exe -u -n \"dellw3c\" -t";
						String appName1 = old10TargetDir+"\\OLDiags\\bin\\OLDserv -r";
						OMAInstallUtils installUtils = new OMAInstallUtils(lInstallLog);
						installUtils.executeRuntimeCommand(appName);
						installUtils.executeRuntimeCommand(appName1);
						String sOSInstallPath = (new OMARegistry()).getWindowsDir();
						String oilFile = "ol10unin.oil" ;
						// Builds the source path of the .oil file from sInstallFilesPath. A null
						// or empty path keeps the bare name. "D:/media" and "D:/media/" both give
						// "D:/media/ol10unin.oil", because a slash is added only when the path
						// lacks one.
						if ((sInstallFilesPath == null)  || (sInstallFilesPath.equalsIgnoreCase("")) ) {
							// no install files path: use the bare file name
						} else if (!sInstallFilesPath.endsWith("/")) {
							oilFile = sInstallFilesPath + "/" + oilFile;
							} else {
								oilFile = sInstallFilesPath + oilFile;
						}
						installUtils.copyFile( oilFile, sOSInstallPath );
						// Edits the copy in the Windows directory, not the source file. The tags
						// are filled with the old target and profiles directories before Omjrmv
						// runs it by base name.
						Inimodifier inimodifier = new Inimodifier( sOSInstallPath + "\\ol10unin.oil" );
						inimodifier.replaceTagWithText("<oldiags>",old10TargetDir);
						inimodifier.replaceTagWithText("<olprof>",old10Registry.getProfilesDirectory());
						inimodifier.flush();
						Omjrmv omjrmv = new Omjrmv("ol10unin");
						omjrmv.runDelete();
					}
				}
			} catch(Exception ex) {
			Debug.out("OLDiagsInstall", "runinstall"
				, "Registry key not found: " + ex.getMessage()
				, 1);
			}
		}
		// The base install must run before the steps below. They edit and copy files under
		// sInstallDir, and modifyOLDPropsFiles throws InstallCriticalException if a file is not
		// there yet. This call runs on every platform and for upgrades too.
		super.runinstall(sInstallFilesPath, sInstallDir);
		if (iSystemType == 1) {
			OMAInstallUtils installUtils = new OMAInstallUtils(lInstallLog);
			// This registry handle is used below only for getWindowsDir, getShortFromLong and
			// windowsGetMajorVersion, not for values under its key.
			OMARegistry adaptecRegistry = new OMARegistry(4
                                    , "SOFTWARE\\Adaptec\\RAIDController\\AFA",lInstallLog);
			// The true flag makes these two batch files get backslash paths. Every other call
			// passes false and gets forward-slash paths.
			modifyOLDPropsFiles(sInstallDir +"/" +  "oldiags/config.bat", true);
			modifyOLDPropsFiles(sInstallDir +"/" +  "oldiags/bin/startschedule.bat", true);
			String copyTo = adaptecRegistry.getWindowsDir() + "\\system32\\drivers" ;
			// Every source path in this branch converts sInstallDir to Windows form and then to
			// its short form before appending the module path. Each copied file is added to
			// lInstallLog under its target name.
			String fileToCopy = adaptecRegistry.getShortFromLong(omiUtils.convertToWindowsFilePath(sInstallDir)) + "\\oldiags\\vendor\\pcdoctor\\modules\\pcdrnt.sys" ;
			omiUtils.copyFile(fileToCopy, copyTo);
			lInstallLog.addFile(copyTo + "\\pcdrnt.sys");

			copyTo = adaptecRegistry.getWindowsDir() + "\\system32" ;
			fileToCopy = adaptecRegistry.getShortFromLong(omiUtils.convertToWindowsFilePath(sInstallDir)) + "\\oldiags\\vendor\\pcdoctor\\modules\\system32\\qntmscsi.dll" ;
			String fileToCopy2 = adaptecRegistry.getShortFromLong(omiUtils.convertToWindowsFilePath(sInstallDir)) + "\\oldiags\\vendor\\pcdoctor\\modules\\system32\\adicdiagnostics.dll" ;
			String fileToCopy3 = adaptecRegistry.getShortFromLong(omiUtils.convertToWindowsFilePath(sInstallDir)) + "\\oldiags\\vendor\\pcdoctor\\modules\\system32\\lto_diag.dll" ;
			String fileToCopy4 = adaptecRegistry.getShortFromLong(omiUtils.convertToWindowsFilePath(sInstallDir)) + "\\oldiags\\vendor\\pcdoctor\\modules\\system32\\bnchdiag.dll" ;
			String fileToCopy5 = adaptecRegistry.getShortFromLong(omiUtils.convertToWindowsFilePath(sInstallDir)) + "\\oldiags\\vendor\\pcdoctor\\modules\\system32\\seagatetapediag.dll" ;

			omiUtils.copyFile(fileToCopy, copyTo);
			lInstallLog.addFile(copyTo + "\\qntmscsi.dll");
			omiUtils.copyFile(fileToCopy2, copyTo);
			lInstallLog.addFile(copyTo + "\\adicdiagnostics.dll");
			omiUtils.copyFile(fileToCopy3, copyTo);
			lInstallLog.addFile(copyTo + "\\lto_diag.dll");
			omiUtils.copyFile(fileToCopy4, copyTo);
			lInstallLog.addFile(copyTo + "\\bnchdiag.dll");
			omiUtils.copyFile(fileToCopy5, copyTo);
			lInstallLog.addFile(copyTo + "\\seagatetapediag.dll");
			String sDeviceReferenceServer = adaptecRegistry.getShortFromLong(omiUtils.convertToWindowsFilePath(sInstallDir)) + "\\oldiags\\vendor\\pcdoctor\\modules\\DeviceReferenceServer.exe" ;
			// Registers DeviceReferenceServer.exe with /RegServer. unInstall later runs the same
			// executable with /UnRegServer.
			installUtils.executeRuntimeCommand(sDeviceReferenceServer + " /RegServer");
			// Runs only when the os.name property contains "NT", for example "Windows NT".
			// COMRegWrite.exe is given the quoted path of access.dat.
			if (System.getProperty("os.name").indexOf("NT") != -1) {
                installUtils.executeRuntimeCommand(
                adaptecRegistry.getShortFromLong(omiUtils.convertToWindowsFilePath(sInstallDir)) + "\\oldiags\\COMRegWrite.exe " +
                "\"" + adaptecRegistry.getShortFromLong(omiUtils.convertToWindowsFilePath(sInstallDir)) + "\\oldiags\\access.dat\"");

        	}

			String pcdiagNLSFile = adaptecRegistry.getShortFromLong(omiUtils.convertToWindowsFilePath(sInstallDir)) +
				"\\oldiags\\olhlp.xsl";
			String xSLTargetDir = adaptecRegistry.getShortFromLong(omiUtils.convertToWindowsFilePath(sInstallDir))+ "\\xslroot\\oma\\cli";
			omiUtils.copyFile(pcdiagNLSFile,xSLTargetDir);
			lInstallLog.addFile(xSLTargetDir + "\\olhlp.xsl");
                // Same .oil pattern as for 1.0: copy olDel.oil into the Windows directory, replace
                // <oldelfil> with the short install path, then hand the base name "olDel" to
                // Omjrmv. Failures are only logged.
                try {
                                        OMARegistry windowsRegistry = new OMARegistry();
                                        String olu = "olDel.oil";
					String sOSInstallPath = windowsRegistry.getWindowsDir();
					String sOpenManageInstallPath = adaptecRegistry.getShortFromLong(omiUtils.convertToWindowsFilePath(sInstallDir));
					String olufile = olu ;
					if ((sInstallFilesPath == null)  || (sInstallFilesPath.equalsIgnoreCase("")) ) {
						// no install files path: use the bare file name
					} else if (!sInstallFilesPath.endsWith("/"))
						olufile = sInstallFilesPath + "/" + olufile;
					else
						olufile = sInstallFilesPath + olufile;

                                      installUtils.copyFile(olufile,sOSInstallPath);

                                        Inimodifier oilModifier = new Inimodifier(sOSInstallPath+ "\\" + olu);
                                        oilModifier.replaceTagWithText("<oldelfil>",sOpenManageInstallPath);
                                        oilModifier.flush();
                                        Omjrmv remover = new Omjrmv("olDel");
                                        remover.runDelete();

				}
				 catch(Exception ex) {
                        			Debug.out("OLDiagsInstall", "runinstall"
                                		, "Registry key not found: " + ex.getMessage()
                        			, 1);
                }
			// NT 4.0
			if (adaptecRegistry.windowsGetMajorVersion() == 4) {
				// Runs when the Windows major version is 4. It deletes the PCDr2D3DVideo files
				// through cmd.exe, and the path is quoted because it comes from the install
				// directory.
				String sCommand = "cmd.exe /C del /Q " + '\"' + adaptecRegistry.getShortFromLong(omiUtils.convertToWindowsFilePath(sInstallDir))+ "\\oldiags\\vendor\\pcdoctor\\modules\\PCDr2D3DVideo.*" + '\"';
				installUtils.executeRuntimeCommand(sCommand);
			}
			// NT 4.0, system ID 0081
			if ( (sSystemID != null) && (!sSystemID.equalsIgnoreCase("")) &&
				(sSystemID.equalsIgnoreCase("0081")) && (adaptecRegistry.windowsGetMajorVersion() == 4) ) {
					String sCommand = "cmd.exe /C del /Q " + '\"' + adaptecRegistry.getShortFromLong(omiUtils.convertToWindowsFilePath(sInstallDir))+ "\\oldiags\\vendor\\pcdoctor\\modules\\PCDr2D3DVideo.*" + '\"';
					installUtils.executeRuntimeCommand(sCommand);
			}

		} else if (iSystemType == 4)
		{

			OMAInstallUtils installUtils = new OMAInstallUtils(lInstallLog);
			if (!bUpgrade) {
				// The RPM path is relative and is prefixed with sInstallFilesPath only when that
				// is non-empty, adding a slash if one is missing. With a null path, rpm gets the
				// bare relative name.
				String sRPMName = "linx_apps/afaapps-2.6-0.i386.rpm" ;
				if ((sInstallFilesPath != null ) && (!sInstallFilesPath.equalsIgnoreCase("")) ) {
					if (!sInstallFilesPath.endsWith("/"))
						sRPMName = sInstallFilesPath + "/" + sRPMName;
					else
						sRPMName = sInstallFilesPath + sRPMName;
				}
                		// Uses rpm -U only on a fresh install. unInstall runs rpm -e afaapps-2.6-0
                		// under the same condition, so the package is kept across upgrades.
                		installUtils.executeRuntimeCommand("rpm -U " + sRPMName);
			}
			modifyOLDPropsFiles(sInstallDir +"/" +  "oldiags/config.sh", false);
			modifyOLDPropsFiles(sInstallDir +"/" + "oldiags/bin/startschedule.sh", false);
			modifyOLDPropsFiles(sInstallDir +"/" + "oldiags/bin/omdiag.sh", false);
			modifyOLDPropsFiles(sInstallDir +"/" + "oldiags/vendor/pcdoctor/bin/startpcdr.sh", false);
			// setrights.sh receives sInstallDir as its argument and is deleted right after it
			// runs. Its removal has to follow the call.
			installUtils.executeRuntimeCommand(sInstallDir + "/" +  "oldiags/setrights.sh " + sInstallDir );
			installUtils.executeRuntimeCommand("rm -f " + sInstallDir + "/" + "oldiags/setrights.sh" );
			installUtils.executeRuntimeCommand("rm -f " + sInstallDir + "/" +  "oldiags/K255megadev" );
			// These init-script paths are only added to the install log here. This branch creates
			// none of them itself.
			lInstallLog.addFile("/etc/rc.d/init.d/megadev");
			lInstallLog.addFile("/etc/rc.d/rc1.d/K255megadev");
			lInstallLog.addFile("/etc/rc.d/rc1.d/S255megadev");
			lInstallLog.addFile("/etc/rc.d/rc3.d/K255megadev");
			lInstallLog.addFile("/etc/rc.d/rc3.d/S255megadev");
			lInstallLog.addFile("/etc/rc.d/rc5.d/K255megadev");
			lInstallLog.addFile("/etc/rc.d/rc5.d/S255megadev");
			// Flags a reboot on every Unix run, including upgrades.
			RebootNotifier.setRebootNecessary();

			// Links the libraries and the omdiag script from the install tree into /usr/lib and
			// /usr/bin. Each link target is also added to lInstallLog.
			installUtils.executeRuntimeCommand("ln -s " + sInstallDir + "/" + "oldiags/bin/libddiaglib.so" + " " + "/usr/lib/libddiaglib.so" );
			installUtils.executeRuntimeCommand("ln -s " + sInstallDir + "/" + "oldiags/vendor/pcdoctor/lib/libJTC.so.1.0.14" + " " + "/usr/lib/libJTC.so.1.0.14" );
			installUtils.executeRuntimeCommand("ln -s " +  sInstallDir + "/" + "oldiags/vendor/pcdoctor/lib/libOB.so.4.0.2" + " " + "/usr/lib/libOB.so.4.0.2" );
			installUtils.executeRuntimeCommand("ln -s " + sInstallDir + "/" +  "oldiags/bin/omdiag.sh" + " " + "/usr/bin/omdiag" );
			lInstallLog.addFile("/usr/lib/libddiaglib.so");
			lInstallLog.addFile("/usr/lib/libJTC.so.1.0.14");
			lInstallLog.addFile("/usr/lib/libOB.so.4.0.2");
			lInstallLog.addFile("/usr/bin/omdiag");

			String pcdiagNLSFile = sInstallDir +
				"/oldiags/olhlp.xsl";
			String xSLTargetDir = sInstallDir + "/xslroot/oma/cli";
			omiUtils.copyFile(pcdiagNLSFile,xSLTargetDir);
			// On Unix the source olhlp.xsl is deleted after the copy, while the Windows branch
			// leaves it in place.
			installUtils.executeRuntimeCommand("rm -f " + sInstallDir +"/" + "oldiags/olhlp.xsl");
			lInstallLog.addFile(xSLTargetDir + "/olhlp.xsl");

		}

		// These three files are filled on every platform. They pass false, so they always get
		// forward-slash paths.
		modifyOLDPropsFiles(sInstallDir +"/" + "oldiags/lib/DiagnosticEngine.properties", false);
		modifyOLDPropsFiles(sInstallDir +"/" + "oldiags/vendor/pcdoctor/lib/PCDoctor2K.properties", false);
		modifyOLDPropsFiles(sInstallDir +"/" + "oldiags/vendor/pcdoctor/lib/PCDoctor.properties", false);

	}

	public void unInstall() {
		OMAInstallUtils installUtils = new OMAInstallUtils(lInstallLog);
		// The schedule cleanup runs first, before the base uninstall, and only when not upgrading.
		// The command name differs by platform.
		if ((iSystemType == 4) && (!bUpgrade)){
			installUtils.executeRuntimeCommand( installUtils.getOpenManageInstallPath() +
					"/oldiags/bin/cleanschedule");
		}
		else if ((iSystemType == 1) && (!bUpgrade)){
			installUtils.executeRuntimeCommand( installUtils.getOpenManageInstallPath() +
					"\\oldiags\\bin\\CleanSchedule.exe" );
		}

		if ((iSystemType == 1) && (!bUpgrade)) {
			try {
				OMARegistry registry = new OMARegistry();
				String sOpenManageInstallPath = installUtils.getOpenManageInstallPath();
				String sDeviceReferenceServer = sOpenManageInstallPath + "\\oldiags\\vendor\\pcdoctor\\modules\\DeviceReferenceServer.exe";
				// Unregisters the COM server that runinstall registered with /RegServer.
				installUtils.executeRuntimeCommand(sDeviceReferenceServer + " /UnRegServer");
				String olu = "pcdrunin.oil";
				String sOSInstallPath = registry.getWindowsDir();
				// Copies pcdrunin.oil from the installed bin directory into the Windows directory.
				// It replaces <tmp> with that directory and runs it through Omjrmv by base name.
				// Any exception is only logged.
				installUtils.copyFile(sOpenManageInstallPath + "/oldiags/bin/" + olu,sOSInstallPath);
        			Inimodifier oilModifier = new Inimodifier(sOSInstallPath + "\\" + olu);
				oilModifier.replaceTagWithText("<tmp>",sOSInstallPath);
        			oilModifier.flush();
        			Omjrmv remover = new Omjrmv("pcdrunin");
        			remover.runDelete();
			}
			 catch(Exception ex) {
				Debug.out("OLDiagsUnInstall", "rununinstall"
					, "Error in Uninstall: " + ex.getMessage()
					, 1);
			}
		}
		// The RPM removal comes after the base uninstall and, like the install, is skipped on
		// upgrade.
		super.unInstall();
		if ((iSystemType == 4) && (!bUpgrade))
			installUtils.executeRuntimeCommand("rpm -e afaapps-2.6-0");

	}
	/**
	 * Fills template tags in an existing file. <SCRIPT_EXTENSION> becomes bat or sh, and the path
	 * tags are built from sDestinationPath, not from sFileName's directory. A missing file throws
	 * InstallCriticalException, which runinstall does not catch.
	 */
	private void modifyOLDPropsFiles(String sFileName, boolean isWindowsSpecific)
			throws InstallCriticalException {
		Debug.out( "OLDiagsInstall", "modifyOLDPropsFiles"
				, "Entering method"
				, 9);
		// If iSystemType is neither 1 nor 4, this stays empty and <SCRIPT_EXTENSION> is left in
		// place. The path tags then become, for example, "/oldiags".
		String sOpenManageInstallDir = "";
		if ( !(new OSFile(sFileName)).exists() ) {
			Debug.out( "OLDiagsInstall", "modifyOLDPropsFiles"
					, "File does not exist: " + sFileName
					, 1);
			throw new InstallCriticalException();
		}
		Inimodifier inimodifier = new Inimodifier(sFileName);
		if (iSystemType == 1) {
			OMARegistry registry = new OMARegistry();
			// On Windows the short form of sDestinationPath is used, so the filled paths are the
			// same kind as those runinstall builds for commands.
			sOpenManageInstallDir = registry.getShortFromLong(sDestinationPath);
			inimodifier.replaceTagWithText("<SCRIPT_EXTENSION>", "bat");
		} else if (iSystemType == 4) {
			sOpenManageInstallDir = sDestinationPath;
			inimodifier.replaceTagWithText("<SCRIPT_EXTENSION>", "sh");
		}

		// Backslash conversion applies only when both the Windows system type and the flag hold. A
		// Windows call with false, such as the properties files, takes the forward-slash branch
		// below.
		if ((iSystemType == 1) && (isWindowsSpecific)) {
			Debug.out( "OLDiagsInstall", "modifyOLDPropsFiles"
					, "sOpenManageInstallDir" +
					omiUtils.convertToWindowsFilePath(sOpenManageInstallDir)
					, 9);
			inimodifier.replaceTagWithText("<INSTALL_DIR>",
				omiUtils.convertToWindowsFilePath(sOpenManageInstallDir +
					"/oldiags"));
			inimodifier.replaceTagWithText("<WWW_INSTALL_DIR>",
				omiUtils.convertToWindowsFilePath(sOpenManageInstallDir +
					"/wwwroot/oldiags"));
			inimodifier.replaceTagWithText("<HELP_INSTALL_DIR>",
				omiUtils.convertToWindowsFilePath(sOpenManageInstallDir +
					"/wwwroot/help/oldiags"));
        		inimodifier.replaceTagWithText("<XSL_INSTALL_DIR>",
                                omiUtils.convertToWindowsFilePath(sOpenManageInstallDir +
                                        "/xslroot/oldiags"));
			inimodifier.replaceTagWithText("<OMA_INSTALL_DIR>",
				omiUtils.convertToWindowsFilePath(sOpenManageInstallDir +
					"/oma"));
			inimodifier.replaceTagWithText("<DISNEY_INSTALL_DIR>",
				omiUtils.convertToWindowsFilePath(sOpenManageInstallDir +
					"/omsa"));
			inimodifier.replaceTagWithText("<JRE_INSTALL_DIR>",
				omiUtils.convertToWindowsFilePath(sOpenManageInstallDir +
					"/jre"));
		} else {
			Debug.out( "OLDiagsInstall", "modifyOLDPropsFiles"
					, "sOpenManageInstallDir" + sOpenManageInstallDir
					, 9);
			inimodifier.replaceTagWithText("<INSTALL_DIR>",
				sOpenManageInstallDir + "/oldiags");
			inimodifier.replaceTagWithText("<WWW_INSTALL_DIR>",
				sOpenManageInstallDir + "/wwwroot/oldiags");
			inimodifier.replaceTagWithText("<HELP_INSTALL_DIR>",
				sOpenManageInstallDir + "/wwwroot/help/oldiags");
			inimodifier.replaceTagWithText("<XSL_INSTALL_DIR>",
                                sOpenManageInstallDir + "/xslroot/oldiags");
			inimodifier.replaceTagWithText("<OMA_INSTALL_DIR>",
				sOpenManageInstallDir + "/oma");
			inimodifier.replaceTagWithText("<DISNEY_INSTALL_DIR>",
				sOpenManageInstallDir + "/omsa");
			inimodifier.replaceTagWithText("<JRE_INSTALL_DIR>",
				sOpenManageInstallDir + "/jre");
		}

		// The replacements are written to the file only here. Returning before this call would
		// leave the file unchanged.
		inimodifier.flush();
	}
	/**
	 * Uses -u to uninstall, -i <dir> to install with a null install files path, and -ic <dir>
	 * <filesPath> to install from a given path. Missing arguments raise
	 * ArrayIndexOutOfBoundsException and print usage, while any other flag does nothing.
	 */
	public static void main(String[] args)
	{
		OLDiagsInstall install = new OLDiagsInstall();
		try {
			if (args[0].equalsIgnoreCase("-u"))
				install.unInstall();
			else if (args[0].equalsIgnoreCase("-i"))
				install.install(null, args[1]);
			 else if (args[0].equalsIgnoreCase("-ic"))
				{
                                	String destPath = args[1];
                                	install.install(args[2],destPath);
                  			}

		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			usage();
		}
	}
}
