/*
 * Pulls the service path between an "arcgisinput\" folder and ".MapServer" out of a file path,
 * with forward slashes, or returns null when the path has no such part.
 */
package com.tormerel.f.transform;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MapServicePathParser {
	
	private static final Pattern pattern = Pattern.compile(".*arcgisinput\\\\(.*?)\\.MapServer.*?");

	public static String extractServiceName(String path) {
		Matcher m;

		// For "...\arcgisinput\Folder\Svc.MapServer\x", group 1 is "Folder\Svc", returned as
		// "Folder/Svc"; the greedy leading ".*" makes the last "arcgisinput\" in the path the one
		// that counts.
		if ( (m = pattern.matcher(path)).find() )
			return m.group(1).replace("\\", "/");
		return null;
	}
}
