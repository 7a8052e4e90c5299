/*
 * Render information that adds the symbol kind, symbol table and default symbol, and lists layer
 * descriptors for a spatial polygon query.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.QueryDescSpatialPolygon;
import com.tormerel.functions.impl.style.SymbolSource;
import com.tormerel.functions.region.SymbolKind;

import java.util.List;

public interface LayerRenderer<T extends ServiceType> extends LayerRenderInfo<T> {
	SymbolKind getSymbology();
	SymbolSource<?> getSymbolTable();
	FeatureTextProvider getDefaultSymbol();
	List<? extends LayerDescriptor> getRenderInfos(final QueryDescSpatialPolygon queryInfo);
}
