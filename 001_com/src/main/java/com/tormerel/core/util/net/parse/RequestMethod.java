/*
 * Maps a method name to GET or POST case-insensitively without trimming, so "post" gives POST
 * while blank, unknown or " get" give null.
 */
package com.tormerel.core.util.net.parse;

import org.apache.commons.lang3.StringUtils;

public enum RequestMethod
{
    GET, POST;

    public static RequestMethod parse(final String requestMethod)
    {
        RequestMethod result = null;

        if (StringUtils.isBlank(requestMethod))
        {
            return result;
        }

        for (final RequestMethod value : RequestMethod.values())
        {
            if (StringUtils.equalsIgnoreCase(requestMethod, value.name()))
            {
                return value;
            }
        }

        return result;
    }
}
