package com.tormerel.core.authorization.license;

import com.tormerel.core.util.NetworkInfo;
import com.tormerel.core.util.ValidationEntry;
import com.tormerel.core.util.logging.Logs;

/**
 * Models a free-standing license entry for the number of used cores, not associated to any product.
 */
class CoreLicenseEntry implements LicenseSource {

    /**
     * With this value as the core count, toString() returns an empty string, so no cores line is
     * written.
     */
    public static final int NO_CORES = -1;

    private final String key;
    private final int cores;

    /**
     * Construct a core license entry for the given key and number of cores.
     */
    public CoreLicenseEntry(String key, int cores) {
        this.key = key;
        this.cores = cores;
    }

    String getKey() {
        return key;
    }

    int getCores() { return cores; }

    /**
     * Parses the number of cores from the given license entry. The core count is stored as
     * integer in the first component.
     */
    public static int parseCores(String value) {
        String[] parts = value.split(",");
        // Only the part before the first comma is parsed. Input without a number there throws
        // NumberFormatException, and a null value throws NullPointerException.
        int cores = Integer.parseInt(parts[0]);
        return cores;
    }

    /**
     * Rebuilds the entry for each network name with the parsed core count and accepts the value
     * when any encoding matches it, ignoring case. A mismatch is only logged and nothing is
     * thrown.
     */
    public static void verify(String value){
        int cores = parseCores(value);
        boolean match = false;
        for (ValidationEntry entry : NetworkInfo.getNetworks()) {
            CoreLicenseEntry eachEntry = new CoreLicenseEntry(entry.getName(), cores);
            if (eachEntry.encode().equalsIgnoreCase(value)) {
                match = true;
                break;
            }
        }
        if(!match){
            Logs.AUTHORIZATION.warn("License entry with number of licensed cores might been forged. Please contact your WebOffice partner.");
        }
    }

    private String encode() {
        LicenseEncoder encoder = new LicenseEncoder(this);
        return encoder.encode();
    }

    @Override
    public String toString() {
        if (cores == NO_CORES) {
            return "";
        }
        // Produces a line like "cores_number = 4,<hash>", because the field name is written in
        // lower case.
        return String.format("%s = %s%n", LicenseField.CORES_NUMBER, encode());
    }
}
