/*
 * Assembles one raster image from the tiles of a cached map service. loadImage reprojects the
 * polygon feature into the cache's CRS and asks a subclass for the level of detail at the display
 * center. It then finds the span of tile indices covering the envelope, sizes a TileImage to that
 * span and queues one BlockLoadTask per tile, passing each the result image and a pixel offset
 * from computeTileOffset. Subclasses supply the level lookup, tile construction, tile size and
 * zoom level count. loadImage also overwrites the inherited context, spatialReference and crs
 * fields.
 */
package com.tormerel.functions.impl.serviceraster;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.filter.ImageUtils;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.QueryableService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.tile.Tile;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;
import com.tormerel.functions.geoserver.tile.TileLevel;
import com.tormerel.functions.impl.batch.BlockLoadExecutor;
import com.tormerel.functions.impl.task.BlockLoadTask;
import com.tormerel.functions.impl.cache.DisplayManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Tiled image source for services supporting {@link com.tormerel.functions.geoserver.tile.Tile tiles}.
 */
public abstract class TiledImageSource<S extends ServiceType, T extends Tile, L extends TileLevel<T>>
		extends ServiceRasterBase<S> {


	protected TiledImageSource(ServiceSource<S> service) {
		super(service);
	}


	/**
	 * Get the amount of zoom levels supported by the underlying service.
	 *
	 * @return the amount of zoom levels supported by the underlying service
	 */
	protected abstract int getZoomLevels();


	/**
	 * Get LOD-specific information about the underlying service matching the given {@code center}.
	 * Implementations look the level up in the cache description of the underlying service.
	 */
	protected abstract L getLevelOfDetail(Center center, boolean strict);


	/**
	 * Get tile information for the given source from the underlying service.
	 *
	 * @param lod what LOD-info to use
	 * @param x   X-index of tile
	 * @param y   Y-index of tile
	 * @return tile info matching the given parameter set
	 */
	protected abstract T createTile(L lod, int x, int y);


	/**
	 * Serves both as the draw size passed to TileImage and as the pixel step between tiles in
	 * computeTileOffset, so it must match the service's real tile size.
	 */
	protected abstract int getTileWidth();


	protected abstract int getTileHeight();


	@Override
	public TileImage loadImage(MapServiceContext<S> serviceContext, PolygonFeature polygonFeature, EnvelopeSyn envelope, MapDocument<S> mapDocument, TimedAction timedAction) {
		logMessage(timedAction, "fetching service image resource...");
		// The cache configuration supplies the target CRS and the output resolution of the
		// TileImage.
		TileCacheConfig cacheInfo = ((QueryableService) ServiceDispatcher.INSTANCE.getService(getService())).getRendering();
		context = serviceContext.getVectorService();
		spatialReference = polygonFeature.getSpatialReference();
		crs = cacheInfo.getSpatialReference();
		IPointCollPolygon feature = polygonFeature.getRing(24);
		IPointCollPolygon transformedFeature = (IPointCollPolygon) context.reprojectSingle(feature, crs).getRight();
		EnvelopeSyn transformedEnvelope = transformedFeature.getEnvelope();
		// Center and scale come from the feature's envelope after reprojection; this center is
		// used for the level lookup only when no display envelope is given.
		Center center = new Center(transformedEnvelope.getCenter(), polygonFeature.getScale2(), 0D, crs);
		Center displayCenter = null;
		// With a display envelope, the level of detail is chosen at that envelope's reprojected
		// center, at the same scale.
		if (null != envelope) {
			IPointCollPolygon displayFeature = PointCollPolygon.singlepart(envelope);
			IPointCollPolygon transformedPolygon = (IPointCollPolygon) context.reprojectSingle(displayFeature, crs).getRight();
			EnvelopeSyn displayEnvelope = transformedPolygon.getEnvelope();
			displayCenter = new Center(displayEnvelope.getCenter(), polygonFeature.getScale2(), 0D, crs);
		} else {
			displayCenter = center;
		}
		// The service's enabled flag is passed as the strict argument of the level lookup.
		TileLevel levelOfDetail = getLevelOfDetail(displayCenter, getService().isEnabled());
		logMessage(timedAction, "got LOD-level from cache (scale: " + levelOfDetail.getScale() + "), evaluating tile indices needed to cover screen geometry...");
		List<T> tiles = levelOfDetail.getTilesIn(transformedEnvelope);
		// Sentinel tiles at Integer.MAX_VALUE and MIN_VALUE let the first listed tile replace
		// both; with no tiles they remain, mintx exceeds maxtx, and the loading loops run zero
		// times.
		Tile startTileInfo = createTile((L) levelOfDetail, Integer.MAX_VALUE, Integer.MAX_VALUE);
		Tile endTileInfo = createTile((L) levelOfDetail, Integer.MIN_VALUE, Integer.MIN_VALUE);
		logMessage(timedAction, "got tile indices, evaluating min/max tile indices...");
		// A tile replaces the start when either its x or its y is below the current start's, and
		// replaces the end when either is above the current end's.
		for (Tile t : tiles) {
			if (t.getIndex().getX() < startTileInfo.getIndex().getX() || t.getIndex().getY() < startTileInfo.getIndex().getY()) {
				startTileInfo = t;
			}
			if (t.getIndex().getX() > endTileInfo.getIndex().getX() || t.getIndex().getY() > endTileInfo.getIndex().getY()) {
				endTileInfo = t;
			}
		}
		int mintx = startTileInfo.getIndex().getX();
		int minty = startTileInfo.getIndex().getY();
		// The +1 together with the inclusive loops below covers one column and one row past the
		// end tile; an end x of 5 gives maxtx 6, so tx runs up to 6.
		int maxtx = endTileInfo.getIndex().getX() + 1;
		int maxty = endTileInfo.getIndex().getY() + 1;
		logMessage(timedAction, "got min/max tile indices" +
				" (minTileX: " + mintx +
				", minTileY: " + minty +
				", maxTileX: " + maxtx +
				", maxTileY: " + maxty +
				"), setting up loading tasks...");
		logMessage(timedAction, "merging visible tiles to single image...");
		// Both offsets are in map units, measured from the start tile's upper-left corner to the
		// envelope's upper-left corner, with y measured downward from the tile's top.
		double xoffset = transformedEnvelope.getMin().getX() - startTileInfo.getExtent().getMin().getX();
		double yoffset = startTileInfo.getExtent().getMax().getY() - transformedEnvelope.getMax().getY();
		// Dividing by the resolution turns units into pixels, and subtracting 3 leaves a 3-pixel
		// margin; at resolution 2 and xoffset 100 this gives 47, so offsetX lands 94 units right
		// of the tile edge, which is 6 units left of the envelope.
		ICoordinate<Integer> initialOffset = Coordinate.xy((int) (xoffset / levelOfDetail.getResolution()) - 3, (int) (yoffset / levelOfDetail.getResolution()) - 3);
		double offsetX = startTileInfo.getExtent().getMin().getX() + (initialOffset.getX() * levelOfDetail.getResolution());
		double offsetY = startTileInfo.getExtent().getMax().getY() - (initialOffset.getY() * levelOfDetail.getResolution());
		ICoordinate<Double> upperLeft = Coordinate.xy(offsetX, offsetY);
		// The 7 extra pixels cover the 3-pixel margin on the left and top and leave 4 more on the
		// right and bottom.
		int imageWidth = (int) (transformedEnvelope.getWidth() / levelOfDetail.getResolution()) + 7;
		int imageHeight = (int) (transformedEnvelope.getHeight() / levelOfDetail.getResolution()) + 7;
		logMessage(timedAction, "creating service image resource...");
		TileImage result = new TileImage(upperLeft, imageWidth, imageHeight, levelOfDetail.getScale(),
				cacheInfo.getResolution(), crs, getTileWidth(), getTileHeight());
		logResult(timedAction, result);
		Session currentSession = Subsessions.getCurrentSession();
		List<BlockLoadTask> tileTasks = new ArrayList<>();
		// LinkedHashSet keeps insertion order, so the numbered log lists follow the row-by-row
		// loop order.
		Collection<TileEntry> skippedTiles = new LinkedHashSet<>();
		Collection<TileEntry> loadedTiles = new LinkedHashSet<>();
		for (int ty = minty; ty <= maxty; ty++) {
			for (int tx = mintx; tx <= maxtx; tx++) {
				Tile tileInfo = createTile((L) levelOfDetail, tx, ty);
				IPointCollPolygon tileRect = PointCollPolygon.rectangle(tileInfo.getExtent());
				TileEntry entry = null;
				// Entries exist only in debug mode; otherwise entry stays null, addIgnoreNull
				// skips it, and both lists and their debug logs stay empty.
				if (DisplayManager.getInstance().isDebugMode()) {
					entry = TileEntry.create();
					entry.setTile(tileInfo);
					entry.setIndex(computeTileOffset(tx, mintx, ty, minty, initialOffset));
				}
				// With a display envelope every tile in the span is loaded; without one, only
				// tiles whose rectangle intersects the reprojected feature are loaded.
				if (null != envelope || transformedFeature.intersects(tileRect)) {
					ICoordinate<Integer> tileOffset = computeTileOffset(tx, mintx, ty, minty, initialOffset);
					// Each task is handed the result image, which is a TileConsumer, along with
					// the tile's pixel offset within it.
					tileTasks.add(new BlockLoadTask(currentSession, tileInfo.getUrlParts(), tileOffset, getNetClient(), getZoomLevels(), result, true));
					CollectionUtils.addIgnoreNull(loadedTiles, entry);
				} else {
					CollectionUtils.addIgnoreNull(skippedTiles, entry);
				}
			}
		}
		if (!loadedTiles.isEmpty()) {
			StringBuilder details = new StringBuilder();
			details.append(String.format("visible screen: %s%nloaded tiles:%n", transformedFeature));
			int i = 0;
			for (TileEntry entry : loadedTiles) {
				details.append(String.format("%s :: %s%n", ++i, entry));
			}
			ThrowableUtil.logDebug(Logs.UTIL, details.toString(), null);
		}
		if (!skippedTiles.isEmpty()) {
			StringBuilder details = new StringBuilder();
			details.append(String.format("visible screen: %s%nskipped tiles:%n", transformedFeature));
			int i = 0;
			for (TileEntry entry : skippedTiles) {
				details.append(String.format("%s :: %s%n", ++i, entry));
			}
			ThrowableUtil.logDebug(Logs.UTIL, details.toString(), null);
		}
		logMessage(timedAction, "got loading tasks (count: " + tileTasks.size() + "), loading tiles now...");
		BlockLoadExecutor.INSTANCE.execute(tileTasks);
		logMessage(timedAction, "loading tiles done.");
		// In debug mode the reprojected feature is outlined on the result, using a center built
		// from the image's own upper-left corner, pixel size and resolution.
		if (DisplayManager.getInstance().isDebugMode()) {
			EnvelopeSyn tileEnvelope = new EnvelopeSyn(upperLeft,
					Coordinate.xy(upperLeft.getX() + (imageWidth * levelOfDetail.getResolution()),
							upperLeft.getY() - (imageHeight * levelOfDetail.getResolution())), crs);
			Center tileCenter = new Center(tileEnvelope.getCenter(), levelOfDetail.getScale(), 0D, tileEnvelope.getSpatialReference());
			ImageUtils.renderPolygon(result, transformedFeature, tileCenter, LengthUnit.METER);
		}
		return result;
	}


	/**
	 * Converts tile indices to a pixel position in the result image: the index distance from the
	 * start tile times the tile size, minus the initial margin offset. With tile width 256, offset
	 * x 47 and tx one past mintx, x is 209, and the start tile sits at -47.
	 */
	private ICoordinate<Integer> computeTileOffset(int x, int startX, int y, int startY, ICoordinate<Integer> offset) {
		int offsetX = (((x - startX) * getTileWidth()) - offset.getX());
		int offsetY = (((y - startY) * getTileHeight()) - offset.getY());
		return Coordinate.xy(offsetX, offsetY);
	}


	@Override
	public boolean isTiled() {
		return true;
	}
}
