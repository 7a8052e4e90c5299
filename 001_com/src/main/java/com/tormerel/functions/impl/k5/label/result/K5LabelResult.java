package com.tormerel.functions.impl.k5.label.result;

import java.awt.image.BufferedImage;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Label image that the K5 service renders for one feature, with the map position (x, y) it is
 * placed at. Width and height are those of the image in pixels, as the client message takes them.
 */
public class K5LabelResult {

	private final BufferedImage image;
	private final double x;
	private final double y;

	public K5LabelResult(final BufferedImage image, final double x, final double y) {
		// A null image is rejected because getWidth, getHeight and toString read the image.
		if ( image == null )
			throw new NullPointerException("image");
		this.image = image;
		this.x = x;
		this.y = y;
	}

	public BufferedImage getImage() {
		return image;
	}

	/**
	 * The value is read from the image on each call and returned as text, for example "256".
	 */
	public String getWidth() {
		return String.valueOf(image.getWidth());
	}

	public String getHeight() {
		return String.valueOf(image.getHeight());
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	@Override
	public String toString() {
		// The text shows the size and position only, not the pixels.
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("width", getWidth());
		builder.append("height", getHeight());
		builder.append("x", x);
		builder.append("y", y);
		return builder.toString();
	}
}
