/*
 * Builds the display name for the name attribute, which StateWriter also reuses in its error
 * messages. It starts from the service identifier. When the service has settings, their type
 * decides the form instead: the service URL for connections and OSM connections, service plus task
 * for GP endpoints, and service plus dataframe for everything else.
 */
package com.tormerel.functions.impl.service.info;

import com.tormerel.comm.util.Objects;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceRestEndpoint;
import com.tormerel.functions.geoserver.layer.ServiceConnection;
import com.tormerel.functions.geoserver.osm.OsmServiceConnection;

import org.apache.commons.lang3.StringUtils;

class NameWriter extends AbstractElementWriter {

	NameWriter(final GisService<?> service) {
		super(service);
	}

	@Override
	public void write(final AnyElement subNodeElement) {
		log("Name...");
		subNodeElement.setAttribute("name", nameValue());
	}

	public String nameValue() {
		StringBuilder folderName = toBuilder(this.service.getIdentifier());
		
		ServiceSettings<?> serviceSettings = this.service.getCapability();
		// When settings exist, the identifier is discarded even if the chosen form comes out
		// empty.
		if (null != serviceSettings) folderName = buildName(serviceSettings);
		
		return folderName.toString();
	}

	private static StringBuilder buildName(ServiceSettings<?> serviceSettings) {
		if (serviceSettings instanceof ServiceConnection) {
			return serviceUrlName(serviceSettings);
		}
		else if (serviceSettings instanceof OsmServiceConnection) {
			return serviceUrlName(serviceSettings);
		}
		else if (serviceSettings instanceof GpServiceRestEndpoint) {
			return serviceAndTaskName(serviceSettings);
		}
		else { return dataframeName(serviceSettings); }
	}

	private static StringBuilder serviceAndTaskName(ServiceSettings<?> serviceSettings) {
		StringBuilder folderName = toBuilder(serviceSettings.getSetting(ServiceSetting.SERVICE));
		String task = serviceSettings.getSetting(ServiceSetting.TASK);
		if (!StringUtils.isBlank(task)) {
			// A slash is added only when the service value does not already end with one, e.g.
			// "tools/Buffer" and task "Run" give "tools/Buffer/Run", and "tools/Buffer/" gives the
			// same result without a double slash.
			if (!folderName.toString().endsWith("/")) folderName.append("/");
			folderName.append(task);
		}
		return folderName;
	}

	private static StringBuilder serviceUrlName(ServiceSettings<?> serviceSettings) {
		return toBuilder(serviceSettings.getSetting(ServiceSetting.SERVICE_URL));
	}

	private static StringBuilder dataframeName(ServiceSettings<?> serviceSettings) {
		StringBuilder folderName = toBuilder(serviceSettings.getSetting(ServiceSetting.SERVICE));
		String dataframe = serviceSettings.getSetting(ServiceSetting.DATAFRAME);
		if (StringUtils.isBlank(folderName)) {
			// no service name: fall back to the service URL, followed by the dataframe
			folderName = toBuilder(serviceSettings.getSetting(ServiceSetting.SERVICE_URL));
			if (!StringUtils.isBlank(dataframe)) folderName.append(" - ").append(dataframe);
		}
		else if (!Objects.isVoid(dataframe)) {
			folderName.append("//").append(dataframe);
		}
		
		return folderName;
	}

	/**
	 * Null becomes an empty builder so callers can append without a null check.
	 */
	private static StringBuilder toBuilder(String folderName) {
		return folderName != null ? new StringBuilder(folderName) : new StringBuilder(""); 
	}
}
