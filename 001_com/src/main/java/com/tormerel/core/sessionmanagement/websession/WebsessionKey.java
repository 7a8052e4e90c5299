/*
 * Names the kinds of special subsessions; each constant carries a fixed lowercase string value,
 * returned by getValue.
 */
package com.tormerel.core.sessionmanagement.websession;

public enum WebsessionKey
{
	SYNSERVICE            ( "synservice" ),
	SYNSERVICEXML         ( "synservicexml" ),
	FTS_SUBINDEX_MANAGER  ( "ftssubindexmanager" ),
	RESTFUL_API           ( "restfulapi" ),
	PROJECT_AUTO_START    ( "project_auto_start");
	;

	private final String value;

	private WebsessionKey(final String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}
}
