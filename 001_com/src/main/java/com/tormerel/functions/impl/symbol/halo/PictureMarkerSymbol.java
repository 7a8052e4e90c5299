/*
 * Draws an image at a point so that a chosen anchor pixel of the image lands on it. The
 * constructor precomputes a Pms description holding the PNG-encoded image, its size and its center
 * offset from the anchor. getSymbol and applyToMarkup return that same instance. Equality looks at
 * the encoded bytes, and their length serves as the hash.
 */
package com.tormerel.functions.impl.symbol.halo;

import com.tormerel.comm.beans.esri.Enum_Symbol_Type;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Pms;
import com.tormerel.comm.beans.ssc.Type_Markup_Elements;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.e.Markup;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.filter.ImageUtils;
import com.tormerel.functions.impl.symbology.RenderContext;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class PictureMarkerSymbol extends PointSymbol {

    private final ImageCanvas image;

    /**
     * Anchor position inside the image, subtracted when drawing.
     */
    private final double xOffset;
    private final double yOffset;
    private final Type_Symbol_Pms symbolPms;

    public PictureMarkerSymbol(ImageCanvas image, ICoordinate<Double> anchor) {
        this(image, anchor, 0.d);
    }

    public PictureMarkerSymbol(ImageCanvas image, ICoordinate<Double> anchor, double angle) {
        this.image = image;

        double width = image.getWidth2();
        double height = image.getHeight2();
        xOffset = anchor.getX();
        yOffset = anchor.getY();
        // Size is the image height scaled by Resolution.MULT_72_96; the width and height set below
        // stay unscaled.
        double size = height * Resolution.MULT_72_96;
        // The x offset is the image center minus the anchor, and the y offset is the anchor minus
        // the center. For example, a 20 by 30 image anchored at (10, 30) gives x 0 and y 15, each
        // times MULT_72_96.
        double xOff = (width / 2.d - anchor.getX()) * Resolution.MULT_72_96;
        double yOff = (anchor.getY() - height / 2.d) * Resolution.MULT_72_96;
        this.symbolPms = new Type_Symbol_Pms();
        symbolPms.setType(Enum_Symbol_Type.ESRI_PMS);
        symbolPms.setSize(size);
        symbolPms.setXoffset(xOff);
        symbolPms.setYoffset(yOff);
        symbolPms.setImageData(ImageUtils.toByteArray(image, EImageFormat.PNG, 1.0F));
        symbolPms.setContentType(EImageFormat.PNG.getMimetype());
        symbolPms.setAngle(angle);
        symbolPms.setWidth(width);
        symbolPms.setHeight(height);
    }

    public Type_Symbol_Pms getSymbolPms() {
        return symbolPms;
    }

    @Override
    public void applyToMarkup(Type_Markup_Elements markup, Markup m, RenderContext renderContext) {
        markup.setSymbol(getSymbolPms());
    }

    public void drawImage(Graphics2D graphics2d, IPointCollSinglepoint point) {
        AffineTransform transform = new AffineTransform();
        transform.translate(point.getCoordinate().getX(), point.getCoordinate().getY());
        // Moving by the negated anchor after moving to the point puts the anchor pixel on the
        // point, e.g. anchor (10, 30) at point (100, 100) draws the image's top left at (90, 70).
        transform.translate(-xOffset, -yOffset);
        graphics2d.drawImage(image.getImage(), transform, null);
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
	protected double getOpacity() {
		return 1.d;
	}

	@Override
    public int hashCode() {
        // The length of the encoded image bytes; equal symbols always share a length, since equals
        // checks it first.
        return symbolPms.getImageData().length;
    }

    protected boolean sameImageData(PictureMarkerSymbol obj) {
        if (hashCode() == obj.hashCode()) {

            byte[] data1 = symbolPms.getImageData();
            byte[] data2 = obj.symbolPms.getImageData();

            // Once the lengths match, at most the first 100 bytes are compared, e.g. two 5000-byte
            // images count as equal if their first 100 bytes match.
            int len = Math.min(hashCode(), 100);
            boolean areEqual = true;
            for (int i = 0; i < len; i++) {
                if (data1[i] != data2[i]) {
                    areEqual = false;
                    break;
                }
            }
            return areEqual;
        } else {
            return false;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PictureMarkerSymbol) {
            return sameImageData((PictureMarkerSymbol) obj);
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        b.appendSuper(super.toString());
        b.append("xOff", xOffset);
        b.append("yOff", yOffset);
        b.append("symbol", symbolPms);
        return b.toString();
    }

    @Override
    public void draw(Graphics2D graphics2d, Object geometry) {
        drawImage(graphics2d, (IPointCollSinglepoint) geometry);
    }

    @Override
    public Type_Symbol getSymbol() {
        return getSymbolPms();
    }

}
