package com.tormerel.core.util.hash;

import com.tormerel.core.util.ThrowableUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digests of byte arrays as lower-case hex text, e.g. the SHA-256 of the client secrets of
 * the OAuth2 nonce and replay grants.
 */
public final class HashUtils {

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	private HashUtils() {
		// static helpers only
	}

	/**
	 * @param data the bytes to hash
	 * @param algorithm the name of the digest algorithm, e.g. "SHA-1" or "SHA-256"
	 * @return the digest as lower-case hex text, two digits a byte
	 * @throws com.tormerel.core.util.UncheckedException if the JVM does not know the algorithm
	 */
	public static String hash(final byte[] data, final String algorithm) {
		try {
			final MessageDigest digest = MessageDigest.getInstance(algorithm);
			return toHex(digest.digest(data));
		} catch (final NoSuchAlgorithmException e) {
			throw ThrowableUtil.create("unknown digest algorithm '" + algorithm + "'", e);
		}
	}

	private static String toHex(final byte[] bytes) {
		// Two characters per digest byte, e.g. 64 characters for the 32 bytes of SHA-256.
		final StringBuilder hex = new StringBuilder(bytes.length * 2);
		for (final byte b : bytes) {
			// The high half comes first. It is masked after the shift because bytes are signed,
			// e.g. -1 (0xff) gives "ff" and 10 gives "0a".
			hex.append(HEX_DIGITS[(b >> 4) & 0x0f]).append(HEX_DIGITS[b & 0x0f]);
		}
		return hex.toString();
	}
}
