package com.tormerel.functions.impl.imaging.transform.scale;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * Resizes images by a factor, keeping the alpha channel.
 */
public final class ImageScaler {

	private ImageScaler() {
	}


	/**
	 * Draws the image into a new ARGB image of {@code factor} times its size (at least one pixel
	 * in each direction), with bilinear interpolation. For example a factor of 2.0 doubles width
	 * and height; a factor of 1 returns the image itself.
	 *
	 * @throws IllegalArgumentException when the factor is not a positive number
	 */
	public static BufferedImage scale(final BufferedImage image, final double factor) {
		// NaN fails every comparison, so this test rejects it as well as zero and negative
		// factors.
		if (!(factor > 0) || Double.isInfinite(factor)) {
			throw new IllegalArgumentException("invalid scale factor: " + factor);
		}
		// The same instance is returned, neither a copy nor converted to ARGB.
		if (factor == 1) {
			return image;
		}
		// The size is rounded and clamped. For example, width 100 at factor 0.004 gives 0.4, which
		// rounds to 0 and becomes 1.
		final int width = Math.max(1, (int) Math.round(image.getWidth() * factor));
		final int height = Math.max(1, (int) Math.round(image.getHeight() * factor));
		final BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D g = scaled.createGraphics();
		try {
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			g.drawImage(image, 0, 0, width, height, null);
		} finally {
			// Disposing in finally frees the graphics context even when drawing fails.
			g.dispose();
		}
		return scaled;
	}
}
