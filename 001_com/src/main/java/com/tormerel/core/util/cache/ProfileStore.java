package com.tormerel.core.util.cache;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The client profiles that users save (the state of their client), one file per profile id in
 * the {@link OutputFolder#PROFILES} folder.
 */
public final class ProfileStore {

	private ProfileStore() {
	}

	/**
	 * Stores the profile under the id, replacing a profile stored before.
	 */
	public static void store(final String profileId, final String content) {
		final File file = fileFor(profileId);
		try {
			// A null content is stored as the text "null"; Files.write truncates an existing file,
			// which replaces the earlier profile.
			Files.write(file.toPath(), String.valueOf(content).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw ThrowableUtil.create("failed to store the profile " + profileId + " in " + file, e);
		}
	}

	/**
	 * Removes the profile of the id; nothing happens if there is none.
	 */
	public static void remove(final String profileId) {
		final File file = fileFor(profileId);
		try {
			Files.deleteIfExists(file.toPath());
		} catch (IOException e) {
			throw ThrowableUtil.create("failed to remove the profile " + profileId + " (" + file + ")", e);
		}
	}

	/**
	 * The file of the profile of the id (which need not exist).
	 */
	static File fileFor(final String profileId) {
		// The id is URL-encoded into a single file name, e.g. "a b/c" becomes "a+b%2Fc", so a
		// slash cannot add a folder level; loader and store share this method so both name the
		// same file.
		final String name = OutputFolder.PROFILES.getPrefix() + URLEncoder.encode(profileId, StandardCharsets.UTF_8) + ".xml";
		return FileUtil.resolveFile(OutputFolder.PROFILES.getDirectory(), name, false);
	}
}
