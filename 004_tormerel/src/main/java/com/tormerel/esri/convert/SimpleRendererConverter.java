/*
 * Builds and converts simple renderers, which draw features with a single symbol. Two public
 * factories build defaults for a geometry type: a bean through SymbolConverter.defaultBeanForType
 * and an ArcObjects renderer through SymbolConverter.createSymbolForType. toSimpleRenderer and
 * toSimpleBean convert between renderer and bean, with symbols going through Converters.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.carto.ISimpleRenderer;
import com.esri.arcgis.carto.SimpleRenderer;
import com.esri.arcgis.display.ISymbol;
import com.tormerel.comm.beans.esri.Enum_Renderer_Type;
import com.tormerel.comm.beans.esri.Type_Renderer_Simple;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;

import java.io.IOException;

public class SimpleRendererConverter extends TwoWayConverter {

	SimpleRendererConverter() {
		super(ISimpleRenderer.class, Type_Renderer_Simple.class);
	}

	public static Type_Renderer_Simple createSimpleBean(int geometryType) {
		Type_Symbol defaultSym = SymbolConverter.defaultBeanForType(geometryType);
		Type_Renderer_Simple bean = new Type_Renderer_Simple();
		bean.setType(Enum_Renderer_Type.SIMPLE);
		// Only the label is set on the default bean; its description is left unset.
		bean.setLabel("");
		bean.setSymbol(defaultSym);
		return bean;
	}

	public static ISimpleRenderer createSimpleRenderer(int geometryType, ISoeContext context) {
		try {
		// Only IOException is caught here, so runtime exceptions from createObject or the symbol
		// factory propagate unchanged.
		ISimpleRenderer sr = context.createObject(ISimpleRenderer.class, SimpleRenderer.class);
		sr.setDescription("");
		sr.setLabel("");
		ISymbol symbol = SymbolConverter.createSymbolForType(geometryType, context);
		// When no symbol can be made for the geometry type, the created renderer is discarded and
		// null is returned.
		if (symbol != null) {
			sr.setSymbolByRef(symbol);
			return sr;
		} else {
			return null;
		}
		} catch (IOException ioe) {
			throw context.getUncheckedException(ioe, ELogCode.ERROR_CONVERSION, "failed to create simple renderer");
		}
	}

	final ISimpleRenderer toSimpleRenderer(Type_Renderer_Simple rendererSimple, ISoeContext context) {
		try {
			ISimpleRenderer sr = context.createObject(ISimpleRenderer.class, SimpleRenderer.class);
			sr.setDescription(rendererSimple.getDescription());
			sr.setLabel(rendererSimple.getLabel());
			Type_Symbol type_symbol = rendererSimple.getSymbol();
			// A null bean symbol leaves the new renderer with whatever symbol createObject gave
			// it.
			if( type_symbol != null ) {
				sr.setSymbolByRef(Converters.toSymbol(type_symbol, context));
			}
			return sr;
		} catch (Exception e) {
			throw forwardError(e);
		}
	}

	final Type_Renderer_Simple toSimpleBean(ISimpleRenderer simpleRenderer, ISoeContext context, int ...flags) {
		try {
			Type_Renderer_Simple rendererSimple = new Type_Renderer_Simple();
			rendererSimple.setType(Enum_Renderer_Type.SIMPLE);
			rendererSimple.setDescription(simpleRenderer.getDescription());
			rendererSimple.setLabel(simpleRenderer.getLabel());
			ISymbol symbol = simpleRenderer.getSymbol();
			// Returns null instead of a bean when the renderer has no symbol or its symbol
			// converts to null, so callers never receive a bean without a symbol from here.
			if( symbol == null ){
				return null;
			}
			Type_Symbol symbolBean = Converters.toTypeSymbol(symbol, context, flags);
			if (symbolBean == null) {
				return null;
			}
			rendererSimple.setSymbol(symbolBean);
			return rendererSimple;
		} catch (Exception e) {
			throw reverseError(e);
		}
	}

}
