package com.tormerel.functions.impl.image;

import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.config.appli.IMAGE_BLENDING;
import com.tormerel.core.util.ImageData;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.filter.OutputFormat2;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.region.MapExtent;

/**
 * Represents an image source that fetches an overview image from a map service.
 */
public final class OverviewImageSource extends ServiceImageSource {

	/** the percent */
	private static final float QUALITY_PERCENT = 100.0f;
	
	/** whether to return a URL or the result may be embedded in another file */
	private final boolean useUrl;
	
	/**
	 * Creates a new instance.
	 * @param service the map service
	 * @param mapView the map view
	 * @param useUrl whether to return a URL or the result may be embedded in another file
	 */
	public OverviewImageSource(MapDocument<?> service, MapExtent mapView, boolean useUrl) {
		// The return type is chosen from useUrl: a URL result or a MIME result that can be
		// embedded.
		super(service, mapView, useUrl ? OutputFormat2.URL : OutputFormat2.MIME);
		this.useUrl = useUrl;
	}

	@Override
	public ImageData getResource() {
		ImageData mapFile = super.getResource();
		if (mapFile == null) {
			// A null result is turned into an exception, so callers never receive null.
			throw ThrowableUtil.create("null image resource returned");
		}
		
		if (useUrl) {
			return mapFile;
		}
		// In MIME mode the image is encoded again in the service's format and kept for two hours.
		return mapFile.getFunction()
				.map(image -> encodeImage(image))
				.orElseThrow(() -> ThrowableUtil.create("failed to get/load image from overview image resource, please check the log file for related warnings"));
	}

	/** @return an encoded ImageData */
	private ImageData encodeImage(ImageCanvas image) {
		return OutputManager.createImage(
				image,
				getService().getImageFormat(),
				ApplicationContext2.getInstance().getConfigParameter(IMAGE_BLENDING.class).getJpg_Quality() / QUALITY_PERCENT,
				7200000L,
				OutputFolder.OUTPUT);
	}
}
