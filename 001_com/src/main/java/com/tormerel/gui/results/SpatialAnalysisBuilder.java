/*
 * Turns the spatial analysis tool references configured on a query result into a client container
 * of "record" elements. buildSpatialTools looks up the spatial analysis service for the current
 * session's project and indexes its usable tasks by tool base id. It then resolves each reference
 * through that index and wraps the matches via toElement, toDataClient and toClient. The result is
 * empty when the project has no service or when no reference matches a usable task.
 */
package com.tormerel.gui.results;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.beans.wocomm_cs.SPATIAL_ANALYSIS_TOOLS_Client;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.SPATIAL_ANALYSIS_TOOL_REFS_Config;
import com.tormerel.core.config.project.SPATIAL_ANALYSIS_TOOL_REF_Config;
import com.tormerel.core.config.project.Spatial_Analysis_Task;
import com.tormerel.functions.controller.geoprocessing.GeoprocessingChecks;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.SpatialAnalysisRegistry;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.SpatialAnalysisService;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Builds spatial analysis tool elements (Spatial_Analysis_Task -> AnyElement)
 * for a query result.
 */
public class SpatialAnalysisBuilder {
    /**
     * Only static methods are offered, so instances are never created.
     */
    private SpatialAnalysisBuilder() {
        // static
    }

    /**
     * Builds the {@link SPATIAL_ANALYSIS_TOOLS_Client} for a query result.
     *
     * @param current the query result to collect tool references from
     * @return the client container, or empty if no relevant tools exist
     */
    public static Optional<SPATIAL_ANALYSIS_TOOLS_Client> buildSpatialTools(AbstractQueryResult current) {
        // Both sides of the lookup use String.valueOf of the numeric id, so a reference to tool 7
        // matches the task whose base id is 7. Collectors.toMap throws IllegalStateException if
        // two usable tasks share the same id.
        Optional<SpatialAnalysisService> service =
                SpatialAnalysisService.forProject(ProjectSession.getCurrent().getProject());
        // Without a service for the project there is nothing to resolve against, so the whole
        // tools element is omitted.
        if (!service.isPresent()) {
            return Optional.empty();
        }
        // Build a lookup of usable tasks by ID
        Map<String, Spatial_Analysis_Task> activeTools = service.get()
                .streamTasks()
                .filter(GeoprocessingChecks::isUsable)
                .collect(Collectors.toMap(
                        t -> String.valueOf(t.getId_Tool_Base()),
                        Function.identity()));
        // Resolve tool refs from the query result config against the active tool lookup
        List<AnyElement> anies = getToolRefs(current).stream()
                .map(SPATIAL_ANALYSIS_TOOL_REF_Config::getRef_Tool)
                .map(String::valueOf)
                .map(activeTools::get)
                .filter(Objects::nonNull)
                .map(SpatialAnalysisBuilder::toElement)
                .collect(Collectors.toList());
        // The records keep the order of the configured references. A reference listed twice yields
        // two records. A reference whose task is unknown or fails GeoprocessingChecks.isUsable
        // gets null from the lookup and is filtered out, so this list can be empty even when
        // references exist.
        if (anies.isEmpty()) {
            return Optional.empty();
        }
        return Optional.of(toClient(anies));
    }

    /**
     * Nests the records in a Data_Client and that in the tools container the client expects.
     */
    private static SPATIAL_ANALYSIS_TOOLS_Client toClient(List<AnyElement> anies) {
        SPATIAL_ANALYSIS_TOOLS_Client result = new SPATIAL_ANALYSIS_TOOLS_Client();
        result.setData(toDataClient(anies));
        return result;
    }

    private static Data_Client toDataClient(List<AnyElement> anies) {
        Data_Client result = DataClientFactory.create();
        result.getAnies().addAll(anies);
        return result;
    }

    /**
     * Maps one task to a record whose jsxid is the tool base id as text (id 12 gives "12") and
     * whose jsxtext is the name from SpatialAnalysisRegistry.
     */
    private static AnyElement toElement(Spatial_Analysis_Task tool) {
        AnyElement result = new AnyElement("record");
        result.setAttribute("jsxid", String.valueOf(tool.getId_Tool_Base()));
        result.setAttribute("jsxtext", SpatialAnalysisRegistry.nameOf(tool));
        return result;
    }

    /**
     * Each Optional.map step turns a null result config, a null reference container or a null list
     * into an empty list. The query result itself must not be null, because Optional.of throws
     * NullPointerException on null.
     */
    private static List<SPATIAL_ANALYSIS_TOOL_REF_Config> getToolRefs(AbstractQueryResult current) {
        return Optional.of(current)
                .map(AbstractQueryResult::getQueryResultConfig)
                .map(QUERYRESULT_Config::getSPATIAL_ANALYSIS_TOOL_REFS)
                .map(SPATIAL_ANALYSIS_TOOL_REFS_Config::getSPATIAL_ANALYSIS_TOOL_REVES)
                .orElse(Collections.emptyList());
    }
}
