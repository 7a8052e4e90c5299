package com.tormerel.functions.filter;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.pixel.ColorBits;

import java.awt.Color;
import java.awt.image.BufferedImage;

/**
 * Three passes over a packed buffer: gray plus alpha, then neighbourhood statistics, then new
 * alpha and brightness for pixels whose variance is above zero.
 */
public class JaggiesRemovalFilter extends ColorTransform {
	private static final int FIRST_INDEX = 0;
	private static final int SECOND_INDEX = 1;
	private static final int THIRD_INDEX = 2;
	private static final int FOURTH_INDEX = 3;

	private static final int SHIFT_NONE = 0;
	private static final int BYTE_SHIFT = 8;
	private static final int SHORT_SHIFT = 16;
	private static final int ALPHA_SHIFT = 24;

	private static final int CHANNEL_COUNT = 3;
	private static final int UNIT_STEP = 1;

	@Override
	public ImageCanvas apply(ImageCanvas canvas) {
		TimedAction timer = new TimedAction("remove jaggies", Logs.UTIL);

		timer.record("set up");

		final int width = canvas.getWidth2();
		final int height = canvas.getHeight2();
		final int[] buffer = new int[width * height];

		timer.record("convert to grayscale and get transparency");

		// convert to grey scale while preserving transparency
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				int index = x + y * width;
				int rgb = canvas.getRgb(x, y);
				int grayRgb = (int) (ColorBits.redOf(rgb) * ColorBits.LUMA_WEIGHTS[0] + ColorBits.greenOf(rgb) * 
						ColorBits.LUMA_WEIGHTS[1] + ColorBits.blueOf(rgb) * ColorBits.LUMA_WEIGHTS[2]);
				buffer[index] = ColorBits.alphaOf(rgb) << ALPHA_SHIFT | grayRgb << SHIFT_NONE;
			}
		}

		final int[] binTotals = new int[256];

		timer.record("evaluate grey reference values and variance");

		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				int index = x + y * width;
				// if alpha channel not transparent
				// count of variance and grey minimum value
				int alpha = (buffer[index] >> ALPHA_SHIFT) & 0xff;
				// take blue channel, has the same value as r and g (grey scale)
				int grey = (buffer[index] >> SHIFT_NONE) & 0xff;
				int minimumBin = 255;
				int variance = 0;
				if (alpha > 0) {
					// marks the grey values present in the 3x3 neighbourhood
					final int[] binCount = new int[256];
					int binUsage = 0;
					int binSum = 0;
					boolean evaluateBin = false;
					for (int nx = x - 1; nx <= x + 1; nx++) {
						for (int ny = y - 1; ny <= y + 1; ny++) {
							// check bounds
							if (nx >= 0 && nx < width && ny >= 0 && ny < height) {
								// refer to blue channel
								int si = (buffer[nx + ny * width] >> SHIFT_NONE) & 0xff;
								binCount[si] = 1;
								// if next bin is at position 255
								if (((buffer[nx + ny * width] >> SHIFT_NONE) & 0xff) == 255) {
									evaluateBin = true;
								}
								// binSum counts in-bounds neighbours, so edge pixels have 4 or 6
								// instead of 9, which raises the scale factor.
								binSum++;
							}
						}
					}

					// Statistics are only kept when a pure white (255) pixel lies in the 3x3
					// window; otherwise variance stays 0 and the pixel is copied unchanged later.
					if (evaluateBin) {
						// search for the reference gray value
						// start pos at 0, if the binvalue is equal to 1, set 
						// minimumBin value to the position value and break the loop
						for (int gp = 0; gp < binCount.length; gp++) {
							if (binCount[gp] == UNIT_STEP) {
								// lowest grey value in bins
								minimumBin = gp;
								break;
							}
						}
						// count every color value of the grey value minimum
						// to the highest value
						for (int gp = minimumBin; gp < binCount.length; gp++) {
							binUsage = binUsage + binCount[gp];
						}

						// estimate value range
						float scaleFactor = (255f / binSum);
						// if 3 or more colors used, minus one to iterate for
						// variance
						if (binUsage >= CHANNEL_COUNT) {
							// Example: four distinct grays among nine neighbours gives (4 - 1) *
							// 255 / 9 = 85.
							variance = (int) ((binUsage - UNIT_STEP) * scaleFactor);
						}
					}
				}
				// Packs alpha, variance, neighbourhood minimum and gray into one int, so each
				// field must stay within 0..255 or it bleeds into the next byte.
				buffer[index] = alpha << ALPHA_SHIFT | variance << SHORT_SHIFT | minimumBin << BYTE_SHIFT 
						| grey << SHIFT_NONE;
			}
		}

		timer.record("create target buffered image");

		// generate new image
		BufferedImage targetImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB_PRE);

		timer.record("calculate new transparency and brightness values");

		// calculate new transparency and new brightness
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				int index = x + y * width;
				int colorsource = canvas.getRgb(x, y);
				// check if variance > 0, variance = second indicator:
				// 0-255
				if (((buffer[index] >> SHORT_SHIFT) & 0xff) > 0) {
					// Nonzero variance implies a 255 neighbour was seen, so the minimum bin is not
					// 255 and this divisor is above zero.
					float	currentVariance = 255f - ((buffer[index] >> BYTE_SHIFT) & 0xff);
					// Example: minimum 55, own gray 155 gives (255 - 155) / 200 = 0.5, so alpha
					// becomes 127.
					float	varianceAmount = (255f - ((buffer[index] >> SHIFT_NONE) & 0xff)) / currentVariance;
					int newTransparency = (int) (255 * varianceAmount);
					// Fully transparent source pixels stay transparent whatever their
					// neighbourhood gives.
					if (ColorBits.alphaOf(colorsource) == 0) {
						newTransparency = 0;
					}

					float minimumBrightness = 0.2f;

					// Brightness falls linearly from 1 at amount 1 to 0.2 at amount 0.
					float brightnessCorrection = varianceAmount + (1f - varianceAmount) * minimumBrightness;
					float newSaturationCorrection = 1f;

					float[] hsb = Color.RGBtoHSB(ColorBits.redOf(colorsource), ColorBits.greenOf(colorsource), ColorBits.blueOf(colorsource), null);
					// Alpha is written unpremultiplied through setRGB while the image type stores
					// premultiplied values, so setRGB does the conversion.
					targetImage.setRGB(x, y, (newTransparency << ALPHA_SHIFT)	| (Color.HSBtoRGB(hsb[FIRST_INDEX], hsb[SECOND_INDEX] 
							* newSaturationCorrection, hsb[THIRD_INDEX] * brightnessCorrection)	& 0xffffff));
				} else {
					targetImage.setRGB(x, y, colorsource);
				}
			}
		}

		timer.record("done");
		timer.report();

		return new ImageCanvas(targetImage, canvas.getResolution());
	}

	@Override
	public void store(ImageCanvas canvas) {
		throw new UnsupportedOperationException();
	}
}
