/*
 * Turns the raw thematic styles of one layer into ThematicStyle objects that carry a
 * FilteredLayerLegend built from server-side drawing info. loadThematicStyles drives the flow:
 * buildStyleRefs reads each style's layer file and wraps it as a data reference, either a copy on
 * a data share or the bytes inline when no share is found. A ThematicStyleRequest sent through the
 * extension service then returns static styles with dynamic layers, a DynamicLegendRequest fetches
 * their legends, and each error-free dynamic layer is joined back to its raw style by style id.
 * Any failure in loadThematicStyles is logged and turns into an empty list. The extension service
 * is looked up from the current group project settings, so a group project must be available.
 */
package com.tormerel.functions.geoserver.agsrest.map.support;

import com.tormerel.comm.beans.esri.Type_Layer_Legend;
import com.tormerel.comm.beans.ssc.Type_Data_Ref;
import com.tormerel.comm.beans.ssc.Type_Data_Ref_File64;
import com.tormerel.comm.beans.ssc.Type_Data_Ref_Fileshare;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Static_Thematic_Style;
import com.tormerel.comm.beans.ssc.Type_Style_Refs;
import com.tormerel.comm.measure.ScaleRange;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.files.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.agsrest.ArcGisTokenServiceState;
import com.tormerel.functions.geoserver.agsrest.base.ServiceAccessor;
import com.tormerel.functions.geoserver.agsrest.map.FilteredLayerLegend;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.map.requests.DynamicLegendRequest;
import com.tormerel.functions.geoserver.agsrest.map.requests.ThematicStyleRequest;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds.PlainKind;
import com.tormerel.functions.impl.datashare.DataShare;
import com.tormerel.functions.impl.datashare.DataShareProvider;
import com.tormerel.functions.impl.thematic.ThematicStyle;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;

/**
 * Component that maps thematic styles to feature renderers.
 *
 */
public class ThematicStyleLoader extends ServiceAccessor {

    private ThematicStyleLoader(ArcGisTokenServiceState parent) {
        super(parent);
    }

    public static ThematicStyleLoader create(MapService parent) {
        return new ThematicStyleLoader(parent);
    }

    /**
     * Takes raw thematic styles for one layer and enhances them to feature renderers.
     *
     * @param resourceLayer The layer the styles are applied to
     * @param thematicStyleRaws The raw thematic styles of the layer
     * @return Thematic styles, empty if none could be built
     */
    public List<ThematicStyle<PlainKind>> loadThematicStyles(BaseLayer<PlainKind> resourceLayer, //
                    List<ThematicStyle<PlainKind>> thematicStyleRaws) {
        // The ProgressLog is closed by try-with-resources on every exit, including the early empty
        // return and exceptions.
        try (final ProgressLog log = new ProgressLog("Thematic Styles :: Resource layer: " + resourceLayer.getName(), Logs.GEOSERVER)) {
            // Null or empty input returns an immutable empty list without sending any request.
            if (CollectionUtils.isEmpty(thematicStyleRaws)) {
                return Collections.emptyList();
            }

            log.addMessage(String.format("Building data references of the %s raw style(s)", thematicStyleRaws.size()));

            Type_Style_Refs styleRefs = buildStyleRefs(thematicStyleRaws, log);
            // Raw styles whose layer file could not be found, read or copied drop out of the
            // references; if none remain, the exception thrown here is caught below and the caller
            // just receives an empty list.
            if (styleRefs.getData_Reves().isEmpty()) {
                throw ThrowableUtil.createExceptionWithCause("No layer file available for thematic mapping.", null);
            }
            log.addMessage(String.format("%s data reference(s) built.", styleRefs.getData_Reves().size()));

            MapService mapService = MapContext.findExtensionService(GroupProjectSession.requireGroupProject().getSettings());
            if (mapService == null) {
                // A missing extension service ends the flow through the same catch, so callers see
                // an empty list, not an exception.
                throw ThrowableUtil.createExceptionWithCause("No extension service available :: skipping thematic mapping evaluation...", null);
            }
            log.addMessage(String.format("Requesting styles through the Examplesoft SOE: %s", mapService.getServiceName()));

            // The style request for a layer of this service is sent through the extension service,
            // so both must be on the same host; otherwise the flow stops with a message naming
            // both services.
            if (!mapService.getRestService().getHost().equals(asMapService().getRestService().getHost())) {//
                String formatString = "The service hosting the layer '%s' is not SOE enabled AND does not reside on the same host as the SOE-enabled extension service '%s'";
                throw ThrowableUtil.createExceptionWithCause(String.format(formatString, asMapService().getRestService().getIdentifier(), mapService.getRestService().getIdentifier()), null);
            }

            // The layer identifier must parse as an integer; otherwise valueOf throws and the
            // catch returns an empty list.
            final ThematicStyleRequest request = new ThematicStyleRequest(mapService, asMapService(), Integer.valueOf(resourceLayer.getIdentifier()), styleRefs);
            request.execute();
            log.addMessage("Collecting dynamic layer(s) for a legend request...");
            List<Type_Static_Thematic_Style> thematicStyles = request.getResult();
            log.addMessage(String.format("%s dynamic style(s) found.", thematicStyles.size()));

            List<Type_Dynamic_Layer_Syn> dynamicLayers = new ArrayList<>(thematicStyles.size());
            // Only dynamic layers without a style error are sent to the legend request; erroneous
            // ones are reported later by logStyleFailures.
            for (Type_Static_Thematic_Style thematicStyle : thematicStyles) {
                final Type_Dynamic_Layer_Syn dynamicLayer = thematicStyle.getDynamic_Layer();
                if (dynamicLayer != null && dynamicLayer.getStyle_Error() == null) {
                    dynamicLayers.add(dynamicLayer);
                }
            }

            Map<String, Type_Layer_Legend> dynamicLegends = new HashMap<>();
            if (CollectionUtils.isNotEmpty(dynamicLayers)) {
                log.addMessage("Getting legends for the dynamic legends...");

                final DynamicLegendRequest legendRequest = DynamicLegendRequest.create(asMapService(), dynamicLayers);
                // Legends are keyed by dynamic layer id, which is how each style finds its legend
                // below; a missing key gives a null legend.
                dynamicLegends.putAll(legendRequest.getResult());
                log.addMessage(String.format("Getting %s legend item(s) for the dynamic layers, done!", dynamicLegends.size()));
            }
            log.addMessage("Preparing the feature renderers for the thematic styles...");

            List<ThematicStyle<PlainKind>> thematicStyles2 = new ArrayList<>(thematicStyles.size());
            // All styles are expected to be resolved correctly unless an error is reported.
            List<Type_Dynamic_Layer_Syn> styleFailures = new ArrayList<>(0);
            // Walks the same response again: null dynamic layers are skipped, erroneous ones
            // collected for logging, the rest turned into renderers.
            for (final Type_Static_Thematic_Style thematicStyleC2d : thematicStyles) {
                Type_Dynamic_Layer_Syn dynamicLayer = thematicStyleC2d.getDynamic_Layer();
                if (dynamicLayer == null) {
                    continue;//skip
                }
                if (dynamicLayer.getStyle_Error() != null) {
                    styleFailures.add(dynamicLayer);
                } else {
                    // No scale limit is applied, and the definition expression returned with the
                    // dynamic layer is carried into the legend.
                    FilteredLayerLegend style = FilteredLayerLegend.createFromDrawing(dynamicLayer.getDrawingInfo(), ScaleRange.NO_LIMIT, //
                                    dynamicLegends.get(dynamicLayer.getId()), dynamicLayer.getDefinitionExpression());
                    // take the analysis style from the original raw style
                    ThematicStyle<PlainKind> raw = findStyle(dynamicLayer.getStyle_Id(), thematicStyleRaws);
                    // A dynamic layer whose style id matches no raw style is dropped without a log
                    // entry, so the result may hold fewer styles than the response.
                    if (raw != null) {
                        thematicStyles2.add(new ThematicStyle<PlainKind>(raw.getAnalysisStyle(), style));
                    }
                }
            }
            log.addMessage("Preparing the feature renderers for the thematic styles, done!");
            logStyleFailures(resourceLayer, styleFailures, thematicStyleRaws, log);
            return thematicStyles2;
        } catch (Throwable e) {
            String message = "Ignoring thematic mapping (resourceLayer: " + resourceLayer.getName() + ")";
            ThrowableUtil.log(Logs.CONFIG, message, e);
            return Collections.emptyList();
        }
    }

    /**
     * Convert thematic styles to data references: a path on the data share of the extension service if one is available,
     * otherwise the layer file content encoded into the data reference itself.
     *
     * @param thematicStyles the raw thematic styles
     * @param log the progress log
     * @return the style references
     */
    public static Type_Style_Refs buildStyleRefs(List<ThematicStyle<PlainKind>> thematicStyles, //
                    ProgressLog log) {
        Type_Style_Refs styleRefs = new Type_Style_Refs();
        DataShare share = null;
        // Looked up the same way as in loadThematicStyles; a null share from the provider switches
        // every reference to inline bytes.
        MapService mapService = MapContext.findExtensionService(GroupProjectSession.requireGroupProject().getSettings());
        share = DataShareProvider.INSTANCE.findShare(mapService, log);
        for (ThematicStyle<PlainKind> thematicStyle : thematicStyles) {
            // Null references from toDataRef are skipped, so the result can hold fewer entries
            // than styles; order follows the input.
            CollectionUtils.addIgnoreNull(styleRefs.getData_Reves(), toDataRef(thematicStyle, share, log));
        }
        return styleRefs;
    }

    public static ThematicStyle<PlainKind> findStyle(String styleId, List<ThematicStyle<PlainKind>> source) {
        // Linear search returning the first style whose identifier equals styleId, or null when
        // none matches.
        for (ThematicStyle<PlainKind> thematicStyle : source) {
            if (thematicStyle.getIdentifier().equals(styleId)) {
                return thematicStyle;
            }
        }
        return null;
    }

    private static void logStyleFailures(BaseLayer<PlainKind> resourceLayer, List<Type_Dynamic_Layer_Syn> styleFailures, //
                    List<ThematicStyle<PlainKind>> thematicStyleRaws, ProgressLog log) {
        if (CollectionUtils.isEmpty(styleFailures)) {
            return;//nothing to log
        }
        StringBuilder logString = new StringBuilder();

        // All failures are joined into one multi-line message, so the progress log and the
        // geoserver log each get a single entry.
        for (Type_Dynamic_Layer_Syn failedDynamicLayer : styleFailures) {
            String styleId = failedDynamicLayer.getStyle_Id();// replaced by the layer file path if the raw style is known
            ThematicStyle<PlainKind> assocRaw = findStyle(styleId, thematicStyleRaws);
            if (assocRaw != null) {
                styleId = assocRaw.getAnalysisStyle().getLayer_File_Path();
            }
            logString.append(String.format("FAILED :: could not initialize style '%s' of layer '%s' :: cause: %s%n", styleId,//
                            resourceLayer.getName(), failedDynamicLayer.getStyle_Error().getDetails()));
        }
        log.addMessage(logString.toString());
        // No throwable is passed, so the message text alone carries the failure details.
        ThrowableUtil.log(Logs.GEOSERVER, logString.toString(), null);
    }

    private static Type_Data_Ref toDataRef(ThematicStyle<PlainKind> thematicStyleRaw, //
                    DataShare share, ProgressLog log) {
        // Fails fast naming the parameter; a null here means a null entry in the raw style list.
        if (thematicStyleRaw == null) {
            throw new NullPointerException("thematicStyleRaw");
        }
        final Path styleFile = Paths.get(thematicStyleRaw.getAnalysisStyle().getLayer_File_Path());
        // When findFile gives null, the style is left out with only a progress-log note.
        final File file = FileUtil.findFile(styleFile);
        if (file == null) {
            log.addMessage(String.format("Style not found @ path: '%s'", styleFile));
            return null;
        }
        byte[] content = null;
        try {
            // The whole file is read into memory because both reference kinds need its bytes: one
            // writes them to the share, the other embeds them.
            content = FileUtils.readFileToByteArray(file);
        } catch (IOException e) {
            String message = String.format("Unable to read layer file '%s'", file);
            ThrowableUtil.log(Logs.CONFIG, message, e);
            log.addMessage(message);
            return null;
        }
        if (share != null) {
            // The copy keeps the original file name in the share's local directory, so two styles
            // with the same file name write to the same target.
            File copy = FileUtil.writeFile(share.getLocalDirectory(), file.getName(), content);
            if (copy == null) {
                log.addMessage(String.format("Unable to create layer file at '%s' with file name '%s'", share.getLocalDirectory(), file.getName()));
                return null;
            }
            Type_Data_Ref_Fileshare fileshare = new Type_Data_Ref_Fileshare();
            fileshare.setData_Id(thematicStyleRaw.getIdentifier());
            // The reference is the share's shared path joined with the copy's name, not the local
            // directory the file was written to.
            fileshare.setData(share.getSharedPath().resolve(copy.getName()).toString());
            return fileshare;
        }
        log.addMessage(String.format("No data share available :: using base 64 file encoding for file: '%s'", file.getName()));
        // Without a share the raw bytes go into the reference itself; the log above notes they are
        // sent base64 encoded.
        Type_Data_Ref_File64 file64 = new Type_Data_Ref_File64();
        file64.setData_Id(thematicStyleRaw.getIdentifier());
        file64.setData(content);
        return file64;
    }
}
