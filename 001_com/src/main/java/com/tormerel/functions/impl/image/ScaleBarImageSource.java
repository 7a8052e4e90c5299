package com.tormerel.functions.impl.image;

import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.config.project.SCALEBAR_Config;
import com.tormerel.core.util.ImageData;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.functions.geoserver.bing.BingQuadGrid;
import com.tormerel.functions.geoserver.tile2.TileGrid;
import com.tormerel.functions.impl.ScaleBarStyle;
import com.tormerel.functions.impl.decoration.annotation.ScaleBarRenderer;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

/**
 * Represents a scalebar image source.
 */
public class ScaleBarImageSource implements ImageSource {

	/** the scalebar configuration */
	private final SCALEBAR_Config scalebarConfig;
	/** the map scale */
	private final double scale;
	/** the display width in pixels */
	private final int dpi;
	/** the output resolution */
	private final Resolution resolution;
	/** whether to add a transparent background*/
	private final boolean transparent;
	/** the tile grid used to correct the scale */
	private TileGrid<?> geoserverService = null;

	/**
	 * Creates a new instance.
	 * 
	 * @param scalebarConfig the scalebar config
	 * @param mapView the map view
	 * @param transparent whether to export a transparent image
	 */
	public ScaleBarImageSource(SCALEBAR_Config scalebarConfig, MapExtent mapView, boolean transparent) {
		if (scalebarConfig == null) {
			throw new NullPointerException("scalebarConfig");
		}
		if (mapView == null) {
			throw new NullPointerException("mapView");
		}

		this.scalebarConfig = scalebarConfig;
		// Despite the field name, this is the display width in pixels that is passed to the
		// renderer as mapWidth.
		this.dpi = mapView.getWidth2();
		this.resolution = mapView.getResolution();
		this.transparent = transparent; 

		// Mercator scale grows with latitude, so the scale is corrected to the value at the bottom
		// of the area the scale bar is drawn in.
		if (SpatialReferenceCompatibilityUtil.isProjectedMercator(mapView.getSpatialReference())) {
			// for Mercator maps the scale is measured at the lower edge of a view shrunk by the scale bar's vertical margin
			int shortenPixel = (int) ((new ScaleBarStyle(scalebarConfig).getMargin().getY() + 30) * 2.0 * resolution.getDPI() / Resolution.LOW.getDPI());
			MapExtent graphicsView = mapView.shrink(shortenPixel);

			double centerX = (double) mapView.getCenter2().getCoordinate().getX();
			double minY = (double) mapView.getCenter2().getCoordinate().getY() - graphicsView.getWorldHeight() / 2.0;
			// The grid is always null at this point, so a default quad grid is always created.
			if (geoserverService == null) {
				geoserverService = new BingQuadGrid(null, 1);
			}
			final double baseScale = geoserverService.getScale();
			// Ratio of the scale at the lower edge's centre to the grid's base scale; it
			// multiplies the view scale.
			final double scaleModifier = geoserverService.getScaleAt(Coordinate.xy(centerX, minY)) / baseScale;
			this.scale = mapView.getCenter2().getScale() * scaleModifier;
		} else {
			this.scale = mapView.getCenter2().getScale();
		}
	}

	/** @return a scalebar image */
	public ImageResource createImage() {
		return ScaleBarRenderer.createScaleBar(scalebarConfig, scale, dpi, resolution, transparent);
	}

	@Override
	public ImageData getResource() {
		return createImage();
	}
}
