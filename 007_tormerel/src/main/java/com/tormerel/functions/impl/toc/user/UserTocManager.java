/*
 * Builds a user's table of contents (TOC) tree from a map view and attaches basemap trees to it. A
 * view id is first resolved against the current thread's view pool, system views before user
 * views. addMapView then resets the TOC, re-adds user-added service nodes around one root node per
 * view member, binds service and service-group roots through ServiceNodeBinder, and selects the
 * view's basemap. The basemap setters build a BasemapTree with createBasemapNode, then ask
 * BasemapFactory to resolve the active basemap node and active basemap from the updated TOC. TOC
 * changes are made while holding the UserToc's monitor, so calls on the same TOC run one at a
 * time.
 */
package com.tormerel.functions.impl.toc.user;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.authorization.PoolManager;
import com.tormerel.core.pool.view.MapViewPools;
import com.tormerel.core.thread.ThreadContext;
import com.tormerel.core.thread.ThreadContextKey;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.text.TextConstants;
import com.tormerel.functions.controller.timing.TimingLog;
import com.tormerel.functions.impl.toc.asset.ImageServiceAsset;
import com.tormerel.functions.impl.toc.asset.MapServiceAsset;
import com.tormerel.functions.impl.toc.asset.MapView;
import com.tormerel.functions.impl.toc.asset.MemberAsset;
import com.tormerel.functions.impl.toc.basemap.model.Basemap;
import com.tormerel.functions.impl.toc.project.type.ETocNodeType;
import com.tormerel.functions.impl.toc.util.JsxIdUtil;

import java.util.Collection;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

@Singleton
public class UserTocManager implements UserTocService {
    /**
     * Looks up basemaps, creates BasemapTree nodes and resolves which basemap node and basemap are
     * active for a TOC.
     */
    private final BasemapFactory basemapFactory;
    /**
     * Binds service and service-group root nodes to the member assets they were created from.
     */
    private final ServiceNodeBinder serviceNodeBinder;

    
    @Inject
    public UserTocManager(BasemapFactory basemapFactory, ServiceNodeBinder serviceNodeBinder) {
        this.basemapFactory = basemapFactory;
        this.serviceNodeBinder = serviceNodeBinder;
    }

    /**
     * Rejects a null TOC with NullPointerException and a null or blank id through Validate, then
     * delegates to addMapView. An unknown id raises a client exception with
     * EXTCALL_REPMODEL_NOT_FOUND that carries the id.
     */
    @Override
    public void addMapViewById(UserToc toc, String viewId) {
        Validate.notNull(toc);
        Validate.notBlank(viewId);
        
        final Optional<MapView<?>> optView = resolveMapView(viewId);

        if (optView.isPresent()) {
            addMapView(toc, optView.get());
        } else {
            throw ThrowableUtil.createClientException(String.format("FAILED :: The viewId '%s' could not be resolved to a configured map view.", viewId), null, CLIENT_ERROR_CODE.EXTCALL_REPMODEL_NOT_FOUND, viewId);
        }
    }
    
    
    /**
     * A system view shadows a user view with the same id, because user views are only searched
     * when the system lookup is empty. If MapViewPools.current() is null, both lookups yield an
     * empty Optional and the result is empty.
     */
    private static Optional<MapView<?>> resolveMapView(final String viewId) {
        Optional<MapView<?>> ret = Optional.ofNullable(MapViewPools.current()).map(pool -> pool.findSystemView(viewId)).orElseGet(() -> Optional.empty());

        if (!ret.isPresent()) {
            ret = Optional.ofNullable(MapViewPools.current()).map(pool -> pool.findUserView(viewId)).orElseGet(() -> Optional.empty());
        }

        return ret;
    }

    
    @Override
    public void addMapView(UserToc userToc, MapView<?> view) {
        // Start of the lap timer; each TimingLog.lap call returns a new marker for timing the next
        // step.
        long timeMarker = System.currentTimeMillis();
        
        Validate.notNull(userToc);
        Validate.notNull(view);

        // The rebuild below has several steps, and holding the TOC's monitor keeps other calls
        // from seeing or changing it halfway through.
        synchronized (userToc) {
            // Resets the TOC's current view, root nodes and service nodes before the tree is
            // rebuilt.
            userToc.clearMapView();
            userToc.clearRootNodes();
            userToc.clearServiceNodes();

            // User-added nodes of every type except the two REST types go to the top level before
            // the view's members. Those two types are appended after the members in the call
            // below, so the top-level order is: other user-added nodes, view members, then
            // user-added REST nodes.
            addUserAddedServicesExcept(
                userToc,
                ETocNodeType.SERVICE_USER_AGSREST,
                ETocNodeType.SERVICE_USER_AGSIMAGEREST);
            
            timeMarker = TimingLog.lap(timeMarker, "addUserAddedServicesExcept(userToc, ETocNodeType.SERVICE_USER_AGSREST, ETocNodeType.SERVICE_USER_AGSIMAGEREST);");

            if (Logs.USER.isDebugEnabled()) {
                Logs.USER.debug(String.format("TOC TREE :: MAP VIEW :: %s%s", 
                    view.getName(), 
                    TextConstants.LINE_BREAK + view.toTreeString()));
            }
            
            for (final MemberAsset memberAsset : view.getMembers()) {
                // One root node is created for each member, keyed by the member's jsx id.
                final UserTocRootNode viewRootNode = userToc.createRootNode(memberAsset.getJsxId());
                
                // For service assets, remove other nodes that share this root node's id.
                if (memberAsset instanceof MapServiceAsset || 
                    memberAsset instanceof ImageServiceAsset) {
                    removeMatchingNodes(userToc, viewRootNode.getJsxId());
                }
                
                userToc.getTopLevelNodes().add(viewRootNode);
                
                // The member attaches itself to the TOC before its root node is bound in the
                // switch below.
                memberAsset.attachTo((TocTree) userToc);
                
                // Only group and single-service members are bound. Each cast assumes
                // createRootNode returned the matching root-node subtype, and a mismatch throws
                // ClassCastException. Casting null yields null, so the null checks skip binding
                // when no root node was created.
                switch (memberAsset.getType()) {
                    case VIEW_SERVICE_GROUP:
                        final UserTocMapServiceGroupRootNode mapServiceGroup = (UserTocMapServiceGroupRootNode)viewRootNode;
                        if (mapServiceGroup != null) {
                            serviceNodeBinder.bindServiceGroup(mapServiceGroup, memberAsset);
                        }
                        break;

                    case VIEW_SERVICE:
                        final UserTocMapServiceRootNode mapService = (UserTocMapServiceRootNode)viewRootNode;
                        if (mapService != null) {
                            serviceNodeBinder.bindService(mapService, memberAsset);
                        }
                        break;
                        
                    default:
                        break;
                }
                
                // One timing lap per member, tagged with the member's jsx id.
                timeMarker = TimingLog.lap(timeMarker, "rootNodegetJsxId(): " + memberAsset.getJsxId());
            }

            addUserAddedServices(
                userToc,
                ETocNodeType.SERVICE_USER_AGSREST,
                ETocNodeType.SERVICE_USER_AGSIMAGEREST);
            
            // If the view's basemap id matches no basemap, null is passed and setBasemap returns
            // without changes, so the TOC keeps its previous basemap node.
            setBasemap(userToc, (Basemap)basemapFactory.findBasemap(view.getBasemapId()).orElseGet(() -> null));
            // The view is recorded only after the tree and basemap have been built.
            userToc.setMapView(view);

            // Register the TOC's resource with the current thread context.
            ThreadContext.put(ThreadContextKey.RESOURCE, userToc.getResource());
            

            if (Logs.USER.isDebugEnabled()) {
                Logs.USER.debug(String.format("TOC TREE :: USER :: %s", TextConstants.LINE_BREAK + userToc.dumpTree()));
            }
        }
    }
    

    /**
     * For each service root node, appends to the top level those child nodes that are user-added
     * and whose type is in includes. An empty includes array adds nothing. The raw Collection cast
     * lets the filtered children be added to the top-level node list.
     */
    private static void addUserAddedServices(final UserToc toc, final ETocNodeType ...includes) {
        long timeMarker = System.currentTimeMillis();
        
        // Add the user-added nodes of the given types.
        for (final UserTocRootNode serviceNode : toc.getServiceNodes()) {
            toc.getTopLevelNodes().addAll(
                (Collection) serviceNode.getNodes()
                    .stream()
                        .filter(sNode -> sNode.isUserAdded())
                        .filter(sNode -> ArrayUtils.contains(includes, sNode.getNodeType()))
                        .collect(Collectors.toList()));
            
            // One timing lap per service root node.
            timeMarker = TimingLog.lap(timeMarker, "serviceNode.getJsxId(): " + serviceNode.getJsxId());
        }
    }
    
    /**
     * Mirror of addUserAddedServices. Children whose type is in excludes are skipped, so an empty
     * excludes array adds every user-added child.
     */
    private static void addUserAddedServicesExcept(final UserToc toc, final ETocNodeType ...excludes) {
        long timeMarker = System.currentTimeMillis();
        
        // Add the user-added nodes of all types except the given ones.
        for (final UserTocRootNode serviceNode : toc.getServiceNodes()) {
            toc.getTopLevelNodes().addAll(
                (Collection) serviceNode.getNodes()
                    .stream()
                        .filter(sNode -> sNode.isUserAdded())
                        .filter(sNode -> !ArrayUtils.contains(excludes, sNode.getNodeType()))
                        .collect(Collectors.toList()));
            
            timeMarker = TimingLog.lap(timeMarker, "serviceNode.getJsxId(): " + serviceNode.getJsxId());
        }
    }
    
    
    /**
     * Calls remove on every node in the TOC whose jsx id equals nodeName. StringUtils.equals
     * treats two nulls as equal, so a null nodeName matches nodes that have no jsx id.
     */
    private static void removeMatchingNodes(final UserToc toc, final String nodeName) {
        for (final UserTocNode node : toc.getAllNodes()) {
            if (StringUtils.equals(node.getJsxId(), nodeName)) {
                node.remove();
            }
        }
    }

    /**
     * Looks up the basemap in the system pool first and then in the user pool of the current
     * authorization context's PoolManager. An unknown id throws the same client exception type as
     * addMapViewById. A found basemap becomes the selected basemap node, and the plain basemap
     * node is cleared. Active node and basemap are resolved last, because the factory receives the
     * TOC only after those two nodes have been updated.
     */
    @Override
    public void setBasemapById(UserToc toc, String basemapId) {
        Validate.notNull(toc);
        Validate.notBlank(basemapId);
        

        synchronized (toc) {
            final PoolManager poolManager = AuthorizationContext.getPoolManager();
            Optional<Basemap> optBasemap = poolManager.getBasemapPool().findSystemBasemap(basemapId);
            
            // No system map was found.  Check the user-added set.
            if (!optBasemap.isPresent()) {
                optBasemap = poolManager.getBasemapPool().findUserBasemap(basemapId);
            }

            if (!optBasemap.isPresent()) {
                throw ThrowableUtil.createClientException(String.format("FAILED :: The basemapId '%s' could not be resolved to a configured basemap.", basemapId), null, CLIENT_ERROR_CODE.EXTCALL_REPMODEL_NOT_FOUND, basemapId);
            }
            
            toc.setSelectedBasemapNode(createBasemapNode(toc, optBasemap.get()));
            toc.setBasemapNode((BasemapTree)null);
            toc.setActiveBasemapNode((BasemapTree)basemapFactory.resolveActiveBasemapNode(toc).orElseGet(() -> null));
            toc.setActiveBasemap((Basemap)basemapFactory.resolveActiveBasemap(toc).orElseGet(() -> null));
        }
    }
    
    /**
     * A null basemap is a no-op that takes no lock. Otherwise it replaces the basemap node, leaves
     * the selected basemap node untouched and re-resolves the active values.
     */
    @Override
    public void setBasemap(UserToc toc, Basemap basemap) {
        Validate.notNull(toc);
        
        if (basemap == null) {
            return;
        }

        synchronized (toc) {
            toc.setBasemapNode(createBasemapNode(toc, basemap));
            toc.setActiveBasemapNode((BasemapTree)basemapFactory.resolveActiveBasemapNode(toc).orElseGet(() -> null));
            toc.setActiveBasemap((Basemap)basemapFactory.resolveActiveBasemap(toc).orElseGet(() -> null));
        }
    }
    
    
    /**
     * If the factory has no default basemap, createBasemapNode returns null. The basemap node is
     * then set to null and the active values are resolved without it.
     */
    @Override
    public void setDefaultBasemap(UserToc toc) {
        Validate.notNull(toc);

        synchronized (toc) {
            toc.setBasemapNode(createBasemapNode(toc, (Basemap)basemapFactory.getDefaultBasemap().orElseGet(() -> null)));
            toc.setActiveBasemapNode((BasemapTree)basemapFactory.resolveActiveBasemapNode(toc).orElseGet(() -> null));
            toc.setActiveBasemap((Basemap)basemapFactory.resolveActiveBasemap(toc).orElseGet(() -> null));
        }
    }
    
    /**
     * Returns null for a null basemap. Otherwise the new node is cleared and given the basemap's
     * label and description. Each member is then turned into a root node with a basemap-specific
     * jsx id and bound the same way as in addMapView. Unlike addMapView, it removes no matching
     * nodes and adds no user-added services.
     */
    private BasemapTree createBasemapNode(final UserToc toc, final Basemap basemap) {
        Validate.notNull(toc);
        
        if (basemap == null) {
            return null;
        }

        final BasemapTree basemapNode = basemapFactory.newBasemapNode(toc, basemap);
        basemapNode.clear();
        basemapNode.setLabel(basemap.getLabel());
        basemapNode.setDescription(basemap.getDescription());
        
        for (final MemberAsset memberAsset : basemap.getMembers()) {
            final UserTocRootNode serviceNode = basemapNode.createRootNode(JsxIdUtil.toBasemapJsxId(memberAsset.getJsxId()));
            
            // The root node is added to the top level before the member attaches to the basemap
            // tree and is bound below.
            basemapNode.getTopLevelNodes().add(serviceNode);
            memberAsset.attachTo(basemapNode);
            
            switch (memberAsset.getType()) {
                case VIEW_SERVICE_GROUP:
                    final UserTocMapServiceGroupRootNode mapServiceGroup = (UserTocMapServiceGroupRootNode)serviceNode;
                    if (mapServiceGroup != null) {
                        serviceNodeBinder.bindServiceGroup(mapServiceGroup, memberAsset);
                    }
                    break;

                case VIEW_SERVICE:
                    final UserTocMapServiceRootNode mapService = (UserTocMapServiceRootNode)serviceNode;
                    if (mapService != null) {
                        serviceNodeBinder.bindService(mapService, memberAsset);
                    }
                    break;
                    
                default:
                    break;
            }
        }
        
        // Two line breaks separate the basemap's name from its tree dump in the debug log.
        if (Logs.USER.isDebugEnabled()) {
            Logs.USER.debug(String.format("TOC TREE :: USER :: BASEMAP :: %s%s", 
                  basemapNode.getName(), 
                  TextConstants.LINE_BREAK + TextConstants.LINE_BREAK + basemapNode.toTreeString()));
        }
        
        return basemapNode;
    }
}
