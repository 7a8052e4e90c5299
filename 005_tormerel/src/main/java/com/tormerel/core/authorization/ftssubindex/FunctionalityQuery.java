/*
 * Fluent query that gathers user layers and then service layers authorized for one action in a
 * project, optionally keeping only entries with a given name. The setters return this so calls can
 * be chained before collect; with no context set, collect returns an empty list.
 */
package com.tormerel.core.authorization.ftssubindex;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ftssubindex.query.LayerQueryBuilder;
import com.tormerel.functions.data.ConfigurableContainer;
import com.tormerel.functions.data.service.layer.ServiceLayer;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class FunctionalityQuery {

    private AuthorizedProject context;

    private EAuthorizableAction action;

    /**
     * Only the first element is read, and only when it is a String; the layer lookups never
     * receive it.
     */
    private Object[] params;

    /** Set the project context */
    public FunctionalityQuery setContext(AuthorizedProject context) {
        this.context = context;
        return this;
    }

    /** Filter by action */
    public FunctionalityQuery setAction(EAuthorizableAction action) {
        this.action = action;
        return this;
    }

    /** Filter by params; a leading String filters by name */
    public FunctionalityQuery setParams(Object... params) {
        this.params = params;
        return this;
    }

    /**
     * Replaces a null params field with an empty array, which makes filterByName skip filtering.
     * User layers come before service layers in the returned list.
     */
    public List<ConfigurableContainer<?>> collect() {
        if (context == null) return Collections.emptyList();
        if (params == null) params = new Object[0];

        List<ConfigurableContainer<?>> gathering = new ArrayList<>();
        addUserLayers(gathering);
        addDataLayers(gathering);
        filterByName(gathering);

        return gathering;
    }

    private void addUserLayers(List<ConfigurableContainer<?>> gathering) {
        // Queried with empty params; name filtering is applied afterwards to the combined list.
        List<ConfigurableUserLayer> userLayers = context.getLayers()
                .getAuthorizedLayers(action, new Object[0]);
        if (Objects.isVoid(userLayers) == false) {
            for (ConfigurableUserLayer userLayer : userLayers) {
                gathering.add(userLayer);
            }
        }
    }

    private void addDataLayers(List<ConfigurableContainer<?>> gathering) {
        // Service layers are built from the project's filtered WFS feature types for the same
        // action.
        final List<ServiceLayer> icons = new LayerQueryBuilder()
                .forAction(action)
                .withFeatureTypes(context.getFilteredWfsFeatureTypes())
                .build();
        if (Objects.isVoid(icons) == false) {
            for (ServiceLayer icon : icons) {
                gathering.add(icon);
            }
        }
    }

    /**
     * Exact, case-sensitive match: params ("Roads") keeps only entries whose getName equals
     * "Roads", while a non-String first param leaves the list unchanged.
     */
    private void filterByName(List<ConfigurableContainer<?>> gathering) {
        if (ArrayUtils.isNotEmpty(params)) {
            if (params[0] instanceof String) {
                String name = (String) params[0];
                Iterator<ConfigurableContainer<?>> iterator = gathering.iterator();
                while (iterator.hasNext()) {
                    ConfigurableContainer<?> entry = iterator.next();
                    if (name.equals(entry.getName()) == false) {
                        iterator.remove();
                    }
                }
            }
        }
    }
}
