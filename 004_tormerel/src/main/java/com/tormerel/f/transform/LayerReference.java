/*
 * Wraps a layer and its service context as an object reference that hands out the layer and can
 * make a copy holding a deep copy of it; the original and every copy share the same context.
 */
package com.tormerel.f.transform;

import com.esri.arcgis.carto.ILayer;
import com.tormerel.handler.IObjectReference;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

public final class LayerReference implements IObjectReference {
	
	private final ISoeContext context;
	private final ILayer layer;
	
	public LayerReference(ILayer networkLayer, ISoeContext context) {
		this.layer = networkLayer;
		this.context = context;
	}

	@Override
	public final IObjectReference copy() {
		// The copy starts out as the same layer instance, so if the deep copy throws, a warning is
		// logged and the new reference shares the original layer instead of failing.
		ILayer clone = layer;
		try {
			clone = (ILayer) UploadUtil.deepCopy(layer, context);
		} catch (Throwable e) {
			context.getLog().warn(ELogCategory.MAP, context.getUncheckedException(e, ELogCode.ERROR_OBJECT_INSTANCE, "failed to copy network analyst layer"));
		}
		return new LayerReference(clone, context);
	}

	@Override
	public final Object get() {
		return layer;
	}
	
}
