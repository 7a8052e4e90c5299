/*
 * Converts line symbols in both directions between ArcObjects' ILineSymbol and the request's
 * Type_Symbol beans, and offers two helpers that build default symbols. Simple symbols map field
 * by field, styles go through a switch in each direction with solid as the fallback, and
 * multilayer symbols are handed to Converters. Errors are wrapped by the TwoWayConverter base:
 * forwardError toward the ArcObjects type and reverseError coming back.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.display.ICartographicLineSymbol;
import com.esri.arcgis.display.ILineSymbol;
import com.esri.arcgis.display.IMultiLayerLineSymbol;
import com.esri.arcgis.display.ISimpleLineSymbol;
import com.esri.arcgis.display.SimpleLineSymbol;
import com.esri.arcgis.display.esriSimpleLineStyle;
import com.tormerel.comm.beans.esri.Enum_Sls_Style;
import com.tormerel.comm.beans.esri.Enum_Symbol_Type;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Sls;
import com.tormerel.comm.beans.ssc.Type_Symbol_Multilayer;
import com.tormerel.handler.ISoeContext;

class LineSymbolFactory extends TwoWayConverter {

	/**
	 * Registers with the base class the pair of types this converter handles.
	 */
	LineSymbolFactory() {
		super(ILineSymbol.class, Type_Symbol.class);
	}

	/**
	 * Gives a line that draws nothing (null color, null style, width 1), usable where a symbol is
	 * required but no outline should show.
	 */
	public static ILineSymbol createLineSymbol(ISoeContext context) {
		ISimpleLineSymbol lineElemStyle = context.createObject(ISimpleLineSymbol.class,
				SimpleLineSymbol.class);
		lineElemStyle.setColor(ColorConverter.nullColor(context));
		lineElemStyle.setStyle(esriSimpleLineStyle.esriSLSNull);
		lineElemStyle.setWidth(1);
		return lineElemStyle;
	}

	/**
	 * Gives a line of width 1 with random RGB colors; toSlsStyle returns solid for any code its
	 * switch does not match.
	 */
	public static Type_Symbol_Sls createSlsSymbol() {
		Type_Symbol_Sls rurSymbol = new Type_Symbol_Sls();
		rurSymbol.setType(Enum_Symbol_Type.ESRI_SLS);
		rurSymbol.getColors().addAll(ColorConverter.randomRgbList());
		rurSymbol.setWidth(1.0);
		rurSymbol.setStyle(LineSymbolFactory.toSlsStyle(-1));
		return rurSymbol;
	}

	final ILineSymbol toLineSymbol(Type_Symbol rurSymbol, ISoeContext context) {
		try {
			ILineSymbol backward = null;
			if (rurSymbol instanceof Type_Symbol_Sls) {
				Type_Symbol_Sls rurSls = (Type_Symbol_Sls) rurSymbol;
				final ISimpleLineSymbol symbol = context.createObject(ISimpleLineSymbol.class,
						SimpleLineSymbol.class);
				symbol.setColor(Converters.toColor(rurSls.getColors(), context));
				// Solid is the default when the bean has no style, and any style not listed in the
				// switch also stays solid.
				int style = esriSimpleLineStyle.esriSLSSolid;
				Enum_Sls_Style rurStyle = rurSls.getStyle();
				if (rurStyle != null) {
					switch (rurStyle) {
					case ESRI_SLS_SOLID:
						style = esriSimpleLineStyle.esriSLSSolid;
					break;
					case ESRI_SLS_NULL:
						style = esriSimpleLineStyle.esriSLSNull;
					break;
					case ESRI_SLS_DASH:
						style = esriSimpleLineStyle.esriSLSDash;
					break;
					case ESRI_SLS_DOT:
						style = esriSimpleLineStyle.esriSLSDot;
					break;
					case ESRI_SLS_DASH_DOT:
						style = esriSimpleLineStyle.esriSLSDashDot;
					break;
					case ESRI_SLS_DASH_DOT_DOT:
						style = esriSimpleLineStyle.esriSLSDashDotDot;
					default:
					break;
					}
				}
				symbol.setStyle(style);
				symbol.setWidth(rurSls.getWidth());
				backward = symbol;
			} else if (rurSymbol instanceof Type_Symbol_Multilayer) {
				backward = Converters.toMultiLayerLineSymbol((Type_Symbol_Multilayer) rurSymbol, context);
			}
			return backward;
		} catch (Exception hx) {
			throw this.forwardError(hx);
		}
	}

	final Type_Symbol toSymbol(ILineSymbol symbol, ISoeContext context, int... filter) {
		try {
			Type_Symbol backward = null;
			if (symbol instanceof ISimpleLineSymbol) {
				final ISimpleLineSymbol simple = (ISimpleLineSymbol) symbol;
				final Type_Symbol_Sls sls = new Type_Symbol_Sls();
				sls.setType(Enum_Symbol_Type.ESRI_SLS);
				sls.setStyle(toSlsStyle(simple.getStyle()));
				sls.setWidth(simple.getWidth());
				sls.getColors().addAll(Converters.toTypeColors(symbol.getColor(), context));
				backward = sls;
			} else if (symbol instanceof ICartographicLineSymbol) {
				final ICartographicLineSymbol simple = (ICartographicLineSymbol) symbol;
				final Type_Symbol_Sls sls = new Type_Symbol_Sls();
				sls.setType(Enum_Symbol_Type.ESRI_SLS);
				sls.setStyle(toSlsStyle(esriSimpleLineStyle.esriSLSSolid));
				sls.setWidth(simple.getWidth());
				sls.getColors().addAll(Converters.toTypeColors(symbol.getColor(), context));
				backward = sls;
			} else if (symbol instanceof IMultiLayerLineSymbol) {
				final IMultiLayerLineSymbol multilayer = (IMultiLayerLineSymbol) symbol;
				// With filter flags set, a multilayer symbol is reduced to its first layer,
				// converted recursively with the same filter; otherwise the whole multilayer is
				// converted.
				if (FlagUtil.isSet(filter)) {
					backward = this.toSymbol(multilayer.getLayer(0), context, filter);
				} else {
					backward = Converters.toTypeMultiLayerLine(multilayer, context);
				}
			}
			return backward;
		} catch (Exception hx) {
			throw this.reverseError(hx);
		}
	}

	/**
	 * Each ArcObjects style code listed maps to its enum value, and any unmatched code returns
	 * ESRI_SLS_SOLID.
	 */
	private static Enum_Sls_Style toSlsStyle(int esriStyle) {
		Enum_Sls_Style rurStyle = Enum_Sls_Style.ESRI_SLS_SOLID;
		switch (esriStyle) {
		case esriSimpleLineStyle.esriSLSSolid:
			rurStyle = Enum_Sls_Style.ESRI_SLS_SOLID;
		break;
		case esriSimpleLineStyle.esriSLSNull:
			rurStyle = Enum_Sls_Style.ESRI_SLS_NULL;
		break;
		case esriSimpleLineStyle.esriSLSDash:
			rurStyle = Enum_Sls_Style.ESRI_SLS_DASH;
		break;
		case esriSimpleLineStyle.esriSLSDot:
			rurStyle = Enum_Sls_Style.ESRI_SLS_DOT;
		break;
		case esriSimpleLineStyle.esriSLSDashDot:
			rurStyle = Enum_Sls_Style.ESRI_SLS_DASH_DOT;
		break;
		case esriSimpleLineStyle.esriSLSDashDotDot:
			rurStyle = Enum_Sls_Style.ESRI_SLS_DASH_DOT_DOT;
		default:
		break;
		}
		return rurStyle;
	}
}
