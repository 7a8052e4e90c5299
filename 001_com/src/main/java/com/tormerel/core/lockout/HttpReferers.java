/*
 * Turns the configured referer setting into a list of allowed referers by splitting it on the pipe
 * character. A null config or a blank setting yields an empty list.
 */
package com.tormerel.core.lockout;

import com.tormerel.core.config.appli.AUTHENTICATION_HTTP_Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HttpReferers
{
    private HttpReferers()
    {
        // This is an utility class
    }


    public static List<String> parseReferers(final AUTHENTICATION_HTTP_Config config)
    {
        final String referer = getReferer( config );
        if( StringUtils.isBlank( referer ) )
        {
            return Collections.emptyList();
        }
        // The pipe is escaped because split takes a regex, where a bare pipe would match the empty
        // string; "a|b" becomes [a, b].
        return Arrays.asList( referer.split( "\\|" ) );
    }


    private static String getReferer(final AUTHENTICATION_HTTP_Config config)
    {
        return (config == null ? "" : config.getHttp_Referer());
    }
}
