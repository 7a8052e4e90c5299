/*
 * Fills a polygon path with a pattern paint in one color and then strokes its outline. The paint
 * and the Sfs symbol description are built once in the constructor from the fill pattern, fill
 * color and outline, and every draw and getSymbol call reuses them. Hashing rests on the fill
 * pattern and color, and equality also compares the outline.
 */
package com.tormerel.functions.impl.style.paint;

import com.tormerel.comm.beans.esri.Enum_Symbol_Type;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Sfs;
import com.tormerel.functions.impl.symbology.FillPattern;
import com.tormerel.functions.impl.symbology.LineStyle;
import com.tormerel.functions.impl.style.LineSymbol;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.pixel.ColorBits;
import com.tormerel.functions.pixel.ColorConverter;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public final class SimpleFillSymbol extends PolygonSymbol {

    private final Paint paint;
    private final FillPattern fillType;
    private final ArgbColor fillColor;
    private final LineSymbol outline;
    private final Type_Symbol_Sfs symbol;

    public SimpleFillSymbol(
    		FillPattern fillType, ArgbColor fillColor,
    		LineStyle lineStyle, ArgbColor outlineColor, double borderWidth) {
        super();
        this.fillType = fillType;
        this.fillColor = fillColor;
        this.outline = new LineSymbol(lineStyle, outlineColor, borderWidth);

        this.paint = fillType.createPaint(ColorConverter.toAwtColor(fillColor));

        this.symbol = new Type_Symbol_Sfs();
        this.symbol.setType(Enum_Symbol_Type.ESRI_SFS);
        this.symbol.setStyle(fillType.getSfsStyle());
        this.symbol.setOutline(getOutline().getLineSymbol());
        this.symbol.getColors().addAll(fillColor.getChannels());
    }

    @Override
    public LineSymbol getOutline() {
        return outline;
    }

    public void fill(Graphics2D graphics2d, GeneralPath pathToFill) {
        // isVisible is inherited and returns true, so the fill always runs; the outline is drawn
        // after it, on top, only if the outline reports itself visible.
        if (isVisible()) {
            applyPaint(graphics2d);
            graphics2d.fill(pathToFill);
        }
        if (getOutline().isVisible()) {
            getOutline().drawPath(graphics2d, pathToFill);
        }
    }

    public void applyPaint(Graphics2D graphics2d) {
        // The antialiasing hint, the opacity composite and the paint are set on the passed
        // graphics and stay there for later drawing.
        graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		graphics2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) getOpacity()));
        graphics2d.setPaint(paint);
    }

	@Override
	public double getOpacity() {
        // Alpha is divided by 256, so 255 gives about 0.996 and 128 gives 0.5; an alpha of 0
        // yields full opacity 1.0 rather than an invisible fill.
        int alpha = ColorBits.alphaOf(fillColor.getArgb());
        if (alpha > 0) {
        	return alpha / 256d;
        } else {
        	return 1.0;
        }
	}

	public Type_Symbol_Sfs getSfsSymbol() {
        return symbol;
    }

    @Override
    public int hashCode() {
        // Built from the fill pattern and color only, so objects that differ just in their outline
        // can share a hash.
        return fillType.hashCode() + fillColor.getArgb();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SimpleFillSymbol) {
        	SimpleFillSymbol other = (SimpleFillSymbol) obj;
            return fillType == other.fillType && fillColor.equals(other.fillColor) && getOutline().equals(other.getOutline());
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        b.appendSuper(super.toString());
        b.append("paint", paint);
        b.append("fillType", fillType);
        // A null color is printed as null instead of being passed to toHex.
        b.append("fillColor", fillColor != null ? ColorConverter.toHex(fillColor) : fillColor);
        b.append("strokeStyle", outline);
        b.append("symbol", symbol);
        return b.toString();
    }

    @Override
    public void draw(Graphics2D graphics2d, Object pathToFill) {
        fill(graphics2d, (GeneralPath) pathToFill);
    }

    @Override
    public Type_Symbol getSymbol() {
        return getSfsSymbol();
    }

}
