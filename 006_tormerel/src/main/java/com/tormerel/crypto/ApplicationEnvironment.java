/*
 * Lists the application environments, each of which selects its own key in both ciphers, and gives
 * each a lower-case label for lookup. fromLabel matches labels case-insensitively without
 * trimming, returns null when nothing matches and throws NullPointerException for null or
 * whitespace-only input.
 */
package com.tormerel.crypto;

public enum ApplicationEnvironment {

    WEBOFFICE_ADMIN("weboffice_admin"),

    WEBOFFICE_USER("weboffice_user"),

    WEBOFFICE_UMDB("weboffice_umdb");


    private final String label;

    ApplicationEnvironment(final String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public static ApplicationEnvironment fromLabel(final String label) {

        if (label == null || label.trim().isEmpty()) throw new NullPointerException("name");

        for (final ApplicationEnvironment p : ApplicationEnvironment.copyValues()) {
            // For example, "WEBOFFICE_USER" returns WEBOFFICE_USER, while "webofficeuser" returns
            // null.
            if (p.label.toLowerCase().equals(label.toLowerCase())) {
                return p;
            }
        }

        return null;
    }

    public static ApplicationEnvironment[] copyValues() {
        return values().clone();
    }

    public static ApplicationEnvironment fromName(final String name) {
        // Enum.valueOf is case-sensitive, so "WEBOFFICE_USER" works here but "weboffice_user"
        // throws IllegalArgumentException and needs fromLabel.
        return Enum.valueOf(ApplicationEnvironment.class, name);
    }
}
