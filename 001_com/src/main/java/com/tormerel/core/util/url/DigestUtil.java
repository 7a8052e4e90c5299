/*
 * Hashes files, strings and byte arrays with a message digest whose algorithm name is set once in
 * the static initializer, and returns the digest as text built from TextUtil.toHexa for each byte.
 * It also wraps commons-codec Base64 encoding and decoding with null checks, and appends an
 * optional token to a URL as a query parameter.
 */
package com.tormerel.core.util.url;

import com.tormerel.comm.IToken;
import com.tormerel.core.BuildInfo;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;

import java.io.File;
import java.security.MessageDigest;
import java.util.Optional;

import org.apache.commons.codec.binary.Base64;

/**
 * Provides methods for message digest encoding and Base64 encoding or decoding.
 */
public class DigestUtil {

	private static String algorithm;

	static {
		try {
			// The algorithm name is built from a fixed byte array with the platform default
			// charset; hashBytes passes it to MessageDigest.getInstance on every call.
			algorithm = new String(new byte[] { 83, 72, 65, 45, 49 });
		} catch (Exception e) {
			// The failure is logged through UncheckedException.log rather than thrown, so class
			// loading continues.
			new UncheckedException("Decryption Algorithm not found", e, LOG_ERROR_CODE.JVM_INSTALLATION).log();
		}
	}

	private DigestUtil() {
		// empty
	}

	public static String hashFile(File file) {

		if (file == null) {
			throw new IllegalArgumentException("File argument cannot be null!");
		}

		return hashBytes(FileUtil.readBytes(file));
	}

	public static String hashString(String s) {

		if (s == null) {
			throw new IllegalArgumentException("String argument cannot be null");
		}

		// getBytes uses the platform default charset, so the same string can hash differently on
		// JVMs with different defaults.
		String hash = hashBytes(s.getBytes());

		// The input and its hash reach the trace log only in development builds.
		if (BuildInfo.isDevelopmentBuild()) {
			Logs.UTIL.trace("Digest: " + s + " -> " + hash);
		}

		return hash;
	}

	public static String hashBytes(byte[] b) {

		try {

			// Each call creates its own MessageDigest, so concurrent callers share no digest
			// state.
			MessageDigest digest = MessageDigest.getInstance(algorithm);

			digest.update(b);
			byte[] digestBytes = digest.digest();

			StringBuffer sb = new StringBuffer();

			for (int i = 0; i < digestBytes.length; i++) {
				sb.append(TextUtil.toHexa(digestBytes[i]));
			}
			return sb.toString();

		} catch (Throwable th) {
			// Any failure, including an unknown algorithm name, is rethrown through
			// ThrowableUtil.create.
			throw ThrowableUtil.create(th);
		}
	}

	public static String encodeBase64(byte[] b) {

		if (b == null) {
			throw new IllegalArgumentException("Byte argument cannot be null");
		}

		return new String(Base64.encodeBase64(b));
	}

	public static byte[] decodeBase64(String s) {

		if (s == null) {
			throw new IllegalArgumentException("String argument cannot be null");
		}

		return Base64.decodeBase64(s.getBytes());
	}

	public static String appendToken(Optional<IToken> optToken, String url) {

		if (optToken == null) {
			throw new NullPointerException("optToken");
		}

		if (url == null) {
			throw new NullPointerException("url");
		}

		StringBuilder sb = new StringBuilder(url);

		// Optional.map yields empty when getToken returns null, so both an absent token and a null
		// token leave the URL unchanged.
		Optional<String> optTokenString = optToken.map(t -> t.getToken());
		optTokenString.ifPresent(token -> {

			// Uses "&" when the URL already contains "?", so "a?x=1" with token "t" becomes
			// "a?x=1&token=t" and "a" becomes "a?token=t"; the token is appended without URL
			// encoding.
			sb.append(sb.toString().contains("?") ? "&" : "?");
			sb.append("token");
			sb.append("=");
			sb.append(token);
		});

		return sb.toString();
	}
}
