package com.tormerel.core.shared.support;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * User name and password with which the program logs in to an outside service. The password
 * shows only masked in toString, so the credentials can be logged.
 */
public class Credentials {
    private final String user;
    private final Secret password;

    public Credentials(final String user, final String password) {
        this.user = user;
        // The password is wrapped at once, so the field printed by toString is a Secret, not the
        // clear String.
        this.password = new Secret(password);
    }

    public String getUser() {
        return this.user;
    }

    public Secret getPassword() {
        return this.password;
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("user", this.user);
        // Appends the Secret, whose toString gives the mask, never the clear text.
        builder.append("password", this.password);
        return builder.toString();
    }

    /**
     * A password: getValue gives the clear text for the request, toString a mask for logs.
     */
    public static final class Secret {
        private static final String MASK = "***";
        private final String value;

        public Secret(final String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

        public boolean isEmpty() {
            return this.value == null || this.value.isEmpty();
        }

        @Override
        public String toString() {
            // A null or empty password logs as empty, so the log still shows whether a password
            // was set without showing it.
            return isEmpty() ? "" : MASK;
        }
    }
}
