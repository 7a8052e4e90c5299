/*
 * Lists the supported OGC service kinds. Each kind is tied to a version class that describes its
 * models and to the OgcService subclass that handles it.
 */
package com.tormerel.functions.geoserver.layer;

import com.tormerel.functions.geoserver.ogc.request.OgcServiceDescriptor;
import com.tormerel.functions.geoserver.wfs.request.WfsVersion;
import com.tormerel.functions.geoserver.wfs.unsupported.UnsupportedWfsService;
import com.tormerel.functions.geoserver.wms.request.WmsVersion;
import com.tormerel.functions.geoserver.wms.stub.WmsVersionStub;
import com.tormerel.functions.geoserver.wmts.layer.WmtsLayer;
import com.tormerel.functions.geoserver.wmts.request.WmtsVersion;

public enum ServiceType
{
	WMS(WmsVersion.class, WmsVersionStub.class),
	WFS(WfsVersion.class, UnsupportedWfsService.class),
	WMTS(WmtsVersion.class, WmtsLayer.class);

	/**
	 * getModels returns getEnumConstants of this class, which is null when the class is not an
	 * enum.
	 */
	private final Class<? extends OgcServiceDescriptor<?>> modelClass;
	private final Class<? extends OgcService<?, ?>> handlerClass;

	ServiceType(final Class<? extends OgcServiceDescriptor<?>> modelClass,
		final Class<? extends OgcService<?, ?>> handlerClass)
	{
		this.modelClass = modelClass;
		this.handlerClass = handlerClass;
	}

	/**
	 * Package-private, so only code in this package reads the model class directly.
	 */
	Class<? extends OgcServiceDescriptor<?>> getModelClass()
	{
		return modelClass;
	}

	public Class<? extends OgcService<?, ?>> getHandlerClass()
	{
		return handlerClass;
	}

	public String getLowerName()
	{
		// For WMTS this gives wmts.
		return name().toLowerCase();
	}

	/**
	 * @return the enum constants of the model class
	 */
	public OgcServiceDescriptor<?>[] getModels()
	{
		return modelClass.getEnumConstants();
	}
}
