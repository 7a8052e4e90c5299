/*
 * Turns an uploaded geodata file into temporary map layers and answers with either a complete or
 * an incomplete result. The flow runs from process through uploadGeodata to handleUpload. There,
 * loadUploadDataset stores the bytes under the UPLOAD output folder and builds a GeoDataPackage,
 * and queryUploadLayers turns that package into a composite layer. The composite layer's
 * sub-layers then get overridden display names, the layer is registered as temporary, and
 * buildCompleteGeodata collects the combined extent and per-layer queries. A missing spatial
 * reference is the single failure turned into an INCOMPLETE_GEODATA answer, so the client can
 * supply the missing information.
 */
package com.tormerel.functions.controller.geotag;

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
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.ANALYSIS_STYLE_Config;
import com.tormerel.core.util.ArchiveUtil;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.cache.BytesResource;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.file.FileName;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.OutputContext;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.agsrest.map.layerimpl.AbstractMapLayer;
import com.tormerel.functions.geoserver.agsrest.map.layerimpl.DynamicFeatureLayer;
import com.tormerel.functions.impl.upload.GeoDataPackage;
import com.tormerel.functions.impl.upload.UploadFileType;
import com.tormerel.functions.impl.thematic.ThematicMapping;
import com.tormerel.functions.layers.grouping.DisplayNameDeduplicator;
import com.tormerel.functions.layers.grouping.TemporaryLayerRegistry;
import com.tormerel.gui.results.GeodataQueryBuilder;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;

public class UploadGeodataController extends AbstractRequestHandler {

    private static final long serialVersionUID = -936270852095478655L;

    public void uploadGeodata(UPLOAD_GEODATA_Client bean, RES_Client response) {
        MapServiceContext<?> mapService = ProjectSession.getCurrent().getProject().getMapServiceContext();
        handleUpload(bean, mapService, response);
    }

    /**
     * Creates the analysis layer through the feature service's upload service and passes along the
     * current project's analysis styles. handleUpload passes null for both the spatial reference
     * and the layer ids.
     */
    static <T extends ServiceType> DynamicLayer<T> queryUploadLayers(GeoDataPackage pkg, MapServiceContext<T> mapService,
                                                                     final ISpatialReference requestedSpatial, String[] requestedLayerIds) {
        final List<ANALYSIS_STYLE_Config> projectToolbar = ProjectSession.getCurrent().getProject().getAnalysisStyles();

        return mapService.getFeatureService().getUploadService().createAnalysisLayer(pkg, requestedSpatial, requestedLayerIds, projectToolbar);
    }

    /**
     * Builds the success answer from the composite's sub-layers. Their extents, taken in the
     * primary spatial reference, are merged one by one with union, and each ConfigurableLayer also
     * adds one query entry.
     */
    static <T extends ServiceType> COMPLETE_GEODATA_Client buildCompleteGeodata(DynamicLayer<T> composite) {
        final COMPLETE_GEODATA_Client bean = new COMPLETE_GEODATA_Client();

        EnvelopeSyn envelope = null;
        // Every sub-layer extent is requested in this one reference, so union always combines
        // envelopes of the same system.
        final ISpatialReference spatialReference = MapServiceContext.getCurrent().getPrimarySpatialReference();

        for (final DynamicLayer<T> subLayer : composite.getSubLayers2()) {
            try {
                final EnvelopeSyn subLayerExtent = subLayer.getExtent(spatialReference);
                if (subLayerExtent != null) {
                    // The first extent that is not null seeds the envelope. If no sub-layer yields
                    // an extent, envelope is still null when it is applied below.
                    if (envelope == null) {
                        envelope = subLayerExtent;
                    } else {
                        envelope = envelope.union(subLayerExtent);
                    }
                }
            } catch (final Exception ex) {
                // A sub-layer whose extent cannot be read is logged at debug level only and left
                // out of the union. It can still contribute its query entry below.
                ThrowableUtil.logDebug(Logs.GEOSERVER, "failed to get upload layer extent", ex);
            }

            if (subLayer instanceof ConfigurableLayer) {
                final ConfigurableLayer configurableLayer = (ConfigurableLayer) subLayer;

                // The layer's user query filter is parsed into thematic settings, which go into
                // the query entry together with the layer's identifier and name.
                final ThematicMapping thematic = configurableLayer.getUserQuery().parseQueryFilter();

                final QUERYLAYER_GEODATA_Client query = GeodataQueryBuilder.createQueryWithThematic(subLayer.getIdentifier(), subLayer.getName(), thematic);
                bean.getQUERYLAYER_GEODATAS().add(query);
            }
        }

        GeodataQueryBuilder.applyEnvelope(bean, envelope);
        return bean;
    }

    /**
     * A null dataset or a non-AbstractMapLayer result ends the call without setting anything on
     * the response. In that case the only client feedback is whatever loadUploadDataset put into
     * the StatusTracker.
     */
    private static <T extends ServiceType> void handleUpload(UPLOAD_GEODATA_Client bean, MapServiceContext<T> mapService, RES_Client response) {
        TemporaryLayerRegistry layerRegistry = TemporaryLayerRegistry.getInstance(LocalServiceType.class);

        GeoDataPackage dataset = null;
        try {
            dataset = loadUploadDataset(bean, mapService);
            if (null == dataset) return;
            DynamicLayer<T> layer = queryUploadLayers(dataset, mapService, null, null);
            if (!(layer instanceof AbstractMapLayer)) return;
            // Names are overridden before the layer is registered and before the answer is built
            // from it.
            sanitizeLayerNames(layer);
            layerRegistry.addLayer(mapService.getUploadService(), (AbstractMapLayer) layer, layer.getDynamicStyle());

            COMPLETE_GEODATA_Client res = buildCompleteGeodata(layer);
            response.setCOMPLETE_GEODATA(res);
        } catch (UncheckedException ex) {
            // Only NO_SPATIAL_REF is handled here. Every other UncheckedException propagates to
            // the caller unchanged.
            if (!ex.isCode(LOG_ERROR_CODE.NO_SPATIAL_REF)) {
                throw ex;
            }
            // The dataset is handed to the registry as its listener, so it stays reachable while
            // the client completes the missing information.
            layerRegistry.setListener(dataset);

            final INCOMPLETE_GEODATA_Client incomplete = new INCOMPLETE_GEODATA_Client();
            if (null != dataset) {
                incomplete.setLayerid(dataset.getIdentifier());
            }

            // Extra data is sent only for TXT uploads whose exception carries parameters. The
            // expected layout is params[0] as the list of fields, params[1] as the x column guess
            // and params[2] as the y column guess.
            if (null != dataset && dataset.getType() == UploadFileType.TXT && ex.getParameters() != null) {
                final Object[] params = ex.getParameters();
                if (params.length < 3) {
                    ThrowableUtil.logWarning(Logs.CONTROLLER,
                            "The SOE did not send the information about the candidates for the x- and y-fields. " +
                                    "The TXT-upload might not work as intended. ",
                            null);
                }
                // With fewer than three parameters, the missing entries default to an empty field
                // list or null guesses. For example, a length of 1 gives the fields but null for
                // both X_Guess and Y_Guess.
                @SuppressWarnings("unchecked") final List<Field> fields = params.length > 0 ? (List<Field>) params[0] : Collections.<Field>emptyList();
                final String x = params.length > 1 ? (String) params[1] : null;
                final String y = params.length > 2 ? (String) params[2] : null;
                incomplete.setData(buildDataClient(fields));
                incomplete.setX_Guess(x);
                incomplete.setY_Guess(y);
            }
            response.setINCOMPLETE_GEODATA(incomplete);
        }
    }

    /**
     * Goes through the direct sub-layers and gives each DynamicFeatureLayer a name override,
     * produced by a fresh DisplayNameDeduplicator from its current display name. Other sub-layer
     * types are left untouched.
     */
    private static <T extends ServiceType> void sanitizeLayerNames(DynamicLayer<T> result) {
        for (final DynamicLayer<T> subLayer : result.getSubLayers2()) {
            if (subLayer instanceof DynamicFeatureLayer) {
                DisplayNameDeduplicator container = new DisplayNameDeduplicator();
                DynamicFeatureLayer dynFeatureLayer = (DynamicFeatureLayer) subLayer;
                String uniquifiedName = dynFeatureLayer.getDisplayName();
                dynFeatureLayer.setNameOverride(container.makeUniqueName(uniquifiedName));
            }
        }
    }

    /**
     * Each field becomes one "record" element, with the field name in jsxid and its alias in
     * jsxtext, kept in list order. An empty list yields an empty Data_Client.
     */
    private static Data_Client buildDataClient(final List<Field> fields) {
        final Data_Client dist = new Data_Client();
        for (final Field field : fields) {
            final AnyElement record = new AnyElement("record");
            record.setAttribute("jsxid", field.getName());
            record.setAttribute("jsxtext", field.getAlias());
            dist.getAnies().add(record);
        }
        return dist;
    }

    /**
     * Joins timestamp, the first seven characters of a random UUID and the sanitized name with
     * underscores. For example, "my map" becomes "<timestamp>_<7 chars>_my_map", because every
     * character outside A-Z, a-z and 0-9 is replaced by "_".
     */
    private static String buildUploadName(String fileName) {
        String timestamp = DateFormatter.currentTimestamp();
        String rndBytes = UUID.randomUUID().toString().substring(0, 7);
        String changedName = fileName.replaceAll("[^A-Za-z0-9]", "_").replaceAll("\\....$", "");

        return timestamp + "_" + rndBytes + "_" + changedName;
    }

    /**
     * Saves the uploaded content and returns the package describing it, or null when nothing
     * usable was found. Any exception inside the try block is caught here, recorded as
     * UPDLOAD_GEODATA_FAILED in the session's StatusTracker, logged as a warning and turned into
     * null.
     */
    private static <T extends ServiceType> GeoDataPackage loadUploadDataset(final UPLOAD_GEODATA_Client bean, MapServiceContext<T> mapService) {
        FileName fileName = new FileName(bean.getFile_Name());
        String originName = fileName.getBaseName();

        OutputContext geoOut = mapService.getFeatureService();

        BytesResource resource = null;
        try {
            ServiceSource currentService = mapService.getUploadService();

            // Without an upload service on the feature output context, nothing can be created. The
            // thrown exception lands in the catch below.
            if (null == geoOut.getUploadService()) {
                throw ThrowableUtil.create(String.format("FAILED :: retrieve upload geodata mapservice '%s'", currentService), null);
            }

            List<String> requestedFiles = null;
            // uploadName prefixes the archive file name and names the extraction directory, so
            // both sit side by side under the UPLOAD folder.
            String uploadName = buildUploadName(originName);

            // In case of an ARCHIVE, we need to generate a unique, temporary directory name, as the extracted contents will reside in the UPLOAD-Dir
            String extractDir = null;

            if (bean.getFile_Mime() == Upload_Mime_List.ZIP || bean.getFile_Mime() == Upload_Mime_List.LPK) {
				String ext = FileUtil.getExtension(bean.getFile_Name());
				String fn = String.format("%s.%s", uploadName, ext);
				// The archive bytes are written with a fifteen-minute lifetime. The finally block
				// deletes this resource anyway once loading is done, whether it succeeded or
				// failed.
				resource = OutputManager.createBytesFile(bean.getFile_Content(), OutputFolder.UPLOAD, fn, TimeUnit.MINUTES.toMillis(15));
				requestedFiles = ArchiveUtil.extractAndListFiles(resource.getFile());
				// extractDir stays null for every non-archive upload.
				extractDir = OutputFolder.UPLOAD.getDirectory().getAbsolutePath() + File.separator + uploadName;
				ArchiveUtil.extract(resource.getFile(), extractDir);
            } else if (bean.getFile_Mime() == Upload_Mime_List.GPX___1___0) {
                // Single-file formats request exactly one file, named after the original base name
                // plus the extension that matches the MIME type. Any other MIME type leaves
                // requestedFiles null.
                requestedFiles = Collections.singletonList(originName + ".gpx");
            } else if (bean.getFile_Mime() == Upload_Mime_List.GPX___1___1) {
                requestedFiles = Collections.singletonList(originName + ".gpx");
            } else if (bean.getFile_Mime() == Upload_Mime_List.DWG) {
                requestedFiles = Collections.singletonList(originName + ".dwg");
            } else if (bean.getFile_Mime() == Upload_Mime_List.DXF) {
                requestedFiles = Collections.singletonList(originName + ".dxf");
            }

            // The dataset identifier returned here names the folder that the raw bytes of a
            // non-archive upload are saved into.
            GeoDataPackage dataset = GeoDataPackage.fromUpload(uploadName, extractDir, currentService, bean.getFile_Mime(), bean.getUpload_Name(), originName, requestedFiles);
            if (dataset != null) {
                // handle file persistence
                String zipDir = OutputFolder.UPLOAD.getDirectory().getAbsolutePath() + File.separator + dataset.getIdentifier();
                // Archives were already extracted above, so only single-file uploads are written
                // out here.
                if (dataset.getUploadMime() != Upload_Mime_List.ZIP && dataset.getUploadMime() != Upload_Mime_List.LPK) {
					// Only the first file name is used. If the set of file names is empty,
					// iterator().next() throws and the outer catch reports the upload as failed.
					String savedName = (String) dataset.getFileNames().iterator().next();
					// The saved name must resolve to a path strictly inside zipDir. Otherwise the
					// upload is rejected instead of being written elsewhere.
					if (!isInsideFolder(new File(zipDir), savedName)) {
						throw ThrowableUtil.create(String.format("FAILED :: invalid upload file name '%s'", savedName), null);
					}
					FileUtil.saveFile(bean.getFile_Content(), zipDir, savedName);
                }
                return dataset;
            } else {
                // provide helpful debug output in situations where the upload of eligible files failed due to a filename mismatch
                Set<String> matched = new LinkedHashSet<String>();
                // Collects every file that some upload type would accept under the original name,
                // to tell apart a name mismatch from an upload with no geodata at all.
                for (UploadFileType fileType : UploadFileType.values()) {
                    matched.addAll(fileType.matchFilterFiles(originName, requestedFiles));
                }
                if (Logs.CLIENT.isDebugEnabled()) {
                    for (String filename : matched) {
                        String message = "The following file potentially contains geodata, but is was not loaded because the name of the uploaded file ('"
                                + originName + "') does not correspond with the name of the file: " + filename;
                        Logs.CLIENT.debug(message);
                    }
                }
                // If at least one file matched, the user is told to check the file name. If none
                // matched, the user is told that no geodata is contained.
                if (CollectionUtils.isNotEmpty(matched)) {
                    StatusTracker tracker = StatusTracker.getInstanceFromSession();
                    tracker.setUserMessage(CLIENT_ERROR_CODE.CHECK_GEODATA_FILENAME);
                } else {
                    StatusTracker tracker = StatusTracker.getInstanceFromSession();
                    tracker.setUserMessage(CLIENT_ERROR_CODE.NO_GEODATA_CONTAINED);
                }
                return null;
            }
        } catch (Exception ex) {
            StatusTracker tracker = StatusTracker.getInstanceFromSession();
            tracker.setUserMessage(CLIENT_ERROR_CODE.UPDLOAD_GEODATA_FAILED);

            ThrowableUtil.logWarning(Logs.CLIENT, "WARN :: geodata upload error.", ex);
            return null;
        } finally {
            if (resource != null) {
                resource.delete();
            }
        }
    }

    /**
     * Compares canonical paths so that ".." segments and links are resolved before the check. For
     * example, folder /up/abc with "../x" resolves to /up/x, which is outside, so the result is
     * false. An empty name resolves to the folder itself, which is also false.
     */
    private static boolean isInsideFolder(File folder, String name) throws IOException {
        File base = folder.getCanonicalFile();
        File target = new File(base, name).getCanonicalFile();
        return !target.equals(base) && target.toPath().startsWith(base.toPath());
    }

    @Override
    public void process(Request bean, RES_Client response) {
        // The cast assumes that this handler only receives UPLOAD_GEODATA_Client requests. Any
        // other Request type raises a ClassCastException.
        uploadGeodata((UPLOAD_GEODATA_Client) bean, response);
    }

}
