package tools.install.engines;

/**
 * Stops an install: the step that throws it has logged why.
 */
public class InstallCriticalException extends Exception {
	public InstallCriticalException() {
	}
}
