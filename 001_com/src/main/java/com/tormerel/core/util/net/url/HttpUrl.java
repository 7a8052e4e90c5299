package com.tormerel.core.util.net.url;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.net.connector.UrlUtils;

import java.net.URL;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Implementation for HTTP URLs.
 */
public class HttpUrl extends AbstractUrl
{

    /** Constants for http protocol. */
    protected static final String HTTP_PREFIX = "http://";
    protected static final String HTTPS_PREFIX = "https://";

    private boolean hasPath;

    /**
     * Creates a new HTTP URL object, parsing the given text URL.
     * <p>
     * To parse a text URL, {@link UrlFactory} should be used.
     * </p>
     * 
     * @param url URL to parse. Must not be <code>null</code> or empty.
     * @param internal Defines whether the given url is internal.
     * @param encoding the text encoding representing the full character set which should be used for encoding the URL or
     *        URL parameters
     */
    public HttpUrl(String url, boolean internal, TextEncoding encoding) {
        try {
            // The pub prefix is stripped again because the constructor can be called without going
            // through UrlFactory.
            String strippedUrl = UrlFactory.stripPubPrefix(url);
            String fullUrl = strippedUrl;
            // Text with no scheme is read as HTTP.
            if (UrlUtils.extractScheme(strippedUrl) == null) {
                fullUrl = HTTP_PREFIX + strippedUrl;
            }
            final URL urlS = new URL(fullUrl);
            String userInfo = urlS.getUserInfo();
            int port = urlS.getPort();
            String query = urlS.getQuery();
            host = urlS.getHost();
            fragment = urlS.getRef();
            this.encoding = encoding;

            buffer.append(urlS.getProtocol());
            buffer.append("://");
            if (userInfo != null) {
                buffer.append(userInfo);
                buffer.append("@");
            }
            buffer.append(host);
            if (port >= 0) {
                buffer.append(":");
                buffer.append(port);
            }

            // The path is split on both "/" and "\", and each segment is encoded, so backslashes
            // come out as "/".
            String[] paths = urlS.getPath().split("[/\\\\]");
            for (int i = 0; i < paths.length; i++) {
                if (i > 0) {
                    buffer.append("/");
                }
                buffer.append(UrlUtils.encodeUrlWithCharset(paths[i], encoding));
            }

            // was there was a trailing slash in the original URL path?
            if (urlS.getPath().endsWith("/")) {
                buffer.append("/");
            }
            // Only a path with more than one segment counts. Without a path, getUrl puts "/?"
            // before the query.
            hasPath = (paths.length > 1);
            parseQuery(query);
            // Set last, after every step that can throw.
            this.internal = internal;
        } catch (Exception e) {
            throw ThrowableUtil.create("failed to instantiate URLString from: " + url, e);
        }

    }

    /**
     * @see AbstractUrl#getUrl()
     */
    public String getUrl() {
        if (hasPath) {
            return assemble("?");
        }
        return assemble("/?");
    }

    /**
     * Appends the segments of the given path, each one encoded, separated by slashes. If <code>slash</code> is set, a
     * slash is placed before the first segment unless the URL already ends with one. A path consisting only of slashes
     * makes sure the URL ends with a slash; an empty path does so only if <code>slash</code> is set.
     * 
     * @see Url#appendPath(String, boolean)
     */
    public void appendPath(String path, boolean slash) {
        if (StringUtils.isEmpty(path)) {
            if (slash) {
                appendPathSegment("", "/", true);
            }
        } else {
            boolean containsOnlySlashes = false;
            for (int i = 0; i < path.length(); i++) {
                // The flag turns true only if every character is "/", and any other character ends
                // the scan.
                if ("/".equals(String.valueOf(path.charAt(i)))) {
                    containsOnlySlashes = true;
                } else {
                    containsOnlySlashes = false;
                    break;
                }
            }
            if (containsOnlySlashes) {
                // special case
                // the path consists of slashes only: make sure the URL ends with a slash
                appendPathSegment("", "/", true);
            }

            boolean singleSlash = slash;
            // Every segment is encoded, including empty ones between doubled slashes. Every
            // segment after the first always gets a separator.
            String[] split = path.split("/");
            for (String segment : split) {
                appendPathSegment(UrlUtils.encodeUrlWithCharset(segment, encoding), "/", singleSlash);
                singleSlash = true;
            }
            hasPath = true;
        }
    }

    /**
     * Set the text encoding representing the character set which should be used for encoding the URL or URL parameters.
     * 
     * @param encoding the encoding to use while encoding URLs and parameters
     */
    public void setEncoding(TextEncoding encoding) {
        this.encoding = encoding;
    }

    /**
     * Create HTTPS URL, instead of the default HTTP protocol.
     */
    public void toHttps() {
        buffer = new StringBuilder(buffer.toString().replace(HTTP_PREFIX, HTTPS_PREFIX));
    }

    @Override
    public String toString() {
        ToStringBuilder toString = new ToStringBuilder(this,
                ToStringStyle.SHORT_PREFIX_STYLE);
        toString.appendSuper(super.toString());
        toString.append("hasPath", hasPath);
        return toString.toString();
    }

}
