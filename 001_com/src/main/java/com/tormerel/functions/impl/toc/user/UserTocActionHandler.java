/*
 * Applies user TOC actions to a model. Every method takes the UserTocModel it changes as an
 * argument, so one handler can act on any model. Actions aimed at a single node name that node by
 * a node ID string.
 */
package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.wocomm_cs.SERVICE_PROPERTIES;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.functions.geoserver.LayerValidator;
import com.tormerel.functions.geoserver.ServiceSource;

import java.util.Map;

/**
 * executes actions on {@link UserTocModel}
 */
public interface UserTocActionHandler {
    /**
     * The visibility and enabled flags are boxed Boolean values, so a caller may pass null for
     * either.
     */
    void applyVisibility(UserTocModel m, String nodeID, Boolean theVisibility, Boolean enabled);

    void applyRemoval(UserTocModel model, String nodeID);

    void applyServiceProperties(UserTocModel target, String nodeID, SERVICE_PROPERTIES prop);

    void applyAddSubactions(UserTocModel target, String nodeID, Subaction_List action);

    void applySubactions(UserTocModel target, String nodeID, Subaction_List action);

    void applyFlag(UserTocModel model, boolean bool);

    void applyReset(UserTocModel model);

    void applyRefresh(UserTocModel model);

    void applyExpand(UserTocModel model);

    void applyCollapse(UserTocModel model);

    void applyServiceMap(UserTocModel model, Map<ServiceSource<?>, LayerValidator.ValidationStatus> res);

    void applyRebuild(UserTocModel model);

    void applyOpacity(UserTocModel model, double opacity);

    void applyVisibilityAll(UserTocModel model, String nodeID, Boolean theVisibility, Boolean enabled);

    void applyClear(UserTocModel model, String nodeID);
}
