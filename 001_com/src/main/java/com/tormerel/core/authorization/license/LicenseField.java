package com.tormerel.core.authorization.license;

/**
 * Enumerates the keys allowed in license files.
 */
public enum LicenseField {

    /** Key used to represent the expiration date in the license field. */
    EXPIRATION,

    /** Key used in the license entry to save the hashed license values. */
    LICENSE,

    /** Key used in the license entry to save the MAC address. */
    MAC,

    /** Key used for the name of the licensee. */
    LICENSEE,
    
    /** the number of cores used for this license, for licensing purposes */
    CORES_NUMBER;

    @Override
    public String toString() {
        // Lower-case names are the keys used in license files, so renaming a constant changes the
        // key the file must contain.
        return name().toLowerCase();
    }
}
