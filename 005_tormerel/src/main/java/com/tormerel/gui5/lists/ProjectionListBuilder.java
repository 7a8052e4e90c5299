/*
 * Builds the projection choice lists for the current map and sorts them into groups by configured
 * category. Each tier method reads one list of projection definitions from MapContext.current()
 * and passes it to toProjectionList, which puts a root entry first and then adds one
 * ProjectionEntry per definition. buildProjectionCategories takes such a list together with the
 * category configuration and sorts the entries into EditOperation group nodes. No state is kept
 * between calls.
 */
package com.tormerel.gui5.lists;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.config.project.PROJECTIONLIST_Config;
import com.tormerel.core.config.project.PROJECTION_CATEGORY_Config;
import com.tormerel.core.config.project.PROJECTION_Config;
import com.tormerel.core.connectivity.entries.EditOperation;
import com.tormerel.core.connectivity.entries.ProjectionEntry;
import com.tormerel.core.util.text.CaptionTextUtil;
import com.tormerel.core.util.text.FtsErrorLocale;
import com.tormerel.core.util.text.MessageResolver;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.impl.projections.ProjectionDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class ProjectionListBuilder {
  /**
   * Id of the root entry that toProjectionList places at the top of every list; the same literal
   * is written out there.
   */
  public static final String rootProjectionId = "trtooprj";

  private ProjectionListBuilder() {
  }

  /**
   * The tier methods differ only in which definition list they request. A null or empty list still
   * yields a one-element result holding the root entry, because toProjectionList and rootTitle
   * both guard with the null-safe CollectionUtils.isNotEmpty.
   */
  public static List<ProjectionEntry> primaryProjections() {
    MapContext<?> mapContext = MapContext.current();
    return toProjectionList(mapContext, mapContext.getGeometryOperations().getPrimaryProjections());
  }

  public static List<ProjectionEntry> alternateProjections() {
    MapContext<?> mapContext = MapContext.current();
    return toProjectionList(mapContext, mapContext.getGeometryOperations().getAlternateProjections());
  }

  /**
   * Groups ready-made entries under EditOperation nodes keyed by category identifier. Entries with
   * a blank category id, such as the root entry from toProjectionList, go to the ungrouped node.
   * An entry whose id matches no configured category is put in no node and so is not in the
   * result.
   */
  public static List<EditOperation> buildProjectionCategories(List<ProjectionEntry> listOfProjections, List<PROJECTION_CATEGORY_Config> categories) {
    Map<String, EditOperation> mapProjectionCategories = new HashMap();
    String otherCategoriesCaption = MessageResolver.getInstance().getMessage(FtsErrorLocale.current(), "PROJECTIONS.CATEGORY.UNGROUPED", true, new Object[0]);
    // The ungrouped node is seeded before the loop, so it exists and is appended last even when no
    // entry lands in it.
    mapProjectionCategories.put("other_categories", new EditOperation("other_categories", otherCategoriesCaption, "{templateselect_category}"));
    Iterator projectionIterator = listOfProjections.iterator();

    // The labelled outer loop exists only to be left: break projectionLoop ends both loops once
    // the iterator is exhausted.
    projectionLoop:
    while (true) {
      while (true) {
        if (!projectionIterator.hasNext()) {
          break projectionLoop;
        }

        ProjectionEntry projection = (ProjectionEntry)projectionIterator.next();
        if (StringUtils.isBlank(projection.getCategoryId())) {
          EditOperation other_categories = (EditOperation)mapProjectionCategories.get("other_categories");
          other_categories.addChild(projection);
        } else {
          Iterator categoryIterator = categories.iterator();

          // Every configured category is checked against the entry. The first match creates the
          // group node with the configured display name, and later entries of that category are
          // added to the node already in the map.
          while (categoryIterator.hasNext()) {
            PROJECTION_CATEGORY_Config category = (PROJECTION_CATEGORY_Config)categoryIterator.next();
            if (category.getIdentifier().equals(projection.getCategoryId()) && !mapProjectionCategories.containsKey(category.getIdentifier())) {
              EditOperation readyCategory = new EditOperation(category.getIdentifier(), category.getDisplayName(), "{templateselect_category}");
              readyCategory.addChild(projection);
              mapProjectionCategories.put(String.valueOf(readyCategory.getId()), readyCategory);
            } else if (category.getIdentifier().equals(projection.getCategoryId()) && mapProjectionCategories.containsKey(category.getIdentifier())) {
              EditOperation prepared_category = (EditOperation)mapProjectionCategories.get(category.getIdentifier());
              prepared_category.addChild(projection);
            }
          }
        }
      }
    }

    // categories in configured order, uncategorized projections last
    List<EditOperation> prepared_categories = new ArrayList();
    Iterator orderIterator = categories.iterator();

    while (orderIterator.hasNext()) {
      PROJECTION_CATEGORY_Config category = (PROJECTION_CATEGORY_Config)orderIterator.next();
      // addIgnoreNull skips configured categories that received no entries, so empty groups are
      // left out.
      CollectionUtils.addIgnoreNull(prepared_categories, mapProjectionCategories.get(category.getIdentifier()));
    }

    CollectionUtils.addIgnoreNull(prepared_categories, mapProjectionCategories.get("other_categories"));
    return prepared_categories;
  }

  public static List<ProjectionEntry> tertiaryProjections() {
    MapContext<?> mapContext = MapContext.current();
    return toProjectionList(mapContext, mapContext.getGeometryOperations().getTertiaryProjections());
  }

  public static List<ProjectionEntry> quaternaryProjections() {
    MapContext<?> mapContext = MapContext.current();
    return toProjectionList(mapContext, mapContext.getGeometryOperations().getQuaternaryProjections());
  }

  public static List<ProjectionEntry> quinaryProjections() {
    MapContext<?> mapContext = MapContext.current();
    return toProjectionList(mapContext, mapContext.getGeometryOperations().getQuinaryProjections());
  }

  /**
   * Unlike the tier methods, a null optional list yields an empty immutable list with no root
   * entry, while an empty non-null list yields just the root entry.
   */
  public static List<ProjectionEntry> projectionsOrEmpty() {
    MapContext<?> context = MapContext.current();
    List<? extends ProjectionDefinition> projections = context.getGeometryOperations().getOptionalProjections();
    return projections != null ? toProjectionList(context, projections) : Collections.emptyList();
  }

  private static List<ProjectionEntry> toProjectionList(MapContext<?> mapContext, List<? extends ProjectionDefinition> availableProjections) {
    List<ProjectionEntry> listOfProjections = new ArrayList();
    String rootTitle = rootTitle(mapContext, availableProjections);
    ISpatialReference spatialRef = mapContext.getSpatialReference2();
    // The root entry takes its geographic flag from the map's own spatial reference and has no
    // category, so buildProjectionCategories files it as ungrouped.
    listOfProjections.add(new ProjectionEntry("trtooprj", rootTitle, true, spatialRef.isGeographicSystem(), null));
    if (CollectionUtils.isNotEmpty(availableProjections)) {
      Iterator definitionIterator = availableProjections.iterator();

      while (definitionIterator.hasNext()) {
        ProjectionDefinition projectionDef = (ProjectionDefinition)definitionIterator.next();
        ISpatialReference projectionSpatialRef = projectionDef.getSpatialReference();
        PROJECTION_Config projectionCfg = projectionDef.getConfig();
        String projection_category = null;
        if (projectionCfg.getRef_Projection_Category() != null) {
          projection_category = ((PROJECTION_CATEGORY_Config)projectionCfg.getRef_Projection_Category()).getIdentifier();
        }

        // The third argument is the negation of isDisplay_Height_Width, where the root entry
        // passes a literal true. The category is the identifier of the referenced category config,
        // or null when there is none.
        listOfProjections.add(new ProjectionEntry(projectionCfg.getId_Projection(), CaptionTextUtil.resolve(projectionCfg.getProjection_Name()), !projectionCfg.isDisplay_Height_Width(), projectionSpatialRef.isGeographicSystem(), projection_category));
      }
    }

    return listOfProjections;
  }

  /**
   * Falls back to the map's primary name. When definitions exist, the main projection name of the
   * list config that owns the first definition replaces it if it resolves to non-blank text; the
   * cast expects that parent to be a PROJECTIONLIST_Config.
   */
  private static String rootTitle(MapContext<?> mapContext, List<? extends ProjectionDefinition> availableProjections) {
    String rootTitle = mapContext.getPrimaryName();
    if (CollectionUtils.isNotEmpty(availableProjections)) {
      PROJECTION_Config projectionCfg = ((ProjectionDefinition)availableProjections.get(0)).getConfig();
      PROJECTIONLIST_Config listCfg = (PROJECTIONLIST_Config)projectionCfg.getParent();
      String title = CaptionTextUtil.resolve(listCfg.getMain_Projection_Name());
      if (StringUtils.isNotBlank(title)) {
        rootTitle = title;
      }
    }

    return rootTitle;
  }
}
