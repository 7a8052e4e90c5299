/*
 * Uploads local geodata to a map service as a new dynamic layer, and wraps the upload protocol's
 * link, query and unlink requests. For GPX input, uploadLayer turns the track into a feature
 * record set and zips it as JSON; for other input it zips the files from the package's upload
 * folder. The byte-array uploadLayer then builds a data reference and style references, runs the
 * upload request, and keeps only the returned dynamic layers without a style error. It builds the
 * result layer from their legends and fetched layer info, and logs which styles were dropped.
 * Missing spatial reference errors propagate; other failures set a user message and yield null.
 */
package com.tormerel.functions.geoserver.agsrest.map.upload;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Layer;
import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordsets;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.ssc.Enum_Upload_Format;
import com.tormerel.comm.beans.ssc.Type_Data_Ref;
import com.tormerel.comm.beans.ssc.Type_Data_Ref_Default;
import com.tormerel.comm.beans.ssc.Type_Data_Ref_Zip64;
import com.tormerel.comm.beans.ssc.Type_Data_Ref_Zipshare;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.comm.beans.ssc.Type_Style_Refs;
import com.tormerel.comm.beans.wocomm_cs.Upload_Mime_List;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.config.project.ANALYSIS_STYLE_Config;
import com.tormerel.core.util.ArchiveUtil;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.upload.UploadEntryState;
import com.tormerel.functions.controller.upload.UploadResult;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.base2.AbstractRestContext;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.UploadProtocolLinkRequest;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.UploadProtocolQueryOperation;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.UploadProtocolUnlinkOperation;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.LayersFetcher;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.LegendFetcher;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.UploadGeodataRequest;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.query.ThematicStyleService;
import com.tormerel.functions.geoserver.agsrest.map.layerimpl.AbstractMapLayer;
import com.tormerel.functions.geoserver.agsrest.map.layerimpl.GroupLayer;
import com.tormerel.functions.geoserver.agsrest.map.layerimpl.LayerFactory;
import com.tormerel.functions.geoserver.agsrest.map.layerimpl.LayerDescriptor;
import com.tormerel.functions.geoserver.agsrest.map.layers.ResourceLayerType;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.gpx.GpxLoader;
import com.tormerel.functions.geoserver.gpx.GpxDocument;
import com.tormerel.functions.impl.upload.UploadFileType;
import com.tormerel.functions.impl.upload.GeoDataPackage;
import com.tormerel.functions.impl.thematic.ThematicStyle;
import com.tormerel.functions.impl.share.DataShare;
import com.tormerel.functions.impl.share.ShareHandshakeManager;
import com.tormerel.functions.region.SymbolKind;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * getMap() and getData(), inherited from AbstractRestContext, are the connection every request
 * below is built on.
 */
public class LayerUploader extends AbstractRestContext {

	private LayerUploader(TokenServiceConnection con) {
		super(con);
	}

	/**
	 * The map service itself serves as the token connection, so all requests go to that service.
	 */
	public static LayerUploader create(MapServiceRest mapService) {
		return new LayerUploader(mapService);
	}

	/**
	 * Files are read from the upload output directory plus the package identifier, e.g. identifier
	 * "abc" gives "<upload dir>/abc". The method returns the compressed archive bytes, or an empty
	 * array when the name set is null or empty.
	 */
	private static byte[] packageUploadFiles(GeoDataPackage<?> geoDataPackage) {
		final Set setFileNames = geoDataPackage.getFileNames();
		if (CollectionUtils.isNotEmpty(setFileNames)) {
			byte[] absoluteFileNames;
			try {
				String strUUID = geoDataPackage.getIdentifier();
				String strFolderName = OutputFolder.UPLOAD.getDirectory().getAbsolutePath() + File.separator + strUUID;
				// ZIP and LPK uploads are listed files that get compressed into one archive; any
				// other type is a single file, which is zipped on its own (the upload takes zipped
				// data).
				if (geoDataPackage.getUploadMime() == Upload_Mime_List.ZIP
						|| geoDataPackage.getUploadMime() == Upload_Mime_List.LPK) {
					// The raw Set is copied into a String array so all listed names go into one
					// archive.
					final String[] specifiedFile = (String[]) setFileNames
							.toArray(new String[setFileNames.size()]);
					absoluteFileNames = ArchiveUtil.compressFiles(strFolderName, specifiedFile);
				} else {
					// For non-ZIP/LPK types only the first name the set's iterator yields is
					// archived.
					absoluteFileNames = ArchiveUtil.compressFiles(strFolderName, (String) setFileNames.iterator().next());
				}
				return absoluteFileNames;
			} catch (final Exception e) {
				// An out-of-memory message is rethrown with a client error code asking for
				// more server memory; any other failure is rethrown as a re-packaging error.
				// A null exception message would throw here.
				if (e.getMessage().contains("Java heap space")) {
					throw ThrowableUtil.create(
							"Insufficient Memory allocated for Upload Operation. Please increase the Memory of the Server by setting a higher value (e.g. 512 MB).",
							e, CLIENT_ERROR_CODE.INSUFFICIENT_MEMORY);

				} else
					throw ThrowableUtil.create(String.format("unable to re-package the files '%s'",
							Arrays.toString(setFileNames.toArray(new String[setFileNames.size()]))), e);
			}
		}
		// This empty array is still passed on to the upload, so an empty package does not stop
		// here.
		return new byte[0];
	}

	/**
	 * GPX and file-based uploads take different routes here but both end in the byte-array
	 * uploadLayer.
	 */
	public DynamicLayer<LocalServiceType> uploadLayer(GeoDataPackage<?> geoDataPackage, ISpatialReference spatialRef,
			String[] nameFcOrRasters, List<ANALYSIS_STYLE_Config> analysisConfigs) {
		// The GPX route ignores spatialRef and nameFcOrRasters; the record set upload passes null
		// for both.
		if (geoDataPackage.getType() == UploadFileType.GPX) {
			DynamicLayer<LocalServiceType> lyr = uploadFeatureRecordSet(geoDataPackage,
					GpxLoader.readUpload(geoDataPackage), analysisConfigs);
			return lyr;
		}
		// Files are zipped before upload because the byte-array overload expects zipped data.
		byte[] arrayBytes = packageUploadFiles(geoDataPackage);
		return uploadLayer(geoDataPackage, arrayBytes, spatialRef, nameFcOrRasters, analysisConfigs);

	}

	/**
	 * Static, so it does not use the caller's map; it resolves the current context's upload
	 * service and uploads through a new LayerUploader bound to it.
	 */
	private static DynamicLayer<LocalServiceType> uploadFeatureRecordSet(GeoDataPackage<?> geoDataPackage,
			GpxDocument gpxDocument, List<ANALYSIS_STYLE_Config> analysisConfigs) {
		// The upload runs on a copy of the package rather than the caller's instance.
		GeoDataPackage<?> geoDataPackageCloned = GeoDataPackage.copyOf(geoDataPackage);
		try {
			Type_Gp_Value_Featurerecordsets gpValue = GpxLoader.toRecordsets(gpxDocument);
			final MapServiceContext mapServiceContext = MapServiceContext.getCurrent();
			MapServiceRest map = DefaultServiceProvider.INSTANCE
					.resolveMapService((AbstractRestLayer) mapServiceContext.getUploadService());
			LayerUploader lyr = LayerUploader.create(map);
			// The record set is serialized to JSON text, and getBytes() without a charset uses the
			// platform default encoding.
			byte[] jsonData = AJAXBBean
					.unbindJO(RestContext.getInstance(), gpValue)
					.toString().getBytes();
			byte[] zippedJsonData = ArchiveUtil.compress(jsonData);
			// A null spatial reference makes createDataRef send the data through a data share or
			// inline zip64 rather than the default reference.
			return lyr.uploadLayer(geoDataPackageCloned, zippedJsonData, null, null, analysisConfigs);
		} catch (final Exception e) {
			// Every failure is wrapped here, including a missing spatial reference error rethrown
			// by uploadLayer, so callers see only this generic message.
			throw ThrowableUtil.create("Unable to process GP feature record set as new dynamic layer", e);
		}
	}

	/**
	 * Like queryUpload and unlinkUpload, this must run execute() before reading the error and
	 * processResponse(); it reads getError2() where the other two read getError().
	 */
	public UploadResult linkUpload(UploadEntryState uploadEntryState) {
		UploadProtocolLinkRequest generateLinks = new UploadProtocolLinkRequest(this.getData(), uploadEntryState);
		generateLinks.execute();

		// The result carries the request error and the processed entries together, so callers
		// check both.
		UploadResult result = new UploadResult();
		result.setError(generateLinks.getError2());
		result.setEntries(generateLinks.processResponse());

		return result;
	}

	public UploadResult queryUpload(UploadEntryState uploadEntryState) {
		UploadProtocolQueryOperation queryUpload = new UploadProtocolQueryOperation(this.getData(), uploadEntryState);
		queryUpload.execute();

		UploadResult result = new UploadResult();
		result.setError(queryUpload.getError());
		result.setEntries(queryUpload.processResponse());

		return result;
	}

	public UploadResult unlinkUpload(UploadEntryState uploadEntryState) {
		UploadProtocolUnlinkOperation deleteUpload = new UploadProtocolUnlinkOperation(this.getData(), uploadEntryState);
		deleteUpload.execute();

		UploadResult result = new UploadResult();
		result.setError(deleteUpload.getError());
		result.setEntries(deleteUpload.processResponse());

		return result;
	}

	/**
	 * Returns null for a null package, for any non-spatial-reference failure, and when every
	 * returned dynamic layer carries a style error.
	 */
	public DynamicLayer<LocalServiceType> uploadLayer(GeoDataPackage<?> geoDataPackage, byte[] zippedFileData,
			ISpatialReference spatialRef, String[] nameFcOrRasters, List<ANALYSIS_STYLE_Config> analysisConfigs) {
		if (geoDataPackage == null)
			return null;
		// try-with-resources closes the timed action on every exit, including the rethrow below.
		try (TimedAction action = new TimedAction("Upload Layer ::", Logs.GEOSERVER)) {
			List<ThematicStyle<LocalServiceType>> thematics = null;
			// The data reference is built first; with no spatial reference this may already write
			// the zip to a data share.
			Type_Data_Ref dataReference = createDataRef(geoDataPackage, zippedFileData, spatialRef, action);
			Type_Style_Refs styleRefs = null;
			// A null analysisConfigs list throws here and is handled by the catch as an ordinary
			// failure, returning null.
			thematics = new ArrayList(analysisConfigs.size());
			// Raster uploads get no style references: thematics stays empty and styleRefs stays
			// null.
			if (!geoDataPackage.isRaster()) {
				for (ANALYSIS_STYLE_Config analysisConfig : analysisConfigs) {
					thematics.add(new ThematicStyle<LocalServiceType>(analysisConfig, null));
				}
				styleRefs = ThematicStyleService.buildStyleRefs(thematics, action);
				// Logs created versus requested styles, e.g. "2 of 3 style reference(s) created."
				// when one config produced no reference.
				action.log(String.format("%s of %s style reference(s) created.",
						new Object[] { Integer.valueOf(styleRefs.getData_Reves().size()), analysisConfigs.size() }));
			}
			Type_Spatial_Reference spatialRefType = EsriGeometryAdapter.toSpatialReference(spatialRef);
			Enum_Upload_Format format = geoDataPackage.getType().getFormat();
			UploadGeodataRequest upload = new UploadGeodataRequest(this.getMap(), dataReference, format, spatialRefType,
					nameFcOrRasters, styleRefs);
			upload.execute();

			List<Type_Dynamic_Layer_Syn> dynamicLayers = upload.getDynamicLayers();
			// No dynamic layers means the server could not place the data; the field candidates
			// and X/Y field guesses are attached so the caller can ask the user for coordinate
			// fields.
			if (!CollectionUtils.isNotEmpty(dynamicLayers)) {
				throw ThrowableUtil.create("spatial reference check unsuccessful for upload", null,
						LOG_ERROR_CODE.NO_SPATIAL_REF, new Object[] { upload.getFieldCandidates(),
								upload.getXFieldGuess(), upload.getYFieldGuess() });
			}
			// BooleanUtils.isFalse is true only for Boolean.FALSE, so a null result passes this
			// check.
			if (BooleanUtils.isFalse(upload.findTokenAuthority())) {
				throw ThrowableUtil.create("spatial reference check unsuccessful for upload", null,
						LOG_ERROR_CODE.NO_SPATIAL_REF, new Object[0]);
			}
			// The response is processed only after both checks have passed.
			Type_Layer_Info_Syn layerInfoSyn = upload.processResponse();
			List<Type_Dynamic_Layer_Syn> valid = new ArrayList(dynamicLayers.size());
			List<Type_Dynamic_Layer_Syn> invalid = new ArrayList(dynamicLayers.size());
			// Layers are split on whether the server reported a style error; valid ones build the
			// layer and invalid ones are only logged.
			for (Type_Dynamic_Layer_Syn dynamicLayerSyn : dynamicLayers) {
				if (dynamicLayerSyn.getStyle_Error() == null) {
					valid.add(dynamicLayerSyn);
				} else
					invalid.add(dynamicLayerSyn);
			}
			if (CollectionUtils.isNotEmpty(valid)) {
				DynamicLayer<LocalServiceType> newLayer = buildLayer(geoDataPackage, layerInfoSyn, valid, thematics);

				// Logging needs the built layer, since each message names it.
				logIgnoredStyles(newLayer, invalid, thematics, action);
				return newLayer;
			}
		} catch (final Exception e) {
			// Only an UncheckedException with NO_SPATIAL_REF is rethrown; anything else sets the
			// upload-failed user message, logs a warning and falls through to return null.
			if ((!(e instanceof UncheckedException))
					|| (!((UncheckedException) e).isCode(LOG_ERROR_CODE.NO_SPATIAL_REF))) {
				StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.UPLOAD_GEODATA_FAILED);
				ThrowableUtil.logWarning(Logs.UTIL,
						"FAILED :: GEODATA upload :: please also check your AGS dynamic workspace configuration.", e);
			} else {
				throw e;
			}
		} // try
		return null;
	}

	/**
	 * Picks one of three references: default when a spatial reference is given, a shared file when
	 * the map has a data share, otherwise the zipped bytes inline. Each gets the package
	 * identifier as its data id.
	 */
	private Type_Data_Ref createDataRef(GeoDataPackage<?> geoDataPackage, byte[] zippedFileData,
			ISpatialReference spatialRef, TimedAction action) {
		Type_Data_Ref dataRef;
		if (spatialRef != null) {
			// The default reference carries no file data, only the id set below.
			dataRef = new Type_Data_Ref_Default();
		} else {
			DataShare dataShare = ShareHandshakeManager.INSTANCE.resolveDataShare(this.getMap(), action);
			if (dataShare != null) {
				dataRef = createZipshareRef(dataShare, geoDataPackage, zippedFileData);
			} else {
				dataRef = createZip64Ref(zippedFileData);
			}
		}
		dataRef.setData_Id(geoDataPackage.getIdentifier());
		return dataRef;
	}

	private static Type_Data_Ref_Zip64 createZip64Ref(byte[] zippedFileData) {
		Type_Data_Ref_Zip64 dataRef = new Type_Data_Ref_Zip64();
		dataRef.setData(zippedFileData);
		return dataRef;
	}

	/**
	 * Writes "<identifier>.zip" into the share directory and passes the server-side path to the
	 * same file, e.g. identifier "abc" gives share/abc.zip and data serverPath/abc.zip.
	 */
	private static Type_Data_Ref_Zipshare createZipshareRef(DataShare dataShare, GeoDataPackage<?> geoDataPackage,
			byte[] zippedFileData) {
		String fileName = geoDataPackage.getIdentifier() + ".zip";
		// A null result from writeBytes means the file was not written, so the upload stops before
		// the server is asked to read it.
		if (FileOps.writeBytes(dataShare.getShareDirectory(), fileName, zippedFileData) == null) {
			throw ThrowableUtil.create(String.format("Unable to create upload file at '%s' with file name '%s'",
					dataShare.getShareDirectory(), fileName));
		}
		Type_Data_Ref_Zipshare dataRef = new Type_Data_Ref_Zipshare();
		String resolvedData = dataShare.getServerPath().resolve(fileName).toString();
		dataRef.setData(resolvedData);
		return dataRef;
	}

	/**
	 * Builds a layer for an already known dynamic layer list: thematics are rebuilt from the
	 * configs and rs is the owning service. Unlike the private overload it keeps the server name
	 * and leaves the TOC position, label and visibility unset.
	 */
	public DynamicLayer<LocalServiceType> buildLayer(Type_Layer_Info_Syn layerInfoSyn,
			List<Type_Dynamic_Layer_Syn> validLayerSynList, List<ANALYSIS_STYLE_Config> analysisConfigs,
			AbstractRestLayer rs) {
		// Legends are fetched only for the valid layers passed in.
		Map legends = LegendFetcher.createForLayers(this.getMap(), validLayerSynList)
				.processResponse();
		List<Layer_Mapserver> styledLayers = retrieveLayers(layerInfoSyn, validLayerSynList);

		List<ThematicStyle<LocalServiceType>> thematics = new ArrayList(analysisConfigs.size());
		for (ANALYSIS_STYLE_Config analysisConfig : analysisConfigs) {
			thematics.add(new ThematicStyle<LocalServiceType>(analysisConfig, null));
		}
		LayerDescriptor descriptor = new LayerDescriptor(layerInfoSyn, rs);
		descriptor.setDynamicLayers(validLayerSynList);
		descriptor.setThematics(thematics);
		descriptor.setLegends(legends);
		return LayerFactory.createLayer(descriptor, styledLayers);
	}

	private DynamicLayer<LocalServiceType> buildLayer(GeoDataPackage<?> geoDataPackage,
			Type_Layer_Info_Syn layerInfoSyn, List<Type_Dynamic_Layer_Syn> validLayerSynList,
			List<ThematicStyle<LocalServiceType>> thematics) {
		Map legends = LegendFetcher.createForLayers(this.getMap(), validLayerSynList)
				.processResponse();
		List<Layer_Mapserver> styledLayers = retrieveLayers(layerInfoSyn, validLayerSynList);
		String uploadName = geoDataPackage.getUploadName();
		// A blank upload name keeps the name the server returned.
		layerInfoSyn
				.setName(StringUtils.isNotBlank(uploadName) ? uploadName : layerInfoSyn.getName());
		LayerDescriptor descriptor = new LayerDescriptor(layerInfoSyn,
				(AbstractRestLayer) geoDataPackage.getService());
		descriptor.setDynamicLayers(validLayerSynList);
		descriptor.setThematics(thematics);
		descriptor.setLegends(legends);
		descriptor.setTocPosition(geoDataPackage.getLayerPosition());
		descriptor.setLabel(geoDataPackage.getPackageName());
		AbstractMapLayer newLayer = LayerFactory.createLayer(descriptor, styledLayers);
		// The new layer is shown only when the factory built a GroupLayer; any other layer starts
		// hidden.
		newLayer.setVisible(newLayer instanceof GroupLayer);
		return newLayer;
	}

	/**
	 * Removes duplicate syn ids and asks the server for layer info in one batch, keeping only
	 * layers with a known type whose type is raster-capable or whose geometry is supported. If the
	 * batch fails and the input had more than one entry, each entry is fetched on its own instead.
	 */
	private List<Layer_Mapserver> retrieveLayers(Type_Layer_Info_Syn layerInfoSyn,
			List<Type_Dynamic_Layer_Syn> dynamicLayerSyns) {

		Map<String, Type_Dynamic_Layer_Syn> dynamicLayerMap = new HashMap<>();
		for (Type_Dynamic_Layer_Syn dyn : dynamicLayerSyns) {
			// The first entry per syn id wins, and the copy keeps only id, syn id and source, so
			// style fields are not sent.
			if (!dynamicLayerMap.containsKey(dyn.getSyn_Id())) {
				Type_Dynamic_Layer_Syn synCopy = new Type_Dynamic_Layer_Syn();
				synCopy.setId(dyn.getId());
				synCopy.setSyn_Id(dyn.getSyn_Id());
				synCopy.setSource(dyn.getSource());

				dynamicLayerMap.put(synCopy.getSyn_Id(), synCopy);
			}
		}

		// HashMap values give no fixed order, so the batch order may differ from the input order.
		List<Type_Dynamic_Layer_Syn> syns = new ArrayList<>();
		syns.addAll(dynamicLayerMap.values());

		List<Layer_Mapserver> layers = new ArrayList();
		try {
			LayersFetcher fetcher = new LayersFetcher(getMap(), syns);
			fetcher.execute();
			for (Layer layer : fetcher.processResponse()) {
				ResourceLayerType type = ResourceLayerType.fromDisplayName(layer.getType());

				// Layers whose type string matches no ResourceLayerType are skipped with a
				// warning.
				if (type == null) {
					ThrowableUtil.logWarning(Logs.UTIL,
							String.format("LayerType not available for layer: %s", layer.getName()), null);

				} else if ((type.isRasterCapable()) || (isSupportedLayer(layer, layerInfoSyn))) {
					// isSupportedLayer may rewrite the layer's geometry type before it is added.
					layers.add((Layer_Mapserver) layer);
				} else {
					ThrowableUtil
							.logWarning(Logs.UTIL, String.format("GeometryType not supported: '%s' @ layer: %s",
									new Object[] { layer.getGeometryType(), layer.getName() }), null);
					// The user sees a non-quiet message naming the unsupported geometry type.
					StatusTracker.getInstanceFromSession().setUserMessageNonQuiet(
							CLIENT_ERROR_CODE.GEOMETRY_TYPE_UNSUPPORTED, new Object[] { layer.getGeometryType() });
				}
			}
		} catch (Exception e) {
			//fallback to retrieve one by one
			if(dynamicLayerSyns.size() > 1) {
				ThrowableUtil.logDebug(Logs.GEOSERVER, "failed to retrieve layer info for upload layers, iterating layers to retrieve layer info on a per layer basis",
						e);
				for (Type_Dynamic_Layer_Syn dyn : dynamicLayerSyns) {
					try {
						LayersFetcher fetcher = new LayersFetcher(getMap(), Collections.singletonList(dyn));
						fetcher.execute();
						for (Layer layer : fetcher.processResponse()) {
							layers.add((Layer_Mapserver) layer);						
						}
					} catch(Exception ex) {
						// A failure for one entry is handled and logged, and the loop goes on with
						// the rest.
						ErrorHandler2.handleThrowable(ex);
						ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to retrieve layer info for upload layer ("+dyn.getSyn_Id()+")",
								e);
					}
				}
			}else {
				// With a single entry there is no fallback, and an empty list is returned.
				ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to retrieve layer info for upload layer",
						e);				
			}
		}
		return layers;
	}

	/**
	 * Accepts a layer whose geometry type maps to a SymbolKind. Otherwise it uses the first info
	 * entry whose name ends the layer's name, e.g. "upload_roads" matches "roads"; that entry's
	 * geometry type decides, and when no entry matches the result is false.
	 */
	private static boolean isSupportedLayer(Layer layer, Type_Layer_Info_Syn layerInfoSyn) {
		if (SymbolKind.fromValue(layer.getGeometryType()) != null) {
			return true;
		}
		Iterator i = layerInfoSyn.getLayers().iterator();
		while (i.hasNext()) {
			Type_Layer_Info_Syn indexLayer = (Type_Layer_Info_Syn) i.next();
			if (layer.getName().endsWith(indexLayer.getName())) {
				SymbolKind kind = SymbolKind.fromGeometryType(indexLayer.getGeometry_Type());
				if (kind == null) {
					return false;
				}
				// Side effect: the layer's geometry type is replaced with the one derived from the
				// info entry.
				layer.setGeometryType(kind.getGeometryType().value());
				return true;
			}
		}
		
		return false;
	}


	/**
	 * Collects one line per dropped style and writes them in a single log call; an empty or null
	 * list writes nothing.
	 */
	private static void logIgnoredStyles(Layer2<LocalServiceType> newLayer, List<Type_Dynamic_Layer_Syn> ignoredDynamicLayerSyns,
			List<ThematicStyle<LocalServiceType>> thematics, TimedAction action) {
		if (CollectionUtils.isEmpty(ignoredDynamicLayerSyns)) {
			return;
		}
		StringBuilder messageBuilder = new StringBuilder();
		for (Type_Dynamic_Layer_Syn dynLayerSyn : ignoredDynamicLayerSyns) {
			String styleId = dynLayerSyn.getStyle_Id();
			// When the style id matches a thematic, the message names its layer file path instead
			// of the raw id.
			ThematicStyle<LocalServiceType> thematic = ThematicStyleService.findThematicStyle(styleId, thematics);
			if (thematic != null) {
				ANALYSIS_STYLE_Config config = thematic.getConfig();
				styleId = config.getLayer_File_Path();
			}
			// %n ends each entry with the platform line separator, so several dropped styles
			// appear on separate lines.
			messageBuilder.append(String.format("Ignoring style '%s' of layer '%s' :: cause: %s%n", new Object[] {
					styleId, newLayer.getName(), String.valueOf(dynLayerSyn.getStyle_Error().getDetails()) }));
		}
		action.log(messageBuilder.toString());
	}
}
