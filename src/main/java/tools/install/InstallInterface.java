package tools.install;

import tools.install.engines.InstallCriticalException;

/**
 * The steps of a component's install and removal, called in this order by OMABASEInstall.install.
 */
public interface InstallInterface {
	void checkDependencies(String sInstallFilesPath, String sInstallDir);

	void runinstall(String sInstallFilesPath, String sInstallDir)
		throws InstallCriticalException;

	void unInstall();
}
