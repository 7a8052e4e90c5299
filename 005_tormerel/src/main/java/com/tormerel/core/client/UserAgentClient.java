/*
 * Represents a client known only by its user agent and an IP address set after construction, with
 * no language list. Equality and hash code use exactly these two fields, so two instances with the
 * same agent and IP are interchangeable as map keys or set members. isIpAddressChanged always
 * reports true, whatever the IP history.
 */
package com.tormerel.core.client;

import com.tormerel.core.useragent.BrowserType;
import com.tormerel.core.util.Language;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Represents the WebAuthor client connection
 * identifies the client via the UserAgent
 */
public class UserAgentClient implements Client {
	/**
	 * The empty defaults are replaced by the constructor, which may store null; ipAddress stays
	 * empty until setIpAddress is called.
	 */
	private String userAgent = "";
	private String ipAddress = "";

	UserAgentClient(String userAgent) {
		this.userAgent = userAgent;
	}

	@Override
	public BrowserType getBrowserType() {
		return BrowserType.fromUserAgent(userAgent);
	}

	@Override
	public String getUserAgent() {
		// For a null or blank agent no token matches, so this returns the browser type name, e.g.
		// "UNKNOWN".
		return StringUtils.defaultIfBlank(userAgent, getBrowserType().toString());
	}

	@Override
	public String getIpAddress() {
		return ipAddress;
	}

	@Override
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	@Override
	public boolean isIpAddressChanged() {
		return true;
	}

	@Override
	public List<Language> getLanguages() {
		return Collections.emptyList();
	}

	/**
	 * Hashes the same two fields that equalsFields compares, so equal instances get equal hash
	 * codes.
	 */
	@Override
	public int hashCode() {
		final HashCodeBuilder builder = new HashCodeBuilder();
		builder.append(userAgent);
		builder.append(ipAddress);
		return builder.hashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		// Compares exact classes, so an instance of a subclass never equals an instance of this
		// class.
		if (obj == null || obj.getClass() != getClass()) {
			return false;
		} else {
			return equalsFields((UserAgentClient)obj);
		}
	}

	private boolean equalsFields(final UserAgentClient obj) {
		final EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.userAgent, obj.userAgent);
		builder.append(this.ipAddress, obj.ipAddress);
		return builder.isEquals();
	}

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("agent", getAgentDescription(getBrowserType())).
				append("IP", ipAddress);
		return builder.toString();
	}

	private Object getAgentDescription(BrowserType browserType) {
		return browserType != BrowserType.UNKNOWN ? browserType : userAgent;
	}
}
