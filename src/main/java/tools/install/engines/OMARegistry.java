package tools.install.engines;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the Windows registry and asks Windows for its folders and short paths, through Windows'
 * own commands.
 */
public class OMARegistry {
	private String sKey;

	public OMARegistry() {
	}

	/**
	 * iHive 4, HKEY_LOCAL_MACHINE, is the only hive used.
	 */
	public OMARegistry(int iHive, String sKey, InstallLog lInstallLog) {
		this.sKey = sKey;
	}

	/**
	 * The data of the value sName of this key: the text after its type on the line of that name
	 * that "reg query" prints.
	 */
	public String getStringValue(String sName) throws InstallCriticalException {
		List<String> lOutput = new ArrayList<String>();
		OMAInstallUtils.run(new String[] {"reg", "query", "HKLM\\" + sKey, "/v", sName}, lOutput);
		for (String sLine : lOutput) {
			String[] saFields = sLine.trim().split("\\s+", 3);
			if ((saFields.length == 3) && saFields[0].equalsIgnoreCase(sName)
					&& saFields[1].startsWith("REG_"))
				return saFields[2];
		}
		throw new InstallCriticalException();
	}

	public void stopService(String sService, String sMachine, boolean bWait, boolean bForce) {
		new OMAInstallUtils(null).executeRuntimeCommand("net stop " + sService);
	}

	public String getProfilesDirectory() throws InstallCriticalException {
		return new OMARegistry(4, "SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion\\ProfileList", null)
			.getStringValue("ProfilesDirectory");
	}

	public String getWindowsDir() {
		return System.getenv("SystemRoot");
	}

	public String getShortFromLong(String sPath) throws InstallCriticalException {
		List<String> lOutput = new ArrayList<String>();
		if ((OMAInstallUtils.run(new String[] {"cmd", "/c", "for %I in (\"" + sPath + "\") do @echo %~sI"}
				, lOutput) != 0) || lOutput.isEmpty())
			throw new InstallCriticalException();
		return lOutput.get(0);
	}

	public int windowsGetMajorVersion() {
		return Integer.parseInt(System.getProperty("os.version").split("\\.")[0]);
	}
}
