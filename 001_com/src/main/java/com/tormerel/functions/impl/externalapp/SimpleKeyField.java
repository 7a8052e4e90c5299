/*
 * Holds the result field that a key refers to; the key's reference is cast to RESULTFIELD_Config
 * at construction.
 */
package com.tormerel.functions.impl.externalapp;

import com.tormerel.core.config.project.Key;
import com.tormerel.core.config.project.RESULTFIELD_Config;

public class SimpleKeyField
{
	private final RESULTFIELD_Config resultField;

	public SimpleKeyField(Key key)
	{
		this.resultField=(RESULTFIELD_Config)key.getRef_Resultfield();
	}

	public RESULTFIELD_Config getResultField()
	{
		return(resultField);
	}
}
