/*
 * Serves save-state requests. A delete subaction removes the stored state, its user mapping and
 * any linked upload container. Any other subaction builds a SAVED_STATE_Client from the session's
 * TOC state, the map center and the markup, links uploaded layers, writes the state file and
 * returns its call URL. Both paths end in attachSaveStates, so every response carries the current
 * user's saved-state list, even after a caught failure. Upload containers take the state id, and a
 * state holds at most one container reference, which the delete path relies on.
 */
package com.tormerel.functions.controller.state;

import com.tormerel.comm.beans.esri.Type_Layer_Source_Data;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Upload_Protocol_Entry;
import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_SAVE_STATE_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SAVED_STATE_Client;
import com.tormerel.comm.beans.wocomm_cs.SAVE_STATE_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.beans.wocomm_cs.User_Upload_Reference;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Spatial_Reference;
import com.tormerel.comm.beans.woupload_container.Type_Upload_Item;
import com.tormerel.comm.beans.woupload_container.UPLOAD_CONTAINER;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.application.Project;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.license.ProductClient;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.appli.STATE_RESOLVE_Config;
import com.tormerel.core.config.project.TOOL_FAVORITES_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.cache.SavedStateCache;
import com.tormerel.core.util.cache.UploadContainerCache;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.image.CenterResolver;
import com.tormerel.functions.controller.upload.UploadException;
import com.tormerel.functions.controller.upload.UploadEntryState;
import com.tormerel.functions.controller.upload.UploadService;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.cache.MeetingPointSymbol;
import com.tormerel.functions.impl.savestate.SavestateMappings;
import com.tormerel.functions.impl.toc.entries.TocConfigView;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.layers.grouping.TemporaryLayerRegistry;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Handles save state requests: either creates a saved project state (including
 * markup and uploaded layers) or deletes a saved user state, and afterwards
 * returns the list of the user's saved states.
 */
public class SaveStateController extends AbstractRequestHandler implements UserTocServiceAccess {

	/**
	 * Shared message for every SaveStateException raised by a failed state write, container write
	 * or mapping update.
	 */
	private static final String FAILED_SAVE_MESSAGE = "Failed saving file";
	private static final long serialVersionUID = -6776998591277608605L;
	/**
	 * Prefixes for the timed log and the warnings of the delete and create paths.
	 */
	private static final String DELETE_LOG_PREFIX = "DELETE USER SAVESTATE :: ";
	private static final String CREATE_LOG_PREFIX = "CREATE USER SAVESTATE :: ";
	/**
	 * Filled once by the static initializer at the end of the class with the bookmark and mail
	 * subactions.
	 */
	private static final List<Subaction_List> DEFAULT_SUBACTIONS = new ArrayList<>();


	/**
	 * Dispatches on the subaction. Only DELETE___USER___SAVESTATE deletes; every other value,
	 * including null, creates a state. The delete path answers with an empty SAVE_STATE_Client, so
	 * the client gets no URL, only the refreshed list.
	 */
	public void handleSaveState(GET_SAVE_STATE_Client xsaveData, RES_Client res) {

		SAVE_STATE_Client saveState;

		if (xsaveData.getSubaction() == Subaction_List.DELETE___USER___SAVESTATE) {
			SaveStateController.deleteUserState(xsaveData);
			saveState = new SAVE_STATE_Client();
		} else {
			saveState = createUserState(xsaveData);
		}

		// Runs after either branch, so the list reflects the deletion or the newly added mapping.
		SaveStateController.attachSaveStates(saveState, res);
	}

	/**
	 * The saved state is loaded first because its upload reference is the only way to find the
	 * container to unlink; the mapping entry and the state file are removed afterwards. Any
	 * Exception aborts the remaining steps and is only logged, so a failed unlink leaves mapping
	 * and file in place. The AssertionError from unlinkUploadContainer is not an Exception and
	 * passes through this catch.
	 */
	private static void deleteUserState(final GET_SAVE_STATE_Client xsaveData) {
		try (final TimedAction task = new TimedAction(DELETE_LOG_PREFIX, Logs.CLIENT)) {
			String stateId = xsaveData.getId_State_Resolve();
			task.log(String.format("ID: %s :: project: %s :: user: %s", stateId, getProjectName(), resolveUserMessage()));

			final SAVED_STATE_Client savedState = SavedStateCache.load(getProjectName(), stateId);
			SaveStateController.unlinkUploadContainer(savedState, getProjectName(), task);

			// Mapping entry and state file are both addressed by this name, which is derived from
			// the project name and the state id.
			String fileName = SavedStateCache.fileNameFor(getProjectName(), stateId);
			SavestateMappings.removeState(fileName, SaveStateController.resolveUserMessage());
			task.log(String.format("User state mapping entry deleted for file: %s", fileName));
			FileOps.deleteResourceQuietly(FileUtil.resolveFile(OutputFolder.STATE.getDirectory(), fileName, false));
			task.log(String.format("State file delete operation requested: %s", fileName));
			task.log("Done.");
		} catch (Exception ex) {
			ThrowableUtil.logWarning(Logs.CLIENT, DELETE_LOG_PREFIX, ex);
		}
	}

	/**
	 * Returns a SAVE_STATE_Client holding the call URL on success. On any Exception it logs, sets
	 * SAVED_STATE_CREATE_ERROR as the user message and returns an empty SAVE_STATE_Client without
	 * a URL.
	 */
	private SAVE_STATE_Client createUserState(final GET_SAVE_STATE_Client xstateData) {
		try (final TimedAction task = new TimedAction(CREATE_LOG_PREFIX, Logs.CLIENT)) {
			task.log(String.format("project: %s :: user: %s", getProjectName(), resolveUserMessage()));

			SAVED_STATE_Client stateData = new SAVED_STATE_Client();
			stateData.setVersion(ProductClient.WEBOFFICE.getVersion2());
			stateData.setProject_Name(getProjectName());
			// A fresh UID for each save; it also becomes the upload container id and the id the
			// upload protocol entries are linked to.
			stateData.setState_Id(StringUtil.createUID());
			stateData.setSTATE_REPMODEL(getTocService().getSession().getRepmodelState());
			stateData.setSTATE_BASEMAP_MODEL(getTocService().getSession().getBasemapState());
			stateData.setCENTERPOINT_SCALE(SaveStateController.resolveCenterPoint(xstateData));

			// A blank client value falls back to the session's config view identifier, or to
			// TocConfigView.getTocKey() when the session has no view.
			if (StringUtils.isBlank(xstateData.getId_Repmodel())) {
				Optional<TocConfigView> view = Optional.ofNullable(getTocService().getSession().getConfigView());
				stateData.setId_Repmodel(view.isPresent() ? view.get().getIdentifier() : TocConfigView.getTocKey());
			} else {
				stateData.setId_Repmodel(xstateData.getId_Repmodel());
			}

			stateData.setCustom_View(getTocService().getSession().isDisplayChanged());
			stateData.setLanguage(Language.getCurrent().getCode());

			Project project = ProjectSession.getCurrent().getProject();
			if (null != xstateData.getMARKUP()) {
				// Meeting point images are embedded by value: the image of a matching symbol is
				// copied in. The id is cleared in every case, so an id with no matching symbol is
				// simply dropped.
				for (MARKUP_IMAGE_Client markupImage : xstateData.getMARKUP().getMARKUP_IMAGES()) {
					MeetingPointSymbol pointSymbol = project.findMeetingPoint(markupImage.getId_Image());
					if (null != pointSymbol) {
						task.log(String.format("Image: %s", pointSymbol.getName()));
						markupImage.setMeetingptsymimage(pointSymbol.getImage());
					}

					markupImage.setId_Image(null);
				}

				// Each shape gets the map's primary spatial reference: the WKT when the EPSG code
				// is one of the markers and a WKT exists, otherwise the EPSG code. A marker code
				// with no WKT leaves the shapes with an empty reference.
				if (CollectionUtils.isNotEmpty(xstateData.getMARKUP().getSHAPES())) {
					ISpatialReference sr = MapServiceContext.getCurrent().getPrimarySpatialReference();
					Type_Gui5_Spatial_Reference spatialReference = new Type_Gui5_Spatial_Reference();
					// -2 and -1 mark a spatial reference without a usable EPSG code
					if ((sr.getEPSGCode() == -2)
							|| (sr.getEPSGCode() == -1)) {
						if (null != sr.getWKT()) {
							spatialReference = new Type_Gui5_Spatial_Reference();
							spatialReference.setWkt(sr.getWKT());
						}
					} else {
						spatialReference = new Type_Gui5_Spatial_Reference();
						spatialReference.setEpsg(sr.getEPSGCode());
					}
					for (Type_Gui5_Shape shape : xstateData.getMARKUP().getSHAPES()) {
						task.log(String.format("Vector graphic: %s", shape.getId()));
						shape.setSr(spatialReference);
					}
				}

				stateData.setMARKUP(xstateData.getMARKUP());
			}
			// Must run before writeStateFile, because it may add the upload container reference to
			// STATE_REPMODEL, and that reference has to be in the written file.
			SaveStateController.linkUploadContainer(stateData, task);
			final SavedStateCache savedState = SaveStateController.writeStateFile(stateData);
			// The resolve config is chosen by the client's Id_State_Resolve and is used to build
			// the returned URL.
			final STATE_RESOLVE_Config resolveConfig = Project.getStateResolve(xstateData.getId_State_Resolve());

			final SAVE_STATE_Client saveState = new SAVE_STATE_Client();
			saveState.setUrl(savedState.buildCallUrl(resolveConfig));
			task.log(String.format("Project state :: saved: %s", savedState.getFileName()));

			// Only CREATE___USER___SAVESTATE registers the file under the user. Other subactions
			// still write the state file and return its URL, but leave it out of the user's list.
			if (Subaction_List.CREATE___USER___SAVESTATE.equals(xstateData.getSubaction())) {
				SaveStateController.saveUserStateMapping(savedState.getFileName(), SaveStateController.resolveUserMessage(), xstateData.getState_Alias());
				task.log(String.format("User state mapping entry saved for file: %s", savedState.getFileName()));
			}

			task.log("Done.");
			return saveState;
		} catch (Exception ex) {
			ThrowableUtil.logWarning(Logs.CLIENT, CREATE_LOG_PREFIX, ex);
			StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.SAVED_STATE_CREATE_ERROR);
		}
		return new SAVE_STATE_Client();
	}

	private static String resolveUserMessage() {
		// String.valueOf turns a missing user into "null". Lower-casing gives the add, remove and
		// list calls in this class one spelling of the user name.
		return String.valueOf(SessionUserResolver.getCurrentUser()).toLowerCase();
	}

	private static String getProjectName() {
		return ProjectSession.getCurrent().getProject().getName();
	}

	private static void attachSaveStates(SAVE_STATE_Client saveState, RES_Client res) {
		saveState.setSAVESTATES(SavestateMappings.getUserSavestates(resolveUserMessage(), getProjectName()));
		res.setSAVE_STATE(saveState);
	}

	/**
	 * For each collected upload item, links its layers' protocol entries to the new state id; an
	 * item whose linking throws UploadException is logged and left out. If at least one item is
	 * linked, a container with the state id is written and one reference to it is added. When
	 * nothing is collected, the method returns without logging.
	 */
	private static void linkUploadContainer(SAVED_STATE_Client persistedState, TimedAction task) throws SaveStateException {
		final Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>> uploadLayers = SaveStateController.collectUploadLayers();
		final Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>> linkedLayers = new LinkedHashMap<>(uploadLayers.size());

		if (MapUtils.isNotEmpty(uploadLayers)) {
			for (Map.Entry<UploadItemKey, List<Type_Dynamic_Layer_Syn>> entry : uploadLayers.entrySet()) {
				final UploadItemKey key = entry.getKey();
				final List<Type_Dynamic_Layer_Syn> layers = entry.getValue();
				final List<UploadEntryState> entryStates = UploadService.buildEntryStates(layers, persistedState.getState_Id());
				final String layerName = StringUtils.isBlank(key.getName()) ? "n/a" : key.getName();

				task.log("###################################################################################################");
				task.log(String.format("Upload Protocol :: link upload item %s :: %s :: %s", key.getId(), key.getLayerType().name(), layerName));

				try {
					for (Type_Upload_Protocol_Entry protEntry : UploadService.fetchEntries(entryStates)) {
						task.log(String.format("Upload protocol :: linked: %s", UploadService.describeEntry(protEntry)));
					}
					// Reached only when fetching every entry of the item threw no UploadException.
					linkedLayers.put(key, layers);
				} catch (UploadException ex) {
					String errorMessage = String.format("Upload protocol :: FAILED :: %s", ex.getMessage());
					task.log(errorMessage);
					ThrowableUtil.logWarning(Logs.UTIL, errorMessage, ex);
				}
			}

			if (MapUtils.isNotEmpty(linkedLayers)) {
				UploadContainerCache uploadCache = SaveStateController.writeUploadContainer(linkedLayers, persistedState.getState_Id());
				User_Upload_Reference uploadRef = new User_Upload_Reference();
				uploadRef.setId_Upload_Container(uploadCache.getId());
				persistedState.getSTATE_REPMODEL().getUSER_UPLOAD_REFERENCES().add(uploadRef);
				task.log(String.format("Upload container reference :: saved: %s", uploadCache.getFileName()));
			} else {
				task.log("Upload container reference :: nothing to save.");
			}
		}
	}

	/**
	 * Reverses linkUploadContainer: releases each stored item's protocol entries for the state id,
	 * then requests deletion of the container file. More than one reference raises an
	 * AssertionError. If the container loads as null, no items are processed, but the file delete
	 * is still requested.
	 */
	private static void unlinkUploadContainer(SAVED_STATE_Client persistedState, String projectName, TimedAction task)
			throws UploadException, SaveStateException {
		final Collection<User_Upload_Reference> refs = persistedState.getSTATE_REPMODEL().getUSER_UPLOAD_REFERENCES();
		if (CollectionUtils.isNotEmpty(refs)) {
			if (refs.size() > 1) throw new AssertionError("only 0 or 1 upload container reference is expected.");
			final String uid = refs.iterator().next().getId_Upload_Container();
			task.log(String.format("Upload container reference found: %s", uid));

			final UPLOAD_CONTAINER container = UploadContainerCache.load(projectName, uid);
			final Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>> layersMap = new LinkedHashMap<>();

			if (null != container) {
				for (Type_Upload_Item item : container.getUPLOAD_ITEMS()) {
					// Rebuilds keys from the stored type and layer info, so they equal the keys
					// used when the container was written.
					layersMap.put(new UploadItemKey(item), item.getDynamic_Layers());
				}
			}

			for (Map.Entry<UploadItemKey, List<Type_Dynamic_Layer_Syn>> entry : layersMap.entrySet()) {
				final UploadItemKey key = entry.getKey();
				final List<Type_Dynamic_Layer_Syn> layers = entry.getValue();
				final List<UploadEntryState> entryStates = UploadService.buildEntryStates(layers, persistedState.getState_Id());
				final String layerName = StringUtils.isBlank(key.getName()) ? "n/a" : key.getName();

				task.log("###################################################################################################");
				task.log(String.format("Upload Protocol :: unlink upload item %s :: %s :: %s", key.getId(), key.getLayerType().name(), layerName));

				try {
					// A failure for one item is logged, and the loop goes on with the next item.
					UploadService.ensureNoEntries(entryStates);
					task.log("Upload protocol :: unlinked: OK");
				} catch (UploadException ex) {
					String errorMessage = String.format("Upload protocol :: FAILED :: %s", ex.getMessage());
					task.log(errorMessage);
					ThrowableUtil.logWarning(Logs.UTIL, errorMessage, ex);
				}
			}

			String fileName = UploadContainerCache.fileName(projectName, uid);
			FileOps.deleteResourceQuietly(FileUtil.resolveFile(OutputFolder.STATE.getDirectory(), fileName, false));
			task.log(String.format("Upload container reference file delete operation requested: %s", fileName));
		}
	}

	/**
	 * Returns an empty map when the project has no TOOL_FAVORITES_Config, its save-uploaded-data
	 * flag is off, or user management is inactive. Otherwise it maps each upload-service key from
	 * the temporary layer registry to the dynamic infos of its savable layers, keeping registry
	 * order. A key whose layers are all unsavable stays in the map with an empty list.
	 */
	private static Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>> collectUploadLayers() {
		final Project project = ProjectSession.getCurrent().getProject();
		TOOL_FAVORITES_Config toolFavores = project.getConfig(TOOL_FAVORITES_Config.class);
		if ((null == toolFavores) || !toolFavores.isSave_Uploaded_Data()) {
			return new java.util.HashMap<>(0);
		} else if (!UserManager.isUserManagementActive()) {
			return new java.util.HashMap<>(0);
		} else {
			final MapServiceContext ctx = project.getMapServiceContext();
			Map<UploadItemKey, List<DynamicLayer<?>>> layerMappings =
					TemporaryLayerRegistry.getInstance(LocalServiceType.class).getLayersByService(ctx.getUploadService());
			Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>> syncLayerMappings =
					new LinkedHashMap<>(layerMappings.size());

			for (Map.Entry<UploadItemKey, List<DynamicLayer<?>>> mapping : layerMappings.entrySet()) {
				final List<Type_Dynamic_Layer_Syn> dlayers = new ArrayList<>(mapping.getValue().size());

				for (DynamicLayer dlayer : mapping.getValue()) {
					final Type_Dynamic_Layer_Syn dynamicLayer = dlayer.getDynamicInfo();
					if (SaveStateController.isSavableLayer(dynamicLayer)) {
						dlayers.add(dynamicLayer);
					}
				}

				syncLayerMappings.put(mapping.getKey(), dlayers);
			}

			return syncLayerMappings;
		}
	}

	/**
	 * Turns UncheckedException into the checked SaveStateException; the two write helpers below
	 * wrap the same way.
	 */
	private static SavedStateCache writeStateFile(SAVED_STATE_Client savedState) throws SaveStateException {
		try {
			return OutputManager.createSavedState(savedState);
		} catch (UncheckedException ex) {
			throw new SaveStateException(FAILED_SAVE_MESSAGE, ex);
		}
	}

	/**
	 * Writes one Type_Upload_Item per key, holding the key's type and layer info plus its layers.
	 * The container id is the state id passed in.
	 */
	private static UploadContainerCache writeUploadContainer(
			Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>> layerMappings,
			String id) throws SaveStateException {
		try {
			final UPLOAD_CONTAINER container = new UPLOAD_CONTAINER();
			for (Map.Entry<UploadItemKey, List<Type_Dynamic_Layer_Syn>> mapping : layerMappings.entrySet()) {
				final UploadItemKey ukey = mapping.getKey();
				final Type_Upload_Item item = new Type_Upload_Item();
				item.setLayer_Type(ukey.getLayerType());
				item.setLayer_Info(ukey.getLayerInfo());
				item.getDynamic_Layers().addAll(mapping.getValue());
				container.getUPLOAD_ITEMS().add(item);
			}
			container.setId(id);
			return OutputManager.createUpload(container);
		} catch (UncheckedException ex) {
			throw new SaveStateException(FAILED_SAVE_MESSAGE, ex);
		}
	}

	private static void saveUserStateMapping(
			String fileName, String userAlias, String stateAlias) throws SaveStateException {
		try {
			SavestateMappings.addState(fileName, userAlias, stateAlias);
		} catch (UncheckedException ex) {
			throw new SaveStateException(FAILED_SAVE_MESSAGE, ex);
		}
	}

	/**
	 * A layer is savable when it is non-null and either has a Type_Layer_Source_Data source or
	 * carries drawing info; a layer with neither is skipped.
	 */
	private static boolean isSavableLayer(Type_Dynamic_Layer_Syn dlayer) {
		if (null == dlayer) {
			return false;
		} else if (dlayer.getSource() instanceof Type_Layer_Source_Data) {
			return true;
		} else if (null != dlayer.getDrawingInfo()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A FlexJs client's own center is used when its scale is not 0.0. Otherwise the server's
	 * current display center is used, shifted by the request's image offsets when either offset is
	 * non-zero; with deltaX = 0.0 and deltaY = 0.0 the current center is copied unchanged. Because
	 * of short-circuiting, the request's CENTERPOINT_SCALE is read only for FlexJs clients.
	 */
	private static CENTERPOINT_SCALE_Client resolveCenterPoint(final GET_SAVE_STATE_Client xstateData) {
		final DisplayManager dm = DisplayManager.getInstance();
		if (ClientFacade.isFlexJs() && (xstateData.getCENTERPOINT_SCALE().getScale() != 0.0)) {
			return xstateData.getCENTERPOINT_SCALE();
		} else {
			Center center = dm.getCurrentCenter();
			final double deltaX = CenterResolver.getOffsetX(xstateData);
			final double deltaY = CenterResolver.getOffsetY(xstateData);

			if ((deltaX != 0.0) || (deltaY != 0.0)) {
				center = CenterResolver.buildImageWithOffset(xstateData, center,
						deltaX, deltaY).getReplacement().getCenter2();
			}

			CENTERPOINT_SCALE_Client cpss = new CENTERPOINT_SCALE_Client();
			cpss.setX(center.getCoordinate().getX());
			cpss.setY(center.getCoordinate().getY());
			cpss.setScale(center.getScale());
			cpss.setRotation(center.getRotation());
			return cpss;
		}
	}


	/**
	 * The request must be a GET_SAVE_STATE_Client; any other type fails the cast with a
	 * ClassCastException.
	 */
	@Override
	public void process(Request req, RES_Client res) {
		handleSaveState((GET_SAVE_STATE_Client) req, res);
	}


	static {
		// Runs once at class load and adds the two subactions.
		DEFAULT_SUBACTIONS.add(Subaction_List.GET___BOOKMARK);
		DEFAULT_SUBACTIONS.add(Subaction_List.GET___MAIL);
	}
}
