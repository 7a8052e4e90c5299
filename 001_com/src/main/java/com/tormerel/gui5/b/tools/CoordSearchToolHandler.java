/*
 * Builds the coordinate search tool bean, which holds the secondary projections a user can choose
 * from, whether 3D input is possible, and display options from TOOL_COORDSEARCH_Config. buildTool
 * reads all of this from the current project session. When projection categories are configured,
 * the projections are grouped into category entries whose children get indented labels; otherwise
 * they are listed flat. toProjection is also called by EditToolHandler, so changes to it affect
 * both tools.
 */
package com.tormerel.gui5.b.tools;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolcoordsearch;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Projection;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolcoordsearch;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.PROJECTION_CATEGORIES_Config;
import com.tormerel.core.config.project.TOOL_COORDSEARCH_Config;
import com.tormerel.core.connectivity.elements.ClipboardItem;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.functions.impl.crs.ProjectionResolver;
import com.tormerel.functions.impl.terrain.layer.TerrainDescription;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.namedbeans.NamedBeanId;
import com.tormerel.gui5.selection.ProjectionSources;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CoordSearchToolHandler implements QrProcessor {

    public static final String OTHER_CATEGORIES = "other_categories";

    /**
     * Prefixed to the labels of projections inside a category so they read as nested under the
     * category label; a label P becomes two spaces followed by P.
     */
    private static final String INDENT = "  ";

    public static final String UNGROUPED_CATEGORY = "PROJECTIONS.CATEGORY.UNGROUPED";

    @Override
    public Set<NamedBeanId> getDependencies(Type_Gui5_Qr qr) {
        Set<NamedBeanId> dependencies = new HashSet<>();
        dependencies.add(NamedBeanId.PROFILES_SNAP);
        return dependencies;
    }

    @Override
    public Type_Gui5_Qr execute(Gui5Page page, Type_Gui5_Qr qr, List dependencies) {
        // Expects the Type_Gui5_Get_Toolcoordsearch that prepare builds, and any other type throws
        // ClassCastException.
        return buildTool(page, (Type_Gui5_Get_Toolcoordsearch) qr, dependencies);
    }

    @Override
    public Type_Gui5_Qr prepare(Gui5Page page, Type_Gui5_Qr component, List dependencies) {
        return createRequest(page, component, dependencies);
    }

    /**
     * Takes nothing from the component, so the request has no parameters.
     */
    public Type_Gui5_Get_Toolcoordsearch createRequest(Gui5Page page, Type_Gui5_Qr dependencyQr, List dependencies) {
        Type_Gui5_Get_Toolcoordsearch getRequest = new Type_Gui5_Get_Toolcoordsearch();
        return getRequest;
    }

    public Type_Gui5_Toolcoordsearch buildTool(Gui5Page page, Type_Gui5_Get_Toolcoordsearch getRequest, List<Type_Gui5_Named_Bean> dependencies) {
        Type_Gui5_Toolcoordsearch tool = new Type_Gui5_Toolcoordsearch();
        ProjectSession session = ProjectSession.getCurrent();
        Project project = session.getProject();

        ProjectionResolver pr = project.getMapServiceContext().getSpatialReferenceHelper();

        // Loaded once and used both for the projection list and for the count behind multi
        // projection mode.
        List<ClipboardItem> secondaryProjections = ProjectionSources.loadSecondaryProjections();

        PROJECTION_CATEGORIES_Config categoryConfigs = project.getConfig(PROJECTION_CATEGORIES_Config.class);

        // Grouping applies only when at least one category is configured; a missing config or an
        // empty category list falls back to the flat list below.
        if (categoryConfigs != null && categoryConfigs.getPROJECTION_CATEGORIES() != null && !categoryConfigs.getPROJECTION_CATEGORIES().isEmpty()) {

            List<ElementNode> categoryGroup = ProjectionSources.groupByCategory(secondaryProjections, categoryConfigs.getPROJECTION_CATEGORIES());
            for (ElementNode category : categoryGroup) {
                // Each category becomes one composite entry, so in this mode the tool's top level
                // holds categories, not projections.
                Type_Gui5_Projection compositeProjection = toCategoryProjection(category);
                tool.getProjections().add(compositeProjection);
            }

        } else {
            for (ClipboardItem secondaryItem : secondaryProjections) {
                Type_Gui5_Projection projection = toProjection(secondaryItem);
                tool.getProjections().add(projection);
            }
        }

        TerrainDescription terrain = session.getProject().getTerrainDescription();
        // Without a valid terrain description, Is_3D_Enabled keeps the bean's default.
        if (terrain != null && terrain.isValid()) {
            tool.setIs_3D_Enabled(true);
        }
        // Requires TOOL_COORDSEARCH_Config to be present in the project; a null here throws
        // NullPointerException on the next line.
        TOOL_COORDSEARCH_Config config = project.getConfig(TOOL_COORDSEARCH_Config.class);
        // Needs both the config switch and more than one secondary projection: with
        // all_Projections on and one projection the mode stays false, and with two it becomes
        // true.
        tool.setMultiProjectionMode(config.isAll_Projections() && secondaryProjections.size() > 1);
        tool.setDraw_Projection_Name(config.isDraw_Projection_Name());
        tool.setDefaultProjectionDefIDCoordSearch(pr.getCoordSearchDefaultId());

        tool.getNamed_Beans().addAll(dependencies);
        return tool;
    }

    /**
     * A category carries Id and Label from the node but no Value. Only ClipboardItem children
     * become projections, and other child node types are skipped.
     */
    private static Type_Gui5_Projection toCategoryProjection(ElementNode elementNode) {
        Type_Gui5_Projection category = new Type_Gui5_Projection();
        category.setId(String.valueOf(elementNode.getValue2()));
        category.setLabel(elementNode.getLabel2());

        for (ElementNode child : elementNode.getChildElements()) {
            if (child instanceof ClipboardItem) {
                Type_Gui5_Projection projection = toIndentedProjection((ClipboardItem)child);
                category.getProjections().add(projection);
            }
        }

        return category;
    }

    public static Type_Gui5_Projection toIndentedProjection(ClipboardItem item) {
        Type_Gui5_Projection projection = new Type_Gui5_Projection();
        projection.setValue(String.valueOf(item.getValue2()));

        projection.setLabel(INDENT + item.getLabel2());
        projection.setIs_Clipboard_Xy(item.isClipboardXy());
        projection.setIs_Geographic(item.isGeographic());
        return projection;
    }

    /**
     * Sets the same fields as toIndentedProjection but leaves the label unchanged.
     */
    public static Type_Gui5_Projection toProjection(ClipboardItem item) {
        Type_Gui5_Projection projection = new Type_Gui5_Projection();
        projection.setValue(String.valueOf(item.getValue2()));
        projection.setLabel(item.getLabel2());
        projection.setIs_Clipboard_Xy(item.isClipboardXy());
        projection.setIs_Geographic(item.isGeographic());
        return projection;
    }
}
