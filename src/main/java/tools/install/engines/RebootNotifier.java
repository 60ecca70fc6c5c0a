package tools.install.engines;

/**
 * Remembers, for the whole run, that a step asked for a reboot.
 */
public class RebootNotifier {
	private static boolean bRebootNecessary = false;

	public static void setRebootNecessary() {
		bRebootNecessary = true;
	}

	public static boolean isRebootNecessary() {
		return bRebootNecessary;
	}
}
