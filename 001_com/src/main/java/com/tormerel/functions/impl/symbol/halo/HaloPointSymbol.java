/*
 * Defines a point marker with a halo in two forms: a Java2D background style that strokes an
 * unfilled, wider copy of the shape, and a service symbol description returned by getSymbol.
 * Filled shapes become one simple marker whose outline, in the halo color, forms the halo;
 * unfilled shapes become a two-layer symbol of transparent markers, a halo-colored outline layer
 * followed by one in the marker color. The halo width comes from the shape's computeExtent for the
 * marker width and pixels per meter.
 */
package com.tormerel.functions.impl.symbol.halo;

import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.esri.Type_Outline_Sms;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Sms;
import com.tormerel.comm.beans.ssc.Type_Symbol_Multilayer;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.functions.impl.symbology.MarkerShape;
import com.tormerel.functions.pixel.ArgbColor;

import java.awt.Graphics2D;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Style definition for a point marker drawn with an outline or halo, where the halo is a larger shape without fill.
 */
public final class HaloPointSymbol extends MarkerSymbolBase
{
    /**
     * Background style drawn for the halo; it uses the halo width as its marker width.
     */
    private final MarkerSymbolBase bgStyle;
    /**
     * Symbol description built once in the constructor and returned instead of the base class's.
     */
    private final Type_Symbol symbol;

    /**
     * @param markerType the type of shape to draw
     * @param color the fill color for the marker itself
     * @param markerSize size of the marker
     * @param rotation angle of the shape
     * @param markerWidth line width of the marker
     * @param bg the non-filled halo color
     * @param pixelsPerMeter the display scale, used to calculate the halo width
     */
    public HaloPointSymbol(final MarkerShape markerType, final ArgbColor color, final double markerSize,
                           final double rotation, final double markerWidth, final ArgbColor bg,
                           final double pixelsPerMeter)
    {
        super(markerType, color, markerSize, rotation, markerWidth);
        this.bgStyle = new MarkerSymbolBase(markerType, bg, markerSize, rotation, markerType.computeExtent(markerWidth,
                                            pixelsPerMeter)) {
            @Override
            public void drawMarker(final Graphics2D graphics, final IPointCollSinglepoint gravity)
            {
                // Applies the point's transform first, then strokes the shape without filling it,
                // with the size rounded to whole pixels.
                this.applyTransform(graphics, gravity);
                this.getMarkerType().strokeMarker(graphics, (int) Math.round(this.getMarkerSize()), this.getMarkerWidth());
            }

            @Override
            public void draw(final Graphics2D graphics, final Object geometry)
            {
                // Only single points are expected; other geometry types fail the cast.
                this.drawMarker(graphics, (IPointCollSinglepoint) geometry);
            }
        };

        if (markerType.isFilled())
        {
            final Type_Symbol_Sms symbol = (Type_Symbol_Sms) super.getSymbol();
            if (symbol.getColors().size() >= 4)
            {
                // Alpha at index 3 is snapped to fully transparent or opaque: 128 becomes 0 and
                // 200 becomes 255, with 192 the first value kept opaque.
                if (symbol.getColors().get(3) < 192)
                {
                    symbol.getColors().set(3, 0);
                }
                else
                {
                    symbol.getColors().set(3, 255);
                }
            }
            final Type_Outline_Sms targetOutline = new Type_Outline_Sms();
            // The outline carries the whole halo width, scaled by Resolution.MULT_72_96.
            targetOutline.setWidth(markerType.computeExtent(markerWidth, pixelsPerMeter) * Resolution.MULT_72_96);
            targetOutline.getColors().addAll(bg.getChannels());
            symbol.setOutline(targetOutline);
            this.symbol = symbol;
        }
        else
        {
            final Type_Symbol_Multilayer symbol = new Type_Symbol_Multilayer();
            symbol.setGeometryType(Enum_Geometry_Type.ESRI_GEOMETRY_POINT);

            // Background layer: fill alpha is set to 0 without a size check, so the base symbol's
            // colors must include an alpha entry; only the outline in the halo color shows.
            final Type_Symbol_Sms bgEsriSymbol = (Type_Symbol_Sms) super.getSymbol();
            // Set alpha
            bgEsriSymbol.getColors().set(3, 0);
            final Type_Outline_Sms targetBgOutline = new Type_Outline_Sms();
            // The halo layer's width is the extent computed for half the marker width, unlike the
            // filled case which uses the full width.
            final double bgWidth = 0.5 * markerWidth;
            targetBgOutline.setWidth(markerType.computeExtent(bgWidth, pixelsPerMeter) * Resolution.MULT_72_96);
            targetBgOutline.getColors().addAll(bg.getChannels());
            bgEsriSymbol.setOutline(targetBgOutline);
            symbol.getLayers().add(bgEsriSymbol);

            // Foreground layer: also transparent inside, with an outline of half the marker width
            // in the marker color, not passed through computeExtent.
            final Type_Symbol_Sms fgEsriSymbol = (Type_Symbol_Sms) super.getSymbol();
            // Set alpha
            fgEsriSymbol.getColors().set(3, 0);
            final Type_Outline_Sms fgOutline = new Type_Outline_Sms();
            final double fgWidth = 0.5 * markerWidth;
            fgOutline.setWidth(fgWidth * Resolution.MULT_72_96);
            fgOutline.getColors().addAll(color.getChannels());
            fgEsriSymbol.setOutline(fgOutline);
            symbol.getLayers().add(fgEsriSymbol);

            this.symbol = symbol;
        }
    }

    @Override
    public Type_Symbol getSymbol()
    {
        return symbol;
    }

    public MarkerSymbolBase getBgStyle()
    {
        return bgStyle;
    }

    @Override
    public String toString()
    {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("bgStyle", bgStyle);
        builder.append("symbol", symbol);
        return builder.toString();
    }
}
