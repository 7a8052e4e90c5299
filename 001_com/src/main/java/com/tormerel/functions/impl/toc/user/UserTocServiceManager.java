/*
 * Manages the map services in a user TOC model. Each method takes the model to change, and
 * services are named by their ServiceSource, except in findServiceNode, which takes a node
 * identifier.
 */
package com.tormerel.functions.impl.toc.user;

import com.tormerel.functions.geoserver.HierarchicalLayer;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.upload.LayerPosition;

public interface UserTocServiceManager {
    void removeService(UserTocModel model, ServiceSource<?> conf);

    /**
     * The returned MapDocument has the type that attachService expects as its service argument.
     */
    MapDocument<?> createServiceGroup(UserTocModel model, ServiceSource<?> config, String title, Boolean unrestricted, int pos);

    void attachService(UserTocModel model, ServiceSource<?> config, MapDocument<?> service, HierarchicalLayer<?> edit, LayerPosition pos);

    /**
     * Finds the service node with the node identifier
     */
    UserTocMapServiceRootNode findServiceNode(UserTocModel model, String id);

    void renameService(UserTocModel session, ServiceSource<?> config, String newName);
}
