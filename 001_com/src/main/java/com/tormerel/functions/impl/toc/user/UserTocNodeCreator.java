/*
 * Contract for building a user TOC tree from project TOC nodes, from the whole tree down to single
 * layer nodes. Every method takes the user TOC model being built. The service-level methods also
 * take the list of service sources to check against and a TimedAction log, while the layer-level
 * methods take the whitelist flag and the query filter list.
 */
package com.tormerel.functions.impl.toc.user;

import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.toc.project.AbstractLayerNode;
import com.tormerel.functions.impl.toc.project.BasemapNode;
import com.tormerel.functions.impl.toc.project.MapServiceGroupTocNode;
import com.tormerel.functions.impl.toc.project.MapServiceTocGroup;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.List;

public interface UserTocNodeCreator {


    /**
     * Receives both the single filter matched to this layer and the full filter list, so the
     * implementation can pass on whichever the chosen node type needs.
     */
    AUserTocBaselayer<?, ?> createLayerNode(UserTocModel session,
                                            AUserTocBasegroup<?, ?> parent,
                                            AbstractLayerNode<?> projectNode,
                                            UserQueryLayer filter, boolean whitelisted, List<UserQueryLayer> filters);

    List<AUserTocBaselayer<?, ?>> createLayerNodes(UserTocModel session,
                                                   AUserTocBasegroup<?, ?> parent,
                                                   TocNode<AbstractLayerNode<?>> layerNodes,
                                                   boolean whitelisted,
                                                   List<UserQueryLayer> filters);

    UserTocMapServiceRootNode createMapServiceRootNode(UserTocModel session,
                                                       MapServiceTocGroup serviceNode,
                                                       UserTocMapServiceGroupRootNode parent,
                                                       boolean unrestricted
    );

    /**
     * Unlike createMapServiceRootNode, this may return null, as UserTocFactory does for a disabled
     * service, so callers must check the result.
     */
    UserTocMapServiceRootNode createMapServiceRootNodeChecked(UserTocModel session,
                                                              MapServiceTocGroup serviceNode,
                                                              UserTocMapServiceGroupRootNode parent,
                                                              List<ServiceSource> restrictedServices,
                                                              TimedAction log);

    UserTocMapServiceGroupRootNode createMapServiceGroupRootNode(UserTocModel session,
                                                                 MapServiceGroupTocNode groupNode,
                                                                 List<ServiceSource> restrictedServices,
                                                                 TimedAction log);

    /**
     * Returns the tree's root as a plain UserTocNode rather than as a group.
     */
    UserTocNode createRootNode(UserTocModel session, BasemapNode basemapNode,
                               List<ServiceSource> restrictedServices,
                               TimedAction log);
}
