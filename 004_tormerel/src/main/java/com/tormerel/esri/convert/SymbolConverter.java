/*
 * Dispatches whole symbols to the type-specific conversions in Converters. It chooses by bean
 * class toward ArcGIS and by object interface back toward beans, and it supplies default symbols
 * and beans keyed by integer geometry type codes. Multilayer beans are routed by their geometry
 * type, so a polygon multilayer reaches the fill conversion. Null input gives null in both
 * directions, and failures go through forwardError or reverseError.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.display.IFillSymbol;
import com.esri.arcgis.display.ILineSymbol;
import com.esri.arcgis.display.IMarkerSymbol;
import com.esri.arcgis.display.ISymbol;
import com.esri.arcgis.display.ITextSymbol;
import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Pms;
import com.tormerel.comm.beans.esri.Type_Symbol_Sfs;
import com.tormerel.comm.beans.esri.Type_Symbol_Sls;
import com.tormerel.comm.beans.esri.Type_Symbol_Sms;
import com.tormerel.comm.beans.esri.Type_Symbol_Ts;
import com.tormerel.comm.beans.ssc.Type_Symbol_Lfs;
import com.tormerel.comm.beans.ssc.Type_Symbol_Multilayer;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;

class SymbolConverter extends TwoWayConverter {

	/**
	 * Default ctor.
	 */
	SymbolConverter() {
		super(ISymbol.class, Type_Symbol.class);
	}

	// esriGeometryType codes: 1 point, 3 polyline, 4 polygon, 9 multipatch
	public static Type_Symbol defaultBeanForType(int esriGeometryType) {
		switch (esriGeometryType) {
		case 1:
			return SimpleMarkerConverter.createDefaultSymbol();
		case 3:
			return LineSymbolFactory.createSlsSymbol();
		case 4:
			return FillSymbolConverter.defaultSfsBean();
		case 9:
			return FillSymbolConverter.defaultSfsBean();
		}
		return null;
	}

	/**
	 * Uses the same code mapping as defaultBeanForType but builds ArcGIS objects. Each cast throws
	 * if a factory's result does not implement ISymbol.
	 */
	public static ISymbol createSymbolForType(int esriGeometryType, ISoeContext ctx) {
		switch (esriGeometryType) {
		case 1:
			return (ISymbol) SimpleMarkerConverter.createDefaultSimpleMarker(ctx);
		case 3:
			return (ISymbol) LineSymbolFactory.createLineSymbol(ctx);
		case 4:
			return (ISymbol) FillSymbolConverter.defaultFillSymbol(ctx);
		case 9:
			return (ISymbol) FillSymbolConverter.defaultFillSymbol(ctx);
		}
		return null;
	}

	final ISymbol toSymbol(Type_Symbol bean, ISoeContext ctx) {
		try {
			if (bean == null) {
				return null;
			}

			// bean is multi-layer symbol
			if (bean instanceof Type_Symbol_Multilayer) {
				Type_Symbol_Multilayer typeSymbol = (Type_Symbol_Multilayer) bean;
				// Point goes to the marker conversion, polygon to the fill conversion and polyline
				// to the multi-layer line conversion. A multilayer bean with any other geometry
				// type falls through to the class checks below.
				if (typeSymbol.getGeometryType() == Enum_Geometry_Type.ESRI_GEOMETRY_POINT) {
					return (ISymbol) Converters.toMarkerSymbol(bean, ctx);
				} else if (typeSymbol.getGeometryType() == Enum_Geometry_Type.ESRI_GEOMETRY_POLYGON) {
					return (ISymbol) Converters.toFillSymbol(bean, ctx);
				} else if (typeSymbol.getGeometryType() == Enum_Geometry_Type.ESRI_GEOMETRY_POLYLINE) {
					return (ISymbol) Converters.toMultiLayerLineSymbol((Type_Symbol_Multilayer) bean, ctx);
				}
			}

			// bean contains fill symbol info
			if (bean instanceof Type_Symbol_Sfs) {
				// Sfs and Lfs beans share the fill path, where toFillSymbol picks its own branch
				// by bean class.
				return (ISymbol) Converters.toFillSymbol(bean, ctx);
			} else if (bean instanceof Type_Symbol_Lfs) {
				return (ISymbol) Converters.toFillSymbol(bean, ctx);
			}

			// bean contains line symbol info
			if (bean instanceof Type_Symbol_Sls) {
				return (ISymbol) Converters.toLineSymbol((Type_Symbol_Sls) bean, ctx);
			}

			// bean contains text symbol info
			if (bean instanceof Type_Symbol_Ts) {
				return (ISymbol) Converters.toTextSymbol((Type_Symbol_Ts) bean, ctx);
			}

			// bean contains simple marker symbol info
			if (bean instanceof Type_Symbol_Sms) {
				return (ISymbol) Converters.toMarkerSymbol(bean, ctx);
			}

			// bean contains picture marker symbol info
			if (bean instanceof Type_Symbol_Pms) {
				return (ISymbol) Converters.toMarkerSymbol(bean, ctx);
			}

			// nothing to match
			return null;
		} catch (Exception e) {
			throw forwardError(e);
		}
	}

	final Type_Symbol toSymbolBean(
			ISymbol obj, ISoeContext ctx, 
			int... symbolFlags) {
		try {
			if (obj == null) {
				return null;
			}

			// check if the symbol is a fill symbol
			if (obj instanceof IFillSymbol) {
				return Converters.toTypeFillSymbol(
						(IFillSymbol) obj, ctx, symbolFlags);
			}

			// check if the symbol is a line symbol
			if (obj instanceof ILineSymbol) {
				return Converters.toTypeLineSymbol(
						(ILineSymbol) obj, ctx, symbolFlags);
			}

			// check if the symbol is a text symbol
			if (obj instanceof ITextSymbol) {
				return Converters.toTypeTextSymbol(
						(ITextSymbol) obj, ctx);
			}

			// check if the symbol is a marker symbol
			if (obj instanceof IMarkerSymbol) {
				return Converters.toTypeMarkerSymbol(
						(IMarkerSymbol) obj, ctx);
			}

			// Any other symbol type is reported as a conversion error naming the object's simple
			// class name.
			throw ctx.getUncheckedException(null, ELogCode.ERROR_CONVERSION, 
					"failed to convert symbol due to unsupported type (type: %s)", 
					obj.getClass().getSimpleName());
		} catch (Exception e) {
			throw reverseError(e);
		}
	}
}
