/*
 * Reads and updates the representation model state and the basemap state of a user TOC, with the
 * model whose state is meant passed on every call.
 */
package com.tormerel.functions.impl.toc.user;

import com.tormerel.comm.beans.wocomm_cs.State_Basemap_Model;
import com.tormerel.comm.beans.wocomm_cs.State_Repmodel;
import com.tormerel.functions.impl.Marker;

/**
 * Holds the repmodel and basemap state of a user toc
 */
public interface UserTocStateStore extends Marker<State_Repmodel> {

    State_Repmodel getRepmodelState(UserTocModel model);

    State_Basemap_Model getBasemapState(UserTocModel model);

    boolean updateRepmodelState(UserTocModel model, String nodeID, State_Repmodel state);

    void updateBasemapState(UserTocModel tbm, State_Basemap_Model state);
}
