package com.tormerel.functions.geoserver.agsrest.map.thematic;

import com.tormerel.comm.beans.esri.Type_Layer_Legend;
import com.tormerel.comm.beans.ssc.Type_Data_Ref;
import com.tormerel.comm.beans.ssc.Type_Data_Ref_File64;
import com.tormerel.comm.beans.ssc.Type_Data_Ref_Fileshare;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Static_Thematic_Style;
import com.tormerel.comm.beans.ssc.Type_Style_Refs;
import com.tormerel.core.authorization.Authorizations;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.project.instance.ToolboxInstance;
import com.tormerel.core.project.instance.ToolboxInstances;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.io.FileAccess;
import com.tormerel.core.util.io.TextConstants;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.section.LogSection;
import com.tormerel.functions.geoserver.ResourceLayer;
import com.tormerel.functions.geoserver.WebOfficeServices;
import com.tormerel.functions.geoserver.agsrest.map.DynamicLayerRenderer;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.map.operations.LegendOperation;
import com.tormerel.functions.geoserver.agsrest.map.operations.ThematicStylesOperation;
import com.tormerel.functions.geoserver.agsrest.services.ServiceHosts;
import com.tormerel.functions.geoserver.agsrest.worker.ServiceWorker;
import com.tormerel.functions.geoserver.model.LayerDefinition;
import com.tormerel.functions.impl.share.ShareContext;
import com.tormerel.functions.impl.share.ShareContexts;
import com.tormerel.functions.impl.thematic.ThematicStyle;
import com.tormerel.measure.ScaleRange;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.log4j.Level;

/** 
 * Builds the thematic styles of a resource layer by passing its layer style files to the WebOffice SOE.
 * 
 * 
 * @param <T> The concrete type of the internal {@link LayerDefinition} to use within this worker. 
 */
public class ThematicStyleLoader<T extends LayerDefinition>
                extends ServiceWorker<MapService> {

    public ThematicStyleLoader(final MapService mapService) {
        super(mapService);
    }

    /**
     * Converts the raw thematic styles of a resource layer into thematic styles backed by dynamic layers.
     * 
     * @param geoserverLayer The resource layer the styles belong to.
     * @param styleRaws The raw thematic styles.
     * @return The thematic styles that could be built; an empty list if none could be built or an error occurred.
     */
    public List<ThematicStyle<T>> buildThematicStyles(final ResourceLayer<T> geoserverLayer,
                    final List<ThematicStyle<T>> styleRaws) {
        try (LogSection logger = new LogSection("Thematic Styles :: Resource layer: " + geoserverLayer.getName(),
                        Logs.GEOSERVER)) {
            if (CollectionUtils.isEmpty(styleRaws)) {
                return Collections.emptyList();
            }

            logger.log(String.format("Building data references of the %s raw style(s)", styleRaws.size()));

            // Prepare the data references of the layer style files:
            Type_Style_Refs styleRefs = buildDataRefs(styleRaws, logger);
            // An empty list means no style file could be located, read or shared; the whole layer
            // is skipped with one warning that lists every configured file.
            if (styleRefs.getData_Reves().isEmpty()) {
                reportMissingStyles(styleRaws, geoserverLayer.getName());
                return Collections.emptyList();
            }
            logger.log(String.format("%s data reference(s) built.", styleRefs.getData_Reves().size()));

            // Retrieve the WebOffice SOE:
            MapService soe = Optional.ofNullable(findWebOfficeService())
                            .orElseThrow(() -> ThrowableUtil.createException(
                                            "No WebOffice SOE enabled service available :: "
                                            + "skipping thematic mapping evaluation...",
                                            (Throwable) null));
            logger.log(String.format("Requesting styles through the WebOffice SOE: %s", soe.getIdentifier()));

            // Require that the layer's service and the WebOffice SOE are on the same host:
            if (!ServiceHosts.isHostedOnSameServer(soe, getService())) {
                throw ThrowableUtil.createException(String.format(
                                "The service hosting the layer '%s' is not WebOffice SOE enabled AND does not reside "
                                + "on the same host as the SOE-enabled extension service '%s'",
                                getService().getServiceInfo().getIdentifier(),
                                soe.getServiceInfo().getIdentifier()),
                                (Throwable) null);
            }

            // Load all styles and convert them into their dynamic esri layer counterparts:
            ThematicStylesOperation ops = new ThematicStylesOperation(soe, getService(),
                            Integer.valueOf(geoserverLayer.getIdentifier()),
                            styleRefs);
            ops.execute();

            logger.log("Collecting dynamic layer(s) for a legend request...");
            List<Type_Static_Thematic_Style> thematicStyles = ops.getStyles();
            logger.log(String.format("%s dynamic style(s) found.", thematicStyles.size()));
            // Only layers without a style error are sent for legends, so one bad style cannot
            // spoil the legend request for the rest.
            List<Type_Dynamic_Layer_Syn> dynamicLayers = new ArrayList<Type_Dynamic_Layer_Syn>(thematicStyles.size());
            for (Type_Static_Thematic_Style thematicStyle : thematicStyles) {
                Type_Dynamic_Layer_Syn dynamicLayer = thematicStyle.getDynamic_Layer();
                // A null dynamic layer is dropped silently, unlike a style error, which is
                // collected and reported below.
                if ((dynamicLayer != null) && (dynamicLayer.getStyle_Error() == null)) {
                    dynamicLayers.add(dynamicLayer);
                }
            }

            // Issue legend requests:
            Map<Integer, Type_Layer_Legend> legends = new HashMap<Integer, Type_Layer_Legend>();
            if (CollectionUtils.isNotEmpty(dynamicLayers)) {
                logger.log("Getting legends for the dynamic legends...");
                // All legends are fetched in one request and keyed by dynamic layer id; a layer
                // missing from the map gets a null legend from the lookup below.
                LegendOperation lop = LegendOperation.fetch(getService(),
                                dynamicLayers);
                legends.putAll(lop.getLegends());
                logger.log(String.format("Getting %s legend item(s) for the dynamic layers, done!", legends.size()));
            }

            // Go through the received dynamic layers and create the wanted thematic style renderers:
            logger.log("Preparing the feature renderers for the thematic styles...");
            List<ThematicStyle<T>> thematicStyles2 = new ArrayList<ThematicStyle<T>>(thematicStyles.size());
            List<Type_Dynamic_Layer_Syn> failures = new ArrayList<Type_Dynamic_Layer_Syn>(0);
            for (Type_Static_Thematic_Style thematicStyle : thematicStyles) {
                Type_Dynamic_Layer_Syn dynamicLayer = thematicStyle.getDynamic_Layer();
                if (dynamicLayer == null) {
                    continue;
                }
                if (dynamicLayer.getStyle_Error() == null) {
                    // Create the thematic style implementation:
                    DynamicLayerRenderer thematicRenderer = DynamicLayerRenderer.create(dynamicLayer,
                                    ScaleRange.NO_LIMIT,
                                    legends.get(dynamicLayer.getId()));
                    // The SOE echoes the style id sent as Data_Id, which links each result back to
                    // its raw style; an unmatched id is dropped without a report.
                    ThematicStyle<T> styleEntry = findStyleById(dynamicLayer.getStyle_Id(), styleRaws);
                    if (styleEntry != null) {
                        thematicStyles2.add(new ThematicStyle<T>(styleEntry.getStyle(), thematicRenderer,
                                        dynamicLayer));
                    }
                } else {
                    failures.add(dynamicLayer);
                }
            }

            logger.log("Preparing the feature renderers for the thematic styles, done!");
            reportStyleFailures(geoserverLayer, failures, styleRaws, logger);

            return thematicStyles2;
        } catch (final Throwable t) {
            // The level check only skips building the message when warnings are off.
            if (Logs.CONFIG.isEnabledFor(Level.WARN)) {
                ThrowableUtil.logWarning(Logs.CONFIG, "Ignoring thematic mapping (resourceLayer: "
                                + geoserverLayer.getName() + ")", t);
            }
            return Collections.emptyList();
        }
    }

    /**
     * Called only when no data reference was built, so every configured style is listed as
     * unavailable.
     */
    private void reportMissingStyles(final List<ThematicStyle<T>> styleRaws, final String layerName) {
        StringBuilder sb = new StringBuilder("Ignoring thematic mapping (resourceLayer: " + layerName
                        + "), because none of the configured layer style files is available:"
                        + TextConstants.NEW_LINE);
        for (ThematicStyle<T> styleRaw : styleRaws) {
            sb.append("Style '" + styleRaw.getName() + "' (id=" + styleRaw.getIdentifier() + ") "
                            + styleRaw.getStyle().getLayer_File_Path() + TextConstants.NEW_LINE);
        }
        ThrowableUtil.logWarning(Logs.CONFIG, sb.toString(), null);
    }

    /**
     * Converts the specified {@code styleRaws styles} into data references to be sent with the next request to the
     * WebOffice SOE.
     * 
     * @param styleRaws The raw styles that should be translated to data refs.
     * 
     * @param logger The logger that is used to record processing information.
     * 
     * @return The build data refs in a container object.
     */
    public Type_Style_Refs buildDataRefs(final List<ThematicStyle<T>> styleRaws, final LogSection logger) {
        // References that come back null (missing, unreadable or unshareable files) are left out,
        // so the result may be shorter than styleRaws or empty.
        Type_Style_Refs styleRefs = new Type_Style_Refs();
        // The share context depends on the WebOffice service found for the current project; a null
        // context makes toDataRef fall back to base 64 content.
        ShareContext shareContext = ShareContexts.INSTANCE.createContext(findWebOfficeService(), logger);
        for (ThematicStyle<T> style : styleRaws) {
            CollectionUtils.addIgnoreNull(styleRefs.getData_Reves(), toDataRef(style, shareContext, logger));
        }
        return styleRefs;
    }

    /**
     * @return The WebOffice service that manages thematic mapping requests.
     */
    private MapService findWebOfficeService() {
        Project project = currentProject();
        if (project != null) {
            // Missing SOE is given as null rather than an empty Optional, so callers null-check
            // it.
            return WebOfficeServices.forProject(project).orElseGet(() -> null);
        }
        return null;
    }

    /**
     * @return The project of the current toolbox instance, else the project of the authenticated session, else
     *         {@code null}.
     */
    private static Project currentProject() {
        Optional<ToolboxInstance> waToolboxInstance = ToolboxInstances.find();
        // The toolbox instance wins only when it has a project; otherwise the authenticated
        // session's project is used.
        if (waToolboxInstance.isPresent() && waToolboxInstance.get().getProject() != null) {
            return waToolboxInstance.get().getProject();
        } else if (Authorizations.isAuthenticated()) {
            return Authorizations.current().getProject();
        }
        return null;
    }

    /**
     * Find a style that is identified by the specified {@code styleId identity}.
     * 
     * @param styleId The identifier of the style to find.
     * 
     * @param styleRaws The raw styles as the values that can be searched.
     * 
     * @return A particular style or {@code null} in case it could not be found...
     */
    public ThematicStyle<T> findStyleById(final String styleId, final List<ThematicStyle<T>> styleRaws) {
        // Linear scan returning the first match; with duplicate identifiers later styles are never
        // found. A null identifier on a raw style throws here.
        for (ThematicStyle<T> style : styleRaws) {
            if (style.getIdentifier().equals(styleId)) {
                return style;
            }
        }
        return null;
    }

    /**
     * @param geoserverLayer The resource layer the thematic styles belong to.
     * 
     * @param dynamicLayers The dynamic layers whose styles failed to be initialized.
     * 
     * @param styleRaws The non-dynamic raw thematic styles.
     * 
     * @param logger The logger that is used to record processing information.
     */
    private void reportStyleFailures(final ResourceLayer<T> geoserverLayer,
                    final List<Type_Dynamic_Layer_Syn> dynamicLayers,
                    final List<ThematicStyle<T>> styleRaws, final LogSection logger) {
        if (CollectionUtils.isEmpty(dynamicLayers)) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        for (Type_Dynamic_Layer_Syn dynamicLayer : dynamicLayers) {
            // Shows the style id unless a raw style matches, in which case the layer file path is
            // shown, which is easier to trace in configuration.
            String style = dynamicLayer.getStyle_Id();

            ThematicStyle<T> styleRaw = findStyleById(style, styleRaws);
            if (styleRaw != null) {
                style = styleRaw.getStyle().getLayer_File_Path();
            }
            sb.append(String.format(
                            "FAILED :: could not initialize style '%s' of layer '%s' :: cause: %s%n",
                            style,
                            geoserverLayer.getName(),
                            String.valueOf(dynamicLayer.getStyle_Error().getDetails())));
        }
        logger.log(sb.toString());
        ThrowableUtil.logWarning(Logs.GEOSERVER, sb.toString(), null);
    }

    /**
     * Looks up the layer file of a particular {@code thematicStyle thematic style} and converts it into a data
     * reference.
     * 
     * <p>
     * The layer file is copied to a data share if one is available, otherwise its content is passed base 64
     * encoded.
     * </p>
     * 
     * @param thematicStyleRaw The thematic style for which a data reference should be computed for.
     * 
     * @param shareContext Optional context object for the WebOffice request.
     * <p>
     * If not {@code null} the layer file of the thematic style should be copied to and made available at the location
     * specified in this context.
     * </p>
     * 
     * @param logger The logger that is used to record processing information.
     * 
     * @return The data reference descriptor for the layer file of the specified {@code thematicStyle thematic style},
     *         or {@code null} if the layer file could not be provided.
     */
    @SuppressWarnings ("resource")
    private static Type_Data_Ref toDataRef(final ThematicStyle<? extends LayerDefinition> thematicStyleRaw,
                    final ShareContext shareContext, final LogSection logger) {
        if (thematicStyleRaw == null) {
            throw new NullPointerException("thematicStyleRaw");
        }

        // Style file:
        Path stylePath = Paths.get(thematicStyleRaw.getStyle().getLayer_File_Path());
        // A style path that cannot be located skips just this style, not the whole layer.
        File styleFile = FileAccess.locate(stylePath);
        if (styleFile == null) {
            logger.log(String.format("Style not found @ path: '%s'", stylePath));
            return null;
        }

        // Extract the raw bytes of the style file:
        byte[] styleData = null;
        try {
            // The whole file is read into memory because the bytes are used either to write the
            // share copy or as the inline payload.
            styleData = FileUtils.readFileToByteArray(styleFile);
        } catch (IOException e) {
            final String msg = String.format("Unable to read layer file '%s'", styleFile);
            ThrowableUtil.logWarning(Logs.CONFIG, msg, e);
            logger.log(msg);
            return null;
        }

        // Create a data reference (file base reference or base64 encoded data):
        Type_Data_Ref result = null;
        if (shareContext != null) {
            // Copy the layer file to the data share:
            File styleFileShared = FileAccess.writeToShare(shareContext.getDirectory(), styleFile.getName(),
                            styleData);
            if (styleFileShared == null) {
                logger.log(String.format("Unable to create layer file at '%s' with file name '%s'",
                                shareContext.getDirectory(), styleFile.getName()));
                return null;
            }
            Type_Data_Ref_Fileshare fileRef = new Type_Data_Ref_Fileshare();
            fileRef.setData_Id(thematicStyleRaw.getIdentifier());
            // The SOE gets the share's base path plus the shared file name, not the local path, so
            // it can reach the file from its own host.
            fileRef.setData(shareContext.getBasePath().resolve(styleFileShared.getName()).toString());
            result = fileRef;
        } else {
            // Use plain base 64 encoding of the layer file (no file share used):
            logger.log(String.format(
                            "No data share available :: using base 64 file encoding for file: '%s'", styleFile.getName()));
            Type_Data_Ref_File64 fileRef64 = new Type_Data_Ref_File64();
            fileRef64.setData_Id(thematicStyleRaw.getIdentifier());
            fileRef64.setData(styleData);
            result = fileRef64;
        }
        return result;
    }
}
