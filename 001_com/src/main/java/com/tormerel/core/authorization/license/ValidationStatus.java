package com.tormerel.core.authorization.license;

public enum ValidationStatus {

    /**
     * The license was checked and no problem was found.
     */
    VALID,

    /** The license file did not contain a key. */
    NO_KEY,

    /** The MAC address of the host is not allowed. */
    MAC_ADRESS_NOT_ALLOWED,

    /**
     * The license expiration has passed.
     */
    EXPIRED;

}
