package com.tormerel.functions.controller.image;

import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;
import com.tormerel.comm.beans.wocomm_cs.Extent;
import com.tormerel.comm.beans.wocomm_cs.GET_TILE_Client;
import com.tormerel.comm.beans.wocomm_cs.Get_Image_Base;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.connectivity.request.ExtentMapper;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.geoserver.GeometryOperations;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.geoserver.ServiceCollectionFlags;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.crs.ProjectionResolver;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;

import java.util.Collections;

/**
 * basis request handler for determining information while a map request is performed
 */
@SuppressWarnings("serial")
public abstract class BaseImageController<T extends Get_Image_Base,R> extends AbstractRequestHandler implements UserTocServiceAccess {

	/**
	 * the basic process with default services, flags, and center
	 * @param clientRequest the original request
	 * @param clientResponse the target request to construct
	 */
	public void processWithDefaults(T clientRequest, RES_Client clientResponse) {
		// Services, flags and center are passed as null so that processExtent resolves each of
		// them from the session on its own.
		processExtent(clientRequest, clientResponse,null, null, null);
		// Tracking the resource is only for logging, so any failure here is logged as a failover
		// and does not fail the map request.
		try {
			UserTocSession session = getTocService().getSession();
			// An empty TOC session has no resource, so nothing is put into the log key.
			if ( !session.isEmpty() ) {
				LogKey.RESOURCE.put(session.getResource());
			}

		} catch (Exception e) {
			ThrowableUtil.create("Do not track the map view", e, LOG_ERROR_CODE.FAILOVER).log();
		}
	}
	
	/**
	 * the inner process
	 * @param clientRequest the initiating request
	 * @param clientResponse the target request to construct
	 * @param center resolved center
	 * @param services resolved services
	 * @param flags resolved flag stack
	 */
	abstract void processExtent(T clientRequest, RES_Client clientResponse,Center center, ServiceCollection services, ServiceCollectionFlags flags);
	

	/**
	 * the inner process all tiles
	 * @param clientRequest the initiating request
	 * @param clientResponse the target request to construct
	 * @param center resolved center
	 * @param flags resolved flag stack
	 */
	abstract void processTiles(GET_TILE_Client clientRequest, RES_Client clientResponse,Center center, ServiceCollectionFlags flags);

	/**
	 * resolve the center in different ways
	 * 
	 * @param clientRequest the original request
	 * @param mapDocument the map document of the primary service
	 * @return the found center
	 */
	Center resolveCenter(final T clientRequest, MapDocument mapDocument) {
		// Resolution order is visible extent, then initial center, then initial geolocation, then
		// the session's initial extent, then the map document envelope.
		Center center = null;
		boolean restored = false;
		ProjectSession session = ProjectSession.getCurrent();
		DisplayManager manager = DisplayManager.getInstance();
		
		if ( null != manager.getVisibleExtent() ) {
			// The visible size is used here and not the full request size, so a window with
			// visible offsets gets a center that fits the shown part.
			int width = CenterResolver.getVisibleWidth(clientRequest);
			int height = CenterResolver.getVisibleHeight(clientRequest);
			center = MapViewGeometry.fitCenterToEnvelope(manager.getVisibleExtent(),mapDocument.getScale(), manager.getResolution(), manager.getLengthUnit2(), width, height);
			restored = true;
		} else if ( null != manager.getInitialCenter() ) {
			center = manager.getInitialCenter();
			restored = true;
		} else {
			Center initGeoLoc = manager.getInitialGeolocation();
			if (initGeoLoc != null) {
				// The geolocation is rebuilt with the map document scale as the third argument,
				// keeping its coordinate, scale and spatial reference.
				center = new Center(initGeoLoc.getCoordinate(),initGeoLoc.getScale(), mapDocument.getScale(), initGeoLoc.getSpatialReference());
			}
			if ( null == center ) {
				if ( null != session.getInitialExtent() ) {
					center = MapViewGeometry.fitCenterToEnvelope(session.getInitialExtent(), mapDocument.getScale(), manager.getResolution(), manager.getLengthUnit2(), clientRequest.getWidth_Px().intValue(), clientRequest.getHeight_Px().intValue());
					// An initial extent counts as restored only when the session reports that it
					// came from the user management.
					restored = session.isInitialExtentFromUm();
				} else {
					center = MapViewGeometry.fitCenterToEnvelope(mapDocument.getEnvelope(), mapDocument.getScale(), manager.getResolution(), manager.getLengthUnit2(),clientRequest.getWidth_Px().intValue(), clientRequest.getHeight_Px().intValue());
				}
			} else {
				restored = true;
			}
		}
		// computeImageCenter is called for every resolved center, but its result is not returned
		// here, so the returned center stays the one resolved above.
		if ( null != center ) {
			Center displayCenterScale = manager.computeImageCenter(center, clientRequest);
			if ( null != displayCenterScale && restored ) {
				// FIXME try to recalculate for offsets
			}
		} else {
			// This is reached only when no source gave a center, because the envelope fallback
			// always assigns one unless toCenterFromExtent returns null.
			throw ThrowableUtil.create("no envelope resolvable from external call, config, or project", null);
		}
		return center;
	}
	
	/**
	 * resolve the center with an image request
	 * @param clientRequest the original request
	 * @return the found center
	 */
	static Center resolveCenterFromBase(final Get_Image_Base clientRequest) {
		Center result = null;
		// Returns null when the request has neither a center point with scale nor a non-empty
		// extent, so callers can try further sources.
		MapServiceContext context = ProjectSession.getCurrent().getProject().getMapServiceContext();
		//STATIC CENTER POINT
		CENTERPOINT_SCALE_Client centerScale = clientRequest.getCENTERPOINT_SCALE(); 
		if (centerScale != null) {
			ISpatialReference mapSrs = context.getPrimarySpatialReference();
			// Only a lat/lon pair without x/y is reprojected; if x or y is set, the values are
			// used as given in the primary spatial reference.
			if (centerScale.getX() == null && centerScale.getY() == null
					&& centerScale.getLat() != null && centerScale.getLon() != null) {
				//external wgs84-point -> reproject and build point of request srs
				ProjectionResolver spatialReferences = context.getSpatialReferenceHelper();
				GeometryOperations geoserver = context.getVectorService();
				// An optional geotransformation id is registered before reprojecting, so the WGS84
				// to map transformation can use it.
				Integer guid = centerScale.getGeo_Tf();
				if (guid != null) {
					spatialReferences.resolveGeotransformationsWithoutNode(
							Collections.singletonList(ProjectionResolver.geotransformationFromString(String.valueOf(guid)))
					);
				}
				// The point is built with lon as x and lat as y in EPSG 4326, then reprojected
				// into the primary map spatial reference.
				IPointCollSinglepoint rpPoint = (IPointCollSinglepoint) geoserver.reprojectSingle(PointCollPoint.singlepart(Coordinate.xy(centerScale.getLon(), centerScale.getLat()), SpatialReferences.fromWkid(4326)),
						mapSrs).getRight();
				// Writing the result back into the request turns it into x/y form, so the check
				// above skips reprojection if the same request is resolved again.
				centerScale.setX(rpPoint.getCoordinate().getX());
				centerScale.setY(rpPoint.getCoordinate().getY());
			}
			result = MapViewGeometry.toCenterFromClient(centerScale, context.getPrimarySpatialReference());
		} else {
			DisplayManager display = DisplayManager.getInstance();
			Extent extent = clientRequest.getEXTENT();
			if (extent != null && !ExtentMapper.isEmpty(extent)) {
				// EXTENT
				result = MapViewGeometry.toCenterFromExtent(
						extent,
						context.getPrimarySpatialReference(), 
						display.getResolution(),
						display.getLengthUnit2(),
						clientRequest.getWidth_Px().intValue(),
						clientRequest.getHeight_Px().intValue());
			}
		}
		return result;
	};

	/**
	 * common initiation 
	 * @param request the request template
	 * @param response the shared response object
	 */
	@Override
	public void process(Request request, RES_Client response) {
		// The unchecked cast relies on each subclass being registered only for its own request
		// type T.
		@SuppressWarnings("unchecked")
		T base = (T) request;
		processWithDefaults(base, response);
	}

}
