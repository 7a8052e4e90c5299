package com.tormerel.core.util.cache;

import com.tormerel.core.util.ThrowableUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.commons.lang3.StringUtils;

/**
 * Reads the client profiles that {@link ProfileStore} keeps.
 */
public final class ProfileLoader {

	private ProfileLoader() {
	}

	/**
	 * @return the profile stored under the id, null for a blank id or if none is stored
	 */
	public static String loadProfile(final String profileId) {
		if (StringUtils.isBlank(profileId)) {
			return null;
		}
		final File file = ProfileStore.fileFor(profileId);
		// A missing file means the same as a profile never stored, so callers get null rather than
		// an error.
		if (!file.isFile()) {
			return null;
		}
		try {
			// Read as UTF-8, the charset ProfileStore writes with.
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw ThrowableUtil.create("failed to load the profile " + profileId + " from " + file, e);
		}
	}
}
