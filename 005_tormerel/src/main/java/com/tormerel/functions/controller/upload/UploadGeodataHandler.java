/*
 * Handles a geodata upload request and turns the uploaded file into temporary map layers.
 * resolveUpload stores the content under the upload storage location, extracting archives there,
 * and builds an UploadDescriptor. If that fails, it sets a user message and returns null, and the
 * response is left untouched. Otherwise the map context's layer factory builds a group layer from
 * the descriptor. Its feature children get unique aliases, it is registered with TemporaryLayers,
 * and the response receives its query layers and combined extent. A NO_SPATIAL_REF failure instead
 * yields incomplete geodata; for TXT uploads this includes the field list and guessed x/y field
 * names taken from the exception.
 */
package com.tormerel.functions.controller.upload;

import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.beans.wocomm_cs.COMPLETE_GEODATA_Client;
import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.beans.wocomm_cs.INCOMPLETE_GEODATA_Client;
import com.tormerel.comm.beans.wocomm_cs.QUERYLAYER_GEODATA_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.UPLOAD_GEODATA_Client;
import com.tormerel.comm.beans.wocomm_cs.Upload_Mime_List;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.storage.FileStore;
import com.tormerel.core.util.storage.StorageLocation;
import com.tormerel.core.util.storage.TempFile;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.date.DateFormats;
import com.tormerel.core.util.file.ErrorMessages;
import com.tormerel.core.util.file.FileNameParser;
import com.tormerel.core.util.ArchiveUtils;
import com.tormerel.functions.data.layer.TemporaryLayers;
import com.tormerel.functions.data.layer.UniqueDisplayNameResolver;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.ExportOperations;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.agsrest.map.dynamiclayer.DynamicFeatureLayer;
import com.tormerel.functions.geoserver.agsrest.map.dynamic.DynamicGroupLayer;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.DynamicLayer2;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.upload.UploadDescriptor;
import com.tormerel.functions.impl.upload.UploadType;
import com.tormerel.functions.impl.thematic.ThematicMapping;
import com.tormerel.gui.mapping.GeodataClientMapper;
import com.tormerel.functions.controller.AbstractRequestController;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.collections.CollectionUtils;

public class UploadGeodataHandler extends AbstractRequestController {

	private static final long serialVersionUID = -936270852095478655L;

	/**
	 * process the upload request
	 */
	public void uploadGeodata(UPLOAD_GEODATA_Client geodata_upload_req, RES_Client responseModel) {
		// Uses the map context of the project in the current group project session, so the request
		// must run inside such a session.
		processUpload(geodata_upload_req, GroupProjectSession.requireGroupProject().getProjectConfig().getMapContext(), responseModel);
	}

	/**
	 * Delegates to the layer factory of the context's export operations and adds the project's
	 * default layers; processUpload passes null for both the spatial reference and the black list.
	 */
	static <T extends ServiceMarker> DynamicLayer2<T> createUploadLayer(final UploadDescriptor<?> uploadDescription, MapContext<T> mapContext,
			ISpatialReference spb, String[] blackList) {
		final List defaultLayers = GroupProjectSession.requireGroupProject().getProjectConfig().getDefaultLayers();
		return mapContext.getExportOperations().getLayerFactory().create(uploadDescription, spb, blackList, defaultLayers);
	}

	/**
	 * Child extents are read in the current map context's spatial reference and merged by union. A
	 * child with a null extent, or whose extent lookup throws, is left out of the union but can
	 * still be listed. If no child yields an extent, null is passed to applyExtent. Example:
	 * children A (extent), B (null), C (throws) give A's extent alone.
	 */
	static <T extends ServiceMarker> COMPLETE_GEODATA_Client buildCompleteGeodata(final DynamicLayer2<T> uploadLayer) {
		final COMPLETE_GEODATA_Client completeGeodata = new COMPLETE_GEODATA_Client();
		EnvelopeSyn resultExtent = null;

		final ISpatialReference reference = MapContext.current().getSpatialReference2();

		for (final DynamicLayer2<T> lyr : uploadLayer.getChildren()) {
			// process the layer and add it to the widget model
			try {
				final EnvelopeSyn childExtent = lyr.getExtent(reference);
				if (childExtent != null) {
					if (resultExtent == null) {
						resultExtent = childExtent;
					} else {
						resultExtent = resultExtent.union(childExtent);
					}
				}
			} catch (final Exception e) {
				ThrowableUtil.logDebug(Logs.GEOSERVER, "failed to get upload layer extent", e);
			}

			// Only ConfigurableLayer children become query layers, each carrying the thematic
			// mapping from its query settings.
			if (lyr instanceof ConfigurableLayer) {
				final ConfigurableLayer adapted = (ConfigurableLayer) lyr;
				final ThematicMapping thematicMapping = adapted.getQuerySettings().getThematicMapping();
				final QUERYLAYER_GEODATA_Client flc = GeodataClientMapper.toQueryLayer(lyr.getIdentifier(), lyr.getName(), thematicMapping);
				completeGeodata.getQUERYLAYER_GEODATAS().add(flc);
			}
		}
		GeodataClientMapper.applyExtent(completeGeodata, resultExtent);
		return completeGeodata;
	}

	/**
	 * Steps run in a fixed order: resolve the upload, build the layer, make aliases unique,
	 * register the temporary layer, then build the response. Aliases are therefore already unique
	 * when the layer is registered and when the client model is built.
	 */
	private static <T extends ServiceMarker> void processUpload(UPLOAD_GEODATA_Client geodata_upload_req, MapContext<T> mapContext,
			RES_Client responseModel) {

		final TemporaryLayers tempLayers = TemporaryLayers.getInstance();

		UploadDescriptor<T> uploadDescription = null;

		try {
			uploadDescription = resolveUpload(geodata_upload_req, mapContext);
			if (null == uploadDescription) {
				return;
			}
			// A result that is not a DynamicGroupLayer is treated like no layer, so the response
			// then gets neither complete nor incomplete geodata.
			final DynamicLayer2<T> uploadLayer = Optional
					.ofNullable(createUploadLayer(uploadDescription, mapContext, null, null))
					.filter(x -> x instanceof DynamicGroupLayer).orElse(null);
			if (uploadLayer != null) {
				processLayerNames(uploadLayer);
				tempLayers.addLayer(mapContext.getLayerSource(), uploadLayer, uploadLayer.getDynamicOptions());
				responseModel.setCOMPLETE_GEODATA(buildCompleteGeodata(uploadLayer));
			}
		} catch (UncheckedException e) {
			// Only the missing-spatial-reference code is handled here; every other
			// UncheckedException propagates to the caller.
			if (!e.isCode(LOG_ERROR_CODE.NO_SPATIAL_REF)) {
				throw e;
			}
			// The descriptor is kept as the temporary layers' source, so a later request can
			// complete the upload once a spatial reference is supplied.
			tempLayers.setSource(uploadDescription);
			final INCOMPLETE_GEODATA_Client incompleteGeodata = new INCOMPLETE_GEODATA_Client();
			if (null != uploadDescription) {
				incompleteGeodata.setLayerid(uploadDescription.getIdentifier());
			}
			if (null != uploadDescription && uploadDescription.getType() == UploadType.TXT
					&& e.getParameters() != null) {
				final Object[] parameters = e.getParameters();
				// With fewer than three parameters this only logs a warning, and the field list and
				// candidate names are left unset.
				if (parameters.length < 3) {
					ThrowableUtil.logWarning(Logs.CONTROLLER,
							"The SOE did not send the information about the candidates for the x- and y-fields. The TXT-upload might not work as intended. ", null);
				} else {

					// The parameters are read by position: 0 is the field list, 1 the x-field
					// candidate name, 2 the y-field candidate name. The casts are unchecked, so
					// other types fail here with a ClassCastException.
					final List<Field> fields = (List<Field>) parameters[0];

					final String guessXCand_Name = (String) parameters[1];
					final String guessYCand_Name = (String) parameters[2];

					incompleteGeodata.setData(buildDataClient(fields));
					incompleteGeodata.setX_Guess(guessXCand_Name);
					incompleteGeodata.setY_Guess(guessYCand_Name);
				}
			}
			responseModel.setINCOMPLETE_GEODATA(incompleteGeodata);
		}
	}

	/**
	 * Only DynamicFeatureLayer children are renamed; other children keep their names. A fresh
	 * resolver is created for each child.
	 */
	private static <T extends ServiceMarker> void processLayerNames(final DynamicLayer2<T> uploadLayer) {
		for(DynamicLayer2<T> child:uploadLayer.getChildren()){
			if(child instanceof DynamicFeatureLayer) {
				DynamicFeatureLayer dynamicLayer = (DynamicFeatureLayer)child;
				String currentName = dynamicLayer.getCurrentAlias();
				String uniqueName = new UniqueDisplayNameResolver().makeUniqueName(currentName);
				dynamicLayer.setAlias(uniqueName);
			}
		}
	}

	/**
	 * Each field becomes one "record" element, with its name as jsxid and its alias as jsxtext, in
	 * list order.
	 */
	private static Data_Client buildDataClient(final List<Field> fields) {
		final Data_Client dataClient = new Data_Client();
		for (final Field field : fields) {
			final AnyElement anyElement = new AnyElement("record");
			anyElement.setAttribute("jsxid", field.getName());
			anyElement.setAttribute("jsxtext", field.getAlias());
			dataClient.getAnies().add(anyElement);
		}
		return dataClient;
	}

	/**
	 * Builds a collision-resistant name from a timestamp, the first 7 characters of a random UUID
	 * (hex digits) and the base name. In the base name every character outside A-Z, a-z and 0-9
	 * becomes "_", so "my file" yields "<timestamp>_<7 hex>_my_file".
	 */
	private static String buildTempName(String name) {
		final String timestamp = DateFormats.getTimestamp();

		final String rand = UUID.randomUUID().toString().substring(0, 7);

		final String filename = name//
				.replaceAll("[^A-Za-z0-9]", "_")//
				.replaceAll("\\....$", "");

		return timestamp + "_" + rand + "_" + filename;
	}

	/**
	 * Returns null both when no descriptor can be built and on any exception, after setting a
	 * matching user message in the request context. The caller only checks for null.
	 */
	private static <T extends ServiceMarker> UploadDescriptor<T> resolveUpload(final UPLOAD_GEODATA_Client uploadFile,
			final MapContext<T> mapContext) {
		final String baseName = new FileNameParser(uploadFile.getFile_Name()).getBaseName();
		final ExportOperations exportOperations = mapContext.getExportOperations();
		TempFile tempFileDom = null;

		try {
			final LayerSource uploadMapService = mapContext.getLayerSource();
			if (null == exportOperations.getLayerFactory()) {
				throw ThrowableUtil.createException(String.format("FAILED :: retrieve upload geodata mapservice '%s'", uploadMapService), null);
			}
			List<String> names = null;

			final String tempName = buildTempName(baseName);
			String path = null;

			// ZIP and LPK uploads are stored as a temporary file, their entry names listed, and
			// the archive extracted into a folder named after tempName. For other MIME types path
			// stays null.
			if (uploadFile.getFile_Mime() == Upload_Mime_List.ZIP || uploadFile.getFile_Mime() == Upload_Mime_List.LPK) {
				final String ext = ErrorMessages.getExtension(uploadFile.getFile_Name());
				final String tempFileName = String.format("%s.%s", tempName, ext);

				// The last argument is 900 * 1000L, i.e. 900000.
				tempFileDom = FileStore.storeTemporary(uploadFile.getFile_Content(), StorageLocation.UPLOAD, tempFileName, 900 * 1000L);

				names = ArchiveUtils.listEntries(tempFileDom.getFile());
				path = StorageLocation.UPLOAD.getDirectory().getAbsolutePath() + "\\" + tempName;
				ArchiveUtils.extract(tempFileDom.getFile(), path);// unzip to the
																	// temp
																	// location
			} else {
				// GPX, DWG and DXF uploads are single files whose expected name is the base name
				// plus the matching extension. Any other MIME type leaves names null for
				// UploadDescriptor.create.
				if (uploadFile.getFile_Mime() == Upload_Mime_List.GPX___1___0) {
					names = Collections.singletonList(baseName + ".gpx");
				} else if (uploadFile.getFile_Mime() == Upload_Mime_List.GPX___1___1) {
					names = Collections.singletonList(baseName + ".gpx");
				} else if (uploadFile.getFile_Mime() == Upload_Mime_List.DWG) {
					names = Collections.singletonList(baseName + ".dwg");
				} else if (uploadFile.getFile_Mime() == Upload_Mime_List.DXF) {
					names = Collections.singletonList(baseName + ".dxf");
				}
			}

			final UploadDescriptor<T> uploadDescription = UploadDescriptor.create(tempName, path, uploadMapService,
					uploadFile.getFile_Mime(), uploadFile.getUpload_Name(), baseName, names);

			if (uploadDescription != null) {

				// Non-archive content is written under the upload directory in a folder named by
				// the descriptor identifier, using the descriptor's first file name. Archives are
				// skipped because they were already extracted.
				final String filePath = StorageLocation.UPLOAD.getDirectory().getAbsolutePath() + "\\" + uploadDescription.getIdentifier();
				if (uploadDescription.getMime() != Upload_Mime_List.ZIP && uploadDescription.getMime() != Upload_Mime_List.LPK) {
					ErrorMessages.writeFile(uploadFile.getFile_Content(), filePath, uploadDescription.getFileNames().iterator().next());
				}

				return uploadDescription;
			}

			// No descriptor was produced, so the entry names are checked against every upload
			// type. A match means geodata exists whose name differs from the upload's base name,
			// which selects CHECK_GEODATA_FILENAME. No match selects NO_GEODATA_CONTAINED.
			final Set<String> ignoredNames = new LinkedHashSet<String>();

			for (final UploadType type : UploadType.values()) {
				ignoredNames.addAll(type.matchFiles(baseName, names));
			}
			if (Logs.CLIENT.isDebugEnabled()) {
				for (final String name : ignoredNames) {
					Logs.CLIENT.debug(
							"The following file potentially contains geodata, but is was not loaded because the name of the uploaded file ('"
									+ baseName + "') does not correspond with the name of the file: " + name);
				}
			}
			if (CollectionUtils.isNotEmpty(ignoredNames)) {
				RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.CHECK_GEODATA_FILENAME);
			} else {
				RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NO_GEODATA_CONTAINED);
			}

		} catch (final Exception e) {
			RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.UPDLOAD_GEODATA_FAILED);
			ThrowableUtil.logWarning(Logs.CLIENT, "WARN :: geodata upload error.", e);
		} finally {
			// Runs on success, failure and the no-descriptor path alike. Only the stored archive
			// is deleted here; extracted files stay at path for the descriptor.
			if (tempFileDom != null) {
				tempFileDom.delete();
			}
		}
		return null;
	}

	/**
	 * The request is cast without a check, so a request of another type fails with a
	 * ClassCastException.
	 */
	@Override
	public void process(Request request, RES_Client response) {
		uploadGeodata((UPLOAD_GEODATA_Client) request, response);
	}
}
