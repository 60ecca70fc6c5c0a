package tools.install.containers;

import java.io.File;

/**
 * A file whose path may be written with either separator: both "\" and "/" name the platform's.
 */
public class OSFile extends File {
	public OSFile(String sPath) {
		super(sPath.replace('\\', separatorChar).replace('/', separatorChar));
	}
}
