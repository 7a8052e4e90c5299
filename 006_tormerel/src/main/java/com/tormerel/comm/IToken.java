/*
 * A short-lived token that also reports a referer string.
 */
package com.tormerel.comm;

public interface IToken extends IShortLivedToken {

	String getReferer();
}
