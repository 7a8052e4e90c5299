/*
 * Answers an HTTP DIGEST challenge. The constructor reads realm, nonce, opaque and qop from the
 * server's header and draws a random client nonce. Each header build then advances a per-instance
 * nonce counter and hashes the credentials, method and URI with MD5 into the response value. One
 * builder serves request objects, raw URL connections and resolveValue; resolveValue returns the
 * parameters without the scheme name.
 */
package com.tormerel.core.util.net.scheme;

import com.tormerel.core.auth.credentials.Credentials;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.header.HeaderParameter;
import com.tormerel.core.util.net.request.HttpRequest;
import com.tormerel.core.util.net.request.RequestMethod;
import com.tormerel.util.EHttpRequestHeader;

import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * DIGEST authorization scheme
 */
public class DigestScheme extends AbstractCredentialScheme<Credentials> {

    private static final String comma = ",";
    private static final String colon = ":";
    private static final String qopAuth = "auth";
    private static final SecureRandom cnonceRandom = new SecureRandom();

    public static final Pattern usernamePattern = Pattern.compile("username=\"([^\"]+)\"");
    private static final Pattern realmPattern = Pattern.compile("realm=\"([^\"]+)\"");
    private static final Pattern qopPattern = Pattern.compile("qop=\"([^\"]+)\"");
    private static final Pattern noncePattern = Pattern.compile("nonce=\"([^\"]+)\"");
    private static final Pattern opaquePattern = Pattern.compile("opaque=\"([^\"]+)\"");
    public static final Pattern stalePattern = Pattern.compile("stale=([trueTRUE]+)");

    private String realm;
    private String qop;
    private String nonce;
    private String opaque;
    private String cnonce;
    private int nonceCount;

    public DigestScheme(final Credentials credentials, final String authHeader) {
        super(credentials);

        String serverQop = extractParameter(authHeader, qopPattern);
        // qop becomes auth when the server's qop text contains that substring, e.g.
        // qop="auth,auth-int" gives auth; otherwise the shorter digest without nc and cnonce is
        // used.
        if (serverQop != null && serverQop.contains(qopAuth)) {
            qop = qopAuth;
        } else {
            qop = null;
        }

        // Get the realm, nonce and the opaque value
        realm = extractParameter(authHeader, realmPattern);
        // A parameter missing from the header leaves its field null, because extractParameter
        // returns null when nothing matches.
        nonce = extractParameter(authHeader, noncePattern);
        opaque = extractParameter(authHeader, opaquePattern);
        // random client nonce
        cnonce = newClientNonce();
        // Starting at zero means the first header built sends nc 00000001.
        nonceCount = 0;
    }

    /**
     * Sixteen random bytes become a 32-character lowercase hex client nonce, set only here and
     * reused for every header this instance builds.
     */
    private static String newClientNonce() {
        final byte[] bytes = new byte[16];
        cnonceRandom.nextBytes(bytes);
        return Hex.encodeHexString(bytes);
    }

    @Override
    public SchemeType getType() {
        return SchemeType.DIGEST;
    }

    @Override
    public void applyToRequest(final HttpRequest httpRequest) {
        // The digest URI is whatever the request's URL worker reports, passed on unchanged.
        String auth = buildAuthorization(
                httpRequest.getUrlWorker().getUrl(),
                httpRequest.getRequestMethod());

        // Overwrites any existing Authorization header, because each build carries a new nonce
        // count and response.
        httpRequest.addHttpHeaderParameterOverwriteIfExists(
                HeaderParameter.of(EHttpRequestHeader.AUTHORIZATION, auth));
    }

    @Override
    public void applyToConnection(final URLConnection con, final RequestMethod requestMethod) {
        final URL url = con.getURL();
        String auth;
        try {
            // The connection URL is converted to a URI and normalized, so /a/../b becomes /b
            // before hashing; a URL that is not a valid URI raises a client exception with
            // INVALID_URL.
            auth = buildAuthorization(
                    url.toURI().normalize().toString(),
                    requestMethod);
        } catch (URISyntaxException e) {
            throw ThrowableUtil.newClientException("Failed to get the URI from " + url, e, CLIENT_ERROR_CODE.INVALID_URL);
        }

        con.setRequestProperty(EHttpRequestHeader.AUTHORIZATION.getFieldName(), auth);
    }

    /**
     * Rejects a blank URI or null method, then puts the scheme type's name and a space in front of
     * the digest parameters.
     */
    private String buildAuthorization(final String uri, final RequestMethod requestMethod) {
        if (StringUtils.isBlank(uri)) {
            throw new IllegalArgumentException("uri");
        }
        if (requestMethod == null) {
            throw new IllegalArgumentException("method");
        }

        return String.format("%s %s",
                getType().getName(),
                buildDigestHeader(uri, requestMethod));
    }

    @Override
    public String resolveValue(final String uri, final RequestMethod requestMethod) {
        // Same checks as buildAuthorization, but returns only the parameter list; the first
        // argument is hashed and sent as the digest URI.
        if (StringUtils.isBlank(uri)) {
            throw new IllegalArgumentException("uri");
        }
        if (requestMethod == null) {
            throw new IllegalArgumentException("method");
        }

        return buildDigestHeader(uri, requestMethod);
    }

    /**
     * Returns the first capture group of the first match, or null for a blank header or no match;
     * a quoted value ends at its first inner quote.
     */
    public static String extractParameter(final String header, final Pattern pattern) {
        if (StringUtils.isBlank(header)) {
            return null;
        }

        final Matcher matcher = pattern.matcher(header);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    /**
     * The value is not escaped, and a null value is written as the text null.
     */
    private static String quoteParameter(final String key, final String value) {
        return new StringBuilder()
                .append(key)
                .append('=')
                .append('"')
                .append(value)
                .append('"')
                .toString();
    }

    /**
     * Without qop, nc and cnonce are dropped and the response is MD5 of HA1:nonce:HA2. The method
     * enters the hash through its string form, so that form must be the name sent on the wire,
     * such as GET.
     */
    private String computeResponse(final String uri, final RequestMethod requestMethod, final String nc) {
        // Response is calculated as MD5( MD5(username:realm:password):nonce:nc:cnonce:qop:MD5(method:uri))
        String ha1 = DigestUtils.md5Hex(getCredentials().getUsername() + colon + realm + colon + getCredentials().getPassword());
        String ha2 = DigestUtils.md5Hex(requestMethod + colon + uri);
        String response;
        if (qopAuth.equals(qop)) {
            response = DigestUtils.md5Hex(ha1 + colon + nonce + colon + nc + colon + cnonce + colon + qop + colon + ha2);
        } else {
            response = DigestUtils.md5Hex(ha1 + colon + nonce + colon + ha2);
        }
        return response;
    }

    private String nextNonceCount() {
        // Not synchronized, so concurrent requests on one instance can race on the counter. The
        // hex value is zero padded to eight digits, so the third request sends "00000003".
        nonceCount++;
        return String.format("%08x", nonceCount);

    }

    private String buildDigestHeader(final String uri, final RequestMethod method) {

        // A failure while building is logged with the username and yields an empty string instead
        // of an exception, so the Authorization value then holds only the scheme name and a space.
        try {
            // Response is calculated as MD5( MD5(username:realm:password):nonce:nc:cnonce:qop:MD5(method:uri))
            final String nc = nextNonceCount();

            final StringBuilder buf = new StringBuilder();

            buf.append(quoteParameter("username", getCredentials().getUsername()) + comma);
            buf.append(quoteParameter("realm", realm) + comma);
            buf.append(quoteParameter("nonce", nonce) + comma);
            buf.append(quoteParameter("uri", uri) + comma);
            // When qop is null, qop, nc and cnonce are left out; a null opaque still writes opaque="null".
            if (qop != null) {
                buf.append(quoteParameter("qop", qop) + comma);
                buf.append(quoteParameter("nc", nc) + comma);
                buf.append(quoteParameter("cnonce", cnonce) + comma);
            }
            // The response is hashed with the same nc value written above, so the two match.
            buf.append(quoteParameter("response", computeResponse(uri, method, nc)) + comma);
            buf.append(quoteParameter("opaque", opaque) + comma);

            return buf.toString();
        } catch (final Exception e) {
            ThrowableUtil
                    .logError(
                            Logs.UTIL,
                            "failed to encode authentication information (DIGEST), username = " + getCredentials().getUsername(),
                            e);
        }

        return "";
    }

}
