package tools.install.engines;

import java.util.prefs.Preferences;

/**
 * Keeps the folder of the last install in the user's preferences.
 */
public class InstallPathReader {
	private Preferences pPrefs = Preferences.userNodeForPackage(InstallPathReader.class);

	public String getInstallPath() {
		return pPrefs.get("InstallPath", null);
	}

	public void setInstallPath(String sInstallPath) {
		pPrefs.put("InstallPath", sInstallPath);
	}
}
