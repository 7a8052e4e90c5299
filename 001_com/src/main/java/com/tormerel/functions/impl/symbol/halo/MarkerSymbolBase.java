/*
 * Base for point markers described by a shape, color, size, angle in radians and width. getSymbol
 * builds a new Sms description on every call. drawMarker sets up the graphics state with
 * applyTransform and then has the shape fill itself at the point. Equality compares shape, color
 * and size exactly, and angle and width within a tolerance.
 */
package com.tormerel.functions.impl.symbol.halo;

import com.tormerel.comm.beans.esri.Enum_Symbol_Type;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Sms;
import com.tormerel.comm.beans.ssc.Type_Markup_Elements;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.angle.AngleUnitConverter;
import com.tormerel.core.util.e.Markup;
import com.tormerel.functions.impl.symbology.MarkerShape;
import com.tormerel.functions.impl.symbology.RenderContext;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.pixel.ColorBits;
import com.tormerel.functions.pixel.ColorConverter;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class MarkerSymbolBase extends PointSymbol {

    private final MarkerShape markerType;
    private final double markerSize;
    private final double markerAngle;
    private final double markerWidth;
    private final ArgbColor markerColor;

    /**
     * Copies every field of base except the color, which is replaced.
     */
    protected MarkerSymbolBase(MarkerSymbolBase base, ArgbColor markerColor) {
        this(base.markerType, markerColor, base.markerSize, base.markerAngle, base.markerWidth);
    }

    protected MarkerSymbolBase(MarkerShape markerType, ArgbColor markerColor, double markerSize, double markerAngle, double markerWidth) {
        this.markerType = markerType;
        this.markerColor = markerColor;
        this.markerSize = markerSize;
        this.markerAngle = markerAngle;
        this.markerWidth = markerWidth;
    }

    @Override
	public Type_Symbol getSymbol() {
        Type_Symbol_Sms symbol = new Type_Symbol_Sms();
        symbol.setType(Enum_Symbol_Type.ESRI_SMS);
        // The radian angle becomes degrees with its sign flipped, e.g. an angle of pi/2 is stored
        // as -90.
        symbol.setAngle(-AngleUnitConverter.radian2degree(markerAngle));
        // Size is scaled by Resolution.MULT_72_96 for the description; drawing uses the unscaled
        // size.
        symbol.setSize(markerSize * Resolution.MULT_72_96);
        symbol.setStyle(markerType.getSmsStyle());

        symbol.getColors().addAll(markerColor.getChannels());
        return symbol;
    }

    protected void applyTransform(Graphics2D graphics2d, IPointCollSinglepoint point) {
        // Rendering hints, composite, color and transform stay changed on the passed graphics, so
        // callers that reuse it must save and restore its state.
        graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		graphics2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) getOpacity()));
        graphics2d.setColor(ColorConverter.toAwtColor(markerColor));
        // Order matters: translating first moves the origin to the point, so the rotation turns
        // the marker about that point and the 0.5 scale halves the marker's own coordinates there.
        graphics2d.translate(point.getCoordinate().getX(), point.getCoordinate().getY());
        graphics2d.rotate(markerAngle);
        graphics2d.scale(0.5, 0.5);
    }

    public void drawMarker(Graphics2D graphics2d, IPointCollSinglepoint point) {
        applyTransform(graphics2d, point);
        // The size is rounded to an int, e.g. 7.5 becomes 8.
        markerType.fillMarker(graphics2d, (int) Math.round(markerSize), getMarkerWidth());
    }

	@Override
	public double getOpacity() {
        int alpha = ColorBits.alphaOf(markerColor.getArgb());
        if (alpha > 0) {
        	// Alpha is divided by 256, so 255 gives about 0.996; a zero alpha falls back to full
        	// opacity.
        	return alpha / 256d;
        } else {
        	return 1.0;
        }
	}

    protected double getMarkerWidth() {
        return markerWidth;
    }

    protected MarkerShape getMarkerType() {
        return markerType;
    }

    protected double getMarkerSize() {
        return markerSize;
    }

	@Override
	public boolean isVisible() {
		// A zero or negative size hides the marker.
		return markerSize > 0.0;
	}

    @Override
    public void applyToMarkup(Type_Markup_Elements markup, Markup m, RenderContext renderContext) {
        markup.setSymbol(getSymbol());
    }

    @Override
    public int hashCode() {
        // Leaves out angle and width, which equals compares only within 0.1, so symbols that are
        // equal under that tolerance still hash alike.
        return markerType.hashCode() + markerColor.getArgb();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MarkerSymbolBase) {
        	MarkerSymbolBase other = (MarkerSymbolBase) obj;
            return markerType == other.markerType && markerColor.equals(other.markerColor)
                && markerSize == other.markerSize
                && Math.abs(markerAngle - other.markerAngle) < 0.1
                && Math.abs(markerWidth - other.markerWidth) < 0.1;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        b.appendSuper(super.toString());
        b.append("markerSize", markerSize);
        b.append("markerAngle", markerAngle);
        b.append("markerWidth", markerWidth);
        b.append("markerColor", markerColor != null ? ColorConverter.toHex(markerColor) : markerColor);
        b.append("markerType", markerType);
        // Builds a new symbol description each time the object is printed.
        b.append("symbol", getSymbol());
        return b.toString();
    }

    @Override
    public void draw(Graphics2D graphics2d, Object geometry) {
        drawMarker(graphics2d, (IPointCollSinglepoint) geometry);
    }

}
