package com.tormerel.functions.impl.markup.layer;

import com.tormerel.comm.beans.comm.Type_Kvs;
import com.tormerel.comm.beans.esri.Enum_Vertical_Alignment;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.esri.Type_Font;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Pms;
import com.tormerel.comm.beans.esri.Type_Symbol_Ts;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Markup;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.core.util.settings.Settings;
import com.tormerel.core.util.settings.SettingsFactory;
import com.tormerel.core.util.settings.SettingsType;
import com.tormerel.functions.common.units.UnitSettings;
import com.tormerel.functions.impl.print.esri.webmap.json.markup.PrintRequest;
import com.tormerel.functions.impl.redlining.markup.convert.MarkupConverter;
import com.tormerel.functions.impl.placement.markup.MarkupFactory;
import com.tormerel.functions.impl.redlining.text.layout.TextLines;
import com.tormerel.measure.UnitUtil;
import com.tormerel.unit.IAngle;
import com.tormerel.unit.resolution.Resolutions;

/**
 * Holds the print parameters shared by the markup builders, plus static helpers that copy and
 * scale symbols.
 */
public class MarkupContext {

	// Divisor applied to every font size in scaleFont.
	public static final double FONT_SCALE = 1.33;

	// This is the offset from the specified coordinate that we will use to show
	// text when there is no background around it.
	public static final double SMALL_OFFSET = 2.0;

	// This is the offset from the specified coordinate that we will use when the
	// text has a background.
	public static final double LARGE_OFFSET = 4.0;

	/**
	 * Segment angles above this value are flipped by LabelMarkupBuilder.
	 */
	public static final int RIGHT_ANGLE_DEGREES = 90;

	private Type_Map_Fragment_Markup markup;
	private Double scale;
	private IAngle angle;
	private UnitSettings units;
	private Type_Envelope extent;

	/**
	 * Instances come only from from or empty. Fields of an empty context stay null, and
	 * getUnitsPerDot on it would throw.
	 */
	private MarkupContext() {
	}

	public static MarkupContext from(PrintRequest source) {
		MarkupContext out = new MarkupContext();
		out.units = source.getUnits();
		out.markup = fetchMarkup(source.getMarkup(), source.getUnits());
		out.scale = source.getScale();
		out.extent = source.getExtent();
		out.angle = source.getAngle();
		return out;
	}

	/**
	 * Returns an empty MarkupContext object.
	 */
	public static MarkupContext empty() {
		return new MarkupContext();
	}

	/**
	 * Changes this instance and returns it, so calls can be chained.
	 */
	public MarkupContext withMarkup(Type_Map_Fragment_Markup mkp) {
		this.markup = mkp;
		return this;
	}

	public UnitSettings getUnits() {
		return units;
	}

	public Type_Envelope getExtent() {
		return extent;
	}

	public Double getScale() {
		return scale;
	}

	public Type_Map_Fragment_Markup getMarkup() {
		return markup;
	}

	/**
	 * Uses the low resolution together with the map scale; scale must be non-null, since it is
	 * unboxed here.
	 */
	public Double getUnitsPerDot() {
		return UnitUtil.getUnitsPerDot(Resolutions.LOW, units.getLengthUnit(), scale);
	}

	public IAngle getAngle() {
		return angle;
	}

	private static Type_Map_Fragment_Markup fetchMarkup(MARKUP_Client mk, UnitSettings u) {
		Settings sparams = SettingsFactory.create(SettingsType.MARKUP_REDLINING, u);
		return MarkupConverter.convert(MarkupFactory.build(mk, sparams), sparams);
	}


	/**
	 * Divides the font size by FONT_SCALE and by the given units per dot.
	 * 
	 * @param fontSize the font size to scale
	 * @param unitsPerDot the units per dot of the map
	 * @return the scaled font size
	 */
	public static double scaleFont(double fontSize, double unitsPerDot) {
		// Example: a 12 pt font at 1 unit per dot gives 12 / 1.33 ≈ 9.02.
		return fontSize / FONT_SCALE / unitsPerDot;
	}

	/**
	 * The font is copied deeply and colour lists are copied into new lists, so offsets and sizes
	 * can be changed without touching the source.
	 */
	public static Type_Symbol_Ts copyTextSymbol(Type_Symbol_Ts source) {
		if (source == null) {
			return null;
		}
		Type_Symbol_Ts ret = new Type_Symbol_Ts();
		ret.setText(source.getText());
		ret.setType(source.getType());
		ret.setAngle(source.getAngle());
		ret.setBorderLineSize(source.getBorderLineSize());
		ret.setFont(copyFont(source.getFont()));
		ret.setHaloSize(source.getHaloSize());
		ret.setHorizontalAlignment(source.getHorizontalAlignment());
		ret.setKerning(source.isKerning());
		ret.setRightToLeft(source.isRightToLeft());
		ret.setVerticalAlignment(source.getVerticalAlignment());
		ret.setXoffset(source.getXoffset());
		ret.setYoffset(source.getYoffset());
		ret.getColors().addAll(source.getColors());
		ret.getBackgroundColors().addAll(source.getBackgroundColors());
		ret.getBorderLineColors().addAll(source.getBorderLineColors());
		return ret;
	}

	public static Type_Symbol_Pms copyPictureSymbol(Type_Symbol_Pms source) {
		if (source == null) {
			return null;
		}
		Type_Symbol_Pms ret = new Type_Symbol_Pms();
		ret.setAngle(source.getAngle());
		ret.setContentType(source.getContentType());
		ret.setHeight(source.getHeight());
		ret.setImageData(source.getImageData());
		ret.setSize(source.getSize());
		ret.setSyn_Type(source.getSyn_Type());
		ret.setType(source.getType());
		ret.setUrl(source.getUrl());
		ret.setWidth(source.getWidth());
		ret.setXoffset(source.getXoffset());
		ret.setYoffset(source.getYoffset());
		ret.getColors().addAll(source.getColors());
		return ret;
	}

	/**
	 * Unlike the other copy helpers, a null font is not accepted here and throws
	 * NullPointerException.
	 */
	public static Type_Font copyFont(Type_Font source) {
		Type_Font ret = new Type_Font();
		ret.setSize(source.getSize());
		ret.setDecoration(source.getDecoration());
		ret.setFamily(source.getFamily());
		ret.setStyle(source.getStyle());
		ret.setWeight(source.getWeight());
		return ret;
	}

	public static void scaleTextSymbol(Type_Symbol_Ts target, double scale) {
		// The size is replaced by the scaled value, so calling this twice on the same symbol
		// shrinks the font twice.
		target.getFont().setSize(MarkupContext.scaleFont(target.getFont().getSize(), scale));

		// Bottom-aligned text is moved up one scaled line height for every line after the first.
		// The already scaled size is used as the line height in this step.
		if (target.getVerticalAlignment() == Enum_Vertical_Alignment.BOTTOM) {
			int periodsInLabel = TextLines.count(target.getText());
			target.setYoffset(target.getYoffset() + ((periodsInLabel - 1) *
					target.getFont().getSize()));
		}
	}

	public static Feature toFeature(Type_Geometry geo, Type_Symbol sym) {
		Feature rval = new Feature();
		rval.setGeometry(geo);
		rval.setSymbol(sym);
		rval.setAttributes(new Type_Kvs());
		return rval;
	}
}
