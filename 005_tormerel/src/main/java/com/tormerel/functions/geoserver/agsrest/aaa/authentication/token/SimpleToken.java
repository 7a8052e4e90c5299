/*
 * Holds a bare token string with no expiry information and prints it through ToStringBuilder.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token;

import com.tormerel.comm.IShortLivedToken;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class SimpleToken implements IShortLivedToken {

	// -----------------------------------------------------------------------

	private final String token;

	// -----------------------------------------------------------------------

	public SimpleToken(String token) {
		super();
		this.token = token;
	}

	// ----------------------------------------------------------------------
	
	@Override
	public String getToken() {
		return this.token;
	}

	public long getExpires() {
		// -1 means there is no expiry time; ExpiringToken overrides this with its real expiry.
		return -1;
	}

	// ----------------------------------------------------------------------
	
	@Override
	public String toString() {
		ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		tsb.append("token", this.token);
		return tsb.toString();
	}
	
	// -----------------------------------------------------------------------
}
