/*
 * Dispatches renderer conversion by concrete type. Simple, unique-value and class-breaks renderers
 * are routed to the type-specific methods on Converters in each direction. The forward direction
 * returns null for any other bean type, while the reverse direction throws for an unsupported
 * renderer. Flags are forwarded only to the simple and unique-value conversions.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.carto.IClassBreaksRenderer;
import com.esri.arcgis.carto.IFeatureRenderer;
import com.esri.arcgis.carto.ISimpleRenderer;
import com.esri.arcgis.carto.IUniqueValueRenderer;
import com.tormerel.comm.beans.esri.Type_Renderer;
import com.tormerel.comm.beans.esri.Type_Renderer_Class_Breaks;
import com.tormerel.comm.beans.esri.Type_Renderer_Simple;
import com.tormerel.comm.beans.esri.Type_Renderer_Unique;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;

class RendererConverter extends TwoWayConverter {

	RendererConverter() {
		super(IFeatureRenderer.class, Type_Renderer.class);
	}

	final IFeatureRenderer toFeatureRenderer(Type_Renderer renderer, ISoeContext context) {
		try {
			if (renderer instanceof Type_Renderer_Simple) {
				return (IFeatureRenderer)Converters.toSimpleRenderer((Type_Renderer_Simple)renderer, context);
			} else if (renderer instanceof Type_Renderer_Unique) {
				return (IFeatureRenderer)Converters.toUniqueRenderer((Type_Renderer_Unique)renderer, context);
			} else if (renderer instanceof Type_Renderer_Class_Breaks) {
				return (IFeatureRenderer)Converters.toClassBreaksRenderer((Type_Renderer_Class_Breaks)renderer, context);
			} else {
				// Any other bean type, including null since instanceof is false for null, yields
				// null rather than an error, so callers must handle a null renderer.
				return null;
			}
		} catch (Exception e) {
			throw forwardError(e);
		}
	}

	final Type_Renderer toRendererBean(IFeatureRenderer renderer, ISoeContext context, int ...flags) {
		try {
			if (renderer instanceof ISimpleRenderer) {
				return Converters.toTypeSimpleRenderer((ISimpleRenderer)renderer, context, flags);
			} else if (renderer instanceof IUniqueValueRenderer) {
				return Converters.toTypeUniqueRenderer((IUniqueValueRenderer)renderer, context, flags);
			} else if (renderer instanceof IClassBreaksRenderer) {
				return Converters.toTypeClassBreaksRenderer((IClassBreaksRenderer)renderer, context);
			} else {
				// other renderer types are not supported
				throw context.getUncheckedException(null, ELogCode.ERROR_CONVERSION, "failed to convert renderer due to unsupported type (type: %s)", renderer.getClass().getSimpleName());
			}
		} catch (Exception e) {
			// The unsupported-type exception thrown inside the try block is also caught here and
			// passed through reverseError, as is the NullPointerException a null renderer causes
			// when its class name is read.
			throw reverseError(e);
		}
	}

}
