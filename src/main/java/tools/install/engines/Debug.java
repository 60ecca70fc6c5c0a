package tools.install.engines;

/**
 * Prints a message to stderr when its level is at most the system property install.debug
 * (default 1). 1 is an error, 4 progress, 9 trace.
 */
public class Debug {
	public static void out(String sClass, String sMethod, String sMessage, int iLevel) {
		if (iLevel <= Integer.getInteger("install.debug", 1).intValue()) {
			System.err.println(sClass + "." + sMethod + ": " + sMessage);
		}
	}
}
