/*
 * Draws a list of vector features onto a blank canvas sized to the map view's width, height and
 * resolution. The canvas is then stored through OutputManager as a PNG32 image in the output
 * folder.
 */
package com.tormerel.functions.impl.image;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.util.ImageData;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.impl.drawing.feature.Feature2;
import com.tormerel.functions.impl.drawing.feature.FeatureRenderer;
import com.tormerel.functions.region.MapExtent;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Represents a source for graphics overlays.
 * 
 */
public final class OverlayImageSource {

	/** the map view */
	private final MapExtent mapView;
	/** the graphics */
	private final List<Feature2<?>> overlayGraphics;
	
	/**
	 * Creates a new instance. 
	 * @param mapView the map view
	 * @param overlayGraphics the overlay graphics
	 */
	public OverlayImageSource(MapExtent mapView, List<Feature2<?>> overlayGraphics) {
		if (mapView == null) {
			throw new NullPointerException("mapView");
		}
		// A null or empty feature list is rejected with a NullPointerException, so every instance
		// has at least one feature to draw.
		if (CollectionUtils.isEmpty(overlayGraphics)) {
			throw new NullPointerException("overlayGraphics");
		}
		this.mapView = mapView; 
		this.overlayGraphics = overlayGraphics;
	}
	
	/** @return the ImageData */
	public ImageData createImage() {
		ImageCanvas image = new ImageCanvas(mapView.getWidth2(), mapView.getHeight2(), mapView.getResolution());
		// Each call renders all features again onto a fresh canvas, so results are not cached
		// between calls.
		new FeatureRenderer().setContext(mapView).setFeatures(overlayGraphics).render(image);
		return OutputManager.createImage(image, EImageFormat.PNG32, 1.0f, 3600000L, OutputFolder.OUTPUT); 
	}
}
