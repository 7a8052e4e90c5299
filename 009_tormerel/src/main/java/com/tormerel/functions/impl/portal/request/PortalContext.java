package com.tormerel.functions.impl.portal.request;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.functions.impl.portal.PortalUrl;
import com.tormerel.functions.impl.portal.token.PortalAuth;
import com.tormerel.weboffice.portalapi.Portal;
import com.tormerel.weboffice.portalapi.security.UserCredential;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The portal and the authentication that the portal requests of one operation are sent with.
 * Building it requests a token from the portal ({@link PortalAuth}); without valid credentials the
 * token is empty and only public content can be read.
 */
public class PortalContext {

	private final PortalUrl portalUrl;

	private final PortalAuth authentication;

	public PortalContext(final Portal portal, final UserCredential credential) {
		// Neither portal nor credential may be null: both are read here.
		this.portalUrl = new PortalUrl(portal.getUri());
		// Needs the portal URL built on the line above, so the token is asked of that same portal;
		// keep this order.
		this.authentication = new PortalAuth(portalUrl, credential.getUsername(), new Password(credential.getPassword()));
	}

	public PortalUrl getPortalUrl() {
		return portalUrl;
	}

	public PortalAuth getAuthentication() {
		return authentication;
	}

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("portalUrl", portalUrl);
		builder.append("authentication", authentication);
		return builder.toString();
	}
}
