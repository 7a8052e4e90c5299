package com.tormerel.functions.impl.fts;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.AbstractGiService;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceFactory;
import com.tormerel.functions.geoserver.entity.ExtendedServiceType;

/**
 * Resource describing the FTS index by its url.
 * 
 */
public class FtsIndexResource extends AbstractGiService<ExtendedServiceType>{

	/**
	 * The URL is the only state here. Identifier and supported formats both return it.
	 */
	private final String url;

	/**
	 * ftsIndexResource with corresponding url
	 * @param url the url of the index
	 */
	public FtsIndexResource(String url){
		this.url = url;
	}

	/* (non-Javadoc)
	 * @see com.tormerel.functions.geoserver.AbstractGiService#getServiceInfo()
	 */
	@Override
	public Service getServiceInfo() {
		// Returns null; there is no service configuration behind this resource.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.tormerel.functions.geoserver.ServiceDefinition#getUsername()
	 */
	@Override
	public String getUsername() {
		throw UncheckedException.ni();
	}

	/* (non-Javadoc)
	 * @see com.tormerel.functions.geoserver.AbstractGiService#getPassword()
	 */
	@Override
	public Password getPassword() {
		throw UncheckedException.ni();
	}

	/* (non-Javadoc)
	 * @see com.tormerel.functions.geoserver.AbstractGiService#getFolder()
	 */
	@Override
	public String getFolder() {
		throw UncheckedException.ni();
	}

	/* (non-Javadoc)
	 * @see com.tormerel.functions.geoserver.AbstractGiService#getSupportedFormats()
	 */
	@Override
	public String[] getSupportedFormats() {
		// The single "format" returned is the index URL itself.
		return new String[] {getUrl()};
	}

	/* (non-Javadoc)
	 * @see com.tormerel.functions.geoserver.AbstractGiService#isSecure()
	 */
	@Override
	public boolean isSecure() {
		return false;
	}

	/**
	 * @see com.tormerel.functions.geoserver.AbstractGiService#getIdentifier()
	 */
	@Override
	public String getIdentifier() {
		return this.getUrl();
	}
	
	/**
	 * @return the url
	 */
	@Override
	public String getUrl() {
		return url;
	}

	/**
	 * not supported for ftsIndexRessource
	 * 
	 * @see com.tormerel.functions.geoserver.AbstractGiService#getCopyright()
	 */
	@Override
	public Service_Copyright_Config getCopyright() {
		return null;
	}

	/**
	 * not supported for ftsIndexRessource
	 * @see com.tormerel.functions.geoserver.AbstractGiService#createService(com.tormerel.functions.geoserver.ServiceFactory)
	 */
	@Override
	public GisService<ExtendedServiceType> createService(ServiceFactory factory) {
		// Returns null, so a factory cannot build a service from this resource.
		return null;
	}

	}
