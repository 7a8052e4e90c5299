/*
 * Gathers the query sources a project session offers into one list, in a fixed order. First come
 * the resources selected by the caller's arguments, then the attributive query layers, and, when
 * no action is given, the spatially selectable and identifiable layers. After those come the WFS
 * feature types, the geolocators and the spatial selection features, each filtered by the action.
 * A null session yields an empty list, and each call rebuilds the list held in the field and
 * returns that same list object.
 */
package com.tormerel.core.authorization.layers;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class UserQueryCollector
{

    /**
     * May be null; collectQueries then returns an empty list instead of collecting.
     */
    private final ProjectSession                                               context;
    /**
     * The list is replaced with a new one on each collection, so repeated calls on one instance
     * do not add the same entries again.
     */
    private List<com.tormerel.functions.impl.userqueries.UserQueryContainer> queries = new ArrayList<>();

    public UserQueryCollector(ProjectSession context)
    {
        this.context = context;
    }

    public List<? extends com.tormerel.functions.impl.userqueries.UserQueryContainer> getQueries()
    {
        // Because the action is QUERY_ATTRIBUTIVE and not null, spatial and identify layers are
        // not added.
        return collectQueries(EAuthorizableAction.QUERY_ATTRIBUTIVE);
    }

    public List<? extends com.tormerel.functions.impl.userqueries.UserQueryContainer> collectQueries(
            EAuthorizableAction targetAction, Object... args)
    {
        // Returns before the stored list is replaced, so the previous result stays in the field.
        if (context == null)
        {
            Logs.AUTHORIZATION.debug("Groupproject is null, return emptyList for AUserQueryContainer");
            return Collections.emptyList();
        }

        // The order of these steps is the order of the result. Duplicates are skipped only while
        // adding spatial and identify layers; the later steps append without checking.
        queries = new ArrayList<>();
        addContainerQueries(args);
        addStandardQueries(targetAction);
        addActionQueries(targetAction);
        addOptionalQueries(targetAction);
        addNamedQueries(targetAction);
        return queries;
    }

    /**
     * add queries coming from a group or profile
     * 
     * @param args
     */
    private void addContainerQueries(Object... args)
    {
        // The varargs are passed through unchanged to pick group or profile resources.
        List<? extends com.tormerel.functions.impl.userqueries.UserQueryContainer> containerQueries = context
                .getAttributiveResources(args);
        if (CollectionUtils.isNotEmpty(containerQueries))
        {
            queries.addAll(containerQueries);
        }
    }

    /**
     * Adds the attributive query layers and, if no action is given, also the
     * spatially selectable and the identifiable layers.
     * 
     * @param targetAction
     */
    private void addStandardQueries(EAuthorizableAction targetAction)
    {
        addAttributiveQueries();
        // A null action means all purposes, so spatial and identify layers are added as well.
        if (targetAction == null)
        {
            addSpatialQueries();
            addIdentifyQueries();
        }
    }

    private void addAttributiveQueries()
    {
        List<? extends UserQueryLayer> azLayers = context.getQueryLayers().getLayers(EAuthorizableAction.QUERY_ATTRIBUTIVE);
        if (CollectionUtils.isNotEmpty(azLayers))
        {
            queries.addAll(azLayers);
        }
    }

    private void addSpatialQueries()
    {
        List<? extends UserQueryLayer> layers = context.getQueryLayers().getLayers(
                EAuthorizableAction.SELECT_SPATIAL);
        if (CollectionUtils.isEmpty(layers))
        {
            return;
        }

        for (UserQueryLayer layer : layers)
        {
            // Uses equals; for example, a layer authorized for both QUERY_ATTRIBUTIVE and
            // SELECT_SPATIAL appears only once.
            if (!queries.contains(layer))
            {
                queries.add(layer);
            }
        }
    }

    private void addIdentifyQueries()
    {
        List<? extends UserQueryLayer> layers = context.getQueryLayers().getLayers(EAuthorizableAction.IDENTIFY);
        if (CollectionUtils.isEmpty(layers))
        {
            return;
        }

        for (UserQueryLayer layer : layers)
        {
            // Also skips layers already added by the attributive and spatial steps.
            if (!queries.contains(layer))
            {
                queries.add(layer);
            }
        }
    }

    private void addActionQueries(EAuthorizableAction targetAction)
    {
        // WFS feature types are filtered by the action and appended without a duplicate check.
        queries.addAll(ProjectSession.filterByAction(targetAction, context.getWfsFeatureTypes()));
    }

    private void addOptionalQueries(EAuthorizableAction targetAction)
    {
        // With no geolocator registry present, an empty list is filtered, so nothing is added.
        queries.addAll(ProjectSession.filterByAction(targetAction, context.getGeolocators()
                .map(registry -> registry.findGeolocators()).orElse(new ArrayList<>())));
    }

    private void addNamedQueries(EAuthorizableAction targetAction)
    {
        // Spatial selection features are filtered by the same action and appended last.
        queries.addAll(ProjectSession.filterByAction(targetAction, context.getSpatialSelectionFeatures()));
    }

}
