package com.tormerel.core.util.net.authenticator;

import com.tormerel.core.auth.credentials.Credentials;
import com.tormerel.core.auth.credentials.UserCredentials;
import com.tormerel.core.auth.credentials.secret.SecretSource;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.net.PasswordAuthentication;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.function.BiConsumer;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Container for IWA (Integrated Windows Authentication) specific configuration
 * settings of a single site.
 * <p>
 * Answers password authentication challenges for the site's host and
 * notifies the registered callbacks about the credentials in use.
 */
class IwaSiteAction implements SiteAction {

    private static final String userNameProperty = "user.name";
    public static final String userDnsDomainEnv = "USERDNSDOMAIN";

    private final ENtlmTrust trust;
    private final URL url;
    private final Optional<Credentials> fallbackCredentials;
    private final List<BiConsumer<String, Credentials>> callbacks;

    IwaSiteAction(final ENtlmTrust trust, final URL url, final Optional<Credentials> fallbackCredentials) {
        super();
        this.trust = trust;
        this.url = url;
        this.fallbackCredentials = fallbackCredentials;
        callbacks = new ArrayList<>();
    }

    public ENtlmTrust getTrust() {
        return trust;
    }

    public URL getUrl() {
        return url;
    }

    @Override
    public synchronized void addCallback(final BiConsumer<String, Credentials> callback) {
        callbacks.add(callback);
    }

    @Override
    public boolean matchesHost(final String host) {
        if (StringUtils.isBlank(host)) {
            return false;
        }

        return StringUtils.equalsAnyIgnoreCase(
                getUrl().getHost(),
                host);
    }

    /**
     * Only returns credentials if the current user seems to be
     * running in a Domain-User context because only than it makes sense
     * to use those credentials. Returns an empty optional if the current
     * user is not assumed to have the necessary credentials to access
     * domain services.
     * Additionally this method will return the current system properties
     * user.name as username in combination with the protected
     * password secret.
     */
    protected static Optional<Credentials> getSystemCredentials() {
        // USERDNSDOMAIN being set is taken as the sign of a domain user; otherwise no system
        // credentials are used.
        if (StringUtils.isNotBlank(System.getenv(userDnsDomainEnv))) {
            return Optional.of(new UserCredentials(
                    System.getProperty(userNameProperty),
                    SecretSource.protectedSecret()));
        } else {
            return Optional.empty();
        }
    }

    protected void warnIgnoredPublisher(final Credentials publisherCredentials) {
        // Warns only when the publisher user name does not end with the local user name, so
        // "DOMAIN\\alice" matches local user "alice" and stays silent.
        if (!(publisherCredentials.getUsername().toLowerCase(Locale.ENGLISH)
                .endsWith(System.getProperty(userNameProperty).toLowerCase(Locale.ENGLISH)))) {
            ThrowableUtil.logError(Logs.AUTHORIZATION,
                    "the configured PUBLISHER (" + publisherCredentials.getUsername() + ") will be "
                            + "ignored. this is because the ags-site meant to be authenticated "
                            + "(" + url + ") has been evaluated to be running IWA (Integrated "
                            + "Windows Authentication) and Tomcat is running under a Domain-User "
                            + "Account " + "(" + System.getProperty(userNameProperty) + "). the ags-site "
                            + "will therefore give preference to the User running Tomcat and ignore "
                            + "the configured user.",
                    null);
        }
    }

    @Override
    public Optional<PasswordAuthentication> getPasswordAuthentication(final URL url, final String scheme) {
        if (matchesHost(
                url.getHost())) {

            if (NtlmSupport.isSupportedScheme(scheme)) {
                return this.resolvePasswordAuthentication(scheme);
            }
        }
        return Optional.empty();
    }

    private Optional<PasswordAuthentication> resolvePasswordAuthentication(
            final String scheme) {
        final Optional<Credentials> systemCredentials = getSystemCredentials();

        // try to use the system credentials if available
        if (systemCredentials.isPresent()) {
            // System credentials win over the configured fallback. Returning empty lets the
            // platform authenticate as the current user.
            this.fallbackCredentials.ifPresent(this::warnIgnoredPublisher);

            // register the system credentials for later use
            this.callbacks.forEach(c -> c.accept(scheme, systemCredentials.get()));
            return Optional.empty();
        } else if (fallbackCredentials.isPresent()) {
            // register the fallback credentials for later use
            this.callbacks.forEach(c -> c.accept(scheme, fallbackCredentials.get()));
            // Explicit credentials are handed over only when no domain user context exists.
            return Optional.of(new PasswordAuthentication(
                    fallbackCredentials.get().getUsername(),
                    fallbackCredentials.get().getPassword().toCharArray()));
        }
        return Optional.empty();
    }

    @Override
    public int hashCode() {
        // Equality and hash use only the URL string, so two sites for the same URL with different
        // trust or credentials count as equal.
        final HashCodeBuilder b = new HashCodeBuilder();
        b.append(url.toString());
        return b.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            final EqualsBuilder b = new EqualsBuilder();
            IwaSiteAction that = (IwaSiteAction) obj;
            b.append(url.toString(), that.url.toString());
            return b.isEquals();
        }
    }

    @Override
    public String toString() {
        return String.format(
                "%s [url: %s, trust: %s, fallback auth: %s]",
                getClass().getSimpleName(),
                this.url,
                this.trust,
                this.fallbackCredentials.map(c -> c.toString()).orElseGet(() -> "NA"));
    }
}
