package com.tormerel.core.util.net.url;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.NetworkInfo;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.net.connector.UrlUtils;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

/**
 * Factory class for URLs.
 */
public enum UrlFactory
{

    /**
     * Single instance through the enum pattern.
     */
    INSTANCE;

    /**
     * Parses the given URL text and returns the resulting <code>URLString</code>. This method delegates to
     * {@link #parseUrl(String, TextEncoding)} with the default encoding.
     * 
     * @param url The URL text to parse. Must not be <code>null</code>.
     */
    public Url parseUrl(final String url) {
        return parseUrl(url, TextEncoding.UTF_8);
    }

    /**
     * Parses the given URL text and returns the resulting <code>URLString</code>. The encoding of the URL must be
     * provided, since it needs to be done correctly.
     * 
     * @param url The URL text to parse. Must not be <code>null</code>.
     * @param textEncoding The character encoding of the URL to parse. Must not be <code>null</code>.
     */
    public Url parseUrl(final String url, final TextEncoding textEncoding) {
        // A null or void input gives an empty HttpUrl rather than an error.
        if (Objects.isVoid(url)) {
            return new HttpUrl("", false, textEncoding);
        }
        
        // The pub prefix is stripped before decoding, so "../pub/x" and "/pub/x" both become
        // "pub/x".
        final String urlWithoutPubPrefix = stripPubPrefix(url);
        
        boolean hasTrailingSlash = false;
        String urlToParse = urlWithoutPubPrefix;
        // The trailing "/" or "/?" is taken off before the URL is decoded and slashes are trimmed,
        // then added back as a single "/".
        if (urlWithoutPubPrefix.endsWith("/")) {
            hasTrailingSlash = true;
            urlToParse = urlWithoutPubPrefix.substring(0, urlWithoutPubPrefix.length()
                    - "/".length());
        } else if (urlWithoutPubPrefix.endsWith(
                "/?")) {
            hasTrailingSlash = true;
            urlToParse = urlWithoutPubPrefix.substring(0, urlWithoutPubPrefix.length()
                    - "/?".length());
        }
        // The text is decoded once here. HttpUrl encodes path segments again.
        String processedUrl = UrlUtils.decodeUrl(urlToParse);
        processedUrl = UrlUtils.trimSlashes(processedUrl);
        if (hasTrailingSlash) {
            processedUrl += "/";
        }

        // The checks run in order and the first matching prefix decides the URL type. Only the
        // file check ignores case.
        if (processedUrl.startsWith(SynIntegratorUrl.SYNINTEGRATOR_PREFIX)) {
            return new SynIntegratorUrl(processedUrl);
        }

        if (processedUrl.startsWith("javascript")) {
            return new JavascriptUrl(processedUrl);
        }

        // A UNC path beginning with two backslashes gets a "file:" prefix with three backslashes.
        if (processedUrl.startsWith("\\\\")) {
            return new FileUrl("file:\\\\\\" + processedUrl);
        }

        if (processedUrl.toLowerCase().startsWith("file://")) {
            if (!processedUrl.startsWith("file://")) {
                // always add lower case file:// prefix
                processedUrl = "file://"
                        + processedUrl.substring("file://".length());
            }
            return new FileUrl(processedUrl);
        }

        if (UrlUtils.windowsPathPattern.matcher(processedUrl).matches()) {
            return new FileUrl("file://" + processedUrl);
        }

        try {
            // a URLString is internal, if we are able to get session information
            // (current user context) and the hostname is the same as that of the session
            // or is a local address.
            boolean internal = false;
            // With no current session the URL is always external. Otherwise it is internal when
            // its host matches the session host or is a local address.
            if (Subsessions.getCurrentSession() != null) {
                final URL parsedUrl = new URL(processedUrl);
                final URL sessionUrl = new URL(Subsessions.getCurrentSession().getBaseUrl());
                internal = (sessionUrl.getHost().equals(parsedUrl.getHost()) || NetworkInfo.isLocalAddress(parsedUrl.getHost()));
            }
            return new HttpUrl(processedUrl, internal, textEncoding);
        } catch (MalformedURLException e) {
            try {
                boolean local = true;
                try {
                    String host = new URI("http://" + processedUrl).normalize().getHost();
                    //check till the last . if the string after . is not a valid TLD then its not an url so add local
                    local = host == null
                            || (host.indexOf('.') == -1)
                            || (host.indexOf('.') > (host.length() - 2))
                            || !UrlUtils.isTopLevelDomain(host
                                    .substring(1 + host.lastIndexOf('.')));
                } catch (Exception ex1) {
                    // The exception is logged but not thrown, and local stays true, so the text is
                    // then tried relative to the session.
                    ThrowableUtil.create(
                            "Can not resolve the URL " + processedUrl + " as an HTTP URL. Try it as relative to the web root",
                            ex1, LOG_ERROR_CODE.FAILOVER).log();
                }

                if (local) {
                    // The local text is placed after the session base URL. This needs a current
                    // session. If the result is still malformed, an error is thrown below.
                    processedUrl = appendToSessionUrl(processedUrl);
                    // check if the URL is valid
                    new URL(processedUrl);
                }
                return new HttpUrl(processedUrl, local, textEncoding);
            } catch (MalformedURLException e1) {
                throw ThrowableUtil.create("the local url (" + processedUrl + ") is malformed",
                        e1);
            }
        }
    }

    public static void addLanguage(Url url) {
        if (url instanceof HttpUrl) {
            // Only HTTP URLs get the parameter. Other kinds are left unchanged.
            url.addParam(PARAM.language.name(), Language.current().getCode());
        }
    }

    public static void addClient(Url url) {
        if (url instanceof HttpUrl) {
            url.addParam(PARAM.client.name(), ClientFacade.detectCurrent().name());
        }
    }

    /**
     * Replaces a leading {@code ../pub/} or {@code /pub/} of the URL by {@code pub/}.
     * <p>
     * <ul>
     * <li><code>../pub/map</code> --> <code>pub/map</code></li>
     * <li><code>../pub/map?key</code> --> <code>pub/map?key</code></li>
     * <li><code>../pub/map?key=value</code> --> <code>pub/map?key=value</code></li>
     * <li><code>../pub/package/locale/component/map?key=value</code> --> <code>pub/package/locale/component/map?key=value</code></li>
     * <li><code>../pub/package/resources/css/style.css</code> --> <code>pub/package/resources/css/style.css</code></li>
     * </ul>
     * </p>
     */
    public static String stripPubPrefix(final String url) {
        // Only a leading prefix is replaced, because the regex is anchored at the start.
        if (url.startsWith("../pub/")) {
            return url.replaceFirst("^\\.\\./pub/", "pub/");
        }
        if (url.startsWith("/pub/")) {
            return url.replaceFirst("^/pub/", "pub/");
        }
        return url;
    }

    /**
     * Returns the current session URL as a <code>URLString</code> (internal HTTP).
     */
    public Url currentSessionUrl() {
        // Needs a current session, since no null check is made.
        return new HttpUrl(Subsessions.getCurrentSession().getBaseUrl(), true,
                TextEncoding.UTF_8);
    }

    /**
     * Appends the given url to the session URL, separated by a slash.
     * 
     * @param url URL
     */
    private static String appendToSessionUrl(final String url) {
        final StringBuilder sb = new StringBuilder();
        final String sessionUrl = Subsessions.getCurrentSession()
                .getBaseUrl();
        sb.append(sessionUrl);
        sb.append("/");
        sb.append(url);
        return sb.toString();
    }

}
