/*
 * Holds one validated image layer for compositing: the canvas and its image must be non-null and
 * transparency must lie in [0, 1], else construction throws. The stored opacity is the complement
 * of transparency, and a blank prefix reads back as an empty string.
 */
package com.tormerel.functions.filter;

import java.awt.image.BufferedImage;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ImageLayer {

	private final BufferedImage image;
	private final float opacity;
	private final String prefix;

	/**
	 * @param i            non-null ImageResource
	 * @param transparency if less 0 or greater 1 throws an IllegalArgumentException
	 * @param prefix
	 */
	public ImageLayer(ImageCanvas i, float transparency, String prefix) {

		if (i == null)
			throw new NullPointerException("image");

		this.image = i.getImage();

		if (image == null)
			throw new NullPointerException("renderedImage");

		if (transparency < 0f || transparency > 1f)
			throw new IllegalArgumentException("transparency: " + transparency);

		// Transparency 0.25 gives opacity 0.75; the range check above keeps the result within [0,
		// 1].
		this.opacity = 1.0f - transparency;
		this.prefix = prefix;
	}

	public BufferedImage getImage() {
		return this.image;
	}

	public float getOpacity() {
		return this.opacity;
	}

	public String getPrefix() {
		return StringUtils.isBlank(this.prefix) ? "" : this.prefix;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
				.append("opacity", opacity)
				.append("prefix", prefix)
				.toString();
	}
}
