/*
 * Gathers what a print or export pipeline needs from one GIS server type: it combines service
 * results, the layer factory and the identify, search, edit, permission and query layer
 * operations. It adds builders for service, raster and dynamic layers from print inputs, extent
 * calculations for e-paper export and printable areas, and conversion of a spatial reference to
 * its tile form.
 */
package com.tormerel.functions.geoserver.capability;

import com.tormerel.comm.beans.epaper.EXPORT_EPAPER_EXTENTS;
import com.tormerel.comm.beans.plot.GET_PRINTABLE_EXTENT;
import com.tormerel.comm.beans.plot.PRINTABLE_EXTENT;
import com.tormerel.core.authorization.rules.layer.access.permission.LayerPermission;
import com.tormerel.functions.controller.LayerRequest;
import com.tormerel.functions.geoserver.ServiceResult;
import com.tormerel.functions.geoserver.agsrest.map.tile.TileSpatialReference;
import com.tormerel.functions.geoserver.layer.LayerOperations;
import com.tormerel.functions.geoserver.layer.LayerSettings;
import com.tormerel.functions.geoserver.layer.ServiceLayer;
import com.tormerel.functions.geoserver.layer.edit.EditLayer;
import com.tormerel.functions.geoserver.layer.identify.IdentifyLayer;
import com.tormerel.functions.geoserver.layer.query.QueryLayer;
import com.tormerel.functions.geoserver.layer.search.SearchLayer;
import com.tormerel.functions.geoserver.server.GisServer;
import com.tormerel.functions.impl.print.PrintElement;
import com.tormerel.functions.impl.print.document.map.frame.MapFrame;
import com.tormerel.functions.impl.print.export.ExportRequest;
import com.tormerel.functions.impl.print.layout.LayoutLayer;
import com.tormerel.functions.map.geometry.Extent;
import com.tormerel.geom.ISpatialReference;

public interface PrintServiceFactory<T extends GisServer> extends ServiceResult<T>, LayerFactory<T>,
    LayerOperations<IdentifyLayer<?>, SearchLayer<?>, EditLayer<?>, LayerPermission, QueryLayer<?>> {

	public ServiceLayer<T> createServiceLayer(MapFrame config, LayerSettings settings);

	public ServiceLayer<T> createRasterLayer(ExportRequest config, LayerSettings settings);

	/**
	 * Overloads the inherited createDynamicLayer by parameter types; this variant builds from a
	 * layer request, extent and layout layer and returns a ServiceLayer rather than a LayerHandle.
	 */
	public ServiceLayer<T> createDynamicLayer(LayerRequest config, Extent extent, LayoutLayer<?, ?> layer,
	    LayerSettings settings);

	public EXPORT_EPAPER_EXTENTS computeEpaperExtents(ExportRequest config, LayerSettings settings);

	/**
	 * Takes the spatial reference already in tile form, so a plain ISpatialReference has to go
	 * through toTileSpatialReference first; the print resolution is passed separately in dpi.
	 */
	public PRINTABLE_EXTENT computePrintableExtent(GET_PRINTABLE_EXTENT extent, TileSpatialReference spatialReference,
	    int dpi);

	public TileSpatialReference toTileSpatialReference(ISpatialReference spatialReference);

	public LayerSettings getLayerSettings(PrintElement<?, ?, ?, ?> layer);
}
