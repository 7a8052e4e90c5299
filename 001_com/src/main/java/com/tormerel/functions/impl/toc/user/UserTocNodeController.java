/*
 * Applies user actions from the table of contents to a UserTocModel. Each node-level method checks
 * its arguments, finds the target node by its JSXID (in the model, or under the active basemap for
 * the basemap variants), then changes that node's flags, display settings or position. Several of
 * these methods finish by setting TreeExpansion.FULL_TREE as the model's update hint. The
 * node-level methods are synchronized on this singleton, so their changes never interleave. The
 * reset, refresh, expand, collapse, rebuild, opacity and service-map methods are not synchronized
 * and hand the call straight to the model.
 */
package com.tormerel.functions.impl.toc.user;

import com.google.inject.Singleton;
import com.tormerel.comm.beans.wocomm_cs.SERVICE_PROPERTIES;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.LayerValidator;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.ServiceLayer2;
import com.tormerel.functions.impl.toc.nodes.BasemapUtils;
import com.tormerel.functions.impl.toc.user.inscale.TreeExpansion;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

@Singleton
public class UserTocNodeController implements UserTocActionHandler {

    /**
     * Uses getNode rather than findNode, so there is no null check here. Only visibility and
     * expandable are supplied; the other flag slots get null.
     */
    @Override
    public synchronized void applyVisibility(UserTocModel tocModel, String jsxId, Boolean visibility,
                                             Boolean expandable) {

        Validate.notNull(tocModel);
        Validate.notBlank(jsxId);

        // get the affected node
        final UserTocNode2 affectedNode = tocModel.getNode(jsxId);

        // set the changed flag to activate the change listener
        affectedNode.setFlags(visibility, null, expandable, null, null, null, true);
    }

    @Override
    public synchronized void applyRemoval(UserTocModel tocModel, String jsxId) {
        Validate.notNull(tocModel);
        Validate.notBlank(jsxId);

        // find the node
        UserTocNode2 node = tocModel.findNode(jsxId);

        // findNode can return null. The action fails with an exception that names the missing
        // JSXID instead of failing later on a null node.
        if (node == null) {
            throw ThrowableUtil.create(String.format("FAILED :: TOC node with JSXID %s does NOT exist.", jsxId));
        }

        // A layer node is refreshed before its flags are changed. Other node types only get the
        // flag change.
        if (node instanceof UserTocLayer) {
            ((UserTocLayer) node).refresh();
        }

        // Sets to true the same flag slot that applyVisibility fills from its expandable argument,
        // and marks the node as changed.
        node.setFlags(null, null, true, null, null, null, true);
    }

    @Override
    public synchronized void applySubactions(UserTocModel tocModel, String jsxId, Subaction_List action) {
        Validate.notNull(tocModel);
        Validate.notNull(action);
        Validate.notBlank(jsxId);

        // find the node
        UserTocNode2 sourceNode = tocModel.findNode(jsxId);

        if (sourceNode == null) {
            throw ThrowableUtil.create(String.format("FAILED :: TOC node with JSXID %s does NOT exist.", jsxId));
        }

        // decouple this code to get rid of this if condition
        // TODO this should probably be solved with an adapter
        if (sourceNode instanceof AUserTocBaselayer) {
            // Only base layers can be reordered. A node of any other type skips this block but
            // still gets the full-tree hint below.
            AUserTocBaselayer affectedLayer = ((AUserTocBaselayer) sourceNode);
            final Layer2<?> serviceLayer = affectedLayer.getServiceLayer();

            // A base layer whose service layer is not a ServiceLayer2 is rejected with an
            // exception, so it is never moved.
            if (serviceLayer instanceof ServiceLayer2) {
                reorderBaseLayer(affectedLayer, action);
            } else {
                throw ThrowableUtil.create(
                        "FAILED :: invalid type of layer :: only temporary layers are allowed to be re" +
                                "sorted", null);
            }
        }

        tocModel.setUpdateHint(TreeExpansion.FULL_TREE);
    }

    @Override
    public synchronized void applyAddSubactions(UserTocModel tocModel, String jsxId, Subaction_List subactionList) {
        Validate.notNull(tocModel);
        Validate.notNull(subactionList);
        Validate.notBlank(jsxId);

        tocModel.addSubactions(jsxId, subactionList);
        tocModel.setUpdateHint(TreeExpansion.FULL_TREE);
    }

    @Override
    public synchronized void applyServiceProperties(UserTocModel tocModel, String jsxId,
                                                    SERVICE_PROPERTIES serviceProperties) {
        Validate.notNull(tocModel);
        Validate.notNull(serviceProperties);
        Validate.notBlank(jsxId);

        UserTocMapServiceRootNode node = tocModel.getMapServiceNode(jsxId);

        // calculate the values
        float percentageTransparency = serviceProperties.getTransparency().floatValue() / 100.0f;
        // Transparency arrives as a percentage and timeout in seconds. For example, 40 and 30
        // become 0.4f and 30000.
        int timeout = serviceProperties.getTimeout().intValue() * 1000;

        // set the display flags
        node.applyDisplaySettings(percentageTransparency, timeout, null);
    }

    @Override
    public synchronized void applyFlag(UserTocModel tocModel, boolean flag) {
        Validate.notNull(tocModel);
        tocModel.setAllFlag(flag);
        tocModel.setUpdateHint(TreeExpansion.FULL_TREE);
    }

    @Override
    public void applyReset(UserTocModel toc) {
        toc.reset();
    }

    @Override
    public void applyRefresh(UserTocModel toc) {
        toc.reloadLayers();
    }

    @Override
    public void applyExpand(UserTocModel toc) {
        toc.expandAll();
    }

    @Override
    public void applyCollapse(UserTocModel toc) {
        toc.refreshState();
    }

    @Override
    public void applyServiceMap(UserTocModel toc, Map<ServiceSource<?>, LayerValidator.ValidationStatus> serviceMap) {
        toc.applyServiceMap(serviceMap);
    }

    @Override
    public void applyRebuild(UserTocModel toc) {
        toc.collapseAll();
    }

    @Override
    public void applyOpacity(UserTocModel toc, double opacity) {
        toc.setOpacity(opacity);
    }

    @Override
    public synchronized void applyVisibilityAll(UserTocModel toc, String jsxid, Boolean visible, Boolean expanded) {
        Validate.notNull(toc);
        Validate.notBlank(jsxid);

        UserTocNode basemap = toc.getActiveBasemap();
        // The basemap variants need an active basemap and throw an AssertionError when there is
        // none, rather than using Validate.
        if (basemap == null) throw new AssertionError("FAILED :: active basemap expected");

        // A JSXID equal to the basemap prefix addresses the basemap itself. Only the expanded
        // value is applied to it, and visible is ignored.
        if (StringUtils.equals(jsxid, BasemapUtils.getPrefix())) {
            if (expanded != null) basemap.setExpandable(expanded);
        } else {
            UserTocNode2 node = basemap.findNode(jsxid);
            // Unlike applyVisibility, the last argument is false, so this update is not marked as
            // changed.
            node.setFlags(visible, null, expanded, null, null, null, false);
        }
    }

    @Override
    public synchronized void applyClear(UserTocModel toc, String jsxid) {
        Validate.notNull(toc);
        Validate.notBlank(jsxid);

        UserTocNode basemap = toc.getActiveBasemap();
        if (basemap == null) throw new AssertionError("FAILED :: active basemap expected");
        UserTocNode2 node = basemap.findNode(jsxid);

        if (node instanceof UserTocLayer) {
            ((UserTocLayer) node).refresh();
        }

        node.setFlags(null, null, true, null, null, null, true);
    }

    /**
     * Moves the layer within its parent root node and then passes the index returned by moveLayer
     * to the map service, keyed by the layer identifier. This keeps the service's layer order in
     * step with the order in the table of contents.
     */
    private static void reorderBaseLayer(AUserTocBaselayer<?, ?> affectedLayer, Subaction_List subaction_List) {
        // get the parent node
        UserTocMapServiceRootNode parentRootNode = affectedLayer.getRootNode();

        //move the layer to the new position and propagate the change to the Mapservice
        int newIndex = parentRootNode.moveLayer(affectedLayer, subaction_List);
        parentRootNode.getMapService().setLayerOrder(affectedLayer.getIdentifier(), newIndex);
    }
}
