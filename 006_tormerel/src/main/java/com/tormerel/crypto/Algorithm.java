/*
 * Names the two supported cipher algorithms and maps them to and from lower-case labels. fromLabel
 * matches case-insensitively, returns null for an unknown label and throws for a null or blank
 * one.
 */
package com.tormerel.crypto;

public enum Algorithm {

    TDES("tdes"),

    AES("aes");

    private final String label;

    Algorithm(final String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public static Algorithm fromLabel(final String label) {

        if (label == null || label.trim().isEmpty()) throw new NullPointerException("name");

        for (final Algorithm p : Algorithm.copyValues()) {
            // Only the blank check trims, so "AES" and "aes" both return AES, while " aes" matches
            // nothing and returns null.
            if (p.label.toLowerCase().equals(label.toLowerCase())) {
                return p;
            }
        }

        return null;
    }

    public static Algorithm[] copyValues() {
        return values().clone();
    }

    public static Algorithm fromName(final String name) {
        // Expects the constant name ("TDES" or "AES") and is case-sensitive, unlike fromLabel.
        return Enum.valueOf(Algorithm.class, name);
    }
}
