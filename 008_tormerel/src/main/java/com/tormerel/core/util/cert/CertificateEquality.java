package com.tormerel.core.util.cert;

import java.security.cert.X509Certificate;

import org.apache.commons.lang3.builder.EqualsBuilder;

/**
 * Static helpers for comparing certificates by content instead of by object identity.
 */
public class CertificateEquality {

	private CertificateEquality() {
		/* Hide constructor for utility class. */
	}

    /**
     * Compares the given certificates by their MD5 fingerprints.
     *
     * @param lhs The first certificate.
     * @param rhs The second certificate.
     * @return <code>true</code> if both are the same instance or both fingerprints
     *         are equal; <code>false</code> if only one of them is <code>null</code>.
     */
    public static boolean areEqual(X509Certificate lhs, X509Certificate rhs) {
        if (lhs == rhs) {
            return true;
        }
        if (lhs == null || rhs == null) {
            return false;
        }
        // Two certificates whose encoding fails both hash to the empty string and therefore
        // compare as equal.
        return new EqualsBuilder()
                .append(CertificateInfo.md5Of(lhs),
                        CertificateInfo.md5Of(rhs))
                .isEquals();
    }
}
