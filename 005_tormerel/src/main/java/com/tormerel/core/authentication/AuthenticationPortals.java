/*
 * Looks up the authentication portal URL and logout URL from the user-management configuration,
 * picking the config section by the current password policy. Both public methods return an empty
 * Optional when no UserManagementService instance exists or when the policy has no portal URL, so
 * callers never receive null.
 */
package com.tormerel.core.authentication;

import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Provides access to the configured authentication portal URLs.
 */
public class AuthenticationPortals
{
	private AuthenticationPortals()
	{
		// avoid instantiation
	}

	public static Optional<String> getPortalUrl()
	{
		UserManagementService usermgmt = UserManagementService.getInstance();
		if (usermgmt == null)
		{
			return Optional.empty();
		}

		return Optional.ofNullable(resolvePortalUrl(usermgmt));
	}

	public static Optional<String> getPortalLogoutUrl()
	{
		UserManagementService usermgmt = UserManagementService.getInstance();
		if (usermgmt == null)
		{
			return Optional.empty();
		}

		return Optional.ofNullable(resolveLogoutUrl(usermgmt));
	}

	private static String resolvePortalUrl(UserManagementService usermgmt)
	{
		// HTTP and PVP_HTTP each read their own config section. Any other policy yields null,
		// which getPortalUrl turns into an empty Optional.
		switch (usermgmt.getPasswordPolicy())
		{
			case HTTP:
				return usermgmt.getConfig().getAUTHENTICATION_HTTP().getPortal_Url();
			case PVP_HTTP:
				return usermgmt.getConfig().getAUTHENTICATION_PVP().getPortal_Url();
			default:
				return null;
		}
	}

	private static String resolveLogoutUrl(UserManagementService usermgmt)
	{
		// Only PVP_HTTP has a logout URL. A blank value is logged as a config warning but still
		// returned, so a non-null blank string ends up inside a present Optional.
		switch (usermgmt.getPasswordPolicy())
		{
			case PVP_HTTP:
				String url = usermgmt.getConfig().getAUTHENTICATION_PVP().getPortal_Url_Logout();
				if (StringUtils.isBlank(url))
				{
					ThrowableUtil.logWarning(Logs.CONFIG, "Authentication Portal Logout URL is not configured. SLO will not work.", null);
				}
				return url;

			default:
				return null;
		}
	}

}
