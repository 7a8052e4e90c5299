package com.tormerel.functions.data.layer.user;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.OBJECT_ASSIGNMENT_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.functions.data.layer.Categorized;
import com.tormerel.functions.impl.imaging.MapContext;
import com.tormerel.functions.impl.querying.user.UserQuery;
import com.tormerel.functions.impl.thematic.ThematicMapping;
import com.tormerel.functions.impl.toc.user.UserToc2;

/**
 * A user layer configured by a layer config, offering query, thematic and edit settings.
 */
public interface ConfigurableUserLayer extends Categorized, UserLayer<LAYER_Config> {


    /**
     * Add a query to be performed on this layer.
     */
    void addQuery(UserQuery query);


    /**
     * Get the object assignment config of this layer.
     */
    OBJECT_ASSIGNMENT_Config getObjectAssignment();


    /**
     * Get the thematic mapping instance for this layer.
     */
    ThematicMapping<?> getThematicLayer();


    /**
     * Check whether the user can perform the given action on this layer.
     */
    boolean canPerform(UserToc2 tocModel, MapContext mapView, EAuthorizableAction action);


    /**
     * Get the query result config for the given type.
     */
    QUERYRESULT_Config getQueryResultConfig(String type);


    /**
     * Evaluate whether this layer is queryable.
     */
    boolean isQueryable();

    /**
     * Evaluate whether this layer is editable.
     */
    boolean isEditable();

}
