/*
 * Supports printing in two ways: resolving an index geometry for a feature, and choosing print
 * output formats. getIndexGeometry parses the feature id into a record key and looks up the
 * selection and record in the client session. It then takes the polyline geometry from the
 * record's feature description and returns its longest single part, turning every failure into a
 * logged null result. The output format methods read the print tool configuration of the current
 * group project. Basic product level projects are limited to web-optimized PDF, and projects
 * without configured formats get fixed defaults.
 */
package com.tormerel.gui5.print;

import com.tormerel.comm.geometry.PartCollectionUtil;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.config.project.PRINT_OUTPUTFORMATS_Config;
import com.tormerel.core.config.project.PRINT_OUTPUTFORMAT_Config;
import com.tormerel.core.config.project.Print_Output_Filetype_List;
import com.tormerel.core.config.project.TOOL_PRINT_Config;
import com.tormerel.core.connectivity.items.EditOperation;
import com.tormerel.core.connectivity.items.ListItem;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.DataRecord;
import com.tormerel.functions.data.keys.RecordKey;
import com.tormerel.functions.data.keys.RecordsetRefParser;
import com.tormerel.functions.data.query.AbstractSelection;
import com.tormerel.functions.data.recordsets.ClientSessionHolder;
import com.tormerel.functions.geoserver.BufferSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to handle print specific tasks (index geometry, output formats).
 */
public class PrintUtil {
    private PrintUtil() {
    }

    /**
     * Returns null instead of throwing when any step fails, whether it is the parse or a missing
     * selection, record, feature description or usable polyline, so callers must check for null.
     */
    public static IPointCollPolyline getIndexGeometry(String featureId) {
        try {
            RecordKey key = RecordsetRefParser.parse(featureId);
            AbstractSelection selection = ClientSessionHolder.getInstance().findSelection(key);
            if (selection == null) {
                // Exceptions thrown inside the try block are caught below, logged with the feature
                // id, and turned into a null return.
                throw ThrowableUtil.createException("failed to find recordset for given featureId (" + featureId + ")", null);
            }
            DataRecord record = selection.findRecord(key);
            if (record == null) {
                throw ThrowableUtil.createException("failed to find record for given featureId (" + featureId + ")", null);
            }
            BufferSource featureDesc = record.getFeatureDesc();
            if (featureDesc == null) {
                throw ThrowableUtil.createException("failed to get feature desc from record for given featureId (" + featureId + ")", null);
            }
            IPointColl geometry = featureDesc.getGeometry();
            // Any geometry that is not a polyline ends in the catch block with a null result.
            if (!(geometry instanceof IPointCollPolyline)) {
                throw ThrowableUtil.createException("invalid geometry type in feature desc for index print usage (expected: "
                        + IPointCollPolyline.class.getSimpleName() + ", actual: "
                        + ((Object) geometry).getClass().getSimpleName() + ")", null);
            }
            // A multipart polyline is reduced to its longest single part.
            IPointCollPolyline polyline = longestPolyline((IPointCollPolyline) geometry);
            if (polyline == null) {
                throw ThrowableUtil.createException("invalid polyline for index print usage, none of the polyline parts could be used for index print usage", null);
            }
            return polyline;
        } catch (Exception e) {
            ThrowableUtil.log(Logs.CLIENT, "failed to get index geometry (featureId: " + featureId + ")", e);
            return null;
        }
    }

    /**
     * Splits the polyline into single-part polylines and keeps the one with the greatest XY
     * length. Starting maxLength at -1 lets even a zero-length part win, and the strict comparison
     * keeps the earlier part on ties, so parts of lengths 3, 7 and 7 return the second. Null
     * results only when the split yields no parts.
     */
    private static IPointCollPolyline longestPolyline(IPointCollPolyline polyline) {
        double maxLength = -1.0D;
        List parts = PartCollectionUtil.toSinglepartPolylines(polyline);
        IPointCollPolyline longest = null;

        for (IPointCollPolyline part : (List<IPointCollPolyline>) parts) {
            double length = part.getLength(ECoordRefSystem.XY);
            if (length > maxLength) {
                maxLength = length;
                longest = part;
            }
        }

        return longest;
    }

    public static Print_Output_Filetype_List getDefaultOutputFormat() {
        Project project = GroupProjectSession.requireGroupProject().getProject();
        TOOL_PRINT_Config printConfig = project.getLayerDataSource().getTools().getPrintTool();
        PRINT_OUTPUTFORMATS_Config outputFormats = printConfig.getPRINT_OUTPUTFORMATS();
        // Both the product level and a non-empty list of offered formats are required before the
        // configured default is considered.
        if (project.getProductLevels() != Product_Level_List.WEB_OFFICE___BASIC && outputFormats != null
                && !outputFormats.getPRINT_OUTPUTFORMATS().isEmpty()) {
            Print_Output_Filetype_List printoutput = printConfig.getPrintoutput();
            for (PRINT_OUTPUTFORMAT_Config outputFormat : outputFormats.getPRINT_OUTPUTFORMATS()) {
                // The configured default is returned only when it is among the offered formats.
                // For example, with offered formats JPG and web-optimized PDF and a default of
                // JPG, the result is JPG.
                if (printoutput.equals(outputFormat.getPrintoutput())) {
                    return printoutput;
                }
            }
            // configured default is not among the offered formats, fall back to the first one
            return outputFormats.getPRINT_OUTPUTFORMATS().get(0).getPrintoutput();
        }
        // Basic level projects and projects without offered formats both get web-optimized PDF.
        return Print_Output_Filetype_List.PDF____WEB___OPTIMIZED__;
    }

    public static List<ListItem> getOutputFormatItems() {
        Project project = GroupProjectSession.requireGroupProject().getProject();
        List<ListItem> items = new ArrayList<>();
        // Read before the product level check, so the print tool configuration must exist even for
        // basic level projects.
        PRINT_OUTPUTFORMATS_Config outputFormats = project.getLayerDataSource().getTools().getPrintTool().getPRINT_OUTPUTFORMATS();
        // Basic level ignores the configured formats even when some are present.
        if (project.getProductLevels() == Product_Level_List.WEB_OFFICE___BASIC) {
            items.add(new EditOperation(Print_Output_Filetype_List.PDF____WEB___OPTIMIZED__.name(), Print_Output_Filetype_List.PDF____WEB___OPTIMIZED__.value()));
        } else if (outputFormats != null && !outputFormats.getPRINT_OUTPUTFORMATS().isEmpty()) {
            // One name/value item per configured entry, in configured order; repeated entries
            // produce repeated items.
            for (PRINT_OUTPUTFORMAT_Config outputFormat : outputFormats.getPRINT_OUTPUTFORMATS()) {
                items.add(new EditOperation(outputFormat.getPrintoutput().name(), outputFormat.getPrintoutput().value()));
            }
        } else {
            // Without configured formats, JPG and web-optimized PDF are offered.
            // getDefaultOutputFormat then picks web-optimized PDF, which is in this list.
            items.add(new EditOperation(Print_Output_Filetype_List.JPG.name(), Print_Output_Filetype_List.JPG.value()));
            items.add(new EditOperation(Print_Output_Filetype_List.PDF____WEB___OPTIMIZED__.name(), Print_Output_Filetype_List.PDF____WEB___OPTIMIZED__.value()));
            Logs.GEOSERVER.debug("no print formats configured, using default values (jpg,pdf)");
        }

        return items;
    }
}
