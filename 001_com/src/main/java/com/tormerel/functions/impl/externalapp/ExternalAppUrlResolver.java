/*
 * Single-method contract that turns a raw text value into a Url.
 */
package com.tormerel.functions.impl.externalapp;

import com.tormerel.core.util.net.url.Url;

@FunctionalInterface
public interface ExternalAppUrlResolver
{
	Url resolve(String value);
}
