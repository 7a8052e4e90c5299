package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.ServiceProvider;
import com.tormerel.functions.geoserver.agsrest.AgsRestConfig;
import com.tormerel.functions.geoserver.agsrest.ServerLookup;
import com.tormerel.functions.geoserver.agsrest.hosts.HostType;
import com.tormerel.functions.geoserver.servicekind.PlainKind;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class TokenServer extends AgsRestConfig {

	// -----------------------------------------------------------------------
	
	private HostType hostType;

	// -----------------------------------------------------------------------
	
	public TokenServer(String tokenServiceUrl) {
		super( tokenServiceUrl);
	}
	
	// -----------------------------------------------------------------------
	
	@Override
	public String getEndpointUrl() {
		return null;
	}

	@Override
	public Secret getCache() {
		// An empty secret, in line with isSecured returning false.
		return Secret.empty();
	}

	@Override
	public String[] getIdentifiers() {
		return new String[] { getServiceUrl() };
	}

	@Override
	public boolean isSecured() {
		return false;
	}

	// -----------------------------------------------------------------------
	
	@Override
	public String getIdentifier() {
		return getServiceUrl();
	}

	@Override
	public Enum_Server getServerType() {
		return Enum_Server.TOKEN_SERVER;
	}

	// -----------------------------------------------------------------------
	
	@Override
	public HostType getAuthMode() {
		// Lazy lookup: the first call asks ServerLookup for the host type of the service URL and
		// stores the answer. If the lookup returns null, every later call repeats it.
		if (hostType == null) {
			final ServerLookup serverLookup = ApplicationServer
					.getInjector().getInstance(ServerLookup.class);
			this.hostType = serverLookup.getHostType(getServiceUrl());
		}

		return hostType;
	}

	@Override
	public TokenUserKind getAuthType() {
		// Reports no token user kind for the token server itself.
		return TokenUserKind.NONE;
	}

	// -----------------------------------------------------------------------
	
	@Override
	public String getServiceName() {
		return "";
	}

	@Override
	public Service getService() {
		return null;
	}

	@Override
	public Service_Copyright_Config getCopyrightConfig() {
		return null;
	}

	@Override
	public Service2<PlainKind> getConnection(ServiceProvider provider) {
		// The token server provides no service connection, so callers must be ready for null.
		return null;
	}
	
	// -----------------------------------------------------------------------

	@Override
	public String toString() {
		final ToStringBuilder tsb = new ToStringBuilder(this,
				ToStringStyle.SHORT_PREFIX_STYLE);
		tsb.appendSuper(super.toString());
		// Calls getAuthMode, so printing the object can trigger the host type lookup.
		tsb.append("hostType", getAuthMode());
		return tsb.toString();
	}
	
	// -----------------------------------------------------------------------

}
