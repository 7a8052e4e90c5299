package com.tormerel.core.util.net.url;

/**
 * Implementation for "javascript:" pseudo URLs: the script text is kept as it is, it is not parsed
 * into host, path or parameters and it can not be requested.
 */
public class JavascriptUrl extends OpaqueUrl
{

    /**
     * @param urlString the whole "javascript:..." text. Must not be <code>null</code>.
     */
    public JavascriptUrl(final String urlString) {
        setBuffer(urlString);
    }
}
