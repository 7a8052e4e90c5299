/*
 * Static helpers that turn a map or tile request into a centre and a display extent.
 * resolveImageCenter tries a chain of centre sources in a fixed order, snaps and limits the
 * result, and passes it to buildImage, which applies the client's visible-area offsets. The offset
 * and visible-size getters derive pixel values from the request's optional width, height and
 * offset fields, and the subaction list decides which of two offset layouts applies.
 */
package com.tormerel.functions.controller.image;

import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_TILE_Client;
import com.tormerel.comm.beans.wocomm_cs.Request_Basic_Map;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.gui.client.GuiClient;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.connectivity.params.ConnectionHolder;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.UserMessage;
import com.tormerel.functions.geoserver.CoreMapInfo;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceConfig;
import com.tormerel.functions.impl.SelectionUtil;
import com.tormerel.functions.impl.editing.data.session.extent.EditExtentRegistry;
import com.tormerel.functions.impl.editing.data.extent.EditExtentSource;
import com.tormerel.functions.impl.editing.data.session.extent.ScaleEstimator;
import com.tormerel.functions.impl.imaging.MapContext;
import com.tormerel.functions.support.display.MapExtent;
import com.tormerel.functions.support.geometry.CenterCalculator;

import java.util.ArrayList;
import java.util.List;

public class MapImageHelper {
   
   /**
    * Subactions for which buildImage shifts the whole image and keeps the visible extent around
    * the resolved centre; for any other subaction the visible extent is shifted instead.
    */
   protected static final List<Subaction_List> imageSubactions = new ArrayList<>();
   
   static {
      imageSubactions.add(Subaction_List.GET___IMAGE___INIT);
      imageSubactions.add(Subaction_List.GET___IMAGE___BUFFER___ZOOM);
      imageSubactions.add(Subaction_List.GET___IMAGE___LAYER___ZOOM);
      imageSubactions.add(Subaction_List.GET___IMAGE___SELECT___MULTI);
      imageSubactions.add(Subaction_List.GET___IMAGE___SELECT___MULTI___PAN);
      imageSubactions.add(Subaction_List.GET___IMAGE___SELECT___PAN);
      imageSubactions.add(Subaction_List.GET___IMAGE___SELECT___ZOOM);
      imageSubactions.add(Subaction_List.GET___IMAGE___SELECT___PANZOOM);
   }
   
   private MapImageHelper() {
      // nop
   }

   /**
    * Tile variant of the centre chain: the given centre, then the request's own centre point or
    * extent, then the controller's resolveCenter, which throws rather than returning null.
    */
   static Center resolveTileCenter(GET_TILE_Client request, Center centerFromImage, TileHandler tileHandler) {
      Layer2<?> service = tileHandler.getTocProvider().getUserToc().getLayer((ServiceConfig) GroupProjectSession.requireGroupProject().getProject().current().getPrimaryService());
      Center c = centerFromImage;
      if (c == null) {
         c = ImageRequestController.extractCenter(request);
      }
      if (c == null) {
         c = tileHandler.resolveCenter(request, service);
      }
      // The scale is snapped with true first; if limitCenter returns an adjusted centre, that
      // centre replaces it and is snapped again with false.
      c.setScale(MapContext.current().snapScale(c.getScale(), true));
      
      Center paddedCenter = MapContext.current().limitCenter(c, request);
      if (paddedCenter != null) {
         c = paddedCenter;
         c.setScale(MapContext.current().snapScale(c.getScale(), false));
      }
      return c;
   }
   
   /**
    * Sources are tried in this order: the given centre, the client selection, the request's centre
    * or the last extent, the editing extent, the last centre after a no-geometry message, and
    * finally the controller's project defaults.
    */
   static MapExtent resolveImageCenter(final GET_IMAGE_Client request, Center center, GetImageController control, boolean viewTracking) {
      control.logStart("Map center");
      
      // the first source that yields a center wins
      Center temp = center;
      
      if (temp == null) {
         temp = resolveFromClient(request);
      }
      
      if (temp == null) {
         temp = resolveLastExtent(request);
      }
      
      if (temp == null) {
         temp = MapImageHelper.resolveFromEditing();
      }
      
      if (temp == null) {
         temp = resolveFromUserMessage();
      }
      
      if (temp == null) {
         temp = MapImageHelper.resolveFromController(control, request);
      }

      // Scale snapping is skipped for view-tracking projects and when no centre was found.
      if (null != temp && ! viewTracking) {
         temp.setScale(MapContext.current().snapScale(temp.getScale(), true));
      }
      

      // Limiting happens only for a request that is not forced and has no explicit centre, so
      // renderForUpdate keeps its centre as it is.
      if (! request.isForceUpdate()) {
         if (center != null) {
            // use the given center
         }
         else {
            Center tempCenter = MapContext.current().limitCenter(temp, request);
            if (tempCenter != null) {
               temp = tempCenter;
               temp.setScale(MapContext.current().snapScale(temp.getScale(), false));
            }
         }
      }
      control.logEnd("checking for offsets sent by client");
      
      return buildImage(request, temp);
   }
   
   /**
    * The full image is centred on the offset point, while the visible extent, when both visible
    * sizes are positive, stays on the original centre; getCenterOfInterest is overridden to return
    * that original coordinate.
    */
   protected static MapExtent buildOffsetImage(GET_IMAGE_Client request, Center temp, double offsetX, double offsetY) {
      // offsets the center by offsetX, offsetY
      ICoordinate offsetCenterCoord =
         CenterCalculator.offsetCoordinate(temp, offsetX, offsetY);
      Center offsetCenter = new Center(offsetCenterCoord,
            temp.getScale(), temp.getRotation(), CoreMapInfo.current().getSpatialReference2()) {
         @Override
         public ICoordinate<Double> getCenterOfInterest() {
            return temp.getCoordinate();
         }
      };
      MapExtent finalDisplay = MapExtent.forRequest(offsetCenter, request);
      int vw = getVisibleWidth(request);
      int vh = getVisibleHeight(request);
      if (vw > 0 && vh > 0) {
         finalDisplay.setVisibleExtent(MapExtent.forSize(temp, vw, vh));
      }
      return finalDisplay;
   }

   /**
    * The opposite layout to buildOffsetImage: the full image stays on temp and only the visible
    * extent moves, by the negated offsets; without positive visible sizes no visible extent is set
    * and the offsets have no effect.
    */
   public static MapExtent buildOffsetImageFromMap(Request_Basic_Map request, Center temp, double offsetX, double offsetY) {
      MapExtent back = MapExtent.forRequest(temp, request);
      int vw = getVisibleWidth(request);
      int vh = getVisibleHeight(request);
      if (vw > 0 && vh > 0) {
         ICoordinate offsetCenterCoord =
            CenterCalculator.offsetCoordinate(temp, -offsetX, -offsetY);
         Center offsetCenter = new Center(
               offsetCenterCoord,
               temp.getScale(),
               temp.getRotation(),
               CoreMapInfo.current().getSpatialReference2());
         
         MapExtent finalDisplay = MapExtent.forSize(offsetCenter, vw, vh);
         back.setVisibleExtent(finalDisplay);
      }
      return back;
   }
   
   /**
    * Zero offsets give a plain request extent; otherwise the subaction picks the layout, and a
    * centre from resolveFromController arrives with INIT, which is in imageSubactions. A null
    * centre yields null.
    */
   protected static MapExtent buildImage(GET_IMAGE_Client request, Center temp) {
      if (temp != null) {
         double offsetX = getOffsetX(request);
         double offsetY = getOffsetY(request);
         if (offsetX == 0. && offsetY == 0.) {
            return MapExtent.forRequest(temp, request);
         }
         else {
            if (imageSubactions.contains(request.getSubaction())) {
               return buildOffsetImage(request, temp, offsetX, offsetY);
            }
            else {
               return buildOffsetImageFromMap(request, temp, offsetX, offsetY);
            }
         }
      }
      else {
         return null;
      }
   }
   
   /**
    * An explicit visible width wins; otherwise the full width minus twice the absolute offset is
    * used, e.g. 1000 px with offset -100 gives 800; otherwise the full width; with no width at all
    * the result is 0, which makes the offset builders skip the visible extent.
    */
   public static int getVisibleWidth(Request_Basic_Map subactionRequest) {
      if (subactionRequest.getWidth_Px_Visible() != null) {
         return subactionRequest.getWidth_Px_Visible().intValue();
      }
      else if (subactionRequest.getWidth_Px() != null) {
         if (subactionRequest.getOffset_X_Px_Visible() != null) {
            return subactionRequest.getWidth_Px().intValue() - Math.abs(subactionRequest.getOffset_X_Px_Visible().intValue()) * 2;
         }
         else {
            return subactionRequest.getWidth_Px().intValue();
         }
      }
      else {
         return 0;
      }
   }
   
   /**
    * Same rules as getVisibleWidth, applied to the height fields, e.g. 800 px with offset 50 gives
    * 700.
    */
   public static int getVisibleHeight(Request_Basic_Map subactionRequest) {
      if (subactionRequest.getHeight_Px_Visible() != null) {
         return subactionRequest.getHeight_Px_Visible().intValue();
      }
      else if (subactionRequest.getHeight_Px() != null) {
         if (subactionRequest.getOffset_Y_Px_Visible() != null) {
            return subactionRequest.getHeight_Px().intValue() - Math.abs(subactionRequest.getOffset_Y_Px_Visible().intValue()) * 2;
         }
         else {
            return subactionRequest.getHeight_Px().intValue();
         }
      }
      else {
         return 0;
      }
   }
   
   /**
    * An explicit offset is returned as it is, sign included; otherwise half the difference of full
    * and visible width, e.g. 1000 and 800 give 100; without both widths the result is 0.
    */
   public static double getOffsetX(Request_Basic_Map subactionRequest) {
      if (subactionRequest.getOffset_X_Px_Visible() != null) {
         return subactionRequest.getOffset_X_Px_Visible();
      }
      else if (subactionRequest.getWidth_Px() != null && subactionRequest.getWidth_Px_Visible() != null) {
         return (subactionRequest.getWidth_Px().doubleValue() - subactionRequest.getWidth_Px_Visible().doubleValue()) / 2.0;
      }
      else {
         return 0.0;
      }
   }

   public static double getOffsetY(Request_Basic_Map subactionRequest) {
      if (subactionRequest.getOffset_Y_Px_Visible() != null) {
          return subactionRequest.getOffset_Y_Px_Visible();
      }
      else if (subactionRequest.getHeight_Px() != null && subactionRequest.getHeight_Px_Visible() != null) {
         // As in getOffsetX, full minus visible: 600 visible of 800 gives
         // 100.
         return (subactionRequest.getHeight_Px().doubleValue() - subactionRequest.getHeight_Px_Visible().doubleValue()) / 2.0;
      }
      else {
         return 0.0;
      }
   }
   
   /**
    * Last resort in the chain, using the primary service's layer from the user TOC. Because
    * resolveCenter throws instead of returning null, the subaction is set to INIT whenever this
    * returns, which sends offsets through buildOffsetImage.
    */
   private static Center resolveFromController(GetImageController controller,final GET_IMAGE_Client subactionRequest) {
      
      Center initialCenter = controller.resolveCenter(subactionRequest, controller.getTocProvider().getUserToc().getLayer((ServiceConfig) GroupProjectSession.requireGroupProject().getProject().current().getPrimaryService()));
      if (initialCenter != null) {
         subactionRequest.setSubaction(Subaction_List.GET___IMAGE___INIT);
      }
      return initialCenter;
   }
   
   /**
    * Centres on the current edit extent's coordinate with rotation 0. If the current call carries
    * no map scale, the scale is estimated from the edited geometry's envelope and the first layer
    * config referring to the edit layer's id mapping, or with no layer config when none refers to
    * it.
    */
   private static Center resolveFromEditing() {
      EditExtentSource e = EditExtentRegistry.current();
      if (e != null) {
         ICoordinate coordinate = e.getCoordinate();
         if (coordinate != null) {
            // scale of the current call, else estimated from the edited geometry
            Double scale = ConnectionHolder.current()
                  .map(CallParameters::getMapScale)
                  .orElse(null);
            if (scale == null) {
               List<?> rls = ((LAYERID_MAPPING_Config) e.getEditLayer().getLayerConfig().getRef_Layerid_Mapping()).getReferers(LAYER_Config.class);
               LAYER_Config l = null;
               if (! Objects.isVoid(rls)) {
                  l = (LAYER_Config) rls.get(0);
               }
               scale = ScaleEstimator.estimate(
                     e.getGeometry().getEnvelope(),
                     l).getScale();
            }
            
            Center back = new Center(
                  coordinate,
                  scale,
                  0.0,
                  CoreMapInfo.current().getSpatialReference2());
            return back;
         }
      }
      return null;
   }
   
   /**
    * Reuses the last centre only when the session's user message reports NO_GEOMETRY; any other
    * message, or none, yields null.
    */
   private static Center resolveFromUserMessage() {
      Center back = null;
      UserMessage mlc = RequestContext.getInstanceFromSession().getUserMessage();
      if (mlc != null) {
         if (mlc.getErrorCode() == CLIENT_ERROR_CODE.NO_GEOMETRY) {
            back = MapContext.current().getLastCenter();
         }
      }
      return back;
   }
   
   /**
    * Asks SelectionUtil for a centre derived from the request.
    */
   private static Center resolveFromClient(final GET_IMAGE_Client subactionRequest) {
      return (new SelectionUtil()).findCenter(subactionRequest);
   }
   
   /**
    * Prefers a centre from the request's own centre point or extent; the last centre is used only
    * for stateful clients whose map context has one.
    */
   private static Center resolveLastExtent(final GET_IMAGE_Client subactionRequest) {
      Center extentCenter = ImageRequestController.extractCenter(subactionRequest);
      
      // reuse the last calculated extent, if any
      if (extentCenter == null) {
         if (GuiResolver.isStatefulClient()) {
            if (MapContext.current().hasLastCenter()) {
               extentCenter = MapContext.current().getLastCenter();
               GuiClient.flexflash.trace("get the last extent from the display manager: " + extentCenter);
            }
         }
      }
      return extentCenter;
   }

}
