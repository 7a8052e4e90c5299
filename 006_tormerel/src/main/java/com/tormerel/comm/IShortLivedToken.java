/*
 * A token string together with its expiry value as a long.
 */
package com.tormerel.comm;

public interface IShortLivedToken {

	String getToken();

	long getExpires();
}
