package com.tormerel.core.util.cert;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.ExceptionLogger;

import java.security.cert.X509Certificate;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.tuple.Pair;

public class CertificateUtil {

	public static final String SHA1_ALGORITHM = "SHA1";

	public static final String MD5_ALGORITHM = "MD5";

	private static final int MASK = 0x0F;

	private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

	private static final String CN_ATTRIBUTE = "CN";

	private static final String OU_ATTRIBUTE = "OU";

	private static final String O_ATTRIBUTE = "O";

	private static final int DEFAULT_PORT = 443;

	/* e.g. https://www.host.example:443 or test.example:1234 */
	private static final Pattern HOST_PORT_PATTERN = Pattern.compile("(?:[^ :]*://)?([^ :]+):([0-9]+)/?.*");

	/* e.g. https://www.host.example or 192.168.0.53 */
	private static final Pattern HOST_PATTERN = Pattern.compile("(?:[^ :]*://)?([^ /]+)/?.*");

	/* e.g. 443 */
	private static final Pattern DIGITS_PATTERN = Pattern.compile("([0-9]+)");

	private CertificateUtil() {
	}

	public static String buildAlias(TrustStore trustStore, String name, String type) {
		String unadjustedStoreKey = name + "_" + type;
		return ensureUniqueAlias(trustStore, unadjustedStoreKey);
	}

	/**
	 * Finds the first free alias: "name", then "name-1", "name-2", and so on; looping ends only
	 * when a free key is found.
	 */
	public static String ensureUniqueAlias(TrustStore trustStore, String unadjustedStoreKey) {
		String storeKey;
		X509Certificate existingCertificate = trustStore.getCertificate(unadjustedStoreKey);
		if (existingCertificate != null) {
			int keyIndex = 1;
			while (true) {
				String testKey = unadjustedStoreKey + "-" + keyIndex;
				existingCertificate = trustStore.getCertificate(testKey);
				if (existingCertificate != null) {
					keyIndex++;
				} else {
					break;
				}
			}
			storeKey = unadjustedStoreKey + "-" + keyIndex;
		} else {
			storeKey = unadjustedStoreKey;
		}
		return storeKey;
	}

	public static String aliasFor(TrustStore trustStore, X509Certificate certificate) {
		CertificateInfo certificateInfo = new CertificateInfo(certificate);
		Map<String, String> attributeMap = certificateInfo.toAttributeMap();
		String baseKey;
		// Alias preference is CN, then OU, then O, then the display name, and the result is made
		// unique.
		if (!Objects.isVoid(attributeMap.get(CN_ATTRIBUTE))) {
			baseKey = attributeMap.get(CN_ATTRIBUTE);
		} else if (!Objects.isVoid(attributeMap.get(OU_ATTRIBUTE))) {
			baseKey = attributeMap.get(OU_ATTRIBUTE);
		} else if (!Objects.isVoid(attributeMap.get(O_ATTRIBUTE))) {
			baseKey = attributeMap.get(O_ATTRIBUTE);
		} else {
			baseKey = certificateInfo.displayName();
		}
		return ensureUniqueAlias(trustStore, baseKey);
	}

	/**
	 * Splits a hostname:port string into a {@link Pair} with the name and a port.
	 *
	 * @param hostnameAndPort A string in the format <code>host[:port]</code>.
	 * @param defaultPort The port used if the string contains none.
	 * @return A <code>Pair(host, port)</code>, where <code>port</code> falls back
	 *         to <code>defaultPort</code> and then to 443.
	 */
	public static Pair<String, Integer> parseHostPort(String hostnameAndPort, String defaultPort) {
		String hostname = null;
		Integer port = null;
		if (!Objects.isVoid(hostnameAndPort)) {
			// A host with a port is tried first; HOST_PATTERN would also accept "host:80" as a
			// plain host.
			Matcher hostPortMatcher = HOST_PORT_PATTERN.matcher(hostnameAndPort.trim());
			Matcher hostMatcher = HOST_PATTERN.matcher(hostnameAndPort.trim());
			// With two capture groups groupCount() is always 2; the call to matches() is the real
			// test.
			if (hostPortMatcher.matches() && hostPortMatcher.groupCount() == 2) {
				hostname = hostPortMatcher.group(1);
				String portString = hostPortMatcher.group(2);
				port = parsePortOrDefault(portString);
			} else if (hostMatcher.matches() && hostMatcher.groupCount() == 1) {
				hostname = hostMatcher.group(1);
			} else {
				/* Wrong format - just don't touch anything here */
				hostname = hostnameAndPort;
			}
		}
		if (hostname == null) {
			hostname = "";
		}
		if (port == null) {
			// A missing or unparsable port falls back to defaultPort and then to 443.
			port = parsePortOrDefault(defaultPort);
		}
		return Pair.of(hostname, port);
	}

	private static Integer parsePortOrDefault(String portStringUnaligned) {
		Integer intPort = parsePort(portStringUnaligned);
		Integer validPort;
		if (intPort != null) {
			validPort = intPort;
		} else {
			validPort = DEFAULT_PORT;
		}
		return validPort;
	}

	/**
	 * Accepts only digits, with no range check, so "99999" is returned as is; too many digits
	 * overflow int, and parsing then gives null.
	 */
	public static Integer parsePort(String strPort) {
		Integer port = null;
		if (!Objects.isVoid(strPort)) {
			try {
				Matcher portMatcher = DIGITS_PATTERN.matcher(strPort.trim());
				if (portMatcher.matches() && portMatcher.groupCount() == 1) {
					String portString = portMatcher.group(1);
					int intPort = Integer.parseInt(portString);
					port = intPort;
				}
			} catch (NumberFormatException exception) {
				/* Not a valid port - only logged, null is returned. */
				ExceptionLogger.log(exception);
			}
		}
		return port;
	}

	/**
	 * Returns the formatted hex string. Example 1, where we have a valid byte
	 * array: final byte[] bytes = new byte[2]; bytes[0]=0x00; bytes[1]=0x0F;
	 * Expected result: "00 0F". Example 2, where the byte array is empty, e.g. new
	 * byte[0]. Expected result: "" (empty string).
	 *
	 * @param buf the bytes to format
	 * @return the formatted hex string.
	 */
	public static String toHex(byte[] buf) {
		StringBuilder sb = new StringBuilder(buf.length * 3);
		for (byte b : buf) {
			if (sb.length() > 0) {
				sb.append(' ');
			}
			// The mask keeps the high nibble correct for negative bytes despite sign extension,
			// e.g. 0xF0 gives "F0".
			sb.append(HEX_CHARS[(b >> 4) & MASK]);
			sb.append(HEX_CHARS[b & MASK]);
		}
		// Output is uppercase, e.g. {0x00, 0x0F} gives "00 0F"; an empty array gives "".
		return sb.toString().toUpperCase(Locale.ENGLISH);
	}
}
