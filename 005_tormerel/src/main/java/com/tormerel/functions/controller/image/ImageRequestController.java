/*
 * Shared base for image requests. process casts the incoming request to the subclass's request
 * type and hands it to trackView, which renders through the subclass's renderImage and then
 * records the map view. resolveCenter and extractCenter derive a map centre from the request or
 * from stored, project or layer extents, and MapImageHelper calls them as fallbacks when nothing
 * more specific is available.
 */
package com.tormerel.functions.controller.image;

import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;
import com.tormerel.comm.beans.wocomm_cs.Extent;
import com.tormerel.comm.beans.wocomm_cs.GET_TILE_Client;
import com.tormerel.comm.beans.wocomm_cs.Get_Image_Base;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.AbstractRequestController;
import com.tormerel.functions.geoserver.ExtendedLayerSet;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.MapLayers;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.functions.impl.projections.ProjectionResolver;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.support.geometry.CenterCalculator;

import java.util.Collections;

public abstract class ImageRequestController<T extends Get_Image_Base> extends AbstractRequestController
      implements
         TocUserAware {
   
   private static final long serialVersionUID = 7576842435597319685L;
   
   /**
    * Rendering runs first and its exceptions propagate; only the view-tracking step is guarded, so
    * a tracking failure is logged as a failover error and the rendered response stays intact.
    */
   public void trackView(final T request, final RES_Client response) {
      
      renderImage(request, response, null, null, null);
      try{
         UserToc2 toc = getTocProvider().getUserToc();
         // The TOC's tracked resource is passed to LogContext.track under the resource lock type
         // only when view tracking is not disabled for that TOC.
         if (! toc.isViewTrackingDisabled()) {
            LogContext.track(LockType.RESOURCE, toc.getTrackedResource());
         }
      }
      catch (Exception exc) {
         ThrowableUtil.wrap("Do not track the map view", exc, LOG_ERROR_CODE.FAILOVER).log();
      }
      
   }
   
   /**
    * A null centre and null stacks mean the subclass resolves them itself.
    */
   abstract void renderImage(final T request, final RES_Client response, final com.tormerel.comm.geometry.pointcoll.Center center, final MapLayers mapServiceStack, final ExtendedLayerSet mapServiceStackBasemapInclusive);
   
   abstract void renderTile(final GET_TILE_Client request, final RES_Client response, final com.tormerel.comm.geometry.pointcoll.Center centerFromImage, final ExtendedLayerSet mapServiceStackTile);

   /**
    * Resolves the initial center from the requested envelope, the requested center,
    * the stored center, the project's initial extent or the layer's extent.
    */
   Center resolveCenter(final T request, final Layer2<?> layer) {
      
      com.tormerel.core.authorization.AuthorizedProject projControl = GroupProjectSession.requireGroupProject();
      com.tormerel.functions.impl.imaging.MapContext mapCntx = com.tormerel.functions.impl.imaging.MapContext.current();
      
      com.tormerel.comm.geometry.pointcoll.Center rslt = null;
      boolean overridePadding = false;
      
      // Envelope-based centres are sized to the visible pixel area from MapImageHelper, while the
      // initial-extent and full-extent cases below use the full request width and height.
      if (mapCntx.getRequestedEnvelope() != null) {
         int vw = com.tormerel.functions.controller.image.MapImageHelper.getVisibleWidth(request);
         int vh = com.tormerel.functions.controller.image.MapImageHelper.getVisibleHeight(request);
         rslt = CenterCalculator.fromEnvelope(mapCntx.getRequestedEnvelope(), layer.getRotation(),
               mapCntx.getDpi(), mapCntx.getZoomLevels(), vw, vh);
         overridePadding = true;
      }
      else if (mapCntx.getRequestedCenter() != null) {
         rslt = mapCntx.getRequestedCenter();
         overridePadding = true;
      }
      else {
         com.tormerel.comm.geometry.pointcoll.Center mcc = mapCntx.getStoredCenter();
         if (mcc != null) {
            // A stored centre keeps its coordinate, scale and spatial reference but takes the
            // current layer's rotation.
            rslt = new Center(
                  mcc.getCoordinate(),
                  mcc.getScale(),
                  layer.getRotation(),
                  mcc.getSpatialReference());
         }

         if (rslt == null) {
            // The project's initial extent takes precedence over the layer's full extent, which is
            // the last resort.
            if (projControl.getInitialExtent() != null) {
               rslt = CenterCalculator.fromEnvelope(
                  projControl.getInitialExtent(),
                  layer.getRotation(),
                  mapCntx.getDpi(),
                  mapCntx.getZoomLevels(),
                  request.getWidth_Px(),
                  request.getHeight_Px());
               overridePadding = projControl.isInitialExtentLimited();
            }
            else {
               rslt = CenterCalculator.fromEnvelope(layer.getFullExtent(), layer.getRotation(),
                     mapCntx.getDpi(), mapCntx.getZoomLevels(), 
                     request.getWidth_Px(), request.getHeight_Px());
            }
         }
         else {
            overridePadding = true;
         }
      }
      
      // When every source fails the call throws, so callers never receive null from this method.
      if (rslt == null) {
         throw ThrowableUtil.illegalState("no envelope resolvable from external call, config, or project", null);
      }
      // the limited center is only computed here, the resolved center is returned unchanged
      else if(mapCntx.limitCenter(rslt, request) != null) {
         if (overridePadding) {
         }
      }
      return rslt;
   }
   
   /**
    * Returns a centre from the request's centre-point block if present, else from a non-empty
    * extent, else null so that callers can fall back to other sources.
    */
   static Center extractCenter(Get_Image_Base request) {
      com.tormerel.functions.geoserver.CoreMapInfo coreMapInfo = GroupProjectSession.requireGroupProject().getProject().current();
      CENTERPOINT_SCALE_Client aoi = request.getCENTERPOINT_SCALE();
      if (aoi != null) {
         com.tormerel.comm.geometry.ISpatialReference resultSpatialRef = coreMapInfo.getSpatialReference2();
         
         // defined by lon/lat only: transform to the map's spatial reference
         if (aoi.getX() == null && aoi.getY() == null &&
               aoi.getLat() != null && aoi.getLon() != null) {
            com.tormerel.functions.impl.projections.ProjectionResolver projCntx = coreMapInfo.getGeometryOperations();
            com.tormerel.functions.geoserver.GeometryOperations printContext = coreMapInfo.getPrintOperations();
            
            // An optional Geo_Tf id is turned into a transformation through its string form and
            // set on the geometry operations as the only entry.
            Integer GEO_TF = aoi.getGeo_Tf();
            if (GEO_TF != null) {
               projCntx.setTransformations(Collections.singletonList(ProjectionResolver.transformationOf(String.valueOf(GEO_TF))));
            }
            // Longitude becomes x and latitude y of a point in WGS 84 (wkid 4326), which is
            // reprojected to the map's spatial reference; the right element of the returned pair
            // is the projected point.
            com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint resultPnc = (IPointCollSinglepoint) (printContext.reprojectPair(
                  com.tormerel.comm.geometry.pointcoll.PointCollPoint.singlepart(
                     Coordinate.xy(aoi.getLon(), aoi.getLat()),
                     SpatialReferences.byWkid(4326)),
                  resultSpatialRef)).getRight();
            // The projected values are written back into the request, so later reads see x and y
            // set and the lon/lat branch does not run again for that request.
            aoi.setX(resultPnc.getCoordinate().getX());
            aoi.setY(resultPnc.getCoordinate().getY());
         }
         return CenterCalculator.fromCenterpoint(aoi, coreMapInfo.getSpatialReference2());
      }
      else {
         com.tormerel.functions.impl.imaging.MapContext mapCntx = com.tormerel.functions.impl.imaging.MapContext.current();
         Extent extent = request.getEXTENT();
         // An extent counts only when it is present and not empty according to ExtentValidator;
         // its centre is sized to the full request width and height.
         if (extent != null && ! com.tormerel.core.connectivity.validation.ExtentValidator.isEmpty(extent)) {
            return CenterCalculator.fromExtent(
               extent,
               coreMapInfo.getSpatialReference2(),
               mapCntx.getDpi(), mapCntx.getZoomLevels(),
               request.getWidth_Px(), request.getHeight_Px());
         }
         else {
            return null;
         }
      }
   }
   
   @Override
   public void process(Request request, RES_Client response) {
      // Unchecked cast: only requests of this controller's type T may be routed here.
      trackView((T) request, response);
   }
   
}
