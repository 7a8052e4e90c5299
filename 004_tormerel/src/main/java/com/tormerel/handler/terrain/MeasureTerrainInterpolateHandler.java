/*
 * Interpolates terrain heights from raster layers for a request geometry. handle looks up each
 * requested terrain layer through the map wrapper registry and calls measureRaster once per layer,
 * adding one layer geometry per layer to the response. measureRaster projects the geometry into
 * the raster's spatial reference and groups its vertices in a CellBoundsTracker. It reads one
 * pixel block per group and gives each vertex a z value by bilinear interpolation of four
 * neighbouring cells, or NaN when allWithinRange rejects a corner. Polyline results are projected
 * back to the input's spatial reference, and timing entries gathered in a TimedLog are written as
 * one debug message at the end.
 */
package com.tormerel.handler.terrain;

import com.esri.arcgis.carto.IRasterLayer;
import com.esri.arcgis.datasourcesraster.IPixelBlock3;
import com.esri.arcgis.datasourcesraster.IPixelBlock3Proxy;
import com.esri.arcgis.datasourcesraster.IRasterBand;
import com.esri.arcgis.datasourcesraster.IRasterBandCollection;
import com.esri.arcgis.datasourcesraster.IRasterBandCollectionProxy;
import com.esri.arcgis.datasourcesraster.IRasterProps;
import com.esri.arcgis.datasourcesraster.IRasterPropsProxy;
import com.esri.arcgis.datasourcesraster.IRasterStatistics;
import com.esri.arcgis.datasourcesraster.IRawPixelsProxy;
import com.esri.arcgis.geodatabase.IPixelBlock;
import com.esri.arcgis.geodatabase.IPnt;
import com.esri.arcgis.geodatabase.IPntProxy;
import com.esri.arcgis.geodatabase.IRaster;
import com.esri.arcgis.geodatabase.Pnt;
import com.esri.arcgis.geometry.ISpatialReference;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.ssc.Type_Geotransformation_Syn;
import com.tormerel.comm.beans.ssc.Type_LayerGeometry;
import com.tormerel.comm.beans.ssc.Type_Subrequest_MeasureTerrainInterpolate;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_MeasureTerrainInterpolate;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_TerrainLayer;
import com.tormerel.esri.convert.Converters;
import com.tormerel.layer.ConfigurableLayer;
import com.tormerel.layer.MapWrapper;
import com.tormerel.layer.MapWrapperRegistry;
import com.tormerel.f.transform.SpatialReferenceUtil;
import com.tormerel.comm.geometry.coordinate.CoordinateBuilder;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPolyline;
import com.tormerel.handler.HandlerAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handler for MEASURE_TERRAIN_INTERPOLATE; helpers such as logDebug, projectGeometry,
 * getRasterOrigin and getBandNoDataValue are inherited from AbstractRasterHandler.
 */
public final class MeasureTerrainInterpolateHandler extends AbstractRasterHandler {

	public MeasureTerrainInterpolateHandler(Type_Subrequest_MeasureTerrainInterpolate subrequest, ISoeContext context) {
		super(subrequest, context);
	}

	@Override
	protected final HandlerAction getType() {
		return HandlerAction.MEASURE_TERRAIN_INTERPOLATE;
	}

	/**
	 * Returns the input geometry with a z value per vertex taken from band bandIndex of the
	 * layer's raster. A point input yields a point, a polyline input yields a polyline projected
	 * back to the input's spatial reference, and any other input throws. IOExceptions from the
	 * raster calls are rethrown as unchecked handler errors.
	 */
	private static Type_Geometry measureRaster(
			final ISoeContext context,
			final IRasterLayer layer, 
			final int bandIndex, 
			final Type_Geometry geometry, 
			final Type_Geotransformation_Syn transformation) {
		try {
		logDebug(context, "Request_MeasureTerrainInterpolate, entering process raster method...");
		IRaster raster;
		IRasterBand rasterBand;
		IRasterProps props;
		final IRasterBandCollectionProxy rasterBandCollection;
		ISpatialReference layerSpatialRef;
		Type_Spatial_Reference typeSpatialRef;
		Type_Spatial_Reference originalTypeSpatialRef;

		logDebug(context, "Request_MeasureTerrainInterpolate, retrieving raster from layer...");
		raster = layer.getRaster();
		props = new IRasterPropsProxy(raster);
		rasterBandCollection = new IRasterBandCollectionProxy(raster);
		rasterBand = ((IRasterBandCollection) rasterBandCollection).item(bandIndex);
		logDebug(context, "Request_MeasureTerrainInterpolate, got raster, setting up point size objects...");
		// The origin and size points are created once and overwritten for every batch read below.
		final IPnt pntBlockSize = new IPntProxy(context.createObject(IPnt.class, Pnt.class));
		final IPnt pntOrigin = new IPntProxy(context.createObject(IPnt.class, Pnt.class));
		logDebug(context, "Request_MeasureTerrainInterpolate, got point size's, casting raster band to raw pixels...");
		final IRawPixelsProxy rawPixels = new IRawPixelsProxy(rasterBand);
		logDebug(context, "Request_MeasureTerrainInterpolate, got raw pixels, setting up vars to be used in coord iteration...");
		// The input's spatial reference is kept so a polyline result can be projected back to it
		// at the end.
		originalTypeSpatialRef = geometry.getSpatialReference();
		layerSpatialRef = props.getSpatialReference();
		typeSpatialRef = Converters.toTypeSpatialReference(layerSpatialRef, context);

		final Type_Geometry projectedGeometry;
		final IPointColl geomPointColl;

		// Vertices are moved into the raster's spatial reference so that world coordinates can be
		// mapped to cell columns and rows.
		projectedGeometry = projectGeometry(
				geometry, 
				typeSpatialRef, 
				transformation, 
				context);
		geomPointColl = UploadUtil.toPointColl(projectedGeometry, context);

		final Iterator coordIterator = geomPointColl.getPointCollIterator();

		// create utilities
		final ICoordinate rasterOrigin = getRasterOrigin(raster);
		final CellSize rasterCellSize = CellSize.fromRaster(raster);
		final SpatialReferenceUtil rasterSpatRef = new SpatialReferenceUtil(rasterOrigin, rasterCellSize);
		// The tracker collects each vertex with its cell position, along with the min and max cell
		// bounds of the current batch. It is given 262144 (512 * 512), and isExceeded tells when a
		// batch has to be read.
		final CellBoundsTracker terrainInterpolateCache = new CellBoundsTracker(rasterSpatRef, 512 * 512);
		
		final List<ICoordinate> resultVertices = new ArrayList<ICoordinate>();
		final PixelType pixelType = PixelType.fromCode(props.getPixelType());
		Double noDataValue;
		
		// The band's own no-data value comes first; the pixel type's value is used only when the
		// band has none.
		noDataValue = getBandNoDataValue(context, props.getNoDataValue(), bandIndex);

		if (noDataValue ==  null) {
			// if there is no bandPropNoData
			// use pixelTypeNoDataValue if exists 
			if (pixelType.getNoDataValue() != null) {
				// Going through String.valueOf lets whatever boxed number the pixel type reports
				// become a Double.
				noDataValue = Double.valueOf(String.valueOf(pixelType.getNoDataValue()));
			}
		}
		
		IRasterStatistics stats = rasterBand.getStatistics();
		double minVal = stats.getMinimum();
		double maxVal = stats.getMaximum();
		
		// The band statistics, widened by 10 on each side, form the accepted height range. For
		// example, a minimum of 100 and a maximum of 500 accept values from 90 to 510, and any
		// other corner value makes the vertex NaN.
		minVal -= 10.0;
		maxVal += 10.0;
		
		int minX;
		int minY;
		int maxX;
		int maxY;
		
		logDebug(context, "Request_MeasureTerrainInterpolate, got vars, starting iteration...");

		// Vertices are processed in batches. A batch is evaluated when the tracker reports it is
		// exceeded or when the last vertex has been added, and it is reset afterwards, so every
		// vertex is evaluated once.
		while (coordIterator.hasNext()) {
			terrainInterpolateCache.add((ICoordinate) coordIterator.next());

			if (terrainInterpolateCache.isExceeded() || !coordIterator.hasNext()) {
				final List<CoordinatePair> cachedCoords = terrainInterpolateCache.getEntries();

				context.getLog().debug(ELogCategory.HANDLER, "Request_MeasureTerrainInterpolate, terrainInterpolateCache need evaluation (coords in cache: " 
						+ cachedCoords.size() + "), setting up raster min coord (" 
						+ terrainInterpolateCache.getMinX() + "/" + terrainInterpolateCache.getMinY() + ")...");
				// The block origin is the smallest cell column and row in the batch, so one read
				// covers all of its vertices.
				pntOrigin.setX(terrainInterpolateCache.getMinX());
				pntOrigin.setY(terrainInterpolateCache.getMinY());
				minX = terrainInterpolateCache.getMinX();
				minY = terrainInterpolateCache.getMinY();
				maxX = terrainInterpolateCache.getMaxX();
				maxY = terrainInterpolateCache.getMaxY();
				// Bounds are inclusive, so columns 10 to 14 give a width of 5 cells.
				final int blockWidth = (maxX - minX) + 1;
				final int blockHeight = (maxY - minY) + 1;
				logDebug(context, "Request_MeasureTerrainInterpolate, min coord ready, setting up fetch size (" 
						+ blockWidth + "/" + blockHeight + ")...");
				pntBlockSize.setX(blockWidth);
				pntBlockSize.setY(blockHeight);
				logDebug(context, "Request_MeasureTerrainInterpolate, min coord ready, fetch size ready, creating pixel block...");
				IPixelBlock pixelBlock = null;
				IPixelBlock3 pixelBlock3 = null;
				Object pixels = null;
				
				// The pixel block is released as soon as its data has been fetched, even if the
				// read throws; only the fetched pixels object is used afterwards.
				try {
					pixelBlock = rawPixels.createPixelBlock(pntBlockSize);
					pixelBlock3 = new IPixelBlock3Proxy(pixelBlock);
					logDebug(context, "Request_MeasureTerrainInterpolate, got pixel block, reading from raw pixels...");
					rawPixels.read(pntOrigin, pixelBlock);
					logDebug(context, "Request_MeasureTerrainInterpolate, got pixel block, reading complete, retrieving pixel data...");
					pixels = pixelBlock3.getPixelData(0);
				} finally {
					context.releaseImmediately(pixelBlock3);
					context.releaseImmediately(pixelBlock);
				}
				
				logDebug(context, "Request_MeasureTerrainInterpolate, got pixel block, got pixel data, setting up data accessor...");
				final RawData rawData = RawData.wrap(pixels, pixelType);
				logDebug(context, "Request_MeasureTerrainInterpolate, got pixel block, got data accessor, iterating cache " +
						" (coords in cache: " + cachedCoords.size() + ")...");

				// Cell positions are shifted by the batch minimum to index into the block. The
				// four corners are the cell and its right, lower and lower-right neighbours, so
				// these reads rely on the block extending past each cell point.
				for (CoordinatePair coordinateTuple : cachedCoords) {
					final ICoordinate worldPoint = coordinateTuple.getFirst();
					final ICoordinate cellPoint = coordinateTuple.getSecond();
					final int pixelGridX = ((Integer) cellPoint.getX()).intValue() - terrainInterpolateCache.getMinX();
					final int pixelGridY = ((Integer) cellPoint.getY()).intValue() - terrainInterpolateCache.getMinY();
					final double topLeft     = rawData.getValue(pixelGridX, pixelGridY); 
					final double topRight    = rawData.getValue(pixelGridX + 1, pixelGridY);       
					final double bottomRight = rawData.getValue(pixelGridX + 1, pixelGridY + 1);
					final double bottomLeft  = rawData.getValue(pixelGridX, pixelGridY + 1);
					final double interpolatedZ;
					// Without a no-data value, negative infinity is passed so that allWithinRange
					// always gets a number to test against.
					if (allWithinRange(noDataValue == null ? Double.NEGATIVE_INFINITY : noDataValue.doubleValue(), minVal, maxVal, topLeft, topRight, bottomRight, bottomLeft)) {
						// bilinear interpolation, using the point's offset from the cell reference point as fractions of the cell size
						final double cellCenterX = rasterSpatRef.columnCenterX(((Integer) cellPoint.getX()).intValue());
						final double offsetX = (Double) worldPoint.getX() - cellCenterX;
						final double offsetY = rasterSpatRef.rowCenterY(((Integer) cellPoint.getY()).intValue()) - (Double) worldPoint.getY();
						// Offsets are turned into fractions of the cell size. y is measured from
						// the row center toward lower world y, because the lower corners are the
						// next row down.
						final double fractionX = offsetX / rasterCellSize.getPixelWidth();
						final double fractionY = offsetY / rasterCellSize.getPixelHeight();
						// leftZ blends the left column by fractionY, the right column is blended
						// the same way, and then the two are blended by fractionX. For example,
						// top corners 10 and 30 and bottom corners 20 and 40, with fractionX 0.5
						// and fractionY 0.25, give 12.5 and 32.5, hence 22.5.
						final double leftZ = topLeft + (bottomLeft - topLeft) * fractionY;
						interpolatedZ = leftZ + (topRight + (bottomRight - topRight) * fractionY - leftZ) * fractionX;
					} else {
						// A rejected corner gives NaN instead of dropping the vertex, so the
						// vertex count and order still match the input.
						interpolatedZ = Double.NaN;
					}
					// The result keeps the projected x and y and the input vertex identifier,
					// adding only the z value.
					final ICoordinate newCoord = CoordinateBuilder.xyz(
							(Double) worldPoint.getX(), 
							(Double) worldPoint.getY(), 
							Double.valueOf(interpolatedZ)).id(worldPoint.getIdentifier()).build();
					resultVertices.add(newCoord);
				}

				logDebug(context, "Request_MeasureTerrainInterpolate, got pixel block, cache coords iterated, resetting cache...");
				// Resetting clears the entries and bounds so that the next batch starts empty.
				terrainInterpolateCache.reset();
			}
		}

		logDebug(context, "Request_MeasureTerrainInterpolate, coord iteration complete, setting up z-enabled result geometry...");
		
		// A point input must produce exactly one vertex. It is built with the point collection's
		// spatial reference and returned without the back projection used for polylines.
		if (geomPointColl instanceof IPointCollSinglepoint) {
			if (resultVertices.size() == 1) {
				final Type_Geometry singlepartGeometry;
				
				singlepartGeometry = UploadUtil.toGeometry(PointCollPoint.singlepart(
						resultVertices.get(0), 
						geomPointColl.getSpatialReference()));
				
				return singlepartGeometry;
			} else {
				throw context.getUncheckedException(null, ELogCode.ERROR_GEOMETRY, "invalid result point size for pointCollPoint"
						+" (expected: 1, got: " + resultVertices.size() +")");
			}
		} else if (geomPointColl instanceof IPointCollPolyline) {
			// A polyline needs more than one vertex. Its result is tagged with the raster's
			// spatial reference and then projected back to the input's original spatial reference
			// with the same transformation.
			if (resultVertices.size() > 1) {
				final Type_Geometry singlepartGeometry;
				final IPointCollPolyline pointCollPolyline = PointCollPolyline.singlepart(
						resultVertices, 
						geomPointColl.getSpatialReference());
				
				singlepartGeometry = UploadUtil.toGeometry(pointCollPolyline);
				singlepartGeometry.setSpatialReference(typeSpatialRef);
				
				final Type_Geometry finalProjected = projectGeometry(
						singlepartGeometry, 
						originalTypeSpatialRef, 
						transformation, 
						context);
				
				return finalProjected;
			} else {
				throw context.getUncheckedException(null, ELogCode.ERROR_GEOMETRY, "invalid result point size for pointCollPolylinet"
						+ " (expected: >1, got: " +resultVertices.size() + ")");
			}
		} else {
			// Only point and polyline inputs are handled; any other point collection type is
			// rejected.
			throw context.getUncheckedException(
					null, 
					ELogCode.ERROR_GEOMETRY_INPUT, 
					"unhandled point coll type (expected: " 
						+ IPointCollPolyline.class.getSimpleName() + "|" + IPointCollSinglepoint.class.getSimpleName()
						+ ", got: " + geomPointColl.getClass().getSimpleName()
						+ ")");
		}
		} catch (IOException ioe) {
			throw context.getUncheckedException(ioe, ELogCode.ERROR_HANDLER, "failed to interpolate the heights on the raster");
		}
	}
	
	/**
	 * Checks the values in order and returns false at the first one that fails isOutsideLimit
	 * against noData or lies outside minVal to maxVal. With no values at all it returns true.
	 */
	private static boolean allWithinRange(double noData, double minVal, double maxVal, double... vals) {
		for (double val : vals) {
			if (!isOutsideLimit(val, Double.valueOf(noData))) {
				return false;
			} else if (val < minVal) {
				return false;
			} else if (val > maxVal) {
				return false;
			}
		}
		
		return true;
	}

	@Override
	protected final Type_Subresponse_Ssc createResponse() {
		return new Type_Subresponse_MeasureTerrainInterpolate();
	}

	/**
	 * Resolves the remote service's map wrapper once. Then, for each terrain layer in request
	 * order, it looks up the layer node by id, measures the request geometry on that raster band
	 * and appends a layer geometry to the response.
	 */
	@Override
	protected final void handle(Type_Subrequest_Ssc _request, Type_Subresponse_Ssc _response) {

		final Type_Subrequest_MeasureTerrainInterpolate request;
		final Type_Subresponse_MeasureTerrainInterpolate response;

		request = (Type_Subrequest_MeasureTerrainInterpolate)_request;
		response = (Type_Subresponse_MeasureTerrainInterpolate)_response;
		
		// Entries are timed relative to the moment this log is created.
		final TimedLog tlog = new TimedLog(this);
		
		tlog.entries.add(new LogEntry(this, "Request_MeasureTerrainInterpolate, begin..."));

		try {
			final String serviceName;
			final String mapName;
			final MapWrapper mapWrapper;
			final Type_Geotransformation_Syn requestTransformation;

			serviceName  = request.getService_Info_Remote().getService_Name();
			mapName      = request.getService_Info_Remote().getMap_Name();
			mapWrapper   = MapWrapperRegistry.getOtherServiceWrapper(this.getContext(), serviceName, mapName);
			requestTransformation = request.getGeotransformation();

			for (final Type_TerrainLayer nextLayer : request.getTerrainLayers()) {
				tlog.entries.add(new LogEntry(this, "nextLayer..."));
				final ConfigurableLayer configLayer;
				final IRasterLayer rasterLayer;

				// The casts require the node to be a ConfigurableLayer whose layer is an
				// IRasterLayer; a ClassCastException is wrapped by the catch below.
				configLayer = (ConfigurableLayer)mapWrapper.getLayerTree().getNode(nextLayer.getLayerId());
				rasterLayer = (IRasterLayer)configLayer.getLayer(this.getContext());
				tlog.entries.add(new LogEntry(this, "... named: " + rasterLayer.getName()));

				final Type_Geometry result;

				result = measureRaster(
						this.getContext(), 
						rasterLayer, 
						nextLayer.getBandIndex(), 
						request.getGeometry(), 
						requestTransformation);

				final Type_LayerGeometry interpolatedLayerGeom;

				interpolatedLayerGeom = new Type_LayerGeometry();
				interpolatedLayerGeom.setLayerID(nextLayer.getLayerId());
				interpolatedLayerGeom.setGeometry(result);
				response.getLayerGeometries().add(interpolatedLayerGeom);
			}	
		} catch (Exception e) {
			throw this.getContext().getUncheckedException(e, ELogCode.ERROR_HANDLER, 
					"unable to measure terrain data (interpolation)");
		}
		
		tlog.entries.add(new LogEntry(this, "Request_MeasureTerrainInterpolate, done."));
		
		StringBuilder timebuff;
		
		// Each entry is written as its elapsed milliseconds since startTime followed by its
		// message, e.g. { 12, nextLayer... } for an entry added 12 ms after the start.
		timebuff = new StringBuilder();
		timebuff.append("Timed Log: [");
		
		for (LogEntry entry : tlog.entries) {
			timebuff.append(" { ");
			timebuff.append(entry.timestamp - tlog.startTime);
			timebuff.append(", ");
			timebuff.append(entry.message);
			timebuff.append(" }");
		}
		
		timebuff.append("]");
		logDebug(this.getContext(), timebuff.toString());
	}
}
