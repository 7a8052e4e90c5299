/*
 * Key field that also carries the parameter name from its KEY_Config, read once at construction.
 */
package com.tormerel.functions.impl.externalapp;

import com.tormerel.core.config.project.KEY_Config;

public class NamedKeyField extends SimpleKeyField
{
	private final String parameterName;

	public NamedKeyField(KEY_Config key)
	{
		super(key);
		this.parameterName=key.getParametername();
	}

	public String getParameterName()
	{
		return(parameterName);
	}
}
