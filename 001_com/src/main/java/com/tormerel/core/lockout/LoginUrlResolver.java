/*
 * Returns the login portal URL for the active authorization provider. It returns an empty string
 * when no user manager exists or when the provider has no portal.
 */
package com.tormerel.core.lockout;

import com.tormerel.core.application.UserManager;

import org.apache.commons.lang3.StringUtils;

public class LoginUrlResolver
{
    private LoginUrlResolver()
    {
        // static class, not instantiable
    }

    
    public static String getLoginUrl()
    {
        final UserManager userManager = UserManager.getInstance();

        if( userManager == null )
        {
            return StringUtils.EMPTY;
        }

        return resolveLoginUrl( userManager );
    }


    private static String resolveLoginUrl(final UserManager userManager)
    {
        // Only HTTP and PVP_HTTP have portal URLs, each read from its own authentication section
        // of the config; every other provider falls through to an empty string.
        switch( userManager.getAuthorizationProvider() )
        {
        case HTTP:
            return userManager.getConfig()
                    .getAUTHENTICATION_HTTP()
                    .getPortal_Url();

        case PVP_HTTP:
            return userManager.getConfig()
                    .getAUTHENTICATION_PVP()
                    .getPortal_Url();

        default:
            return StringUtils.EMPTY;
        }
    }
}
