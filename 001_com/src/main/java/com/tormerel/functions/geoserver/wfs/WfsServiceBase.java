package com.tormerel.functions.geoserver.wfs;

import com.tormerel.core.config.project.Mapservice_Properties;
import com.tormerel.core.config.project.Ogc_Mapservice;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.functions.geoserver.MapservicePropertiesUtil;
import com.tormerel.functions.geoserver.entity.ListedServiceType;
import com.tormerel.functions.geoserver.layer.AbstractServiceSource;
import com.tormerel.functions.geoserver.layer.ServiceType;

public abstract class WfsServiceBase extends AbstractServiceSource<ListedServiceType> {
	/**
	 * Returned by both getMapService and getServiceInfo.
	 */
	private final Ogc_Mapservice mapservice;
	private final Mapservice_Properties props;

	public WfsServiceBase(Ogc_Mapservice mapservice, String checkedPath, Mapservice_Properties props) {
		super(checkedPath, ServiceType.WFS);
		this.mapservice = mapservice;
		this.props = props;
	}

	@Override
	public Ogc_Mapservice getMapService() {
		return mapservice;
	}

	@Override
	public final boolean isSecure() {
		return MapservicePropertiesUtil.isAliveRequired(props);
	}

	@Override
	public Service_Copyright_Config getCopyright() {
		return null;
	}

	@Override
	public final int getMaxRecords() {
		return MapservicePropertiesUtil.getTimeoutSeconds(props);
	}

	@Override
	public Service getServiceInfo() {
		return this.getMapService();
	}
}
