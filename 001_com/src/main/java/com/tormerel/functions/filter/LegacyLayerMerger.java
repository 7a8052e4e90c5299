package com.tormerel.functions.filter;

import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.e.DisplayInfo;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.pixel.ArgbColor;

import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

import org.apache.commons.collections.ArrayStack;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Deprecated
public class LegacyLayerMerger {

	public static final String DEFAULT_PREFIX = "merge_layer_";

	private final int width;
	private final int height;
	private final Resolution resolution;

	// output target
	private final BufferedImage image;
	private final WritableRaster raster;

	// layer stack
	private final ArrayStack layers;

	public LegacyLayerMerger(DisplayInfo displayInfo, boolean transparent) {

		// The canvas size comes from the display's second width and height values, and each layer
		// is expected to cover it.
		this.width = displayInfo.getWidth2();
		this.height = displayInfo.getHeight2();
		this.resolution = displayInfo.getResolution();

		if (transparent) {
			this.image = new ImageCanvas(width, height, resolution, ArgbColor.TRANSPARENT_WHITE).getImage();
		} else {
			this.image = new ImageCanvas(width, height, resolution, ArgbColor.WHITE).getImage();
		}

		this.raster = image.getRaster();
		this.layers = new ArrayStack();
	}

	/**
	 * @param i            non-null ImageResource
	 * @param transparency if less 0 or greater 1 throws an IllegalArgumentException
	 * @param prefix
	 */
	public void addLayer(ImageCanvas i, float transparency, String prefix) {

		try {
			// A layer that fails to build is logged and skipped instead of aborting the merge.
			this.layers.push(new LayerBlender(i, transparency, resolution, prefix));
		} catch (Throwable t) {
			ThrowableUtil.logWarning(Logs.GEOSERVER, "FAILED :: initialize merge layer from image resource (image: " + i + ") skipping that layer", t);
		}
	}

	public void clear() {
		layers.clear();
	}

	/**
	 * Blend layers
	 */
	@Deprecated
	public void mergeLayers() {
		
		if (layers.isEmpty()) {
			return;
		}

		// Here we declare the array of samples
		int[] sample = new int[4];

		// Works pixel by pixel; the sample holds the running composite while every layer is
		// blended into it.
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {

				// read pixel from raster
				// if using single band image, pixel contains single
				// element representing greyscale value
				raster.getPixel(x, y, sample);

				// iterate through all layers
				for (int i = layers.size() - 1; i >= 0; i--) {
					((LayerBlender) layers.peek(i)).blendPixel(x, y, sample);
				}

				// remap the exact colour (2, 5, 10) to (2, 5, 11)
				if (sample[0] == 2 && sample[1] == 5 && sample[2] == 10) {
					// Moves this single exact colour to a neighbouring value so it never appears
					// in the output.
					sample[2] = 11;
				}
				// commit pixel back to the raster (same
				// configuration as the original)
				raster.setPixel(x, y, sample);

			}
		}

	}

	public ImageCanvas getImage() {
		return new ImageCanvas(image, resolution);
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
				.append("imageWidth", width)
				.append("imageHeight", height)
				.append("resolution", resolution)
				.append("mergeLayerStack", layers)
				.toString();
	}
}
