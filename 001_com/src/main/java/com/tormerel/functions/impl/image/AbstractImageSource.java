package com.tormerel.functions.impl.image;

import com.tormerel.comm.beans.wocomm_cs.Simple_Image_Info;
import com.tormerel.core.util.ImageData;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.region.MapExtent;

/**
 * Base class for image sources.
 * @param <T> the concrete resource type
 */
public abstract class AbstractImageSource<T extends ImageData, I extends Simple_Image_Info> implements ImageSource<T, I> {

	/** the queryable service */
	private final MapDocument<?> service;
	
	/** the map view */
	private final MapExtent mapView;
	
	/**
	 * Creates a new instance.
	 * @param service the queryable service
	 * @param mapView the map view
	 */
	AbstractImageSource(MapDocument<?> service, MapExtent mapView) {
		// Only the map view is required; the service may be null, as MergedImageSource passes it.
		if (mapView == null) {throw new NullPointerException(" mapView");}
		this.service = service;
		this.mapView = mapView;
	}
	
	/** @return service */
	MapDocument<?> getService() {
		return service;
	}

	/** @return mapView */
	MapExtent getMapView() {
		return mapView;
	}
}
