/*
 * Builds TOC items from configuration. For a single service it returns one ReferenceTocNode. For a
 * list of condition entries it returns group and service nodes in the list's own order. Groups and
 * their member services are built first, then top-level references, all stored in a map keyed by
 * the config entry. A final pass over the input picks the nodes out in order. Disabled groups,
 * disabled or unresolvable services, and services without a data source yield no node and are left
 * out.
 */
package com.tormerel.functions.impl.toc.nodes;

import com.google.inject.Singleton;
import com.tormerel.core.config.ConditionConfig;
import com.tormerel.core.config.project.MAPSERVICE_GROUP_Config;
import com.tormerel.core.config.project.MAPSERVICE_REFERENCE_Config;
import com.tormerel.core.config.project.Mapservice_Reference_Base;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapServiceResolver;
import com.tormerel.functions.impl.toc.TocModel;
import com.tormerel.functions.impl.toc.util.TocLabels;
import com.tormerel.functions.impl.toc.util.TocSelectionHelper;
import com.tormerel.functions.impl.toc.util.TocUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.Validate;

@Singleton
public class TocNodeFactoryImpl implements TocNodeFactory {

    @Override
    public TocItem createNode(TocModel tocModel,
                              LayerSource<?> serviceTocModel,
                              MAPSERVICE_REFERENCE_Config serviceRef,
                              String mapGroupId) {
        return new ReferenceTocNode(tocModel, serviceTocModel, serviceRef, mapGroupId);
    }

    @Override
    public Collection<TocItem> createNodes(final TocModel tocModel, final List<ConditionConfig> condition) {
        Validate.notNull(tocModel);
        Validate.notNull(condition);
        ArrayList<TocItem> nodes = new ArrayList<>();

        // Keyed by the condition entry itself, so the final loop can restore the input order.
        final Map<ConditionConfig, TocItem> mapServicesTocNodes = new HashMap<ConditionConfig, TocItem>(condition.size());

        for (MAPSERVICE_GROUP_Config conditionNode : TocUtils.filterGroups(condition)) {
            mapServicesTocNodes.put(conditionNode, createGroupNode(tocModel, conditionNode));
        }

        Collection<Mapservice_Reference_Base> referencesWithoutGroupParent = TocUtils
                .filterMapserviceReferences(condition);

        // Duplicates are searched among the top-level references only. Each reference's flag is
        // handed to MapServiceTocNode.create in its allowLegend position.
        final Collection<Mapservice_Reference_Base> duplicates = TocSelectionHelper
                .findDuplicateServices(referencesWithoutGroupParent);

        for (Mapservice_Reference_Base ref : referencesWithoutGroupParent) {
            mapServicesTocNodes.put(ref,
                    createServiceNode(tocModel, ref, duplicates.contains(ref), null));
        }

        for (ConditionConfig conditionNode : condition) {
            // Entries whose node came back null have no map value and are skipped. So are entries
            // that are neither groups nor top-level references.
            CollectionUtils.addIgnoreNull(nodes, mapServicesTocNodes.get(conditionNode));
        }

        return nodes;
    }

    private static TocItem createGroupNode(TocModel tocModel, MAPSERVICE_GROUP_Config conditionNode) {

        // The id is computed before the disabled check. A disabled group returns null, and the
        // caller drops it.
        final String mapGroupId = TocUtils.groupId(conditionNode);

        if (conditionNode.isDisabled()) {
            return null;
        }

        List<Mapservice_Reference_Base> allServices = conditionNode.getMAPSERVICE_REFERENCESAndMAPSERVICE_REFERENCE_WMS();

        List<TocItem> nodes = new ArrayList<>(allServices.size());

        final Collection<Mapservice_Reference_Base> duplicates = TocSelectionHelper
                .findDuplicateServices(allServices);

        for (Mapservice_Reference_Base ref : allServices) {
            // Member services carry the group id, and duplicates are searched within this group
            // only. Members that yield no node are left out, so a group can end up with no
            // children.
            CollectionUtils.addIgnoreNull(nodes,
                    createServiceNode(tocModel, ref, duplicates.contains(ref), mapGroupId));
        }

        final TocItem groupNode = new ServiceGroupTocNode(tocModel, mapGroupId, conditionNode, nodes);
        groupNode.setCustomName(TocLabels.groupCaption(conditionNode));
        return groupNode;
    }

    private static TocItem createServiceNode(final TocModel tocModel, final Mapservice_Reference_Base serviceConfig, final boolean isDuplicate, final String mapGroupId) {

        // Don't include disabled services.
        if (serviceConfig.isDisabled()) {
            return null;
        }

        LayerSource<?> serviceTocModel = null;
        // A resolver failure is logged and then treated like an unresolved service, so one bad
        // reference does not stop the others.
        try {
            serviceTocModel = MapServiceResolver.getMapServiceFromReference(serviceConfig);
        } catch (UncheckedException e) {
            ErrorLogger.log((Throwable) e);
        }

        if (serviceTocModel == null) {
            return null;
        }

        // The resolved service's own configuration is checked too, apart from the reference's
        // disabled flag.
        if (serviceTocModel.getServiceConfig().isDisabled()) {
            return null;
        }

        if (!serviceTocModel.hasDataSource()) {
            return null;
        }

        TocItem node = MapServiceTocNode.create(tocModel, serviceTocModel, serviceConfig, isDuplicate, mapGroupId);
        node.setCustomName(TocLabels.serviceCaption(0, serviceConfig));
        return node;
    }

}
