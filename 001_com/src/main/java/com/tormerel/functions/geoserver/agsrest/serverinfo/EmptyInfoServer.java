package com.tormerel.functions.geoserver.agsrest.serverinfo;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceFactory;
import com.tormerel.functions.geoserver.agsrest.AbstractRestService;
import com.tormerel.functions.geoserver.agsrest.ArcGisProduct;
import com.tormerel.functions.geoserver.agsrest.token.LoginType;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

class EmptyInfoServer extends AbstractRestService {

	EmptyInfoServer(String serviceName) {
		super(serviceName);
	}

	@Override
	public String getUsername() {
		return null;
	}

	@Override
	public Password getPassword() {
		// An empty Password object is returned rather than null, unlike the user name.
		return Password.empty();
	}

	@Override
	public String[] getSupportedFormats() {
		// The only connection part is the server URL.
		return new String[] { getUrl() };
	}

	@Override
	public boolean isSecure() {
		return false;
	}

	@Override
	public Service getServiceInfo() {
		return null;
	}

	@Override
	public Service_Copyright_Config getCopyright() {
		return null;
	}

	@Override
	public GisService<LocalServiceType> createService(ServiceFactory serviceFactory) {
		return null;
	}

	@Override
	public String getIdentifier() {
		return "";
	}

	@Override
	public String getServiceName() {
		return "";
	}

	@Override
	public Enum_Server getServerType() {
		return Enum_Server.INFO_SERVER;
	}

	@Override
	public LoginType getTokenType() {
		return null;
	}

	@Override
	public ArcGisProduct getServer2() {
		return null;
	}
}
