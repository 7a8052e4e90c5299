package com.tormerel.functions.geoserver.agsrest.token;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceFactory;
import com.tormerel.functions.geoserver.agsrest.AbstractRestService;
import com.tormerel.functions.geoserver.agsrest.ArcGisProduct;
import com.tormerel.functions.geoserver.agsrest.ServiceLocator;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Default implementation of an ArcGIS Token Server.
 */
public class TokenServer extends AbstractRestService {

	private ArcGisProduct product;


	public TokenServer(final String sId) {
		super(sId);
	}


	@Override
	public Service getServiceInfo() {
		return null;
	}


	@Override
	public String getServiceName() {
		// An empty string rather than null, so string concatenation or comparison on the name does
		// not need a null check.
		return "";
	}


	@Override
	public String getDescription() {
		return null;
	}


	@Override
	public String getUsername() {
		// a token server is not logged in to
		return null;
	}

	@Override
	public Password getPassword() {
		return Password.empty();
	}


	@Override
	public String[] getSupportedFormats() {
		// The only format reported is the server id itself, as a one-element array.
		return new String[] {
				getId()
		};
	}


	@Override
	public boolean isSecure() {
		return false;
	}

	@Override
	public String getIdentifier() {
		return getId();
	}

	@Override
	public Enum_Server getServerType() {
		return Enum_Server.TOKEN_SERVER;
	}

	@Override
	public ArcGisProduct getServer2() {
		// The lookup runs only while product is null; if the locator returns null, the lookup
		// repeats on the next call.
		if (product == null) {
			final ServiceLocator serv = ApplicationLifecycle.getInjector().getInstance(ServiceLocator.class);
			product = serv.getService(getId());
		}

		return product;
	}


	@Override
	public LoginType getTokenType() {
		// NONE means the named-user and OAuth login scans, which only consider NAMED_USER
		// services, always skip a token server.
		return LoginType.NONE;
	}


	@Override
	public Service_Copyright_Config getCopyright() {
		return null;
	}

	@Override
	public GisService<LocalServiceType> createService(final ServiceFactory aFn) {
		return null;
	}


	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.appendSuper(super.toString());
		// Calling getServer2 here means toString can trigger the service lookup.
		builder.append("hostType", getServer2());
		return builder.toString();
	}
}
