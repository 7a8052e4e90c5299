/*
 * Contract for services that deliver map imagery, either as a whole image through getImage or
 * assembled from tiles through loadImage. It also reports whether the service tiles natively,
 * which map service backs it, its network client and its type name.
 */
package com.tormerel.functions.impl.serviceraster;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.util.ImageData;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.http.HttpHeaders2;
import com.tormerel.functions.filter.OutputFormat2;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.region.PolygonFeature;

public interface TiledService<T extends ServiceType> {

	default boolean canTile() {
		boolean tiled = isTiled();
		boolean hasMapService = null != getMapService();
		// Same as isTiled() || hasMapService: a service can tile when it is tiled itself or when
		// getMapService returns non-null.
		return tiled ? tiled : hasMapService;
	}


	ImageData getImage(PolygonFeature polyFeature, OutputFormat2 format, EImageFormat imageFormat);

	TileImage loadImage(MapServiceContext<T> context, PolygonFeature polygonFeature, EnvelopeSyn envelope, MapDocument<T> mapDocument, TimedAction timedAction);

	String getTypeName();

	boolean isTiled();

	MapServiceRest getMapService();

	HttpHeaders2 getNetClient();
}
