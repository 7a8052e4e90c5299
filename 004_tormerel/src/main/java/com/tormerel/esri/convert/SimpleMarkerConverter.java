package com.tormerel.esri.convert;

import com.esri.arcgis.display.IColor;
import com.esri.arcgis.display.ISimpleMarkerSymbol;
import com.esri.arcgis.display.SimpleMarkerSymbol;
import com.esri.arcgis.display.esriSimpleMarkerStyle;
import com.tormerel.comm.beans.esri.Enum_Sms_Style;
import com.tormerel.comm.beans.esri.Enum_Symbol_Type;
import com.tormerel.comm.beans.esri.Type_Outline_Sms;
import com.tormerel.comm.beans.esri.Type_Symbol_Sms;
import com.tormerel.handler.ISoeContext;

/**
 * Converts simple marker symbols both ways and supplies default markers.
 */
class SimpleMarkerConverter extends TwoWayConverter {

    SimpleMarkerConverter() {
        super(ISimpleMarkerSymbol.class, Type_Symbol_Sms.class);
    }

    /**
     * @param context is the context of which this object is created
     * @return a new circle simple marker with null fill, no outline, and size 8.
     */
    public static ISimpleMarkerSymbol createDefaultSimpleMarker(ISoeContext context) {
        ISimpleMarkerSymbol nullist = context.createObject(ISimpleMarkerSymbol.class, SimpleMarkerSymbol.class);
        nullist.setColor(ColorConverter.nullColor(context)); // no fill
        nullist.setSize(8);
        nullist.setStyle(esriSimpleMarkerStyle.esriSMSCircle);
        return nullist;
    }

    /**
     * @return a new circle simple marker of size 3.
     */
    public static Type_Symbol_Sms createDefaultSymbol() {
        Type_Symbol_Sms sms = new Type_Symbol_Sms();
        sms.setType(Enum_Symbol_Type.ESRI_SMS);
        sms.getColors().addAll(ColorConverter.randomRgbList());
        sms.setSize(3d);
        // Index -1 matches no style, so styleFromIndex falls back to a circle.
        sms.setStyle(styleFromIndex(-1));
        return sms;
    }


    /**
     * convert {@link Type_Symbol_Sms} to {@link ISimpleMarkerSymbol}
     * @param context is the context of which this object is created
     * @return the converted simple marker symbol
     */
    final ISimpleMarkerSymbol toEsriSimpleMarker(Type_Symbol_Sms type, ISoeContext context) {
        try {
            // type is declared as Type_Symbol_Sms, so this returns null only when type is null.
            if (!(type instanceof Type_Symbol_Sms)) {
                return null;
            }

            // process marker type
            // A zero or negative size gives the default marker with no fill. A null size throws on
            // unboxing.
            if (type.getSize() > 0) {
                ISimpleMarkerSymbol newMarkerSymbol = context.createObject(ISimpleMarkerSymbol.class, SimpleMarkerSymbol.class);

                newMarkerSymbol.setColor(Converters.toColor(type.getColors(), context));
                newMarkerSymbol.setSize(type.getSize());
                // A null or unmapped bean style becomes a circle.
                int style = esriSimpleMarkerStyle.esriSMSCircle;
                Enum_Sms_Style smsStyle = type.getStyle();
                if (smsStyle != null) {
                    switch (smsStyle) {
                        case ESRI_SMS_CIRCLE:
                            style = esriSimpleMarkerStyle.esriSMSCircle;
                            break;
                        case ESRI_SMS_SQUARE:
                            style = esriSimpleMarkerStyle.esriSMSSquare;
                            break;
                        case ESRI_SMS_CROSS:
                            style = esriSimpleMarkerStyle.esriSMSCross;
                            break;
                        case ESRI_SMSX:
                            style = esriSimpleMarkerStyle.esriSMSX;
                            break;
                        case ESRI_SMS_DIAMOND:
                            style = esriSimpleMarkerStyle.esriSMSDiamond;
                            break;
                    }
                }
                newMarkerSymbol.setStyle(style);
                newMarkerSymbol.setAngle(type.getAngle());
                Type_Outline_Sms tUOutlineSMS = type.getOutline();
                // An outline is added only when its width is positive. Otherwise the symbol keeps
                // its default outline setting.
                if (tUOutlineSMS != null && tUOutlineSMS.getWidth() > 0) {
                    newMarkerSymbol.setOutline(true);
                    newMarkerSymbol.setOutlineColor(Converters.toColor(tUOutlineSMS.getColors(), context));
                    newMarkerSymbol.setOutlineSize(tUOutlineSMS.getWidth());
                }

                return newMarkerSymbol;
            }

            // return default marker when no positive size is given
            return createDefaultSimpleMarker(context);
        } catch (Exception e1) {
            throw forwardError(e1);
        }
    }

    /**
     * convert {@link ISimpleMarkerSymbol} symbol to {@link Type_Symbol_Sms}
     * @param symbol the symbol to convert
     * @param context is the soe context of which to perform this conversion and log its results
     * @return the converted simple marker symbol
     */
    final Type_Symbol_Sms fromEsriSimpleMarker(ISimpleMarkerSymbol symbol, ISoeContext context) {
        try {
            // get marker type
            Type_Symbol_Sms smsMarkerRep = new Type_Symbol_Sms();
            smsMarkerRep.setType(Enum_Symbol_Type.ESRI_SMS);
            smsMarkerRep.setStyle(styleFromIndex(symbol.getStyle()));
            smsMarkerRep.setSize(new Double(symbol.getSize()));
            smsMarkerRep.setAngle(symbol.getAngle());

            IColor esriColor = symbol.getColor();
            smsMarkerRep.getColors().addAll(Converters.toTypeColors(esriColor, context));

            // The outline bean is created only when the outline flag is set, so a disabled outline
            // comes back as null.
            if (symbol.isOutline()) {
                Type_Outline_Sms tUOutline = new Type_Outline_Sms();
                esriColor = symbol.getOutlineColor();
                tUOutline.getColors().addAll(Converters.toTypeColors(esriColor, context));
                tUOutline.setWidth(symbol.getOutlineSize());
                smsMarkerRep.setOutline(tUOutline);
            }

            return smsMarkerRep;

        } catch (Exception e1) {
            throw reverseError(e1);
        }
    }

    /**
     * Any ArcObjects style without a mapping here maps to circle.
     */
    private static Enum_Sms_Style styleFromIndex(int esriStyle) {
        Enum_Sms_Style style = Enum_Sms_Style.ESRI_SMS_CIRCLE;
        switch (esriStyle) {
            case esriSimpleMarkerStyle.esriSMSCircle:
                style = Enum_Sms_Style.ESRI_SMS_CIRCLE;
                break;
            case esriSimpleMarkerStyle.esriSMSSquare:
                style = Enum_Sms_Style.ESRI_SMS_SQUARE;
                break;
            case esriSimpleMarkerStyle.esriSMSCross:
                style = Enum_Sms_Style.ESRI_SMS_CROSS;
                break;
            case esriSimpleMarkerStyle.esriSMSX:
                style = Enum_Sms_Style.ESRI_SMSX;
                break;
            case esriSimpleMarkerStyle.esriSMSDiamond:
                style = Enum_Sms_Style.ESRI_SMS_DIAMOND;
                break;
        }
        return style;
    }
}
