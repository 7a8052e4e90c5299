/*
 * Kinds of user a token may be issued for; TokenServer reports NONE.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token;

public enum TokenUserKind {
	NONE,
	NAMED_USER,
	PROVIDED_USER,
	UNKNOWN
}
