/*
 * Turns a line style, an ARGB color and a width into two forms: an AWT stroke and color for
 * drawing paths onto Graphics2D, and a simple line symbol bean for markup elements. Instances are
 * built directly, by SymbolRenderer.createRenderer from a line bean, or from a client markup
 * element through fromMarkup. Equality compares style, color and width, with the width compared
 * within a tolerance. LabeledSymbol reads the width to size its markers.
 */
package com.tormerel.functions.impl.style;

import com.tormerel.comm.beans.esri.Enum_Symbol_Type;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Sls;
import com.tormerel.comm.beans.ssc.Type_Markup_Elements;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_ELEMENT_Client;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Stroke_Style;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.e.Markup;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.pixel.ColorBits;
import com.tormerel.functions.pixel.ColorConverter;
import com.tormerel.functions.impl.symbology.LineStyle;
import com.tormerel.functions.impl.symbology.RenderContext;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public final class LineSymbol extends SymbolRenderer {

	/**
	 * Widths closer than this count as equal: 2.0 and 2.05 match, but 2.0 and 2.1 do not.
	 */
	private static final double WIDTH_TOLERANCE = 0.1;

	private final Color color;
	private final BasicStroke stroke;
	private final Type_Symbol_Sls symbol;
	private final LineStyle lineStyle;
	private final ArgbColor outlineColor;
	private final double outlineWidth;
	
	public LineSymbol(LineStyle lineStyle, ArgbColor color, double width) {		
		this.lineStyle = lineStyle;
		this.outlineColor = color;
		this.outlineWidth = width;
		this.color = ColorConverter.toAwtColor(color);
		
		// A width of zero or less leaves the stroke null, which makes isVisible false, so drawPath
		// draws nothing.
		if (width > 0) {
			if (lineStyle.isSolid()) {
				this.stroke = new BasicStroke((float)width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
			} else {
				// Non-solid styles get a dash array derived from the width, so the dashes scale
				// with line thickness.
				float[] dashes = lineStyle.getDashArray((float)width);
				this.stroke = new BasicStroke((float)width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1f, dashes, 0f);
			}
		} else {
			this.stroke = null;
		}
		
		this.symbol = new Type_Symbol_Sls();
		this.symbol.setStyle(lineStyle.getSlsStyle());
		this.symbol.setType(Enum_Symbol_Type.ESRI_SLS);
		// The bean's width is multiplied by the resolution factor, while the AWT stroke keeps the
		// raw width.
		this.symbol.setWidth(this.outlineWidth * Resolution.MULT_72_96);
		this.symbol.getColors().addAll(color.getChannels());
	}

	/**
	 * An unknown stroke style is logged as a warning and the line falls back to SOLID; a missing
	 * style also means SOLID.
	 */
	public static final LineSymbol fromMarkup(MARKUP_ELEMENT_Client client) {
		final ArgbColor color = ColorConverter.parse(client.getStroke_Color());
		final double width = client.getStroke_Width();
		LineStyle lineStyle = LineStyle.SOLID;
		if (client.getStroke_Style() != null) {
			try{
				lineStyle = LineStyle.forGuiStyle(Enum_Gui5_Stroke_Style.fromValue(client.getStroke_Style()));
			} catch (Exception e) {
				ThrowableUtil.logWarning(Logs.GEOSERVER,
					"ignoring unknown line style defined on tibco-style-markup element ("  + client.getStroke_Style() + ")", e);
			}
		}

		return new LineSymbol(lineStyle, color, width);
	}

	public Type_Symbol_Sls getLineSymbol() {
		return symbol;
	}

	public void applyStyle(Graphics2D graphics) {
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		graphics.setStroke(stroke);
		graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) getOpacity()));
		graphics.setColor(color);
	}
	
	public void drawPath(Graphics2D graphics, GeneralPath path) {
		if (isVisible()) {
			applyStyle(graphics);
			graphics.draw(path);
		}
	}
	
	@Override
	public double getOpacity() {
		// Opacity is alpha over 256, so alpha 128 gives 0.5; alpha 0 is read as fully opaque and
		// gives 1.
		final int alpha = ColorBits.alphaOf(outlineColor.getArgb());
		return alpha > 0 ? alpha / 256d : 1d;
	}
	
	@Override
	public boolean isVisible() {
		return stroke != null;
	}

	/**
	 * Read by LabeledSymbol to size the markers along the line.
	 */
	double getWidth4() {
		return outlineWidth;
	}

	@Override
	public void applyToMarkup(Type_Markup_Elements element, Markup markup, RenderContext context) {
		element.setSymbol(getLineSymbol());
	}
	
	@Override
	public int hashCode() {
		// A constant hash keeps equal instances hash-equal, since equals accepts widths within a
		// tolerance that no width-based hash could match.
		return -1;
	}
	
	protected boolean hasSameStyle(LineSymbol that) {
		// Styles are compared by reference.
		return this.lineStyle == that.lineStyle;
	}
	
	protected boolean hasSameOutlineColor(LineSymbol that) {
		return this.outlineColor.equals(that.outlineColor);
	}
	
	protected boolean hasSameWidth(LineSymbol that) {
        return Math.abs(this.outlineWidth - that.outlineWidth) < WIDTH_TOLERANCE;
    }
	
	/**
	 * Two symbols are equivalent only when style, outline color and width all agree, with the
	 * width compared within WIDTH_TOLERANCE.
	 */
	protected boolean isEquivalent(LineSymbol that) {
		return hasSameStyle(that) && hasSameOutlineColor(that) && hasSameWidth(that);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof LineSymbol) {
			final LineSymbol that = (LineSymbol) obj;
			return isEquivalent(that);
		} else {
			return false;
		}
	}
	
	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		
		builder.append("color", color);
		builder.append("basicStroke", stroke);
		builder.append("strokeType", lineStyle);
		// A null outline color is appended as null instead of being converted to hex.
		builder.append("outlineColor", this.outlineColor != null ? ColorConverter.toHex(this.outlineColor) : this.outlineColor);
		builder.append("outlineWidth", outlineWidth);
		builder.append("symbol", symbol);
		
		return builder.toString();
	}

	@Override
	public void draw(Graphics2D graphics, Object path) {
		drawPath(graphics, (GeneralPath) path);
	}

	@Override
	public Type_Symbol getSymbol() {
		return getLineSymbol();
	}
}
