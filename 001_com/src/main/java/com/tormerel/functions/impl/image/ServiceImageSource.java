package com.tormerel.functions.impl.image;

import com.tormerel.comm.beans.wocomm_cs.IMAGE_INFO_Client;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.util.ImageData;
import com.tormerel.functions.filter.OutputFormat2;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.region.MapExtent;

/**
 * Represents an image source that fetches an image from a map service.
 */
public class ServiceImageSource extends AbstractImageSource<ImageData, IMAGE_INFO_Client> {

	/** the image return type */
	private final OutputFormat2 returnType;
	/** the image format */
	private final EImageFormat imageFormat;
	
	/**
	 * Creates a new instance.
	 * @param service the map service
	 * @param mapView the map view
	 * @param returnType the image return type
	 */
	public ServiceImageSource(MapDocument<?> service, MapExtent mapView, OutputFormat2 returnType) {
		// The format is read from the service before any null check, so a null service fails here
		// with a NullPointerException.
		this(service, mapView, returnType, service.getImageFormat());
	}
	
	/**
	 * Creates a new instance.
	 * @param service the map service
	 * @param mapView the map view
	 * @param returnType the image return type
	 * @param imageFormat the image format
	 */
	public ServiceImageSource(MapDocument<?> service, MapExtent mapView, OutputFormat2 returnType, EImageFormat imageFormat) {
		super(service, mapView);
		// Both checks run after the super call, which has already rejected a null map view.
		if (returnType == null) {throw new NullPointerException(" imageReturnType");}
		if (imageFormat == null) {throw new NullPointerException(" imageFormat");}
		this.returnType = returnType;
		this.imageFormat = imageFormat;
	}
	
	@Override
	public ImageData getResource() {
		return fetchImage(getService());
	}
	
	/**
	 * @return the map view as image
	 */
	private <T extends ServiceType> ImageData fetchImage(MapDocument<T> description) {
		// The handler is looked up by the document's service type on every call, so nothing is
		// cached between calls.
		return ServiceDispatcher.INSTANCE.getService(description.getService()).render(getMapView(), description, returnType, imageFormat);
	}
}
