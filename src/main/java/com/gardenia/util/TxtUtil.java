/*
 * Reads the whole file into memory at once; an IOException goes to the caller.
 */
package com.gardenia.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class TxtUtil {
	/**
	 * The whole file as UTF-8 text.
	 */
	public static String readTxt(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}
}
