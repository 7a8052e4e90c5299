package com.tormerel.functions.impl.decoration.annotation;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.core.config.project.SCALEBAR_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.filter.ColorMatrixTransform;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.filter.ImageUtils;
import com.tormerel.functions.impl.ScaleBarStyle;
import com.tormerel.functions.pixel.ArgbColor;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.math.BigDecimal;

/**
 * Static helper that picks the largest fitting scale bar level and draws it with its zero marker,
 * distance label and unit label into a PNG image.
 */
public final class ScaleBarRenderer {

	/**
	 * Disables instantiation.
	 */
	private ScaleBarRenderer() {}
	
	/**
	 * Creates a scale bar image.
	 * @param config the config
	 * @param scale the current map scale
	 * @param mapWidth the display width in pixels
	 * @param outputResolution the output resolution
	 * @param transparentBackground whether to add the horizontal margin and allow bars wider than the display
	 */
	public static ImageResource createScaleBar(
			SCALEBAR_Config config,
			double scale,
			int mapWidth,
			Resolution outputResolution,
			boolean transparentBackground) {

		// A null config yields no image rather than an exception, so callers must accept a null
		// resource.
		if (config == null) {
			return null;
		}
		
		// 1. setup parameters
		final double resMultiplier = outputResolution.getDPI() / Resolution.LOW.getDPI();
		ScaleBarStyle sbParams = new ScaleBarStyle(config);
		double screen2Map = UnitUtil.getUnitsPerDot(outputResolution, sbParams.getUnit(), scale);
		// Target bar width in pixels, as a share of the display width: for example 800 pixels at a
		// length of 0.25 gives 200.
		int rWidth = Math.round(mapWidth * sbParams.getLength());
		// variables to keep track of best width match
		int bWidth = Integer.MAX_VALUE;
		int choiceO;
		final String zeroMarker = "0";
		String choiceB;
		String choiceK = null;
		String choiceU = sbParams.getUnitLabel();

		// All pixel sizes are scaled by the ratio of output DPI to low DPI, so doubling the DPI
		// doubles every offset and the font size.
		final int margin = (int) Math.round(6 * resMultiplier);											// extra space added to width and height
		final int offsetM = transparentBackground ? (int) Math.round(resMultiplier * sbParams.getMargin().getX()) : 0; // horizontal margin [pixels]
		final int offDown = (int) Math.round(resMultiplier * sbParams.getMargin().getY()); 				// vertical margin
		final int heightB = (int) Math.round(resMultiplier * sbParams.getBarHeight());					// height of the bar band
		final int fontSize = (int) Math.round(resMultiplier * sbParams.getFontSize()); 					// font size
		final int bandWidth = (int) Math.round(resMultiplier * sbParams.getBarCount());					// gap between text and bar band
		final FontRenderContext frc = new FontRenderContext(null, false, false);
		final Font font = new Font(sbParams.getFontFamily(), ImageUtils.styleIndex(sbParams.getFontStyle()), fontSize); 
		final float twidthZero = (float) font.getStringBounds(zeroMarker, frc).getWidth();			// width of zero-marker
		final float choiceUTwidth = (float) font.getStringBounds(choiceU, frc).getWidth();		// width of unit-string
		float twidthB;
		float tWidthO;
		int dotBlength;
		int imgWidth;
		// The height does not depend on the chosen level; only the width does.
		final int imageHeight = fontSize + bandWidth + heightB + offDown + margin;

		// 2. find best-fit bar and string combination
		ScaleBarLevel indexedBar = null;
		StringBuilder report = new StringBuilder();
		report
			.append("finding best scale bar (displayWidth: " + mapWidth + ", mapScale: " + scale + ", resolution: " + outputResolution + ", screen2Map: " + screen2Map + ", resMultiplier: " + resMultiplier + ")")
			.append(FileUtil.LINE_SEPARATOR);
		// Levels are visited in ascending distance and "<=" keeps the later level on ties, so of
		// two equally close widths the larger distance wins.
		for (ScaleBarLevel curEl : ScaleBarLevel.values()) {
			report.append("checking indexed bar (" + curEl.distance + ")").append(FileUtil.LINE_SEPARATOR);
			// 2.1. check for bar >= 1 or < 1
			if (curEl.getDistance() >= 1f) {
				choiceB = String.valueOf((int) curEl.getDistance());
			} else {
				choiceB = String.valueOf(NumberParser.getInstance().format(curEl.getDistance(), decimalsOf(curEl.getDistance())));
			}
			// 2.2. analyze the string combination size
			twidthB = (float) font.getStringBounds(choiceB, frc).getWidth();
			// Text overhang beyond the bar: half of "0" on the left, half of the distance label on
			// the right, then the full unit label.
			tWidthO = (twidthZero / 2) + (twidthB / 2) + choiceUTwidth;
			// Bar length in pixels, rounded up: for example 100 units at 0.5 units per pixel gives
			// 200.
			dotBlength = (int) Math.ceil(curEl.getDistance() / screen2Map);
			// The horizontal margin is left out during the search so it does not bias the fit; it
			// is added only for the chosen level.
			imgWidth = (int) Math.ceil(dotBlength + tWidthO) + margin; 
			
			report.append("-- twidthB (" + twidthB + ")").append(FileUtil.LINE_SEPARATOR);
			report.append("-- tWidthO (" + tWidthO + ")").append(FileUtil.LINE_SEPARATOR);
			report.append("-- barWidthScreen (" + dotBlength + ")").append(FileUtil.LINE_SEPARATOR);
			report.append("-- imageWidth (" + imgWidth + ")").append(FileUtil.LINE_SEPARATOR);
			// Very small screen2Map values can overflow the int cast into negatives, so such
			// levels are skipped.
			if (imgWidth > 0) {
				// cannot have larger width than container image size
				if (transparentBackground || imgWidth < rWidth) {
					choiceO = Math.abs(rWidth - imgWidth);
					report.append("-- deltaWidthCandidate (" + choiceO + ")").append(FileUtil.LINE_SEPARATOR);
					if (choiceO <= bWidth) {
						// this is the current best match
						bWidth = choiceO;
						indexedBar = curEl;
						report.append("--> accepting as best bar").append(FileUtil.LINE_SEPARATOR);
					}
				}
			} else {
				report.append("-- skipping due to negative image witdh (maybe integer overflow)").append(FileUtil.LINE_SEPARATOR);
			}
		}
		// The report is built for every call but is only thrown on failure or traced on success.
		if (indexedBar == null) {
			throw ThrowableUtil.create("failed to create the scale bar, please refer to the scalebar lookup process listed below for further information:\n" + report.toString(), null, LOG_ERROR_CODE.NO_SCALEBAR);
		} else {
			Logs.UTIL.trace(report.toString());
		}
		// 3. found best-fit bar and string combination
		if (indexedBar.getDistance() >= 1f) {
			// 3.1.a analyze the string combination size for the scalebar value
			choiceB = String.valueOf((int) indexedBar.getDistance());
		} else {
			// 3.1.b format fractional distances
			choiceB = String.valueOf(NumberParser.getInstance().format(indexedBar.getDistance(), decimalsOf(indexedBar.getDistance())));
		}
		twidthB = (float) font.getStringBounds(choiceB, frc).getWidth();
		tWidthO = (twidthZero / 2) + (twidthB / 2) + choiceUTwidth;
		dotBlength = (int) Math.ceil(indexedBar.getDistance() / screen2Map);
		imgWidth = (int) Math.ceil(dotBlength + tWidthO) + offsetM + margin; 
		// The bar starts half a zero-marker width plus 3 scaled pixels from the left edge, so the
		// centred "0" never clips.
		final int zeroStringPos = Math.round((twidthZero)/ 2) + (int) Math.round(resMultiplier * 3); 
		final int barhalf = zeroStringPos + dotBlength;
		
		ImageCanvas image = new ImageCanvas(imgWidth, imageHeight, Resolution.LOW);
		// 3.2 draw scale bar strings
		image.drawText(zeroMarker, font, sbParams.getFontColor(), zeroStringPos - twidthZero / 2, fontSize, null);
		// The distance label is centred on the bar's right end and the unit label follows right
		// after it.
		image.drawText(choiceB, font, sbParams.getFontColor(), barhalf - twidthB / 2 , fontSize, null);
		image.drawText(choiceU, font, sbParams.getFontColor(), barhalf + twidthB / 2, fontSize, null);

		// 3.3 draw each scale bar segment
		float b1width = (float) dotBlength / indexedBar.getDivisions();
		ArgbColor[] bandColors = sbParams.getBarColors();
		for (int i = 0; i < indexedBar.getDivisions(); i++) {
			// Colours repeat when there are more divisions than configured bar colours; an empty
			// colour array would fail here.
			image.fillRect(
					bandColors[i % bandColors.length], 1.0f,
					Math.round(zeroStringPos + i * b1width), fontSize + bandWidth, Math.round(b1width), heightB - 1, null);
		}
		// 3.4 draw border around the scale bar
		image.drawRect(ArgbColor.BLACK, zeroStringPos, fontSize + bandWidth, dotBlength, heightB - 1, null);
		
		// The background colour is applied as a colour matrix after drawing, and the result is
		// kept for one hour.
		return OutputManager.createImage(
				new ColorMatrixTransform(sbParams.getBackColor().getArgb()).apply(image),
				EImageFormat.PNG24, 1.0f,
				 3600000L,
				OutputFolder.OUTPUT);
	}

	/**
	 * The number of decimals a fractional bar distance needs, e.g. 0.0025 needs 4.
	 */
	private static int decimalsOf(final float distance) {
		return Math.max(0, new BigDecimal(Float.toString(distance)).stripTrailingZeros().scale());
	}

	/**
	 * Represents a scale bar level.
	 */
	private enum ScaleBarLevel {
		
		/**
		 * Distances follow a 1-2-2.5-5 step in each decade; 2.5 and 5 use 5 divisions, and 1 and 2
		 * use 4.
		 */
		BW_000001(0.00001f, 4),
		
		BW_000002(0.00002f, 4),
		
		BW_0000025(0.000025f, 5),
		
		BW_000005(0.00005f, 5),

		BW_00001(0.0001f, 4),
		
		BW_00002(0.0002f, 4),
		
		BW_000025(0.00025f, 5),
		
		BW_00005(0.0005f, 5),

		BW_0001(0.001f, 4),
		
		BW_0002(0.002f, 4),
		
		BW_00025(0.0025f, 5),
		
		BW_0005(0.005f, 5),

		BW_001(0.01f, 4),
		
		BW_002(0.02f, 4),
		
		BW_0025(0.025f, 5),

		BW_005(0.05f, 5),
		
		BW_01(0.1f, 4),
		
		BW_02(0.2f, 4),
		
		BW_025(0.25f, 5),

		BW_05(0.5f, 5),
		
		BW_1(1f, 4),
		
		BW_2(2f, 4),
		
		BW_5(5f, 5),
		
		BW_10(10f, 4),
		
		BW_20(20f, 4),
		
		BW_25(25f, 5),
		
		BW_50(50f, 5),
		
		BW_100(100f, 4),
		
		BW_200(200f, 4),
		
		BW_250( 250f, 5),
		
		BW_500(500f, 5),
		
		BW_1000(1000f, 4),
		
		BW_2000(2000f, 4),

		BW_2500(2500f, 5),
		
		BW_5000(5000f, 5),
		
		BW_10000(10000f, 4),
		
		BW_20000(20000f, 4),
		
		BW_25000(25000f, 5),
		
		BW_50000(50000f, 5),
		
		BW_100000(100000f, 4),
		
		BW_200000(200000f, 4),
		
		BW_250000(250000f, 5),
		
		BW_500000(500000f, 5),
		
		BW_1000000(1000000f, 4),
		
		BW_2000000(2000000f, 4),
		
		BW_2500000(2500000f, 5),
		
		BW_5000000(5000000f, 5),
		
		BW_10000000(10000000f, 4);
		

		private int divisions;
		float distance;

		/**
		 * Internal constructor.
		 * @param distance the bar distance
		 * @param divisions the number of bar segments
		 */
		private ScaleBarLevel(float distance, int divisions) {
			this.distance = distance;
			this.divisions = divisions;
		}

		/** @return distance */
		public float getDistance() {
			return distance;
		}

		/** @return divisions */
		@SuppressWarnings("all")
		public short getDivisions() {
			return (short) divisions;
		}
	}
}
