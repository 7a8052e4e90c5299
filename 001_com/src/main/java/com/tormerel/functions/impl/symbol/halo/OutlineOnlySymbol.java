/*
 * A marker style whose service symbol shows only an outline when the shape is not filled; filled
 * shapes keep the base symbol unchanged.
 */
package com.tormerel.functions.impl.symbol.halo;

import com.tormerel.comm.beans.esri.Type_Outline_Sms;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Sms;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.functions.impl.symbology.MarkerShape;
import com.tormerel.functions.pixel.ArgbColor;

/**
 * A symbol style that draws an empty marker, using only the outline.
 */
public class OutlineOnlySymbol extends MarkerSymbolBase
{
    public OutlineOnlySymbol(final MarkerSymbolBase fgSymbol, final ArgbColor collectorColor)
    {
        super(fgSymbol, collectorColor);
    }

    public OutlineOnlySymbol(final MarkerShape markerType, final ArgbColor color, final double markerSize,
                             final double rotation, final double markerWidth)
    {
        super(markerType, color, markerSize, rotation, markerWidth);
    }

    @Override
    public Type_Symbol getSymbol()
    {
        if (getMarkerType().isFilled())
        {
            return super.getSymbol();
        }
        else
        {
            final Type_Symbol_Sms symbol = (Type_Symbol_Sms) super.getSymbol();
            final Type_Outline_Sms targetOutline = new Type_Outline_Sms();
            // Outline width is half the marker width scaled by Resolution.MULT_72_96.
            targetOutline.setWidth(getMarkerWidth() * 0.5 * Resolution.MULT_72_96);
            // The colors are copied to the outline before the fill alpha is zeroed, so the outline
            // keeps the original alpha while the fill becomes transparent.
            targetOutline.getColors().addAll(symbol.getColors());
            symbol.setOutline(targetOutline);
            symbol.getColors().set(3, 0);
            return symbol;
        }
    }
}
