package com.tormerel.functions.geoserver.agsrest.map.layout;

import com.tormerel.comm.beans.esri.Layout_Template_Info;
import com.tormerel.comm.beans.esri.Type_Layout_Template_Options;
import com.tormerel.comm.beans.plot.Element_Type;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.core.config.project.Esri_Print_Unit_List;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.map.publishing.AbstractMapItem;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTask;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTaskInfo;
import com.tormerel.functions.impl.cache.DisplayManager;

import java.util.ArrayList;
import java.util.List;

public class LayoutTemplate extends AbstractMapItem<EsriPrintTask> implements EsriPrintTaskInfo {

	private static final String EMPTY = "";

	private static final int DIMENSION_COUNT = 2;

	private final boolean hasLegend;

	private final List<EsriPrintTask> elements = new ArrayList<EsriPrintTask>();

	/**
	 * Holds width then height; a length of 0 marks a template without a known size, which makes
	 * convertToCoordinate return null.
	 */
	private double[] dataFrameSizes = new double[DIMENSION_COUNT];

	/**
	 * Creates a template known only by its name, with no elements, no legend and no size.
	 */
	public LayoutTemplate(final String name) {
		super(name, null);
		this.dataFrameSizes = new double[0];
		this.hasLegend = false;
	}

	public LayoutTemplate(final Layout_Template_Info layoutInfo) {
		super(layoutInfo.getLayoutTemplate(), null);
		this.dataFrameSizes = new double[DIMENSION_COUNT];
		// Only the first two active data-frame sizes are read, so the source must hold at least
		// two entries.
		this.dataFrameSizes[0] = layoutInfo.getActiveDataFrameSizes().get(0);
		this.dataFrameSizes[1] = layoutInfo.getActiveDataFrameSizes().get(1);

		boolean legendAvailable = false;
		if (layoutInfo.getLayoutOptions() != null) {
			final Type_Layout_Template_Options options = layoutInfo.getLayoutOptions();

			// add author tag and value
			if (options.isHasAuthorText()) {
				final LayoutTextElement element = new LayoutTextElement("author_value", "author_caption", EMPTY,
						Element_Type.STRING, new Long(0), new Long(0), new Long(0));
				this.elements.add(element);
			}

			// add copyright tag and value
			if (options.isHasCopyrightText()) {
				final LayoutTextElement element = new LayoutTextElement("copyright_value", "copyright_caption", EMPTY,
						Element_Type.STRING, new Long(0), new Long(0), new Long(0));
				this.elements.add(element);
			}

			// add title tag and value
			if (options.isHasTitleText()) {
				final LayoutTextElement element = new LayoutTextElement("title_value", "title_caption", EMPTY,
						Element_Type.STRING, new Long(0), new Long(0), new Long(0));
				this.elements.add(element);
			}

			// copy the legend availability
			legendAvailable = options.isHasLegend();
		}
		// Without layout options the template has no text elements and no legend.
		this.hasLegend = legendAvailable;
	}

	/**
	 * Reports the legend flag read from the layout options.
	 */
	@Override
	public boolean isWatermarked() {
		return this.hasLegend;
	}

	@Override
	public List<? extends EsriPrintTask> getItems() {
		return this.elements;
	}

	/**
	 * Always throws because converting needs the size unit; callers must use convertToCoordinate
	 * instead.
	 */
	@Override
	public ICoordinate<Integer> getPixelDimensions(final Resolution dpi) {
		throw UncheckedException.newMessageBuilder(
				"Esri Print Rest Template does only support the method 'getPixelDimensions' "
						+ "with two parameters, because the size of the template may be given in centimeters, inches, or dots."
						+ "Please use the appropriate method instead.");
	}

	@Override
	public ICoordinate<Integer> convertToCoordinate(final Resolution dpi, final Esri_Print_Unit_List sizeUnit) {
		// A null unit returns null, and so does a template that does not hold exactly two sizes.
		if (sizeUnit == null) {
			return null;
		}

		ICoordinate<Integer> size = null;
		if (this.dataFrameSizes.length == LayoutTemplate.DIMENSION_COUNT) {
			final double width = this.dataFrameSizes[0];
			final double height = this.dataFrameSizes[1];

			switch (sizeUnit) {
			case CENTIMETERS:
				size = LayoutTemplate.toCentimeterDimensions(width, height, dpi);
				break;

			case INCHES:
				size = LayoutTemplate.toInchDimensions(width, height, dpi);
				break;

			case POINTS:
				size = LayoutTemplate.toPointDimensions(width, height, dpi);
				break;

			default:
				throw UncheckedException.newMessageBuilder(
						"unexpected enum value for the sizeUnit type: '" + sizeUnit + "' is not supported.");
			}
		}
		return size;
	}

	private static ICoordinate<Integer> toCentimeterDimensions(final double width, final double height,
			final Resolution dpi) {
		// Each dimension is converted to dots at the given resolution and rounded to the nearest
		// integer.
		final int x = (int) Math.round(UnitUtil.getDotsByLength(width, LengthUnit.CENTIMETER, dpi));
		final int y = (int) Math.round(UnitUtil.getDotsByLength(height, LengthUnit.CENTIMETER, dpi));
		return Coordinate.xy(x, y);
	}

	private static ICoordinate<Integer> toInchDimensions(final double width, final double height, final Resolution dpi) {
		// Inches are converted with the US survey inch length unit.
		final int x = (int) Math.round(UnitUtil.getDotsByLength(width, LengthUnit.INCH_US_SURVEY, dpi));
		final int y = (int) Math.round(UnitUtil.getDotsByLength(height, LengthUnit.INCH_US_SURVEY, dpi));
		return Coordinate.xy(x, y);
	}

	private static ICoordinate<Integer> toPointDimensions(final double width, final double height, final Resolution dpi) {
		int x = 0;
		int y = 0;
		// Point sizes are taken as pixels at the low resolution and used as they are there; at any
		// other resolution they are scaled by the ratio of the two DPI values, so at twice the low
		// DPI a width of 400 becomes 800.
		if (Double.compare(dpi.getDPI(), Resolution.LOW.getDPI()) == 0) {
			x = (int) Math.round(width);
			y = (int) Math.round(height);
		} else {
			final double quotient = dpi.getDPI() / Resolution.LOW.getDPI();
			x = (int) Math.round(width * quotient);
			y = (int) Math.round(height * quotient);
		}
		return Coordinate.xy(x, y);
	}

	@Override
	public boolean isScaleFixed() {
		// The scale of these templates is never fixed.
		return false;
	}

	@Override
	public Resolution getResolution() {
		// only high resolution is offered as quality
		return Resolution.HIGH;
	}

	@Override
	public String getTemplateName() {
		final DisplayManager dm = DisplayManager.getInstance();
		// Without map scales in the display manager the name is the empty string; with them it is
		// CE|CS| followed by the described scales.
		if (dm.hasMapScales()) {
			// format: CE|CS|<map scales>
			final StringBuilder builder = new StringBuilder();
			builder.append("CE");
			builder.append("|");
			builder.append("CS");
			builder.append("|");
			builder.append(dm.describeMapScales());
			return builder.toString();
		}
		return LayoutTemplate.EMPTY;

	}

}
