/*
 * Turns one X509Certificate into display strings: subject and issuer names, subject alternative
 * names, validity dates, key size, and hex MD5 and SHA1 fingerprints. attributePairs collects
 * these as ordered key/value pairs. toRecord writes them as attributes of an AnyElement "record",
 * and toSummary joins them into one line. Most accessors accept a null certificate and return a
 * placeholder or an empty string, but subjectKeyId and authorityKeyId need a non-null one. The MD5
 * fingerprint also serves as the record's default jsxid and as the comparison key in
 * CertificateEquality.
 */
package com.tormerel.core.util.cert;

import com.tormerel.comm.util.Objects;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.util.ExceptionLogger;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.date.DateFormats;
import com.tormerel.core.util.i18n.I18nMessages;
import com.tormerel.core.util.license.LicenseFiles;
import com.tormerel.core.util.logging.Logs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.x509.AuthorityKeyIdentifier;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;
import org.w3c.dom.Element;

public class CertificateInfo {

	/**
	 * Placeholder returned by issuerDn when there is no certificate or no issuer principal.
	 */
	private static final String EMPTY_ISSUER_DN = "<IssuerDN field is empty>";

	/**
	 * Placeholder used instead of a subject name; splitRdns and displayName check for this exact
	 * text so it never appears as a display name.
	 */
	private static final String EMPTY_SUBJECT_DN = "<SubjectDN field is empty>";

	// Identifiers for the built-in default record items.
	private static final String JSXID_KEY = "jsxid";

	private static final String ID_JAVA_KEY = "id_java";

	private static final String ID_WO_KEY = "id_wo";

	private static final String CERTIFICATE_ALIAS_KEY = "certificate_alias";

	private static final String SUBJECT_DN_KEY = "subject_DN";

	private static final String ISSUER_DN_KEY = "issuer_DN";

	private static final String SELF_SIGNED_KEY = "selfsigned";

	private static final String OFFICIAL_KEY = "official";

	private static final String SAN_KEY = "subject_alternative_names";

	private static final String SERIAL_NUMBER_KEY = "serial_number";

	private static final String SIG_ALG_NAME_KEY = "sig_alg_name";

	private static final String NOT_BEFORE_KEY = "not_before";

	private static final String NOT_AFTER_KEY = "not_after";

	private static final String CURRENTLY_VALID_KEY = "currently_valid";

	private static final String VERSION_KEY = "version";

	private static final String KEY_LENGTH_KEY = "key_length";

	private static final String MD5_KEY = "md5";

	private static final String SHA1_KEY = "sha1";

	private static final String LEVEL_KEY = "level";

	/**
	 * Matches the start of an attribute such as "CN=" in a subject DN, used for
	 * splitting the DN into its parts.
	 */
	private static final Pattern RDN_PATTERN = Pattern
			.compile("(?:^|(?<=[,+]))([A-Za-z][A-Za-z0-9-]*|[0-9]+(?:\\.[0-9]+)+)(=)");

	private static final String EMPTY = "";

	/**
	 * Lowercase digits, so fingerprints from this class read like "0a ff", while
	 * CertificateUtil.toHex (used for the key identifiers) produces uppercase.
	 */
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	private static final int MIN_WIDTH = 4;

	private static final int MAX_WIDTH = 15;

	private final X509Certificate certificate;

	public CertificateInfo(X509Certificate certificate) {
		this.certificate = certificate;
	}

	/**
	 * Builds the same record as toRecord and adds the chain level as a "level" attribute, for
	 * example level 0 gives level="0". With a null certificate the record holds only that
	 * attribute.
	 */
	public static Element toElementWithLevel(X509Certificate certificate, int level, String jsxId, String androidId,
			String woId, boolean official) {
		String levelString = String.valueOf(level);
		Element cacheRecord = toRecord(certificate, jsxId, androidId, woId, official);
		cacheRecord.setAttribute(LEVEL_KEY, levelString);
		return cacheRecord;
	}

	/**
	 * A null certificate yields an empty "record" element. The ids are set after the certificate
	 * attributes, so the jsxId argument replaces the MD5 fingerprint that attributePairs put under
	 * jsxid. androidId is stored under the id_java key as written.
	 */
	public static AnyElement toRecord(X509Certificate certificate, String jsxId, String androidId, String woId,
			boolean official) {
		AnyElement cacheRecord = new AnyElement("record");
		if (certificate != null) {
			CertificateInfo certificateInfo = new CertificateInfo(certificate);
			for (Pair<String, String> entry : certificateInfo.attributePairs()) {
				String attributeName = entry.getKey();
				String attributeValue = entry.getValue();
				cacheRecord.setAttribute(attributeName, attributeValue);
			}
			cacheRecord.setAttribute(ID_JAVA_KEY, androidId);
			cacheRecord.setAttribute(ID_WO_KEY, woId);
			cacheRecord.setAttribute(OFFICIAL_KEY, String.valueOf(official));
			cacheRecord.setAttribute(JSXID_KEY, jsxId);
		}
		return cacheRecord;
	}

	/**
	 * Placeholder row for a chain whose root could not be found. It uses jsxid "-1", shows the
	 * localized error text in the alias column, and is marked valid.
	 */
	public static AnyElement missingRootRecord() {
		String errorText = I18nMessages.getInstance().getMessage("TLSCHECKRESULT.RECORD.ROOT_CERTIFICATE_MISSING");
		AnyElement rootRecord = new AnyElement("record");
		rootRecord.setAttribute(JSXID_KEY, "-1");
		rootRecord.setAttribute(CERTIFICATE_ALIAS_KEY, errorText);
		rootRecord.setAttribute(CURRENTLY_VALID_KEY, "true");
		return rootRecord;
	}

	/**
	 * Returns an empty string for a null certificate or when hashing fails.
	 */
	public static String md5Of(X509Certificate certificate) {
		return new CertificateInfo(certificate).md5Fingerprint();
	}

	public String md5Fingerprint() {
		return hashWith("MD5");
	}

	public String sha1Fingerprint() {
		return hashWith("SHA1");
	}

	/**
	 * Digests the certificate's DER encoding and renders it with toHex. If the algorithm or the
	 * encoding fails, the error is logged with the subject name and an empty string is returned
	 * instead of throwing.
	 */
	private String hashWith(String algorithm) {
		String md5;
		if (certificate != null) {
			try {
				MessageDigest md = MessageDigest.getInstance(algorithm);
				md.update(certificate.getEncoded());
				byte[] md5Bytes = md.digest();
				md5 = toHex(md5Bytes);
			} catch (NoSuchAlgorithmException | CertificateEncodingException exception) {
				ExceptionLogger.log(exception);
				String message = String.format(
						"Error while getting %s for the X.509 certificate '%s'.",
						algorithm,
						subjectDn());
				ThrowableUtil.logError(Logs.UTIL, message, exception);
				md5 = EMPTY;
			}
		} else {
			md5 = EMPTY;
		}
		return md5;
	}

	/**
	 * Splits each RDN at its first '=' only, so a value may itself contain '='. Values keep the
	 * "&comma;" escape from subjectDn. A repeated type such as two OU entries keeps only the last
	 * value. Without a subject name the map holds the placeholder as a key with an empty value.
	 */
	public Map<String, String> toAttributeMap() {
		Map<String, String> stringStringMap = new HashMap<>();
		List<String> rdns = splitRdns();
		for (String rdn : rdns) {
			String[] split = rdn.split("=", 2);
			String key = split[0];
			String value;
			if (split.length > 1) {
				value = split[1];
			} else {
				value = EMPTY;
			}
			stringStringMap.put(key, value);
		}
		return stringStringMap;
	}

	/**
	 * Joins the values of the subject RDNs, for example "CN=a,O=b" gives "a, b". If nothing
	 * results, it falls back in turn to the subject alternative names, the issuer name and finally
	 * the SHA1 fingerprint, so the result is empty only if all of these are empty.
	 */
	public String displayName() {
		StringBuilder items = new StringBuilder();
		List<String> rdns = splitRdns();
		for (String rdn : rdns) {
			if (items.length() > 0) {
				items.append(", ");
			}

			String[] split = rdn.split("=", 2);
			if (split.length > 1) {
				items.append(split[1]);
			} else {
				// The placeholder from splitRdns has no '='. Skipping it leaves the builder empty
				// so the fallbacks below run.
				if (!EMPTY_SUBJECT_DN.equals(split[0])) {
					items.append(split[0]);
				}
			}
		}
		if (items.length() == 0) {
			items.append(subjectAltNames());
		}
		if (items.length() == 0) {
			items.append(issuerDn());
		}
		if (items.length() == 0) {
			items.append(sha1Fingerprint());
		}
		return items.toString();
	}

	/**
	 * Records where each RDN starts and cuts the name between consecutive starts, dropping the
	 * separator before the next start. Trace for "CN=x,O=y" (length 8): the starts are 0 and 5,
	 * and 9 is appended, giving substrings (0,4)="CN=x" and (5,8)="O=y". If the pattern never
	 * matches, only the appended index is present and the list is empty.
	 */
	private List<String> splitRdns() {
		String subjectDn = subjectDn();
		if (EMPTY_SUBJECT_DN.equals(subjectDn)) {
			return Arrays.asList(EMPTY_SUBJECT_DN);
		}
		Matcher m = RDN_PATTERN.matcher(subjectDn);
		List<Integer> startIndexes = new ArrayList<>();
		// Only a keyword or dotted numeric type at the start or after ',' or '+', followed by '=',
		// starts an RDN, so "CN=x,O=y" splits into "CN=x" and "O=y".
		while (m.find()) {
			startIndexes.add(m.start());
		}

		/*
		 * Add length + 1 as last index, because '-1' is subtracted from each end index
		 * in substring(...)
		 */
		startIndexes.add(subjectDn.length() + 1);
		List<String> rdns = new ArrayList<>();
		for (int i = 0; i < startIndexes.size() - 1; i++) {
			String substring = subjectDn.substring(startIndexes.get(i), startIndexes.get(i + 1) - 1);
			rdns.add(substring);
		}
		return rdns;
	}

	/**
	 * Uses the RFC 2253 form of the subject name. An empty name becomes the placeholder, so
	 * splitRdns and displayName can detect it.
	 */
	public String subjectDn() {
		String subjectDN;
		if (certificate != null && certificate.getSubjectX500Principal() != null) {
			subjectDN = certificate.getSubjectX500Principal().getName();
			if (Objects.isVoid(subjectDN)) {
				return EMPTY_SUBJECT_DN;
			}
			// Escaped commas become "&comma;" so they do not look like RDN separators when the
			// name is split.
			subjectDN = subjectDN.replace("\\,", "&comma;");
		} else {
			subjectDN = EMPTY_SUBJECT_DN;
		}
		return subjectDN;
	}

	/**
	 * Unlike subjectDn, an empty issuer name stays empty rather than becoming the placeholder, so
	 * displayName moves on to the SHA1 fallback. Escaped commas are replaced the same way as in
	 * subjectDn.
	 */
	public String issuerDn() {
		String issuerDn;
		if (certificate != null && certificate.getIssuerX500Principal() != null) {
			issuerDn = certificate.getIssuerX500Principal().getName();
			issuerDn = issuerDn.replace("\\,", "&comma;");
		} else {
			issuerDn = EMPTY_ISSUER_DN;
		}
		return issuerDn;
	}

	/**
	 * Compares the SubjectDN and the IssuerDN. <br>
	 * Remark: It does <i>not</i> check the signature.
	 *
	 * @return <code>true</code> if the certificate is self signed, else
	 *         <code>false</code>.
	 */
	public boolean isSelfSigned() {
		// Uses the legacy Principal accessors and plain equality of the two names. A null
		// certificate counts as not self-signed.
		return certificate != null && certificate.getSubjectDN() != null
				&& certificate.getSubjectDN().equals(certificate.getIssuerDN());
	}

	/**
	 * getExtensionValue returns the extension wrapped in an outer OCTET STRING, so the value is
	 * unwrapped once before the inner identifier is parsed. Returns uppercase space-separated hex,
	 * or null if the extension is absent.
	 */
	public String subjectKeyId() {
		// the value for the extension X509v3 Subject Key Identifier
		byte[] skid = certificate.getExtensionValue(Extension.subjectKeyIdentifier.getId());
		ASN1OctetString skidvalue = null;
		if (skid != null) {
			skidvalue = ASN1OctetString.getInstance(skid);
		}
		SubjectKeyIdentifier identifier = null;
		if (skidvalue != null) {
			identifier = SubjectKeyIdentifier.getInstance(skidvalue.getOctets());
		}
		byte[] subjectKeyIdentifier = null;
		if (identifier != null) {
			subjectKeyIdentifier = identifier.getKeyIdentifier();
		}
		String keyId = null;
		if (subjectKeyIdentifier != null) {
			keyId = CertificateUtil.toHex(subjectKeyIdentifier);
		}
		return keyId;
	}

	/**
	 * Same unwrapping as subjectKeyId. The key identifier inside the authority extension is
	 * optional, so the result is also null when the extension holds only issuer and serial fields.
	 */
	public String authorityKeyId() {
		// the value for the extension X509v3 Authority Key Identifier
		byte[] skid = certificate.getExtensionValue(Extension.authorityKeyIdentifier.getId());
		ASN1OctetString skidvalue = null;
		if (skid != null) {
			skidvalue = ASN1OctetString.getInstance(skid);
		}
		AuthorityKeyIdentifier identifier = null;
		if (skidvalue != null) {
			identifier = AuthorityKeyIdentifier.getInstance(skidvalue.getOctets());
		}
		byte[] subjectKeyIdentifier = null;
		if (identifier != null) {
			subjectKeyIdentifier = identifier.getKeyIdentifier();
		}
		String keyId = null;
		if (subjectKeyIdentifier != null) {
			keyId = CertificateUtil.toHex(subjectKeyIdentifier);
		}
		return keyId;
	}

	/**
	 * Each entry is a list of [type, value]; only the value is kept. Two DNS names produce
	 * "a.example,b.example". A parse error is logged and yields an empty string.
	 */
	public String subjectAltNames() {
		try {
			if (certificate == null || Objects.isVoid(certificate.getSubjectAlternativeNames())) {
				return EMPTY;
			}

			return certificate.getSubjectAlternativeNames().stream() //
					.map(l -> l.get(1).toString()) //
					.collect(Collectors.joining(","));

		} catch (CertificateParsingException exception) {
			ExceptionLogger.log(exception);
			String message = String.format(
					"Error while getting SubjectAlternativeNames for the X.509 certificate '%s'.",
					subjectDn());
			ThrowableUtil.logError(Logs.UTIL, message, exception);
			return EMPTY;
		}
	}

	public String notBefore() {
		if (certificate != null) {
			return formatDate(certificate.getNotBefore());
		} else {
			return EMPTY;
		}
	}

	public String notAfter() {
		if (certificate != null) {
			return formatDate(certificate.getNotAfter());
		} else {
			return EMPTY;
		}
	}

	private static String formatDate(Date date) {
		if (date != null) {
			return DateFormats.forPattern("yyyy-MM-dd HH:mm:ss").format(date);
		} else {
			return EMPTY;
		}
	}

	/**
	 * Checks the dates against the current time and returns "true" or "false" as text, the form
	 * the record attributes use. An expired or not-yet-valid certificate is logged and reported as
	 * "false".
	 */
	public String isCurrentlyValid() {
		boolean valid;
		if (certificate != null) {
			try {
				certificate.checkValidity();
				valid = true;
			} catch (CertificateExpiredException | CertificateNotYetValidException certificateException) {
				/* just log the exception, the certificate counts as invalid */
				ExceptionLogger.log(certificateException);
				valid = false;
			}
		} else {
			valid = false;
		}
		return String.valueOf(valid);
	}

	/**
	 * RSA keys report the modulus length and EC keys the curve's field size, so a P-256 key gives
	 * "EC 256 Bits". A null certificate gives "<unknown>".
	 */
	public String publicKeyInfo() {
		String keyInfo = "<unknown>";
		if (certificate != null) {
			PublicKey publicKey = certificate.getPublicKey();
			if (publicKey == null) {
				keyInfo = "<empty>";
			} else if (publicKey instanceof RSAPublicKey) {
				RSAPublicKey rsaKey = (RSAPublicKey) publicKey;
				keyInfo = String.format("RSA %s Bits", String.valueOf(rsaKey.getModulus().bitLength()));
			} else if (publicKey instanceof ECPublicKey) {
				ECPublicKey ecKey = (ECPublicKey) publicKey;
				keyInfo = String.format("EC %s Bits",
						String.valueOf(ecKey.getParams().getCurve().getField().getFieldSize()));
			} else {
				/* fallback for DSA, DH, etc. */
				keyInfo = String.format("<keys of type '%s' are not yet supported>", //
						publicKey.getClass().getSimpleName());
			}
		}
		return keyInfo;
	}

	/**
	 * Produces "key=value" items in attributePairs order, joined with the license file separator.
	 * A null certificate gives an empty string.
	 */
	public String toSummary() {
		String output;
		if (certificate != null) {
			List<Pair<String, String>> pairs = attributePairs();
			output = pairs.stream() //
					.map(p -> p.getKey() + "=" + p.getValue()) //
					.collect(Collectors.joining(LicenseFiles.SEPARATOR));
		} else {
			output = EMPTY;
		}
		return output;
	}

	/**
	 * A LinkedList keeps insertion order, which fixes the attribute order for toRecord and the
	 * item order in toSummary. The MD5 fingerprint is computed twice, once as jsxid and once under
	 * md5.
	 */
	private List<Pair<String, String>> attributePairs() {
		List<Pair<String, String>> pairs = new LinkedList<>();
		if (certificate != null) {
			pairs.add(Pair.of(JSXID_KEY, String.valueOf(md5Fingerprint())));
			pairs.add(Pair.of(CERTIFICATE_ALIAS_KEY, displayName()));
			pairs.add(Pair.of(SUBJECT_DN_KEY, subjectDn()));
			pairs.add(Pair.of(ISSUER_DN_KEY, issuerDn()));
			pairs.add(Pair.of(SELF_SIGNED_KEY, String.valueOf(isSelfSigned())));
			pairs.add(Pair.of(SAN_KEY, subjectAltNames()));
			// The serial number is a BigInteger, written here in decimal.
			pairs.add(Pair.of(SERIAL_NUMBER_KEY, String.valueOf(certificate.getSerialNumber())));
			pairs.add(Pair.of(NOT_BEFORE_KEY, notBefore()));
			pairs.add(Pair.of(NOT_AFTER_KEY, notAfter()));
			pairs.add(Pair.of(CURRENTLY_VALID_KEY, isCurrentlyValid()));
			pairs.add(Pair.of(SIG_ALG_NAME_KEY, certificate.getSigAlgName()));
			pairs.add(Pair.of(VERSION_KEY, String.valueOf(certificate.getVersion())));
			pairs.add(Pair.of(KEY_LENGTH_KEY, publicKeyInfo()));
			pairs.add(Pair.of(MD5_KEY, md5Fingerprint()));
			pairs.add(Pair.of(SHA1_KEY, sha1Fingerprint()));
		}
		return pairs;
	}

	/**
	 * Masking with 0xFF stops negative bytes from sign-extending, so both nibbles index 0 to 15.
	 * For example, 0xA5 gives 165, split into 10 and 5, which produces "a5". Bytes are separated
	 * by single spaces, and an empty array gives "".
	 */
	private static String toHex(byte[] buf) {
		StringBuilder sb = new StringBuilder(buf.length * 3);
		for (byte b : buf) {
			if (sb.length() != 0) {
				sb.append(' ');
			}
			int value = b & 0xFF;
			int maskLeft = value >> 4;
			int maskRight = value & 0x0F;
			sb.append(HEX_DIGITS[maskLeft]);
			sb.append(HEX_DIGITS[maskRight]);
		}
		return sb.toString();
	}

}
