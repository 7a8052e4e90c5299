/*
 * Answers a GET_IMAGE request by resolving the display extent through CenterResolver, building the
 * service collection and flag stacks for that extent, and filling the response's IMAGE_Client. The
 * IMAGE_Client receives the view extent, image infos, TOC, cluster, tool and layer-filter state,
 * and optionally tiles. processExtent renders fully. processBasemap returns cached image infos,
 * unless the flags report dynamic content, in which case it hands over to processExtent. Each
 * process call creates the timing logger that logStart and logEnd write to, so the logger must
 * exist before CenterResolver, which calls logStart, is used.
 */
package com.tormerel.functions.controller.image;

import com.tormerel.comm.beans.wocomm_cs.BASEMAP_MODEL_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.Display_Type_List;
import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_TILE_Client;
import com.tormerel.comm.beans.wocomm_cs.IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.connectivity.request.ClientRequestParser;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.ClusterDataController;
import com.tormerel.functions.controller.TocStateHandler;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.geoserver.MapStackOptions;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.geoserver.ServiceCollectionFlags;
import com.tormerel.functions.geoserver.TocNodeFactory;
import com.tormerel.functions.impl.batch.MapImageExecutor;
import com.tormerel.functions.impl.task.ImageSubTask;
import com.tormerel.functions.impl.task.MapImageParams;
import com.tormerel.functions.impl.task.MapImageTask;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.overview.OverviewMap;
import com.tormerel.functions.impl.toc.basemap.node.ToggleableNode;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.gui.queries.ToolStateBuilder;
import com.tormerel.gui5.selection.MapStateBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Prepares an image and the main GUI operations used by the comml package GET_IMAGE_CLient.
 */
@SuppressWarnings("serial")
public class GetImageController extends BaseImageController<GET_IMAGE_Client, IMAGE_Client> implements TocNodeFactory {

	/**
	 * Set at the start of processExtent or processBasemap and closed in their finally block.
	 * logStart and logEnd dereference it, so they work only during one of those calls.
	 */
	private TimedAction logger;

	/**
	 * public api invocation for rendering a map image
	 * @param clientRequest the map request, including page key if they exist
	 * @param clientResponse the response created within the map generation process
	 * @param center the display extent constraint, prior to rendering a map image
	 */
	public static void processImage(GET_IMAGE_Client clientRequest, RES_Client clientResponse, Center center) {
		// Each call uses a fresh controller, and null services and flags make processExtent build
		// the default stacks.
		ClientRequestParser.logRequest(clientRequest);
		GetImageController imageProcess = new GetImageController();
		imageProcess.processExtent(clientRequest,clientResponse,center,null,null);
	}
	
	/**
	 * public api invocation for rendering a basemap image, which performs
	 * a simple redirection to cached services if available
	 * 
	 * @param clientRequest the map request, including page key if they exist
	 * @param clientResponse the response created within the map generation process
	 * @param center the display extent constraint, prior to rendering a map image
	 */
	public static void processBasemapImage(GET_IMAGE_Client clientRequest, RES_Client clientResponse, Center center) {
		ClientRequestParser.logRequest(clientRequest);
		GetImageController imageProcess = new GetImageController();
		imageProcess.processBasemap(clientRequest,clientResponse,center);
	}

	/**
	 * Re-renders the display manager's current map content at the default image size. Passing its
	 * center means CenterResolver skips its chain and its computeImageCenter step.
	 */
	public static void requestImage(final RES_Client clientResponse, final boolean forceClientUpdate) {
		DisplayManager displayManager = DisplayManager.getInstance();
		MapExtent requestDisplay = displayManager.getCurrentMapContent();
		GET_IMAGE_Client imageRequest = new GET_IMAGE_Client();
		displayManager.setDefaultImageSize(imageRequest);
		imageRequest.setForceUpdate(forceClientUpdate);
		processImage(imageRequest,clientResponse, requestDisplay.getCenter2());
	}


	/**
	 * the inner process with extent
	 * @param clientRequest the initiating request
	 * @param clientResponse the target request to construct
	 * @param center resolved center
	 * @param services resolved services
	 * @param flags resolved flag stack
	 */
	@Override
	void processExtent(GET_IMAGE_Client clientRequest, RES_Client clientResponse, Center center, ServiceCollection services, ServiceCollectionFlags flags) {
		// Created first because CenterResolver.resolveImageCenter logs through this controller.
		this.logger = new TimedAction("GET_IMAGE :: processing with extent...", Logs.CLIENT);
		try {
			UserTocSession sessionToc = getTocService().getSession();
			MapExtent requestDisplay = CenterResolver.resolveImageCenter(clientRequest, center, this);
			// Stacks supplied by the caller, as processBasemap does, are used as given. Otherwise
			// both are built from the freshly resolved extent.
			if ( null == services ) {
				services = newSymbolNode(MapStackOptions.DEFAULT,sessionToc, requestDisplay);
			}
			if ( null == flags ) {
				flags = newLayerNode(MapStackOptions.DEFAULT,
						sessionToc, requestDisplay);
			}
			IMAGE_Client image = new IMAGE_Client();
			// A cacheable flag stack marks the image with setBing(true).
			if ( flags.isCacheable() ) {
				image.setBing(true);
			}
			// The IMAGE must be attached before the add steps, because each of them reads it back
			// through getIMAGE().
			clientResponse.setIMAGE(image);
			MapImageParams params = new MapImageParams();
			params.setClientRequest(clientRequest);
			params.setClientResponse(clientResponse);
			params.setDisplayManager(DisplayManager.getInstance());
			params.setUserToc(sessionToc);
			params.setRequestDisplay(requestDisplay);
			params.setMapServiceStack(services);
			params.setMapServiceStackBasemapInclusive(flags);
			// addMapImages must run after addExtent, and addTiles runs last. addTiles only reads
			// the display manager's current content and the flag stack.
			addExtent(params);
			addMapImages(params);
			addTocState(params);
			addClusterState(params);
			addToolState(params);
			addLayerFilterState(params);
			addTiles(params);
			// The TOC session flag is cleared only after all response parts have been built.
			sessionToc.setFlag(false);
			ToggleableNode selectedBasemapModel = sessionToc.getSelectedBasemapModel();
			if ( null != selectedBasemapModel ) {
				BASEMAP_MODEL_INFO_Client basemapModel = new BASEMAP_MODEL_INFO_Client();
				basemapModel.setId_Basemap_Model_Selected(selectedBasemapModel.getIdentifier());
				basemapModel.setBasemap_Switcher_Status(selectedBasemapModel.getStatus().value());
				clientResponse.setBASEMAP_MODEL_INFO(basemapModel);
			}
			logEnd("Processing with extent");
		} finally {
			this.logger.close();
		}
	}
	
	/**
	 * Left empty here; addTiles delegates tile work to TileController.
	 */
	@Override
	void processTiles(GET_TILE_Client clientRequest, RES_Client clientResponse, Center center, ServiceCollectionFlags flags) {
	}
	
	private void processBasemap(GET_IMAGE_Client clientRequest, RES_Client clientResponse, Center center) {
		this.logger = new TimedAction("GET_IMAGE :: BASEMAP :: processing with extent...", Logs.CLIENT);
		try {
			UserTocSession sessionToc = getTocService().getSession();
			MapExtent requestDisplay = CenterResolver.resolveImageCenter(clientRequest, center, this);
			ServiceCollection services = newSymbolNode(MapStackOptions.DEFAULT,sessionToc, requestDisplay);
			ServiceCollectionFlags flags = newLayerNode(MapStackOptions.DEFAULT,sessionToc,requestDisplay);
			// Dynamic basemap content falls back to a full export with the stacks already built.
			// processExtent resolves the extent again from the original center and replaces the
			// logger field.
			if ( flags.isDynamic() ) {
				logger.log("dynamic content found in basemap :: full content export is performed ...");
				processExtent(clientRequest,clientResponse,center,services,flags);
				return;
			} else {
				IMAGE_Client image = new IMAGE_Client();
				if ( flags.isCacheable() ) {
					image.setBing(true);
				}
				clientResponse.setIMAGE(image);
			}
			MapImageParams params = new MapImageParams();
			params.setClientRequest(clientRequest);
			params.setClientResponse(clientResponse);
			params.setDisplayManager(DisplayManager.getInstance());
			params.setUserToc(sessionToc);
			params.setRequestDisplay(requestDisplay);
			params.setMapServiceStack(services);
			params.setMapServiceStackBasemapInclusive(flags);

			addExtent(params);
			// Uses cached image infos instead of addMapImages, and adds no cluster state on this
			// path.
			addCachedImageInfos(params);
			addTocState(params);
			addToolState(params);
			addLayerFilterState(params);
			addTiles(params);
			sessionToc.setFlag(false);
			ToggleableNode selectedBasemapModel = sessionToc.getSelectedBasemapModel();
			if ( null != selectedBasemapModel ) {
				BASEMAP_MODEL_INFO_Client basemapModel = new BASEMAP_MODEL_INFO_Client();
				basemapModel.setId_Basemap_Model_Selected(selectedBasemapModel.getIdentifier());
				basemapModel.setBasemap_Switcher_Status(selectedBasemapModel.getStatus().value());
				clientResponse.setBASEMAP_MODEL_INFO(basemapModel); 
			}
			logEnd("Processing with extent");
		} finally {
			this.logger.close();
		}
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	private void addDynamicImageInfos(MapImageParams params) {
		logStart("DYN_IMAGE_INFOS");
		// Force-update on the request is passed through to the image info lookup.
		List imageInfos = params.getDisplayManager().getImageInfoList(params.getUserToc(),params.getMapServiceStack(), params.getMapServiceStackBasemapInclusive(), params.getRequestDisplay(), params.getClientRequest().isForceUpdate());
		params.getClientResponse().getIMAGE().getIMAGE_INFOS().addAll(imageInfos);
		logEnd("DYN_IMAGE_INFOS");
	}
	
	private void addTiles(MapImageParams params) {
		// The exact class is compared, so subclasses of GET_IMAGE_Client get no tiles.
		if ( params.getClientRequest().getClass() != GET_IMAGE_Client.class ) {
			return;
		}
		Display_Type_List flag = params.getMapServiceStackBasemapInclusive().getDisplayTypes();
		// Tiles are added only for CACHED or COMBINED display types.
		if ( flag != Display_Type_List.CACHED &&
				flag != Display_Type_List.COMBINED ) {
			return;
		}
		logStart("Tiles");
		GET_TILE_Client tileRequest = new GET_TILE_Client();
		// A new tile request at the default image size is centered on the display manager's
		// current map content, not on params' request display.
		MapExtent currentMapContent = params.getDisplayManager().getCurrentMapContent();
		params.getDisplayManager().setDefaultImageSize(tileRequest);
		TileController tileController = new TileController();
		tileController.processTiles(tileRequest,params.getClientResponse(),currentMapContent.getCenter2(),params.getMapServiceStackBasemapInclusive());
		logEnd("Tiles");
	}
	
	private void addExtent(MapImageParams params) {
		logStart("EXTENT");
		params.getClientResponse().getIMAGE().setEXTENT(MapViewGeometry.getViewExtent(params.getRequestDisplay()));
		logEnd("EXTENT");
	}
	
	private void addMapImages(MapImageParams params) {
		// With an available dynamic overview, the map image and the overview image are built as
		// two tasks handed to MapImageExecutor. Otherwise only the image infos are added directly.
		OverviewMap overviewMap = ProjectSession.getCurrent().getOverview();
		boolean exec = overviewMap.isAvailable() && overviewMap.isDynamicOverview();
		if ( exec ) {
			Session session = Subsessions.getCurrentSession();
			List<MapImageTask> tasks = new ArrayList<>(2);
			tasks.add(new MapImageTask(session,ImageSubTask.BUILD_MAP_IMAGE,params));
			tasks.add(new MapImageTask(session,ImageSubTask.BUILD_DYNAMIC_OVERVIEW_IMAGE,params));
			MapImageExecutor.INSTANCE.execute(tasks);
		} else {
			addDynamicImageInfos(params);
		}
	}
	
	private void addClusterState(MapImageParams params) {
		logStart("CLUSTER_STATE");
		params.getClientResponse().getIMAGE().setCLUSTER_STATE(new ClusterDataController().resolveUserMessage());
		logEnd("CLUSTER_STATE");
	}
	
	private void addToolState(MapImageParams params) {
		logStart("TOOL_STATE");
		// Core clients get tool state from MapStateBuilder, and all others get it from
		// ToolStateBuilder. The same split applies to the layer filter state below.
		if (ClientFacade.isCore()) {
			params.getClientResponse().getIMAGE().setTOOL_STATE(MapStateBuilder.buildToolState(false));
		} else {
			params.getClientResponse().getIMAGE().setTOOL_STATE(ToolStateBuilder.getToolState());
		}
		logEnd("TOOL_STATE");
	}
	
	private void addLayerFilterState(MapImageParams params) {
		logStart("LYR_FILTER_STATE");
		if (ClientFacade.isCore()) {
			params.getClientResponse().getIMAGE().setLYR_FILTER_STATE(MapStateBuilder.buildFilterLayerState(false));
		} else {
			params.getClientResponse().getIMAGE().setLYR_FILTER_STATE(ToolStateBuilder.getLayerFilterState());
		}
		logEnd("LYR_FILTER_STATE");
	}
	
	@SuppressWarnings({"rawtypes", "unchecked"})
	private void addCachedImageInfos(MapImageParams params) {
		logStart("DYN_IMAGE_INFOS CACHED");
		List imageInfos = params.getDisplayManager().getCachedImageInfoList(params.getUserToc(),params.getMapServiceStack(), params.getMapServiceStackBasemapInclusive(), params.getRequestDisplay(), params.getClientRequest().isForceUpdate());
		params.getClientResponse().getIMAGE().getIMAGE_INFOS().addAll(imageInfos);
		logEnd("DYN_IMAGE_INFOS CACHED");
	}
	
	private void addTocState(MapImageParams params) {
		logStart("TOC_STATE");
		// The service map is updated from the cache LOD map before the TOC state is built for the
		// request's class.
		params.getUserToc().updateServiceMap(params.getDisplayManager().getCacheLodMap());
		params.getClientResponse().getIMAGE().setTOC_STATE(new TocStateHandler().buildTocState(params.getClientRequest().getClass()));
		logEnd("TOC_STATE");
	}
	
	/**
	 * Both log helpers write only when the logger is enabled.
	 */
	void logStart(String what) {
		if ( logger.isEnabled() ) {
			logger.log(what + ", building...");
		}
	}
	void logEnd(String what) {
		if ( logger.isEnabled() ) {
			logger.log(what + ", done!");
		}
	}

}
