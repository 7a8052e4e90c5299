/*
 * Adapts an FtsIndexResource to ServiceSettings, where the index URL is the only setting it
 * answers. The identifier and toString both prefix that URL with "ftssearch|". At construction the
 * descriptor wraps its own toString text through ServiceHelper.wrap and keeps the result as the
 * handle that getReference returns.
 */
package com.tormerel.functions.impl.fts;

import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.entity.ExtendedServiceType;

/**
 * Encapsulating the settings of a FTS Service
 *
 */
public class FtsSearchDescriptor implements ServiceSettings<ExtendedServiceType> {
	
	/** serial version uid */
	private static final long SERIAL_VERSION_UID = 124525687431848L;
	
	private final FtsIndexResource resource;
	private final ApplicationHandle<GisService<ExtendedServiceType>> cache;

	public FtsSearchDescriptor(FtsIndexResource resource) {
		this.resource = resource;
		// This line must follow the resource assignment, because toString reads the URL through
		// resource; a URL "idx" yields the key "ftssearch|idx".
		this.cache = asCache(ServiceHelper.wrap(this.toString()));
	}
	
	@SuppressWarnings("unchecked")
	private static ApplicationHandle<GisService<ExtendedServiceType>> asCache(Object handle){
		// Only the raw ApplicationHandle type is checked at runtime, so a wrong type parameter
		// surfaces later as a ClassCastException.
		return (ApplicationHandle<GisService<ExtendedServiceType>>)handle;
	}
		
	/* (non-Javadoc)
	 * @see com.tormerel.core.application.ReferenceProvider#getReference()
	 */
	@Override
	public ApplicationHandle<GisService<ExtendedServiceType>> getReference() {
		return cache;
	}
	
	/* (non-Javadoc)
	 * @see com.tormerel.functions.geoserver.ServiceSettings#getSetting(com.tormerel.functions.geoserver.ServiceSetting)
	 */
	@Override
	public String getSetting(ServiceSetting requestedSetting) {
		// A null setting throws NullPointerException here, and every setting other than SERVICE
		// yields null.
		switch (requestedSetting) {
		case SERVICE:
			return resource.getUrl();

		default:
			return null;
		}
		
	}
	
	/**
	 * @return the url of the descriptor
	 */
	public String getUrl(){
		return resource.getUrl();
	}

	/* (non-Javadoc)
	 * @see com.tormerel.functions.geoserver.ServiceSettings#getIdentifier()
	 */
	@Override
	public String getIdentifier() {
		// This matches toString, so the identifier equals the key the cached handle was wrapped
		// from.
		return "ftssearch"+"|"+this.getUrl();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "ftssearch"+"|"+this.getUrl();
	}

}
