package com.tormerel.functions.filter;

import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.e.DisplayInfo;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.pixel.ArgbColor;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.apache.commons.collections.ArrayStack;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Composites layered images onto one output canvas with Java2D alpha blending.
 */
public class ImageLayerMerger {

	private static final String DEFAULT_PREFIX = "merge_layer_";

	// layout
	private final int width;
	private final int height;
	private final Resolution resolution;

	// output target
	private BufferedImage image;

	// layer stack
	private final ArrayStack layers;

	/**
	 * Creates the merger and its output image
	 */
	public ImageLayerMerger(DisplayInfo displayInfo, boolean transparent) {

		this.width = displayInfo.getWidth2();
		this.height = displayInfo.getHeight2();
		this.resolution = displayInfo.getResolution();

		// A transparent background uses transparent white, otherwise opaque white.
		if (transparent) {
			this.image = new ImageCanvas(width, height, resolution, ArgbColor.TRANSPARENT_WHITE).getImage();
		} else {
			this.image = new ImageCanvas(width, height, resolution, ArgbColor.WHITE).getImage();
		}

		this.layers = new ArrayStack();
	}

	/**
	 * Add {@link ImageLayer} to the combined output image and set its opacity between 0 and 1
	 * 
	 * @param image        the layer image, ignored if null
	 * @param transparency if less 0 or greater 1 the layer is skipped
	 */
	public void addLayer(ImageCanvas image, float transparency) {
		addLayer(image, transparency, null);
	}

	/**
	 * Add {@link ImageLayer} to the combined output image and set its opacity between 0 and 1
	 * 
	 * @param image        the layer image, ignored if null
	 * @param transparency if less 0 or greater 1 the layer is skipped
	 * @param prefix
	 */
	public void addLayer(ImageCanvas image, float transparency, String prefix) {

		// A null canvas is ignored silently, and any other invalid layer is logged and skipped.
		if (image == null) {
			return;
		}

		try {
			// A blank prefix is replaced by the default so every stored layer has a name.
			this.layers.push(new ImageLayer(image, transparency, StringUtils.isBlank(prefix) ? DEFAULT_PREFIX : prefix));
		} catch (Throwable t) {
			ThrowableUtil.logWarning(Logs.GEOSERVER, "FAILED :: initialize merge layer from image resource (image: " + image + ") skipping that layer", t);
		}
	}

	/**
	 * Removes all {@link ImageLayer} from stack
	 */
	public void clear() {
		layers.clear();
	}

	/**
	 * Blend all {@link ImageLayer} from stack onto the output image
	 */
	public void mergeLayers() {

		if (layers.isEmpty()) {
			return;
		}

		java.awt.Graphics2D g = image.createGraphics();

		// Paints from the bottom of the stack to the top, so the layer added last ends up topmost.
		for (int i = layers.size() - 1; i >= 0; i--) {

			ImageLayer l = (ImageLayer) layers.peek(i);
			// SRC_OVER with a constant alpha scales each layer by its opacity on top of its own
			// per-pixel alpha.
			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, l.getOpacity()));
			g.drawImage(l.getImage(), 0, 0, null);
		}
		g.dispose();
	}

	/**
	 * @return merged {@link BufferedImage} as {@link ImageCanvas}
	 */
	public ImageCanvas getImage() {
		// The merged image is wrapped without copying, so a later merge changes what earlier
		// callers hold.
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
