package com.tormerel.functions.impl.image;

import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.ImageData;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.functions.impl.CopyrightText;
import com.tormerel.functions.impl.NorthArrowConfig;
import com.tormerel.functions.impl.decoration.annotation.CopyrightImage;

import java.util.Set;

/**
 * Represents a map image source that adds copyright text on top of the map.
 */
public final class CopyrightedMapImageSource implements ImageSource {

	/** the map service */
	private final CopyrightText service;
	/** the north arrow config */
	private final NorthArrowConfig view;
	/** the copyright config*/
	private final Set<Service_Copyright_Config> copyrightConfigs;
	/** the output resolution */
	private final Resolution resolution;
	/** the scale */
	private final double scale;
	/** whether to crop output image to current map-view extent*/
	private final boolean cropToExtent;
	/** whether to keep pixel-sizes*/
	private final boolean fullResolution;
	
	/**
	 * Creates a new instance.
	 * @param view the map view
	 * @param service the ImageData source
	 */
	public CopyrightedMapImageSource(
			NorthArrowConfig view,
			CopyrightText service,
			Set<Service_Copyright_Config> copyrightConfigs,
			Resolution resolution,
			double scale,
			boolean cropToExtent,
			boolean fullResolution) {
		// No argument is checked here; nulls only surface when renderCopyright runs.
		this.service = service;
		this.view = view;
		this.copyrightConfigs = copyrightConfigs;
		this.resolution = resolution;
		this.scale = scale;
		this.cropToExtent = cropToExtent;
		this.fullResolution = fullResolution;
	}
	
	/** @return the map image */
	public ImageResource createImage() {
		// Each call renders a new image; nothing is cached in this object.
		return CopyrightImage.renderCopyright(
				service,
				view,
				copyrightConfigs,
				resolution,
				scale,
				cropToExtent,
				fullResolution);
	}

	@Override
	public ImageData getResource() {
		return createImage();
	}
}
