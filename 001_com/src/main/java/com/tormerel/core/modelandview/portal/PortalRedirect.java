package com.tormerel.core.modelandview.portal;

import com.tormerel.core.lockout.LoginUrlResolver;
import com.tormerel.core.modelandview.ViewFactory;
import com.tormerel.core.modelandview.ViewResult;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpParam;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;

import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;

/**
 * Class for redirecting the user to the Portal in the case there are invalid security credentials.
 */
public class PortalRedirect
{
    private PortalRedirect() {}

    /**
     * Constructs a place holder view with a URL to redirect to the Portal site.
     *
     * @param req      The incoming request whose safe parameters are passed on
     * @param response The server-side HTTP response
     * @param cause    Gives a reason why credentials are not valid
     */
    public static ViewResult redirectToPortal(
        final IHttpRequestWrapper req,
        final HttpResponseOperations response,
        final UncheckedException cause) throws Exception
    {
        // A blank login URL fails early with a dedicated error code instead of producing a
        // redirect to an empty location.
        if (StringUtils.isBlank(LoginUrlResolver.getLoginUrl()))
        {
            throw ThrowableUtil.create(
                "Authentication portal is not configured. Cannot redirect to the portal.",
                null,
                LOG_ERROR_CODE.AUTHENTICATION_PORTAL_NOT_CONFIGURED
            );
        }

        Url loginUrl = UrlFactory.INSTANCE.parseUrl(LoginUrlResolver.getLoginUrl());
        //Add any parameters from the request to the redirect.
        Iterator safeParameters = req.getSafeParameters();
        while (safeParameters.hasNext())
        {
            HttpParam param = (HttpParam) safeParameters.next();
            loginUrl.addParam(param.getName(), param.getValue());
        }
        String portalUrl = loginUrl.getUrl();
        // The exception is created only so it can be logged with the cause attached; it is never
        // thrown.
        ThrowableUtil.create("Missing portal credentials. Redirecting to " + portalUrl, cause).log();
        return ViewFactory.forViewName("redirect:" + response.encodeRedirectUrl(portalUrl));
    }
}
