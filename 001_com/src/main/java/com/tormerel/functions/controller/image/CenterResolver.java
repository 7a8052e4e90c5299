/*
 * Works out the map center for tile and image requests and turns it into a MapExtent. For images,
 * resolveImageCenter tries a fixed chain of sources and keeps the first non-null center: the
 * client's zoom, pan or select action, then the request's center point or extent, then an external
 * edit session, then the current center after a no-geometry message, and finally the controller's
 * project-based center. The scale is then replaced via DisplayManager.getNearestScale and may be
 * reworked by computeImageCenter. buildImage applies the visible-area pixel offsets that the
 * getVisible and getOffset helpers derive from the request's full and visible sizes.
 */
package com.tormerel.functions.controller.image;

import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_TILE_Client;
import com.tormerel.comm.beans.wocomm_cs.Request_Basic_Map;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.connectivity.call.ExternalCallSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.UserMessage;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.editing.data.extent.ExtCallCenterScale;
import com.tormerel.functions.impl.editing.data.extent.ExternalEditCall;
import com.tormerel.functions.impl.editing.data.extent.ExternalEditSession;

import java.util.ArrayList;
import java.util.List;

public class CenterResolver {

	/**
	 * Subactions for which buildImage uses buildOffsetImage rather than buildImageWithOffset when
	 * offsets are non-zero. The list is filled once in the static block and only read afterwards.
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

	private CenterResolver() {
		//not to be instantiated
	}


	/**
	 * The caller's center wins, then the request's center point or extent, then the controller's
	 * resolveCenter. resolveCenter throws when no envelope is found, so result is non-null from
	 * this point on. The scale is mapped with true, and again with false if computeImageCenter
	 * supplies a replacement center.
	 */
	static Center resolveTileCenter(GET_TILE_Client clientRequest, Center center, TileController tileController) {
		// The map document of the primary service is looked up even when an earlier source already
		// supplies the center.
		MapDocument mapDocument = tileController.getTocService().getSession().findMapDocument((ServiceDefinition<?>) ProjectSession.getCurrent().getProject().getMapServiceContext().getPrimaryService());
		Center result = center;
		if (result == null) {
			result = BaseImageController.resolveCenterFromBase(clientRequest);
		}
		if (result == null) {
			result = tileController.resolveCenter(clientRequest, mapDocument);
		}
		result.setScale(DisplayManager.getInstance().getNearestScale(result.getScale(), true));
		Center displayCenterScale = DisplayManager.getInstance().computeImageCenter(result, clientRequest);
		if ( null != displayCenterScale ) {
			result = displayCenterScale;
			result.setScale(DisplayManager.getInstance().getNearestScale(result.getScale(), false));
		}
		return result;
	}

	/**
	 * The order of the checks below sets precedence. A center passed in by the caller skips the
	 * whole chain.
	 */
	static MapExtent resolveImageCenter(GET_IMAGE_Client clientRequest, Center center, GetImageController getImageController) {
		getImageController.logStart("Map center");
		Center result = center;
		if ( result == null ) {
			//SELECTING / ZOOMING / PANNING new extent with client
			result = resolveClientCenter(clientRequest);
		}
		if ( result == null ) {
			//Restoring images
			result = resolveLastExtentCenter(clientRequest);
		}
		if ( result == null ) {
			//editing centers
			result = resolveEditingCenter();
		}
		// Reuses the display manager's current center only when the session's last user message is
		// a NO_GEOMETRY error.
		if ( result == null ) {
			result = resolveNoGeometryCenter();
		}
		if ( result == null ) {
			//project centers
			result = resolveControllerCenter(getImageController, clientRequest); 
		}
		if ( null != result ) {
			result.setScale(DisplayManager.getInstance().getNearestScale(result.getScale(), true));
		}
		// determine image center and possibly remodel drawing area
		if ( !clientRequest.isForceUpdate() && center == null ) {
			// Only reached when the client did not force an update and no center was passed in, so
			// an explicit center is used as resolved.
			Center displayCenterScale = DisplayManager.getInstance().computeImageCenter(result, clientRequest);
			if ( null != displayCenterScale ) {
				result = displayCenterScale;
				result.setScale(DisplayManager.getInstance().getNearestScale(result.getScale(), false));
			}
		}
		getImageController.logEnd("checking for offsets sent by client");
		// buildImage returns null when result is null.
		return buildImage(clientRequest, result);

	}

	/**
	 * The main extent is centered on the request center shifted by the pixel offsets. The
	 * anonymous subclass still reports the unshifted coordinate as the center of interest. The
	 * replacement extent covers the visible area around the unshifted center.
	 */
	protected static MapExtent buildOffsetImage(GET_IMAGE_Client clientRequest, Center center, final double offsetX,
			final double offsetY) {
		// request new DISPLAY SCREEN as extent
		ICoordinate replacementCenter = MapViewGeometry.offsetCoordinate(center, offsetX, offsetY);
		MapExtent result = MapExtent.fromRequest(new Center(replacementCenter, center.getScale(), center.getRotation(), MapServiceContext.getCurrent().getPrimarySpatialReference()) {
			@SuppressWarnings("unchecked")
			@Override
			public ICoordinate<Double> getCenterOfInterest() {
				return center.getCoordinate();
			}

		}, clientRequest);
		int width = getVisibleWidth(clientRequest);
		int height = getVisibleHeight(clientRequest);
		// getVisibleWidth and getVisibleHeight return 0 when the request carries no size, and in
		// that case no replacement extent is set.
		if ( width > 0 &&  height> 0 ) {
			result.setReplacement(MapExtent.fromSize(center, width, height));
		}
		return result;
	}

	/**
	 * build an instant image after offset slide
	 * @return the built extent
	 */
	public static MapExtent buildImageWithOffset(final Request_Basic_Map clientRequest,
			final Center center, final double offsetX,
			final double offsetY) {
		//Set the system extent to center, size according to window
		MapExtent result = MapExtent.fromRequest(center,clientRequest);
		//set the visible extent according to window position
		int width = getVisibleWidth(clientRequest);
		// The reverse of buildOffsetImage: the main extent stays on the center, and the visible
		// replacement is shifted by the negated offsets.
		int height = getVisibleHeight(clientRequest);
		if ( width > 0 &&  height> 0 ) {
			ICoordinate replacementCenter = MapViewGeometry.offsetCoordinate(center, -offsetX, -offsetY);
			//set the extent to visible window
			result.setReplacement(MapExtent.fromSize(new Center(replacementCenter,center.getScale(), center.getRotation(), MapServiceContext.getCurrent().getPrimarySpatialReference()), width, height));
		}
		return result;
		
	}
	
	/**
	 * With zero offsets the extent comes straight from the request. For example, with Width_Px
	 * 1000, Width_Px_Visible 800 and no explicit offset, getOffsetX gives 100, so the offset path
	 * is taken. The subaction then picks between the two offset builders.
	 */
	protected static MapExtent buildImage(GET_IMAGE_Client clientRequest, Center result) {
		MapExtent ext = null;
		if (null != result) {
			double offsetX = getOffsetX(clientRequest);
			double offsetY = getOffsetY(clientRequest);
			if (0 == offsetX && 0 == offsetY) {
				ext = MapExtent.fromRequest(result, clientRequest);
			} else {
				if (imageSubactions.contains(clientRequest.getSubaction())) {
					ext = buildOffsetImage(clientRequest, result, offsetX, offsetY);
				} else {
					ext = buildImageWithOffset(clientRequest, result, offsetX, offsetY);
				}
			}
		}
		return ext;
	}

	/**
	 * An explicit visible width wins. Otherwise the full width is reduced by twice the absolute
	 * offset, so width 1000 with offset -50 gives 900. The cast truncates any fraction, and the
	 * method returns 0 when no width is known.
	 */
	public static int getVisibleWidth(Request_Basic_Map request) {
		if ( request.getWidth_Px_Visible() != null ) {
			return request.getWidth_Px_Visible().intValue();
			
		}
		if ( request.getWidth_Px() != null ) {
			if ( null != request.getOffset_X_Px_Visible() ) {
				return request.getWidth_Px().intValue() - (int) (Math.abs(request.getOffset_X_Px_Visible()) * 2);
			} else {
				return request.getWidth_Px().intValue();
			}
		}
		return 0;
	}

	/**
	 * Same derivation as getVisibleWidth, applied to heights and the Y offset.
	 */
	public static int getVisibleHeight(Request_Basic_Map clientRequest) {
		if ( clientRequest.getHeight_Px_Visible() != null ) {
			return clientRequest.getHeight_Px_Visible().intValue();
			
		}
		if ( clientRequest.getHeight_Px() != null ) {
			if ( null != clientRequest.getOffset_Y_Px_Visible() ) {
				return clientRequest.getHeight_Px().intValue() - (int) (Math.abs(clientRequest.getOffset_Y_Px_Visible()) * 2);
			} else {
				return clientRequest.getHeight_Px().intValue();
			}
		}
		return 0;
	}

	/**
	 * An explicit offset is returned with its sign. Otherwise the offset is half the hidden width,
	 * so full 1000 and visible 800 give (1000 - 800) / 2 = 100. The method returns 0 when neither
	 * value is known.
	 */
	public static double getOffsetX(Request_Basic_Map request) {
		if ( null != request.getOffset_X_Px_Visible() ) {
			return request.getOffset_X_Px_Visible();
		} else if ( null != request.getWidth_Px() && null != request.getWidth_Px_Visible() ) {
			return  (request.getWidth_Px().intValue() - request.getWidth_Px_Visible().doubleValue() )/2;
		}
		return 0;
	}


	/**
	 * Same rule as getOffsetX, applied to heights and the Y offset.
	 */
	public static double getOffsetY(Request_Basic_Map request) { 
		if ( null != request.getOffset_Y_Px_Visible() ) {
			return request.getOffset_Y_Px_Visible();
		} else if ( null != request.getHeight_Px() && null != request.getHeight_Px_Visible() ) {
			return  (request.getHeight_Px().intValue() - request.getHeight_Px_Visible().doubleValue() )/2;
		}
		return 0;
	}

	/**
	 * On success the request's subaction is set to GET___IMAGE___INIT. That value is in
	 * imageSubactions, so a later buildImage with offsets uses buildOffsetImage.
	 */
	private static Center resolveControllerCenter(GetImageController getImageController, GET_IMAGE_Client clientRequest) {
		Center result;
		MapDocument mapDocument = getImageController.getTocService().getSession().findMapDocument((ServiceDefinition<?>) ProjectSession.getCurrent().getProject().getMapServiceContext().getPrimaryService());
		result = getImageController.resolveCenter(clientRequest, mapDocument);
		if (result != null ) {
			clientRequest.setSubaction(Subaction_List.GET___IMAGE___INIT);
		}
		return result;
	}

	/**
	 * Returns null unless an external edit call with a center exists. The scale comes from the
	 * external call session if set. Otherwise it is derived from the edit geometry's envelope and
	 * the first layer config that refers to the edit layer's layer-ID mapping; that layer is null
	 * when there are no referers. Rotation is fixed at 0.0.
	 */
	private static Center resolveEditingCenter() {
		Center result = null;
		ExternalEditCall ext = ExternalEditSession.getEditValues();
		if (ext != null) {
			ICoordinate center = ext.getCenter3();
			if (center != null) {
				Double scale = ExternalCallSession.getCurrent().getScale();
				if (scale == null) {
					List<?> layers = ((LAYERID_MAPPING_Config)((EDITLAYER_Config) ext.getEditLayer().getConfig()).getRef_Layerid_Mapping()).getReferers(LAYER_Config.class);
					LAYER_Config lyr = null;
					if (!Objects.isVoid(layers)) {
						lyr = (LAYER_Config) layers.get(0);
					}
					scale = ExtCallCenterScale.createCenterScale(ext.getGeometry().getEnvelope(), lyr).getScale();
				}
				result = new Center(center, scale, 0.0, MapServiceContext.getCurrent().getPrimarySpatialReference());
			}
		}
		return result;
	}

	private static Center resolveNoGeometryCenter() {
		UserMessage userMessage = StatusTracker.getInstanceFromSession().getUserMessage();

		if (userMessage != null && userMessage.getCode() == CLIENT_ERROR_CODE.NO_GEOMETRY) {
			return DisplayManager.getInstance().getCurrentCenter();
		}

		return null;
	}

	private static Center resolveClientCenter(GET_IMAGE_Client clientRequest) {
		return new ImageZoomResolver().resolveCenter(clientRequest);
	}

	private static Center resolveLastExtentCenter(GET_IMAGE_Client clientRequest) {
		// Uses the request's CENTERPOINT_SCALE or non-empty EXTENT. A WGS84 lat/lon center point
		// is reprojected first, and its X and Y are written back into the request.
		Center result = BaseImageController.resolveCenterFromBase(clientRequest);
		// Flex/Flash clients fall back to the last extent known to the display manager
		if (result == null &&
				ClientFacade.isFlexFlash()) {
			// The fallback is taken only when the display manager already holds a center.
			if (DisplayManager.getInstance().isCenterSet()) {
			result = DisplayManager.getInstance().getCurrentCenter();
			GuiClient.flexflash.traceMessage("get the last extent from the display manager: " + result);
			}
		}
		return result;
	}


}
