/*
 * Builds the map-image part of a client response. A static entry point creates a controller, which
 * resolves the display extent through MapImageHelper, resolves the layer stacks for that extent,
 * and fills an IMAGE bean in the response step by step. All per-request inputs travel in one
 * TaskParams object that the add steps read. renderBasemapWithExtent is a lighter variant that
 * uses cached image infos and skips cluster state, but hands over to the full renderImage when its
 * basemap-inclusive layer set reports isIdentifiable. Both render methods open a progress log and
 * close it in a finally block, and the log helpers need that field to be set.
 */
package com.tormerel.functions.controller.image;

import com.tormerel.comm.beans.wocomm_cs.BASEMAP_MODEL_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.Display_Type_List;
import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_TILE_Client;
import com.tormerel.comm.beans.wocomm_cs.IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.connectivity.validation.Preconditions;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.ClusterDataController;
import com.tormerel.functions.controller.TocStateController;
import com.tormerel.functions.geoserver.ExportLayerOptions;
import com.tormerel.functions.geoserver.ExtendedLayerSet;
import com.tormerel.functions.geoserver.MapLayers;
import com.tormerel.functions.geoserver.RequestHandler;
import com.tormerel.functions.impl.tasks.TaskExecutor;
import com.tormerel.functions.impl.task.MapImageSubTask;
import com.tormerel.functions.impl.task.MapImageTask;
import com.tormerel.functions.impl.task.TaskParams;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.support.display.MapExtent;
import com.tormerel.functions.support.geometry.CenterCalculator;
import com.tormerel.gui.state.ToolStateProvider;
import com.tormerel.gui5.lists.LayerNameResolver;

import java.util.ArrayList;
import java.util.List;

public class GetImageController
      extends
         ImageRequestController<GET_IMAGE_Client>
      implements
         RequestHandler {
   
   /**
    * Set anew at the start of each render call and closed in its finally block; logStart and
    * logEnd read it, so they only work while a render is running.
    */
   private com.tormerel.core.util.logging.progress.ProgressLog progressLog;

   private static final long serialVersionUID8 = 6657259590714472672L;

   /**
    * Entry point for a full image: passing null stacks makes renderImage resolve both layer sets
    * itself for the resolved extent.
    */
   public static void render(final GET_IMAGE_Client request, final RES_Client response, final Center centerFromImage) {
      Preconditions.checkImageRequest(request);
      GetImageController controller = new GetImageController();
      controller.renderImage(request, response, centerFromImage, null, null);
   }
   
   /**
    * Entry point for a basemap-oriented image; it may still produce a full render when the basemap
    * layer set is identifiable.
    */
   public static void renderBasemap(final GET_IMAGE_Client request, final RES_Client response, final Center centerFromImage) {
      Preconditions.checkImageRequest(request);
      GetImageController controller = new GetImageController();
      controller.renderBasemapWithExtent(request, response, centerFromImage);
   }
   
   /**
    * Re-renders the current map state: the request is filled from the current MapContext, and the
    * centre of its final display is passed in, so that centre wins over every other source in
    * MapImageHelper.resolveImageCenter.
    */
   public static void renderForUpdate(RES_Client response, boolean viewTracking) {
      
      com.tormerel.functions.impl.imaging.MapContext mapCntx = com.tormerel.functions.impl.imaging.MapContext.current();
      
      MapExtent finalDisplay = mapCntx.getFinalDisplay();
      
      GET_IMAGE_Client subactionRequest = new GET_IMAGE_Client();

      mapCntx.fillImageRequest(subactionRequest);
      // With forceUpdate set, resolveImageCenter keeps the given centre without limiting it, and
      // the image-info builders receive true as their last argument.
      subactionRequest.setForceUpdate(viewTracking);
      
      GetImageController.render(subactionRequest, response, finalDisplay.getCenter());
   }
   
   @Override
   void renderImage(final GET_IMAGE_Client request, final RES_Client response, final Center center, final MapLayers mapServiceStack, final ExtendedLayerSet mapServiceStackBasemapInclusive) {
      // A new log per call; it must exist before resolveImageCenter below, because that method
      // logs through this controller.
      this.progressLog = new com.tormerel.core.util.logging.progress.ProgressLog("GET_IMAGE :: processing with extent...", Logs.CLIENT);
      try {
         UserToc2 userToc = getTocProvider().getUserToc();
         // The project's view-tracking flag is passed on, and when it is true the resolved
         // centre's scale is not snapped.
         MapExtent finalDisplay = MapImageHelper.resolveImageCenter(request, center, this,
                                    GroupProjectSession.requireGroupProject().getProject().isViewTracking());

         
         // Stacks passed in by renderBasemapWithExtent are reused so they are not resolved twice;
         // otherwise both are built with default export options for the final display.
         MapLayers serviceStack = mapServiceStack != null ? mapServiceStack : resolveMapLayers(
               ExportLayerOptions.DEFAULT,
               userToc,
               finalDisplay);
         ExtendedLayerSet serviceStackTile = mapServiceStackBasemapInclusive != null ? mapServiceStackBasemapInclusive :
            resolveExtendedLayerSet(ExportLayerOptions.DEFAULT,
               userToc,
               finalDisplay);

         // The IMAGE bean is attached before the add steps because each of them writes into it
         // through response.getIMAGE().
         IMAGE_Client i = new IMAGE_Client();
         if (serviceStackTile.isBing()) {
            i.setBing(true);
         }
         response.setIMAGE(i);
         
         // TaskParams carries request, response, display manager, TOC, extent and both stacks to
         // each add step and to the image subtasks.
         TaskParams opnCtrl = new TaskParams();
         opnCtrl.setClientRequest(request);
         opnCtrl.setClientResponse(response);
         opnCtrl.setDisplayManager(com.tormerel.functions.impl.imaging.MapContext.current());
         opnCtrl.setUserToc(userToc);
         opnCtrl.setRequestDisplay(finalDisplay);
         opnCtrl.setMapServiceStack(serviceStack);
         opnCtrl.setMapServiceStackBasemapInclusive(serviceStackTile);
         opnCtrl.setUserMessageSource(com.tormerel.core.util.RequestContext.getInstanceFromSession());
         
         // Each step fills its own field of the IMAGE bean; addTiles adds tiles only for cached or
         // combined display types.
         this.addExtent(opnCtrl);
         this.addImageInfos(opnCtrl);
         this.addTocState(opnCtrl);
         this.addClusterState(opnCtrl);
         this.addToolState(opnCtrl);
         this.addLayerFilterState(opnCtrl);
         this.addTiles(opnCtrl);
         
         // Cleared after the response is built, so the TOC is marked unmodified once its state has
         // been sent.
         userToc.setModified(false);
         
         // Basemap selection info is added only when the TOC has a basemap model; otherwise the
         // response carries none.
         com.tormerel.functions.impl.toc.basemap.model.BasemapModel bmm = userToc.getBasemapModel();
         if (bmm != null) {
            BASEMAP_MODEL_INFO_Client baseMapInfo = new BASEMAP_MODEL_INFO_Client();
            baseMapInfo.setId_Basemap_Model_Selected(bmm.getIdentifier());
            baseMapInfo.setBasemap_Switcher_Status(bmm.getSwitcherStatus().value());
            response.setBASEMAP_MODEL_INFO(baseMapInfo);
         }
         logEnd("Processing with extent");
      }
      finally {
         this.progressLog.close();
      }
   }
   
   @Override
   void renderTile(GET_TILE_Client request, RES_Client response, Center centerFromImage, ExtendedLayerSet mapServiceStackTile) {
   }
   
   /**
    * Works like renderImage, but it always resolves its own stacks, uses cached image infos, and
    * adds neither cluster state nor a user message source.
    */
   private void renderBasemapWithExtent(final GET_IMAGE_Client request, final RES_Client response, final Center centerFromImage) {
      this.progressLog = new com.tormerel.core.util.logging.progress.ProgressLog("GET_IMAGE :: BASEMAP :: processing with extent...", Logs.CLIENT);
      try {
         UserToc2 userToc = getTocProvider().getUserToc();
         MapExtent finalDisplay = MapImageHelper.resolveImageCenter(request, centerFromImage, this,
               GroupProjectSession.requireGroupProject().getProject().isViewTracking());
         
         MapLayers serviceStack = resolveMapLayers(
               ExportLayerOptions.DEFAULT,
               userToc,
               finalDisplay);
         ExtendedLayerSet serviceStackTile = resolveExtendedLayerSet(
               ExportLayerOptions.DEFAULT,
               userToc,
               finalDisplay);

         if (serviceStackTile.isIdentifiable()) {
            // dynamic content in the basemap: export the full content
            progressLog.log("dynamic content found in basemap :: full content export is performed ...");
            // Hands over the stacks already resolved here along with the original centre;
            // renderImage resolves the extent again from that centre and fills the whole response.
            this.renderImage(request, response, centerFromImage, serviceStack, serviceStackTile);
            return;
         }
         
         IMAGE_Client i = new IMAGE_Client();
         if (serviceStackTile.isBing()) {
            i.setBing(true);
         }
         response.setIMAGE(i);
         
         TaskParams opnCtrl = new TaskParams();
         opnCtrl.setClientRequest(request);
         opnCtrl.setClientResponse(response);
         opnCtrl.setDisplayManager(com.tormerel.functions.impl.imaging.MapContext.current());
         opnCtrl.setUserToc(userToc);
         opnCtrl.setRequestDisplay(finalDisplay);
         opnCtrl.setMapServiceStack(serviceStack);
         opnCtrl.setMapServiceStackBasemapInclusive(serviceStackTile);
         
         addExtent(opnCtrl);
         // Cached infos are used instead of addImageInfos, so no dynamic overview image is built
         // on this path.
         addCachedImageInfos(opnCtrl);
         addTocState(opnCtrl);
         addToolState(opnCtrl);
         addLayerFilterState(opnCtrl);
         addTiles(opnCtrl);
         
         userToc.setModified(false);
         
         com.tormerel.functions.impl.toc.basemap.model.BasemapModel bmm = userToc.getBasemapModel();
         if (bmm != null) {
            BASEMAP_MODEL_INFO_Client baseMapInfo = new BASEMAP_MODEL_INFO_Client();
            baseMapInfo.setId_Basemap_Model_Selected(bmm.getIdentifier());
            baseMapInfo.setBasemap_Switcher_Status(bmm.getSwitcherStatus().value());
            response.setBASEMAP_MODEL_INFO(baseMapInfo);
         }
         logEnd("Processing with extent");
      }
      finally {
         this.progressLog.close();
      }
   }

   /**
    * The display manager builds the infos from the TOC, both stacks, the request display and the
    * force-update flag; they are appended, so entries already in IMAGE_INFOS stay.
    */
   private void addDynamicImageInfos(TaskParams opnCtrl) {
      logStart("DYN_IMAGE_INFOS");
      
      List mapInfos = opnCtrl.getDisplayManager().buildImageInfos(
            opnCtrl.getUserToc(),
            opnCtrl.getMapServiceStack(),
            opnCtrl.getMapServiceStackBasemapInclusive(),
            opnCtrl.getRequestDisplay(),
            opnCtrl.getClientRequest().isForceUpdate());
      opnCtrl.getClientResponse().getIMAGE().getIMAGE_INFOS().addAll(mapInfos);
      
      logEnd("DYN_IMAGE_INFOS");
   }
   
   /**
    * Adds tile output only when the request's runtime class is exactly GET_IMAGE_Client, so
    * subclasses of it skip tiles, and only when the basemap-inclusive set's display type is CACHED
    * or COMBINED.
    */
   private void addTiles(TaskParams opnCtrl) {
      if (opnCtrl.getClientRequest().getClass() != GET_IMAGE_Client.class) {
         return;
      }
      Display_Type_List displayType = opnCtrl.getMapServiceStackBasemapInclusive().getDisplayType();
      if (displayType == Display_Type_List.CACHED || displayType == Display_Type_List.COMBINED) {
         logStart("Tiles");

         GET_TILE_Client tileReq = new GET_TILE_Client();
         // The tile request and its centre come from the display manager's final display, not from
         // the request display in opnCtrl; the tile handler writes into the same response.
         MapExtent finalDisplay = opnCtrl.getDisplayManager().getFinalDisplay();
         opnCtrl.getDisplayManager().fillTileRequest(tileReq);
         TileHandler h = new TileHandler();
         h.renderTile(
               tileReq,
               opnCtrl.getClientResponse(),
               finalDisplay.getCenter(),
               opnCtrl.getMapServiceStackBasemapInclusive());

         logEnd("Tiles");
      }
   }
   
   private void addExtent(TaskParams opnCtrl) {
      logStart("EXTENT");

      // The response extent is derived from the resolved request display, so it includes any
      // offset applied by MapImageHelper.buildImage.
      opnCtrl.getClientResponse().getIMAGE().setEXTENT(
            CenterCalculator.toExtent(opnCtrl.getRequestDisplay()));

      logEnd("EXTENT");
   }
   
   private void addImageInfos(TaskParams opnCtrl) {
      com.tormerel.functions.impl.overview.OverviewMap ocm = GroupProjectSession.requireGroupProject().getOverview();
      
      // The else branch builds only the map infos, so an overview image is produced only when the
      // overview map is both enabled and dynamic.
      if (ocm.isEnabled() && ocm.isDynamic()) {
         // map image and dynamic overview image are built as two subtasks
         Session session = SubsessionManager.getCurrentSubsession();
         List subTasks = new ArrayList<>(2);
         // Both subtasks get the current subsession and share the same opnCtrl, and therefore the
         // same response.
         subTasks.add(new MapImageTask(session, MapImageSubTask.BUILD_MAP_IMAGE, opnCtrl));
         subTasks.add(new MapImageTask(session, MapImageSubTask.BUILD_DYNAMIC_OVERVIEW_IMAGE, opnCtrl));
         TaskExecutor.INSTANCE.runAll(subTasks);
      }
      else {
         addDynamicImageInfos(opnCtrl);
      }
   }
   
   private void addClusterState(TaskParams opnCtrl) {
      logStart("CLUSTER_STATE");
      
      // The cluster state comes from a fresh ClusterDataController; opnCtrl supplies only the
      // target response.
      ClusterDataController cc = new ClusterDataController();
      opnCtrl.getClientResponse().getIMAGE().setCLUSTER_STATE(cc.getClusterState());
      
      logEnd("CLUSTER_STATE");
   }
   
   private void addToolState(TaskParams opnCtrl) {
      logStart("TOOL_STATE");
      // Core GUI clients get the tool state from LayerNameResolver with false, and all others get
      // it from ToolStateProvider; addLayerFilterState branches the same way.
      if (GuiResolver.isCore()) {
         opnCtrl.getClientResponse().getIMAGE().setTOOL_STATE(LayerNameResolver.getToolState(false));
      }
      else {
         opnCtrl.getClientResponse().getIMAGE().setTOOL_STATE(ToolStateProvider.getToolState());
      }
      logEnd("TOOL_STATE");
   }
   
   private void addLayerFilterState(TaskParams opnCtrl) {
      logStart("LYR_FILTER_STATE");
      if (GuiResolver.isCore()) {
         opnCtrl.getClientResponse().getIMAGE().setLYR_FILTER_STATE(LayerNameResolver.getLayerFilterState(false));
      }
      else {
         opnCtrl.getClientResponse().getIMAGE().setLYR_FILTER_STATE(ToolStateProvider.getLayerFilterState());
      }
      logEnd("LYR_FILTER_STATE");
   }
   
   private void addCachedImageInfos(TaskParams opnCtrl) {
      logStart("DYN_IMAGE_INFOS CACHED");
      
      List mapInfos = opnCtrl.getDisplayManager().buildCachedImageInfos(
            opnCtrl.getUserToc(),
            opnCtrl.getMapServiceStack(),
            opnCtrl.getMapServiceStackBasemapInclusive(),
            opnCtrl.getRequestDisplay(),
            opnCtrl.getClientRequest().isForceUpdate()
            );
      opnCtrl.getClientResponse().getIMAGE().getIMAGE_INFOS().addAll(mapInfos);
      
      logEnd("DYN_IMAGE_INFOS CACHED");
   }

   private void addTocState(TaskParams opnCtrl) {
      logStart("TOC_STATE");
      
      // Visibility is updated for the display manager's visibility scope before the TOC state is
      // read; reversing the two lines would send visibility from before this update.
      opnCtrl.getUserToc().updateVisibility(opnCtrl.getDisplayManager().getVisibilityScope());
      
      TocStateController tStateController = new TocStateController();
      // The TOC state is requested for the request's class, so different request types can get
      // different state.
      opnCtrl.getClientResponse().getIMAGE().setTOC_STATE(tStateController.getTocState(opnCtrl.getClientRequest().getClass()));
      
      logEnd("TOC_STATE");
   }
   
   /**
    * Both helpers log only when the log is enabled; they dereference progressLog, so calling them
    * outside a render throws NullPointerException.
    */
   void logStart(String ctx) {
      if (this.progressLog.isEnabled()) {
         this.progressLog.log(ctx + ", building...");
      }
   }
   
   void logEnd(String ctx) {
      if (this.progressLog.isEnabled()) {
         this.progressLog.log(ctx + ", done!");
      }
   }
}
