/*
 * Drives OLDiagsInstall.main with -i, -ic and -u against temporary folders and checks the results.
 * makePayload builds an oldiags folder whose files carry tags. Each test then checks the copied
 * files, the tag replacements, the record OLDiagsInst.ini and the marks that payload scripts
 * leave. run swaps System.out so printed messages can be asserted. After each test, -u removes
 * whatever install the test left.
 */
package tools.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the installer through main. The build sets the working directory, the preferences, the
 * Windows directory and the registry under target/, and puts stubs/ first on PATH.
 */
public class OLDiagsInstallTest {
	/**
	 * Paths relative to oldiags that the Unix tests need; each one gets the tagged content from
	 * makePayload.
	 */
	private static final String[] UNIX_FILES = {"config.sh", "bin/startschedule.sh", "bin/omdiag.sh"
		, "vendor/pcdoctor/bin/startpcdr.sh", "lib/DiagnosticEngine.properties"
		, "vendor/pcdoctor/lib/PCDoctor2K.properties", "vendor/pcdoctor/lib/PCDoctor.properties"
		, "olhlp.xsl"};

	@Rule
	public TemporaryFolder tfTemp = new TemporaryFolder();

	/** Removes the last install, and with it the links made in /usr/lib and /usr/bin. */
	@After
	public void removeInstall() {
		// windowsInstallOnStandIns forces type 1, and OSClass.getSystemType prefers this property,
		// so clearing it lets the removal run as the real system.
		System.clearProperty("install.systemtype");
		OLDiagsInstall.main(new String[] {"-u"});
	}

	@Test
	public void unixInstallCopiesEditsRunsAndRecords() throws IOException {
		File fFiles = tfTemp.newFolder("files");
		File fDest = tfTemp.newFolder("dest");
		makePayload(fFiles, UNIX_FILES);
		// With -ic the destination comes first and the install files path second.
		assertTrue(run("-ic", fDest.getPath(), fFiles.getPath()).contains("reboot is needed"));
		// Both <INSTALL_DIR> tags become the destination plus /oldiags and <SCRIPT_EXTENSION>
		// becomes sh, so dest gives dest/oldiags;sh;dest/oldiags.
		assertEquals(fDest + "/oldiags;sh;" + fDest + "/oldiags", read(new File(fDest, "oldiags/vendor/pcdoctor/bin/startpcdr.sh")));
		assertTrue(new File(fDest, "xslroot/oma/cli/olhlp.xsl").exists());
		assertFalse(new File(fDest, "oldiags/olhlp.xsl").exists());
		assertTrue(new File(fDest, "rights.set").exists());
		// setrights.sh from makePayload touches rights.set in its first argument, so the file
		// shows the script ran; the script itself must not stay installed.
		assertFalse(new File(fDest, "oldiags/setrights.sh").exists());
		assertTrue(Files.isSymbolicLink(Paths.get("/usr/bin/omdiag")));
		// The link must be in the record so that -u removes it too.
		assertTrue(read(new File(fDest, "OLDiagsInst.ini")).contains("/usr/bin/omdiag"));
	}

	@Test
	public void installFromWorkingDirectoryThenUninstall() throws IOException {
		File fDest = tfTemp.newFolder("dest");
		// new File("") resolves to the working directory; -i passes no install files path, so
		// runinstall takes oldiags from there.
		makePayload(new File("").getAbsoluteFile(), UNIX_FILES);
		OLDiagsInstall.main(new String[] {"-i", fDest.getPath()});
		assertEquals(fDest + "/oldiags;sh;" + fDest + "/oldiags", read(new File(fDest, "oldiags/config.sh")));

		OLDiagsInstall.main(new String[] {"-u"});
		// bin/cleanschedule touches ../../cleaned relative to its own folder, which is dest when
		// it runs from dest/oldiags/bin.
		assertTrue(new File(fDest, "cleaned").exists());
		assertFalse(new File(fDest, "oldiags").exists());
		assertFalse(new File(fDest, "xslroot/oma/cli/olhlp.xsl").exists());
		assertFalse(new File(fDest, "OLDiagsInst.ini").exists());
		assertFalse(Files.exists(Paths.get("/usr/bin/omdiag"), LinkOption.NOFOLLOW_LINKS));
	}

	@Test
	public void usageAndFailedInstallAreReported() throws IOException {
		File fFiles = tfTemp.newFolder("files");
		File fDest = tfTemp.newFolder("dest");
		makePayload(fFiles, "config.sh");
		// Without the install files path, -ic prints the usage text.
		assertTrue(run("-ic", fDest.getPath()).contains("-ic <destDir> <installFilesPath>"));
		// The payload holds only config.sh, so the install fails.
		assertTrue(run("-ic", fDest.getPath(), fFiles.getPath()).contains("install of Diagnostic Service failed"));
		// install saves the record only after runinstall returns.
		assertFalse(new File(fDest, "OLDiagsInst.ini").exists());
	}

	@Test
	public void windowsInstallOnStandIns() throws IOException {
		File fFiles = tfTemp.newFolder("files");
		File fDest = tfTemp.newFolder("dest");
		String sModules = "vendor/pcdoctor/modules/";
		makePayload(fFiles, "config.bat", "bin/startschedule.bat", "lib/DiagnosticEngine.properties"
			, "vendor/pcdoctor/lib/PCDoctor2K.properties", "vendor/pcdoctor/lib/PCDoctor.properties"
			, sModules + "pcdrnt.sys", sModules + "system32/qntmscsi.dll"
			, sModules + "system32/adicdiagnostics.dll", sModules + "system32/lto_diag.dll"
			, sModules + "system32/bnchdiag.dll", sModules + "system32/seagatetapediag.dll", "olhlp.xsl");
		// Omjrmv skips the [Delete] line and the ; line; only the tagged path is left to delete.
		write(new File(fFiles, "olDel.oil"), "[Delete]\n; from an older install\n<oldelfil>\\obsolete\n");
		write(new File(fDest, "obsolete/old.dll"), "");
		System.setProperty("install.systemtype", "1");
		OLDiagsInstall.main(new String[] {"-ic", fDest.getPath(), fFiles.getPath()});
		// Windows paths use backslashes, so the expected text swaps each / in fDest.
		String sWindowsDir = fDest.getPath().replace('/', '\\') + "\\oldiags";
		assertEquals(sWindowsDir + ";bat;" + sWindowsDir, read(new File(fDest, "oldiags/config.bat")));
		assertTrue(new File(System.getenv("SystemRoot"), "system32/drivers/pcdrnt.sys").exists());
		assertFalse(new File(fDest, "obsolete").exists());
	}

	/** Runs main and returns what it printed. */
	private static String run(String... saArgs) {
		// Restored in finally, so a failing main cannot leave System.out redirected for later
		// tests.
		PrintStream psOut = System.out;
		ByteArrayOutputStream baosOut = new ByteArrayOutputStream();
		System.setOut(new PrintStream(baosOut));
		try {
			OLDiagsInstall.main(saArgs);
		} finally {
			System.setOut(psOut);
		}
		return baosOut.toString();
	}

	/** Makes fDir/oldiags with each file holding <INSTALL_DIR> twice and <SCRIPT_EXTENSION>, and the scripts that leave a mark. */
	private static void makePayload(File fDir, String... saFiles) throws IOException {
		for (String sFile : saFiles)
			write(new File(fDir, "oldiags/" + sFile), "<INSTALL_DIR>;<SCRIPT_EXTENSION>;<INSTALL_DIR>");
		write(new File(fDir, "oldiags/setrights.sh"), "#!/bin/sh\ntouch \"$1/rights.set\"\n");
		write(new File(fDir, "oldiags/bin/cleanschedule"), "#!/bin/sh\ntouch \"$(dirname \"$0\")/../../cleaned\"\n");
	}

	private static void write(File fFile, String sText) throws IOException {
		// Creates parent folders, since payload paths such as bin/omdiag.sh are nested.
		fFile.getParentFile().mkdirs();
		Files.write(fFile.toPath(), sText.getBytes());
		// Every file is made executable, so the payload scripts can run when the installer calls
		// them.
		fFile.setExecutable(true);
	}

	private static String read(File fFile) throws IOException {
		return new String(Files.readAllBytes(fFile.toPath()));
	}
}
