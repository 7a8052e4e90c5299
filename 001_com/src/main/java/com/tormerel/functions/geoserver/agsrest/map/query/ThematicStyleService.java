/*
 * Turns the configured thematic styles of a resource layer into styles that carry feature-layer
 * legends, using an extension service. buildStyleRefs reads each style file and packs it either as
 * a copy placed in a data share or as inline bytes. The refs go to the extension service in one
 * request. Successful dynamic layers then get their legends in one batch, and each success is
 * paired back with its configured style by style id. Failed styles are logged together at the end.
 * Any Throwable in the main flow is logged and turned into an empty list, so callers get either
 * processed styles or nothing.
 */
package com.tormerel.functions.geoserver.agsrest.map.query;

import com.tormerel.comm.beans.esri.Type_Layer_Legend;
import com.tormerel.comm.beans.ssc.Type_Data_Ref;
import com.tormerel.comm.beans.ssc.Type_Data_Ref_File64;
import com.tormerel.comm.beans.ssc.Type_Data_Ref_Fileshare;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Static_Thematic_Style;
import com.tormerel.comm.beans.ssc.Type_Style_Refs;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base2.AbstractRestContext;
import com.tormerel.functions.geoserver.agsrest.map.FeatureLayerLegend;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.LegendFetcher;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.ThematicStyleRequest;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.share.DataShare;
import com.tormerel.functions.impl.share.ShareHandshakeManager;
import com.tormerel.functions.impl.thematic.ThematicStyle;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;

public class ThematicStyleService extends AbstractRestContext
{
    private ThematicStyleService(TokenServiceConnection map)
    {
        super(map);
    }

    public static ThematicStyleService create(MapServiceRest map)
    {
        return new ThematicStyleService(map);
    }

    public List<ThematicStyle<LocalServiceType>> buildThematicStyles(Layer2<LocalServiceType> resourceLayer, List<ThematicStyle<LocalServiceType>> themes)
    {
        // Try-with-resources closes the timer on every path, including the early return and the
        // catch.
        try (TimedAction timer = new TimedAction("Thematic Styles :: Resource layer: " + resourceLayer.getName(), Logs.GEOSERVER))
        {
            // A null or empty input returns an immutable empty list without contacting any
            // service.
            if (CollectionUtils.isEmpty(themes))
                return Collections.emptyList();

            timer.addEntry(String.format("Building data references of the %s raw style(s)", themes.size()));
            Type_Style_Refs rawStyles = buildStyleRefs(themes, timer);
            // This is empty when every style file was missing, unreadable or could not be copied.
            // The throw is caught below, so the caller simply gets an empty list.
            if (rawStyles.getData_Reves().isEmpty())
                throw ThrowableUtil.create("No layer file available for thematic mapping.", null);
            timer.addEntry(String.format("%s data reference(s) built.", rawStyles.getData_Reves().size()));

            // The project's extension service is looked up here and again inside buildStyleRefs.
            MapServiceRest extensionService = MapServiceContext.findExtensionService(ProjectSession.getCurrent().getProject());
            if (extensionService == null)
            {
                throw ThrowableUtil.create("No extension service available :: skipping thematic mapping evaluation...", null);
            }
            timer.addEntry(String.format("Requesting styles through the Acme SOE: %s", extensionService.getTypeName()));
            // The request only proceeds when the extension service and this map share a host,
            // compared by string equality. A mismatch throws and ends in the empty list.
            if (!extensionService.getServer().getHost().equals(getMap().getServer().getHost()))
            {
                throw ThrowableUtil.create(String.format("The service hosting the layer '%s' is not SOE enabled AND does not reside on the same host as the SOE-enabled extension service '%s'",
                        getMap().getServer().getIdentifier(),
                        extensionService.getServer().getIdentifier()), null);
            }
            // A non-numeric layer identifier throws NumberFormatException here, which is caught
            // below.
            ThematicStyleRequest request = new ThematicStyleRequest(extensionService, getMap(), Integer.valueOf(resourceLayer.getIdentifier()), rawStyles);
            request.execute();

            timer.addEntry("Collecting dynamic layer(s) for a legend request...");
            List<Type_Static_Thematic_Style> styleResponses = request.getStyles();
            timer.addEntry(String.format("%s dynamic style(s) found.", styleResponses.size()));
            List<Type_Dynamic_Layer_Syn> dynamicLayers = new ArrayList<>(styleResponses.size());
            // Only responses with a dynamic layer and no style error are sent for legends.
            for (Type_Static_Thematic_Style response : styleResponses)
            {
                Type_Dynamic_Layer_Syn dynamicLayer = response.getDynamic_Layer();
    
                if (dynamicLayer != null && dynamicLayer.getStyle_Error() == null)
                {
                    dynamicLayers.add(dynamicLayer);
                }
            }
    
            Map<Integer, Type_Layer_Legend> dynamicLegends = new HashMap<>();
            // With no successful layer the legend fetch is skipped, and every later legend lookup
            // returns null.
            if (CollectionUtils.isNotEmpty(dynamicLayers))
            {
                timer.addEntry("Getting legends for the dynamic legends...");
                LegendFetcher legendFetcher = LegendFetcher.createForLayers(getMap(), dynamicLayers);
                dynamicLegends.putAll(legendFetcher.processResponse());
                timer.addEntry(String.format("Getting %s legend item(s) for the dynamic layers, done!", dynamicLegends.size()));
            }
    
            timer.addEntry("Preparing the feature renderers for the thematic styles...");
            List<ThematicStyle<LocalServiceType>> themesProcessed = new ArrayList<>(styleResponses.size());
            List<Type_Dynamic_Layer_Syn> dynamicLayersFailed = new ArrayList<>(0);
            // This second pass walks the same responses. Successes become processed styles and
            // errors are collected, while responses with no dynamic layer are ignored in both
            // passes. The output follows the response order, not the order of themes.
            for (Type_Static_Thematic_Style rawStyle : styleResponses)
            {
                Type_Dynamic_Layer_Syn dynamicLayer = rawStyle.getDynamic_Layer();
                if (dynamicLayer == null)
                    continue;
                if (dynamicLayer.getStyle_Error() == null)
                {
                    FeatureLayerLegend legend = FeatureLayerLegend.create(
                            dynamicLayer.getDrawingInfo(),
                            Layer2.DEFAULT_RANGE,
                            dynamicLegends.get(dynamicLayer.getId()),
                            dynamicLayer.getDefinitionExpression());
    
                    ThematicStyle<LocalServiceType> associatedStyle = findThematicStyle(dynamicLayer.getStyle_Id(), themes);
                    // A success whose style id matches no configured theme is dropped silently and
                    // is not reported as a failure.
                    if (associatedStyle != null)
                    {
                        themesProcessed.add(new ThematicStyle<>(associatedStyle.getConfig(), legend));
                    }
                }
                else
                {
                    dynamicLayersFailed.add(dynamicLayer);
                }
            }
            timer.addEntry("Preparing the feature renderers for the thematic styles, done!");
            reportStyleErrors(resourceLayer, dynamicLayersFailed, themes, timer);
            return themesProcessed;
        }
        catch (Throwable t)
        {
            // Errors as well as exceptions are caught, logged as warnings under the config log,
            // and replaced by an empty list.
            ThrowableUtil.logWarning(Logs.CONFIG, "Ignoring thematic mapping (resourceLayer: " + resourceLayer.getName() + ")", t);
            return Collections.emptyList();
        }
    }

    /**
     * One data share is resolved for all themes. Themes whose ref comes back null are not added,
     * so the ref count can be lower than themes.size(). A null theme makes buildDataRef throw,
     * which propagates to the caller.
     */
    public static Type_Style_Refs buildStyleRefs(List<ThematicStyle<LocalServiceType>> themes, TimedAction timer)
    {
        Type_Style_Refs rawStyles = new Type_Style_Refs();
    
        // determine the dataShare
        MapServiceRest extensionService = MapServiceContext.findExtensionService(ProjectSession.getCurrent().getProject());
        // A null share switches every ref to inline file content.
        DataShare dataShare = ShareHandshakeManager.INSTANCE.resolveDataShare(extensionService, timer);
    
        for (ThematicStyle<LocalServiceType> theme : themes)
        {
            CollectionUtils.addIgnoreNull(rawStyles.getData_Reves(), buildDataRef(theme, dataShare, timer));
        }
        return rawStyles;
    }

    /**
     * Linear search where the first style with an equal identifier wins. A null styleId matches
     * nothing and returns null.
     */
    public static ThematicStyle<LocalServiceType> findThematicStyle(String styleId, List<ThematicStyle<LocalServiceType>> styles)
    {
        for (ThematicStyle<LocalServiceType> style : styles)
        {
            if (style.getIdentifier().equals(styleId))
                return style;
        }
        return null;
    }

    /**
     * Writes one line per failed layer, using the configured layer file path when the style id
     * matches a theme and the raw style id otherwise. The combined text goes both into the timer
     * and into a geoserver warning.
     */
    private static void reportStyleErrors(Layer2<LocalServiceType> resourceLayer, List<Type_Dynamic_Layer_Syn> dynamicLayersFailed, List<ThematicStyle<LocalServiceType>> themes, TimedAction timer)
    {
        if (!CollectionUtils.isEmpty(dynamicLayersFailed))
        {
            StringBuilder msg = new StringBuilder();
            for (Type_Dynamic_Layer_Syn failedLayer : dynamicLayersFailed)
            {
                String styleFilePath = failedLayer.getStyle_Id();
                ThematicStyle<LocalServiceType> associatedStyle = findThematicStyle(failedLayer.getStyle_Id(), themes);
                if (associatedStyle != null)
                    styleFilePath = associatedStyle.getConfig().getLayer_File_Path();
                msg.append(String.format("FAILED :: could not initialize style '%s' of layer '%s' :: cause: %s%n",
                        styleFilePath,
                        resourceLayer.getName(),
                        failedLayer.getStyle_Error().getDetails()));
            }
            timer.addEntry(msg.toString());
            ThrowableUtil.logWarning(Logs.GEOSERVER, msg.toString(), null);
        }
    }

    /**
     * Returns null when the file is missing, cannot be read, or cannot be written to the share,
     * and callers skip those themes. A null theme throws instead.
     */
    private static Type_Data_Ref buildDataRef(ThematicStyle<LocalServiceType> thematicStyleRaw, DataShare dataShare, TimedAction timer)
    {
        if (thematicStyleRaw == null)
        {
            throw new NullPointerException("thematicStyleRaw");
        }
    
        Path styleFile = Paths.get(thematicStyleRaw.getConfig().getLayer_File_Path());
        // A null result means the path does not resolve to an existing file.
        File styleFileSrc = FileOps.toExistingFile(styleFile);
        if (styleFileSrc == null)
        {
            // the file does not exist => skip it
            timer.addEntry(String.format("Style not found @ path: '%s'", styleFile));
            return null;
        }
        byte[] styleContent = null;
        try
        {
            // The whole file is read into memory, because both branches below need its bytes.
            styleContent = FileUtils.readFileToByteArray(styleFileSrc);
        }
        catch (IOException e)
        {
            String msg = String.format("Unable to read layer file '%s'", styleFileSrc);
            ThrowableUtil.logWarning(Logs.CONFIG, msg, e);
            timer.addEntry(msg);
            return null;
        }
        if (dataShare != null)
        {
            // The file is copied into the share under its own name, prefixed with an ID derived
            // from its source path, so files of the same name from different folders stay apart.
            // The ref holds the server-side path of that copy.
            String shareFileName = UUID.nameUUIDFromBytes(styleFileSrc.getAbsolutePath().getBytes(StandardCharsets.UTF_8)) + "_" + styleFileSrc.getName();
            // The bytes are written under the local share directory, but the ref below carries
            // only the server-side path.
            File styleFileDst = FileOps.writeBytes(dataShare.getShareDirectory(), shareFileName, styleContent);
            if (styleFileDst == null)
            {
                timer.addEntry(String.format("Unable to create layer file at '%s' with file name '%s'", dataShare.getShareDirectory(), shareFileName));
                return null;
            }
    
            Type_Data_Ref_Fileshare dataFileshare = new Type_Data_Ref_Fileshare();
            dataFileshare.setData_Id(thematicStyleRaw.getIdentifier());
            dataFileshare.setData(dataShare.getServerPath().resolve(styleFileDst.getName()).toString());
            return dataFileshare;
    
        }
        else
        {
            timer.addEntry(String.format("No data share available :: using base 64 file encoding for file: '%s'", styleFileSrc.getName()));
            // Without a share the file content travels inside the request itself, keyed by the
            // theme identifier just as in the share branch.
            Type_Data_Ref_File64 dataFile64 = new Type_Data_Ref_File64();
            dataFile64.setData_Id(thematicStyleRaw.getIdentifier());
            dataFile64.setData(styleContent);
            return dataFile64;
        }
    }
}
