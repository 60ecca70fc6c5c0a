package tools.install.engines;

import java.io.File;

public class OSClass {
	/**
	 * 1 for Windows, 4 for the other systems with "/" as separator, else 0. The system property
	 * install.systemtype, when set, is used instead.
	 */
	public static int getSystemType() {
		String sSystemType = System.getProperty("install.systemtype");
		if (sSystemType != null)
			return Integer.parseInt(sSystemType);
		if (System.getProperty("os.name").startsWith("Windows"))
			return 1;
		return (File.separatorChar == '/') ? 4 : 0;
	}
}
