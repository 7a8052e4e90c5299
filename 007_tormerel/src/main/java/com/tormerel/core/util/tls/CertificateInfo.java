/*
 * Turns an X.509 certificate into display strings and attribute records. Accessors read the
 * wrapped certificate and return text, using placeholders or empty strings when data is missing:
 * subject and issuer names with escaped commas replaced by "&comma;", subject components split by
 * ATTRIBUTE_TYPE_PATTERN, alternative names, validity dates, key size and space-separated hex
 * fingerprints. getAttributePairs collects these in a fixed order. toRecordString joins them into
 * text, and the static toRecord and toLeveledElement copy them into a "record" element with
 * caller-supplied ids, an official flag and a level.
 */
package com.tormerel.core.util.tls;

import com.tormerel.comm.util.Objects;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.util.ErrorReporter;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.date.DateFormats;
import com.tormerel.core.util.format.Separators;
import com.tormerel.core.util.i18n.MessageLocalizer;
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

@SuppressWarnings("squid:S1192")
public class CertificateInfo {
  // Placeholders used if a DN field of the certificate is missing or empty.
  private static final String EMPTY_ISSUER_DN = "<IssuerDN field is empty>";
  private static final String EMPTY_SUBJECT_DN = "<SubjectDN field is empty>";

  /**
   * Attribute names used by getAttributePairs, toRecord, toLeveledElement and rootMissingRecord;
   * changing one changes that attribute name in every record produced here.
   */
  private static final String JSXID_KEY = "jsxid";
  private static final String ID_JAVA_KEY = "id_java";
  private static final String ID_WO_KEY = "id_wo";
  private static final String CERTIFICATE_ALIAS_KEY = "certificate_alias";
  private static final String SUBJECT_DN_KEY = "subject_DN";
  private static final String ISSUER_DN_KEY = "issuer_DN";
  private static final String SELF_SIGNED_KEY = "selfsigned";
  private static final String OFFICIAL_KEY = "official";
  private static final String SUBJECT_ALT_NAMES_KEY = "subject_alternative_names";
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
   * Matches one or two uppercase letters followed by "=" at the start or after ',' or '+', e.g. "CN="
   * or "O=", and marks where each DN component starts. A lowercase or longer attribute type such as
   * "STREET=" or an OID is not split at.
   */
  private static final Pattern ATTRIBUTE_TYPE_PATTERN = Pattern.compile("(?<=^|[,+])([A-Z]{1,2})(=)");

  private static final String EMPTY_STRING = "";

  /**
   * May be null; toRecord and toRecordString then produce no attributes, and most accessors fall
   * back to a placeholder, an empty string or false.
   */
  private final X509Certificate certificate;

  public CertificateInfo(X509Certificate certificate) {
    this.certificate = certificate;
  }


  /**
   * Same record as toRecord plus a level attribute holding the decimal level, e.g. 2 becomes "2";
   * a null certificate yields a record with only the level.
   */
  public static Element toLeveledElement(final X509Certificate certificate, final int level, final String jsxid, final String idJava, final String idWo, boolean official) {
    final String levelAsString = String.valueOf(level);
    final Element e = toRecord(certificate, jsxid, idJava, idWo, official);
    e.setAttribute(LEVEL_KEY, levelAsString);
    return e;
  }

  public static AnyElement toRecord(final X509Certificate certificate, final String jsxId, final String idJava, final String idWo, final boolean official) {
    AnyElement rec = new AnyElement("record");
    final X509Certificate nonNullCertificate = certificate;
    // With a null certificate the record stays without attributes, including the caller's ids.
    if (nonNullCertificate != null) {
      CertificateInfo tlsCertInfo = new CertificateInfo(nonNullCertificate);
      for (Pair<String, String> attrPair : tlsCertInfo.getAttributePairs()) {
        rec.setAttribute(attrPair.getKey(), attrPair.getValue());
      }
      // These are set after the certificate attributes, so the jsxId argument overwrites the jsxid
      // that getAttributePairs filled with the MD5 fingerprint.
      rec.setAttribute(ID_JAVA_KEY, idJava);
      rec.setAttribute(ID_WO_KEY, idWo);
      rec.setAttribute(OFFICIAL_KEY, String.valueOf(official));
      rec.setAttribute(JSXID_KEY, jsxId);
    }
    return rec;
  }

  @SuppressWarnings("squid:S1192")
  public static AnyElement rootMissingRecord() {
    // Record for a chain whose root certificate is absent: the localized notice goes into the
    // alias attribute, and the record is marked currently valid.
    final String rootMissingText = MessageLocalizer.getInstance()
        .getMessage("TLSCHECKRESULT.RECORD.ROOT_CERTIFICATE_MISSING", new Object[0]);
    AnyElement rec = new AnyElement("record");
    // jsxid -1 marks the record of a missing root certificate
    rec.setAttribute(JSXID_KEY, "-1");
    rec.setAttribute(CERTIFICATE_ALIAS_KEY, rootMissingText);
    rec.setAttribute(CURRENTLY_VALID_KEY, "true");
    return rec;
  }

  /**
   * Convenience for a single fingerprint; returns an empty string for a null certificate.
   */
  public static String md5FingerprintOf(final X509Certificate cert) {
    return new CertificateInfo(cert).getMd5Fingerprint();
  }

  public String getMd5Fingerprint() {
    return computeFingerprint("MD5");
  }

  public String getSha1Fingerprint() {
    return computeFingerprint("SHA1");
  }

  /**
   * Hashes the DER encoding of the certificate and renders the digest with toHexString; a null
   * certificate or a failure gives an empty string, and a failure is reported and logged with the
   * subject DN.
   */
  private String computeFingerprint(String algorithm) {
    String fingerprint = EMPTY_STRING;
    if (certificate != null) {
      try {
        MessageDigest md = MessageDigest.getInstance(algorithm);
        md.update(certificate.getEncoded());
        fingerprint = toHexString(md.digest());
      } catch (NoSuchAlgorithmException | CertificateEncodingException ex) {
        ErrorReporter.report(ex);
        final String message = String.format("Error while getting %s for the X.509 certificate '%s'.",
            algorithm, getSubjectDn());
        ThrowableUtil.log(Logs.UTIL, message, ex);
      }
    }

    return fingerprint;
  }

  /**
   * Returns the attributes of the certificate's subject. The key is the attribute type (e.g. CN) and the value the
   * attribute value.
   */
  public Map<String, String> getSubjectAttributes() {
    // Keys are attribute types such as CN; for a repeated type, e.g. two OU components, only the
    // last value is kept because put overwrites.
    Map<String, String> subjectAttributes = new HashMap<>();
    List<String> subjectComponents = getSubjectComponents();

    for (String component : subjectComponents) {
      // Limit 2 splits only at the first "=", so a value containing "=" stays whole; a component
      // without "=", such as the empty-subject placeholder, maps to an empty value.
      String[] split = component.split("=", 2);
      String key = split[0];
      String value = EMPTY_STRING;

      if (split.length > 1) {
        value = split[1];
      }

      subjectAttributes.put(key, value);
    }
    return subjectAttributes;
  }

  public String getSubjectSummary() {
    StringBuilder summaryBuilder = new StringBuilder();
    List<String> subjectComponents = getSubjectComponents();
    // Joins the component values with ", ", e.g. "CN=host,O=Org" gives "host, Org"; a component
    // without "=" is used as is unless it is the empty-subject placeholder.
    for (String component : subjectComponents) {
      if (summaryBuilder.length() > 0) {
        summaryBuilder.append(", ");
      }
      String[] split = component.split("=", 2);
      if (split.length > 1) {
        summaryBuilder.append(split[1]);
      } else if (!EMPTY_SUBJECT_DN.equals(split[0])) {
        summaryBuilder.append(split[0]);
      }
    }
    // Fallback order when the subject yields nothing: alternative names, then the issuer DN, then
    // the SHA-1 fingerprint.
    if (summaryBuilder.length() == 0) {
      summaryBuilder.append(getSubjectAltNames());
    }
    if (summaryBuilder.length() == 0) {
      summaryBuilder.append(getIssuerDn());
    }
    if (summaryBuilder.length() == 0) {
      summaryBuilder.append(getSha1Fingerprint());
    }
    return summaryBuilder.toString();
  }

  private List<String> getSubjectComponents() {
    final String s = getSubjectDn();
    if (EMPTY_SUBJECT_DN.equals(s)) {
      return Arrays.asList(EMPTY_SUBJECT_DN);
    }
    // Components start where ATTRIBUTE_TYPE_PATTERN matches; text before the first match belongs
    // to no component, and with no match the list is empty.
    final Matcher m = ATTRIBUTE_TYPE_PATTERN.matcher(s);
    final List<Integer> matchPositions = new ArrayList<>();
    while (m.find()) {
      matchPositions.add(m.start());
    }
    // A sentinel one past the end lets the loop treat the last component like the others, since
    // each substring ends one before the next start to drop the separator. For "CN=a,O=b" the
    // starts are 0 and 5 and the sentinel is 9, giving "CN=a" and "O=b".
    matchPositions.add(s.length() + 1);
    final List<String> whatIwant = new ArrayList<>();
    for (int i = 0; i < (matchPositions.size() - 1); i++) {
      String substring = s.substring(matchPositions.get(i), matchPositions.get(i + 1) - 1);
      whatIwant.add(substring);
    }
    return whatIwant;
  }

  public String getSubjectDn() {
    if (certificate == null || certificate.getSubjectX500Principal() == null) {
      return EMPTY_SUBJECT_DN;
    } else {
      // getName returns the RFC 2253 form, where a comma inside a value is escaped with a
      // backslash; replacing that with "&comma;" keeps ATTRIBUTE_TYPE_PATTERN from splitting
      // inside a value, as in "O=a\,CN=b".
      final String s = certificate.getSubjectX500Principal().getName();
      if (Objects.isVoid(s)) {
        return EMPTY_SUBJECT_DN;
      }

      // replace comma "\\," by something else
      return s.replace("\\,", "&comma;");
    }
  }

  public String getIssuerDn() {
    if ((certificate == null) || (certificate.getIssuerX500Principal() == null)) {
      return EMPTY_ISSUER_DN;
    } else {
      // Unlike getSubjectDn, an empty issuer name is returned as an empty string rather than the
      // placeholder.
      final String s = certificate.getIssuerX500Principal().getName();
      // replace comma "\\," by something else
      return s.replace("\\,", "&comma;");
    }
  }

  /**
   * Decided by comparing subject and issuer names with equals; signatures are not checked.
   */
  public boolean isSelfSigned() {
    return (certificate != null) &&
        (certificate.getSubjectDN() != null)
        && certificate.getSubjectDN().equals(certificate.getIssuerDN());
  }

  public String getSubjectKeyId() {
    String subjectKeyId = null;
    // getExtensionValue returns the extension wrapped in a DER OCTET STRING, so it is unwrapped
    // once before parsing; the result is the key identifier passed through Hex.encode, or null
    // when the extension or the identifier is absent.
    byte[] extensionValue = certificate.getExtensionValue(Extension.subjectKeyIdentifier.getId());
    ASN1OctetString oct = null;
    if (extensionValue != null) {
      oct = ASN1OctetString.getInstance(extensionValue);
    }
    SubjectKeyIdentifier subjectKeyIdentifier = null;
    if (oct != null) {
      subjectKeyIdentifier = SubjectKeyIdentifier.getInstance(oct.getOctets());
    }
    byte[] keyIdentifier = null;
    if (subjectKeyIdentifier != null) {
      keyIdentifier = subjectKeyIdentifier.getKeyIdentifier();
    }
    if (keyIdentifier != null) {
      subjectKeyId = Hex.encode(keyIdentifier);
    }
    return subjectKeyId;
  }

  public String getAuthorityKeyId() {
    String authorityKeyId = null;
    // Same unwrapping as getSubjectKeyId, applied to the authority key identifier extension; null
    // when it carries no key identifier.
    byte[] extensionValue = certificate.getExtensionValue(Extension.authorityKeyIdentifier.getId());
    ASN1OctetString oct = null;
    if (extensionValue != null) {
      oct = ASN1OctetString.getInstance(extensionValue);
    }
    AuthorityKeyIdentifier authorityKeyIdentifier = null;
    if (oct != null) {
      authorityKeyIdentifier = AuthorityKeyIdentifier.getInstance(oct.getOctets());
    }
    byte[] keyIdentifier = null;
    if (authorityKeyIdentifier != null) {
      keyIdentifier = authorityKeyIdentifier.getKeyIdentifier();
    }
    if (keyIdentifier != null) {
      authorityKeyId = Hex.encode(keyIdentifier);
    }
    return authorityKeyId;
  }

  public String getSubjectAltNames() {
    String subjectAltNames;
    try {
      if (certificate == null || Objects.isVoid(certificate.getSubjectAlternativeNames())) {
        subjectAltNames = EMPTY_STRING;
      } else {
        // Each entry is a two-element list of name type and value; only the value is kept, and the
        // entries are joined with commas, e.g. "a.example,b.example".
        subjectAltNames = certificate.getSubjectAlternativeNames()
            .stream()
            .map(l -> l.get(1).toString())
            .collect(Collectors.joining(","));
      }
    } catch (CertificateParsingException ex) {
      ErrorReporter.report(ex);
      final String message = String.format("Error while getting SubjectAlternativeNames for the X.509 certificate '%s'.", getSubjectDn());
      ThrowableUtil.log(Logs.UTIL, message, ex);
      // A parsing failure is reported and logged, and reads as if there were no alternative names.
      subjectAltNames = EMPTY_STRING;
    }
    return subjectAltNames;
  }

  public String getNotBefore() {
    return certificate != null ? formatDate(certificate.getNotBefore()) : EMPTY_STRING;
  }

  public String getNotAfter() {
    return certificate != null ? formatDate(certificate.getNotAfter()) : EMPTY_STRING;
  }

  /**
   * Formats with the pattern yyyy-MM-dd HH:mm:ss from DateFormats; a null date gives an empty
   * string.
   */
  private static String formatDate(final Date date) {
    return date != null ? DateFormats.get("yyyy-MM-dd HH:mm:ss").format(date) : EMPTY_STRING;
  }

  /**
   * Returns "true" or "false" as text for the record; checkValidity compares against the current
   * time, and an expired or not yet valid certificate is reported but not logged.
   */
  public String isCurrentlyValid() {
    String validAsString = String.valueOf(false);
    if (certificate != null) {
      try {
        certificate.checkValidity();
        validAsString = String.valueOf(true);
      } catch (CertificateExpiredException | CertificateNotYetValidException ex) {
        ErrorReporter.report(ex);
      }
    }
    return validAsString;
  }

  public String getKeyLengthDescription() {
    String description = "<unknown>";
    if (certificate != null) {
      final PublicKey pk = certificate.getPublicKey();
      if (pk == null) {
        description = "<empty>";
      } else if (pk instanceof RSAPublicKey) {
        // RSA size is the bit length of the modulus, e.g. "RSA 2048 Bits".
        String keyLength = String.valueOf(((RSAPublicKey) pk).getModulus().bitLength());
        description = String.format("RSA %s Bits", keyLength);
      } else if (pk instanceof ECPublicKey) {
        // EC size is the field size of the curve, e.g. a 256-bit prime field gives "EC 256 Bits".
        String keyLength = String.valueOf(((ECPublicKey) pk).getParams().getCurve().getField().getFieldSize());
        description = String.format("EC %s Bits", keyLength);
      } else {
        description = String.format("<keys of type '%s' are not yet supported>", pk.getClass().getSimpleName());
      }
    }
    return description;
  }

  public String toRecordString() {
    String recordAsString = "";
    if (certificate != null) {
      // Pairs are rendered as key=value and joined by Separators.ATTRIBUTE_SEPARATOR; here jsxid
      // keeps the MD5 fingerprint, because no caller ids are applied.
      recordAsString = getAttributePairs()
          .stream().map(p -> p.getKey() + "=" + p.getValue())
          .collect(Collectors.joining(Separators.ATTRIBUTE_SEPARATOR));
    }
    return recordAsString;
  }

  private List<Pair<String, String>> getAttributePairs() {
    // The order is fixed and becomes the attribute order of toRecordString; jsxid and md5 both
    // hold the MD5 fingerprint, which is computed twice.
    List<Pair<String, String>> attrPairs = new LinkedList<>();
    if (certificate != null) {
      attrPairs.add(Pair.of(JSXID_KEY, String.valueOf(getMd5Fingerprint())));
      attrPairs.add(Pair.of(CERTIFICATE_ALIAS_KEY, getSubjectSummary()));
      attrPairs.add(Pair.of(SUBJECT_DN_KEY, getSubjectDn()));
      attrPairs.add(Pair.of(ISSUER_DN_KEY, getIssuerDn()));
      attrPairs.add(Pair.of(SELF_SIGNED_KEY, String.valueOf(isSelfSigned())));
      attrPairs.add(Pair.of(SUBJECT_ALT_NAMES_KEY, getSubjectAltNames()));
      attrPairs.add(Pair.of(SERIAL_NUMBER_KEY, String.valueOf(certificate.getSerialNumber())));
      attrPairs.add(Pair.of(NOT_BEFORE_KEY, getNotBefore()));
      attrPairs.add(Pair.of(NOT_AFTER_KEY, getNotAfter()));
      attrPairs.add(Pair.of(CURRENTLY_VALID_KEY, isCurrentlyValid()));
      attrPairs.add(Pair.of(SIG_ALG_NAME_KEY, certificate.getSigAlgName()));
      attrPairs.add(Pair.of(VERSION_KEY, String.valueOf(certificate.getVersion())));
      attrPairs.add(Pair.of(KEY_LENGTH_KEY, getKeyLengthDescription()));
      attrPairs.add(Pair.of(MD5_KEY, getMd5Fingerprint()));
      attrPairs.add(Pair.of(SHA1_KEY, getSha1Fingerprint()));
    }
    return attrPairs;
  }

  private static final int HIGH_NIBBLE_SHIFT = 4;
  private static final int LOW_NIBBLE_MASK = 0x0F;
  private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

  private static String toHexString(final byte[] bytes) {
    // Three characters per byte cover two hex digits plus a separating space.
    StringBuilder result = new StringBuilder(bytes.length * 3);
    for (byte value : bytes) {
      if (result.length() != 0) {
        result.append(' ');
      }

      // use the unsigned value of the byte
      int unsigned = value & 0xff;
      // Masking to an unsigned 0-255 value before shifting matters: 0xff as a signed byte is -1,
      // which would give a negative index. 255 >> 4 and 255 & 0x0F both give 15, so it prints
      // "ff", and 0x0a prints "0a".
      result.append(HEX_DIGITS[unsigned >> HIGH_NIBBLE_SHIFT]);
      result.append(HEX_DIGITS[unsigned & LOW_NIBBLE_MASK]);
    }

    return result.toString();
  }
}
