/*
 * Base class for legend filters bound to a renderer. wrap chooses the subclass from the renderer's
 * runtime type, and subclasses read the renderer through getRenderer.
 */
package com.tormerel.functions.geoserver.agsrest.map.renderer;

import com.tormerel.comm.beans.esri.Type_Renderer;
import com.tormerel.comm.beans.esri.Type_Renderer_Unique;
import com.tormerel.functions.geoserver.LayerDescriptor;
import com.tormerel.functions.impl.QueryDescSpatialPolygon;
import com.tormerel.functions.impl.legend.LegendFilter;

import java.util.List;

public abstract class RendererAdapter<R extends Type_Renderer> implements LegendFilter {

	private final R renderer;

	protected RendererAdapter(R renderer) {
		this.renderer = renderer;
	}

	/**
	 * Only Type_Renderer_Unique gets the unique-value adapter; any other renderer, including null,
	 * gets DefaultRendererAdapter.
	 */
	public static RendererAdapter<?> wrap(Type_Renderer renderer) {

		if (renderer instanceof Type_Renderer_Unique) {
			return new UniqueValueRendererAdapter((Type_Renderer_Unique) renderer);
		}

		return new DefaultRendererAdapter(renderer);
	}

	protected R getRenderer() {
		return renderer;
	}

	@Override
	public abstract <L extends LayerDescriptor> List<L> filter(QueryDescSpatialPolygon query, List<L> layers);

}
