/*
 * Builds selectable projection entries for the current map service session and groups them by
 * category. Each public loader picks one projection list from the session's spatial reference
 * helper and passes it to buildProjectionEntries. That method always puts a root entry for the
 * session's primary spatial reference first, then one entry per projection descriptor.
 * groupByCategory then sorts such entries into one node per configured category, plus a trailing
 * node for entries without a category.
 */
package com.tormerel.gui5.selection;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.config.project.PROJECTIONLIST_Config;
import com.tormerel.core.config.project.PROJECTION_CATEGORY_Config;
import com.tormerel.core.config.project.PROJECTION_Config;
import com.tormerel.core.connectivity.elements.ClipboardItem;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.impl.crs.ProjectionDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class ProjectionSources {
    /**
     * Value of the root entry that stands for the session's primary spatial reference.
     */
    public static final String ROOT_ID = "trtooprj";

    private ProjectionSources() {
    }

    public static List<ClipboardItem> loadPrimaryProjections() {
        final MapServiceContext<?> session = MapServiceContext.getCurrent();
        return buildProjectionEntries(session, session.getSpatialReferenceHelper().getPrintProjections());
    }

    public static List<ClipboardItem> loadSecondaryProjections() {
        final MapServiceContext<?> session = MapServiceContext.getCurrent();
        return buildProjectionEntries(session, session.getSpatialReferenceHelper().getCoordSearchProjections());
    }

    public static List<ClipboardItem> loadTertiaryProjections() {
        final MapServiceContext<?> session = MapServiceContext.getCurrent();
        return buildProjectionEntries(session, session.getSpatialReferenceHelper().getUploadProjections());
    }

    public static List<ClipboardItem> loadQuaternaryProjections() {
        final MapServiceContext<?> session = MapServiceContext.getCurrent();
        return buildProjectionEntries(session, session.getSpatialReferenceHelper().getExtractProjections());
    }

    public static List<ClipboardItem> loadQuinaryProjections() {
        final MapServiceContext<?> session = MapServiceContext.getCurrent();
        return buildProjectionEntries(session, session.getSpatialReferenceHelper().getExtractRasterProjections());
    }

    /**
     * Unlike the other loaders, a null list here yields an immutable empty list without even the
     * root entry; the others still get the root entry for a null list.
     */
    public static List<ClipboardItem> loadUngroupedProjections() {
        final MapServiceContext<?> session = MapServiceContext.getCurrent();
        final List<ProjectionDescriptor> ungroupedProjections = session.getSpatialReferenceHelper().getEditProjections();
        if (ungroupedProjections != null) {
            return buildProjectionEntries(session, ungroupedProjections);
        }
        return Collections.emptyList();
    }

    private static List<ClipboardItem> buildProjectionEntries(MapServiceContext<?> session, List<? extends ProjectionDescriptor> groupList) {
        List<ClipboardItem> result = new ArrayList<>();

        String trTooLabel = resolveRootName(session, groupList);

        ISpatialReference trToo = session.getPrimarySpatialReference();
        // The root entry is always first, even for a null or empty list, and carries no category.
        result.add(new ClipboardItem(ROOT_ID, trTooLabel, true,
                trToo.isGeographicSystem(), null));

        if (CollectionUtils.isNotEmpty(groupList)) {
            ISpatialReference prjList;
            PROJECTION_Config proConf;
            for (ProjectionDescriptor group : groupList) {
                prjList = group.getSpatialReference();
                proConf = group.getProjectionConfig();
                String value2;
                // A projection without a category gets a null category, which groupByCategory
                // places in the ungrouped node.
                if (proConf.getRef_Projection_Category() != null) {
                    value2 = ((PROJECTION_CATEGORY_Config) proConf.getRef_Projection_Category()).getIdentifier();
                } else {
                    value2 = null;
                }
                // The third argument is the inverse of the projection's display height/width flag.
                result.add(new ClipboardItem(proConf.getId_Projection(), TextUtil2.localize(proConf.getProjection_Name()), !proConf.isDisplay_Height_Width(),
                        prjList.isGeographicSystem(), value2));
            }
        }

        return result;
    }

    /**
     * Defaults to the session's spatial reference name; only the parent list config of the first
     * descriptor is consulted, and its localized main projection name wins when not blank.
     */
    private static String resolveRootName(MapServiceContext<?> session, List<? extends ProjectionDescriptor> groupList) {
        String rootName = session.getSpatialReferenceName();
        if (CollectionUtils.isNotEmpty(groupList)) {
            // The cast requires the projection config's parent to be a PROJECTIONLIST_Config; any
            // other parent throws ClassCastException.
            final PROJECTIONLIST_Config projectionList = (PROJECTIONLIST_Config) groupList.get(0).getProjectionConfig().getParent();
            String mainName = TextUtil2.localize(projectionList.getMain_Projection_Name());

            if (StringUtils.isNotBlank(mainName)) {
                rootName = mainName;
            }
        }

        return rootName;
    }

    public static List<ElementNode> groupByCategory(List<ClipboardItem> projs1, List<PROJECTION_CATEGORY_Config> projectionCats) {
        Map<String, ElementNode> categories = new HashMap<>();

        // The ungrouped node is created up front, so it is always part of the result, even with no
        // children.
        String categoryName = Messages.getInstance().getMessage(Language.getDefaultLocale(), "PROJECTIONS.CATEGORY.UNGROUPED", true, new Object[0]);
        categories.put("other_categories", new ElementNode("other_categories", categoryName, "{templateselect_category}"));

        // Entries are matched by category identifier; an entry whose category matches no
        // configured category is left out entirely.
        for (ClipboardItem proj : projs1) {
            if (StringUtils.isBlank(proj.getCategory())) {
                categories.get("other_categories").getChildElements().add(proj);
            } else {
                for (PROJECTION_CATEGORY_Config region : projectionCats) {
                    if (region.getIdentifier().equals(proj.getCategory())) {
                        if (!categories.containsKey(region.getIdentifier())) {
                            // The node's first child is added right after it is created; later
                            // matches append to the existing node.
                            ElementNode e = new ElementNode(region.getIdentifier(), region.getDisplayName(), "{templateselect_category}");
                            e.getChildElements().add(proj);
                            categories.put(String.valueOf(e.getValue2()), e);
                        } else if (categories.containsKey(region.getIdentifier())) {
                            categories.get(region.getIdentifier()).getChildElements().add(proj);
                        }
                    }
                }
            }
        }

        // Result order follows projectionCats, skipping categories that received no entry, with
        // the ungrouped node last.
        List<ElementNode> regions = new ArrayList<>();
        for (PROJECTION_CATEGORY_Config region : projectionCats) {
            CollectionUtils.addIgnoreNull(regions, categories.get(region.getIdentifier()));
        }
        CollectionUtils.addIgnoreNull(regions, categories.get("other_categories"));

        return regions;
    }
}
