package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.lookup.SelectableResource;
import com.tormerel.functions.region.SymbolKind;

import java.util.List;

/**
 * Layer with a shape field and a geometry type, selectable and axis aware.
 */
public interface GeometryLayer extends IAxisAware, SelectableResource {
	DataColumn getShapeField();
	List<? extends DataColumn> getShapeDerivedFields();
	SymbolKind getGeometryType();

	/**
	 * Whether the geometries of the layer carry point IDs; a layer that does not tell has none.
	 */
	default IAxisAware.EGeometryStatus getIDStatus() {
		return IAxisAware.EGeometryStatus.HAS_NO_VALUES;
	}
}
