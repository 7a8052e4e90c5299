/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.display;

import com.esri.arcgis.interop.ComObject;

/** A color of red, green and blue (0-255 each); packed as RGB with red in the low byte, then green, then blue. */
public class RgbColor extends ComObject implements IRgbColor, IColor {

	private int red;
	private int green;
	private int blue;
	private boolean nullColor;

	public RgbColor() {
	}

	private static int check(int value) {
		if (value < 0 || value > 255) {
			throw new IllegalArgumentException("A color component is 0 to 255: " + value);
		}
		return value;
	}

	@Override
	public void setRed(int red) {
		this.red = check(red);
	}

	@Override
	public void setGreen(int green) {
		this.green = check(green);
	}

	@Override
	public void setBlue(int blue) {
		this.blue = check(blue);
	}

	public int getRed() {
		return red;
	}

	public int getGreen() {
		return green;
	}

	public int getBlue() {
		return blue;
	}

	@Override
	public int getRGB() {
		return red | (green << 8) | (blue << 16);
	}

	@Override
	public void setRGB(int rgb) {
		red = rgb & 0xFF;
		green = (rgb >> 8) & 0xFF;
		blue = (rgb >> 16) & 0xFF;
	}

	@Override
	public boolean isNullColor() {
		return nullColor;
	}

	@Override
	public void setNullColor(boolean nullColor) {
		this.nullColor = nullColor;
	}

	@Override
	public String toString() {
		return "RgbColor(" + red + ", " + green + ", " + blue + (nullColor ? ", null" : "") + ")";
	}
}
