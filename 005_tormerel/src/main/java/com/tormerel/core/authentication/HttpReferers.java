/*
 * Turns the configured HTTP referer setting into a list of allowed referers by splitting it on the
 * pipe character.
 */
package com.tormerel.core.authentication;

import com.tormerel.core.config.appli.AUTHENTICATION_HTTP_Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Provides a set of allowed referers as configured for HTTP security.
 */
public class HttpReferers
{
	private HttpReferers()
	{
		// avoid instantiation
	}

	public static List<String> getReferers(AUTHENTICATION_HTTP_Config config)
	{
		String value = getRefererConfig(config);
		// A null config, or a null or blank setting, yields an empty list. Otherwise "a|b" becomes
		// [a, b]; empty segments between pipes are kept, so "a||b" gives [a, "", b].
		if (StringUtils.isBlank(value))
		{
			return Collections.emptyList();
		}

		return Arrays.asList(value.split("\\|"));
	}

	private static String getRefererConfig(AUTHENTICATION_HTTP_Config config)
	{
		return config == null ? "" : config.getHttp_Referer();
	}

}
