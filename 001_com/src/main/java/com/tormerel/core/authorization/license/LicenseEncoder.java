package com.tormerel.core.authorization.license;

import com.tormerel.core.util.url.DigestUtil;

/**
 * An "encoder" for licenses. The encoder forwards to the correct algorithm depending on the source
 * type.
 */
class LicenseEncoder {

    /** Salt mixed into the hashed values. */
    private static final String KEY_SUFFIX = "6zc4%0";

    private final LicenseSource source;

    LicenseEncoder(LicenseSource source) {
        this.source = source;
    }


    /**
     * A null source or one of an unknown type is encoded as an empty string.
     */
    String encode() {
        if (null == source) {
            return "";
        }

        if (source instanceof LicenseEntry) {
            return encodeLicense((LicenseEntry) source);
        }
        if (source instanceof CoreLicenseEntry) {
            return encodeCoreEntry((CoreLicenseEntry) source);
        }

        return "";
    }


    /**
     * Returns the hash of the entry's MAC address, the salt, the key name and the expiration.
     */
    private static String encodeLicense(LicenseEntry entry) {
        // The pieces are joined with no separator before hashing, so changing their order or the
        // salt breaks every license issued so far.
        return DigestUtil.hashString(String.format("%s%s%s%s", entry.getMac(), KEY_SUFFIX, LicenseEntry.keyName(entry.getProduct(), entry.getPrefix()), entry.getExpiration()));
    }

    private static String encodeCoreEntry(CoreLicenseEntry entry) {
        // The core count is written in plain text ahead of the hash, so parseCores can read it
        // back; CoreLicenseEntry.verify recomputes the hash to check the count.
        return String.format("%s,%s", entry.getCores(), DigestUtil.hashString(String.format("%s%s%s", entry.getKey(), KEY_SUFFIX, entry.getCores())));
    }

}
