/*
 * Applies client actions to a user table of contents: setting visibility and attribute-table
 * flags, expanding nodes, reordering or moving layers, setting service transparency and timeout,
 * and expanding or collapsing all nodes. The validating methods are synchronized on this
 * singleton, so every caller shares one lock across all tables of contents. Reordering, moving and
 * expand-all end with a full-tree rebuild. The basemap variants work on the table's basemap part
 * and fail when none is active. The remaining methods pass straight through to the table's own
 * reload, reset, apply, refresh, finish, option and scale calls.
 */
package com.tormerel.functions.impl.toc.user;

import com.google.inject.Singleton;
import com.tormerel.comm.beans.wocomm_cs.SERVICE_PROPERTIES;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.LayerValidity;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.impl.toc.user.update.RebuildScope;
import com.tormerel.functions.impl.toc.util.BasemapIdentifiers;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

@Singleton
public class UserTocActions implements UserTocActionsApi {

    @Override
    public synchronized void setNodeVisibility(UserToc3 userToc, String jsxId, Boolean visible, Boolean attributeTable) {
        Validate.notNull(userToc);
        Validate.notBlank(jsxId);

        // An unknown identifier gives a null node and leaves everything unchanged, with no error;
        // only the visibility and attribute-table flags are given, the other flag arguments are
        // null.
        final UserTocNode node = userToc.getNode(jsxId);

        if (node != null) {
            node.applyFlags(visible, null, attributeTable, null, null, null, true);
        }
    }

    @Override
    public synchronized void expandNode(UserToc3 userToc, String jsxId) {
        Validate.notNull(userToc);
        Validate.notBlank(jsxId);

        final UserTocNode node = userToc.findNode(jsxId);

        // Unlike setNodeVisibility, an unknown identifier is an error here.
        if (node == null) {
            throw ThrowableUtil.failure(String.format("FAILED :: TOC node with JSXID %s does NOT exist.", jsxId));
        }

        // Layer nodes are refreshed first; other node types only get the third flag set to true.
        if (node instanceof UserTocLayer) {
            ((UserTocLayer) node).refreshLayer();
        }
        node.applyFlags(null, null, Boolean.TRUE, null, null, null, true);
    }

    @Override
    public synchronized void reorderLayer(UserToc3 userToc, String jsxId, Subaction_List flag) {
        Validate.notNull(userToc);
        Validate.notNull(flag);
        Validate.notBlank(jsxId);

        final UserTocNode node = userToc.findNode(jsxId);

        if (node == null) {
            throw ThrowableUtil.failure(String.format("FAILED :: TOC node with JSXID %s does NOT exist.", jsxId));
        }

        // Only base layers backed by a ServiceLayer are reordered; other base layers throw, and
        // nodes that are not base layers skip the reorder but still reach the rebuild below.
        if (node instanceof AUserTocBaselayer) {
            AUserTocBaselayer baselayer = (AUserTocBaselayer) node;
            if (baselayer.getLayer() instanceof ServiceLayer) {
                reorderBaselayer(baselayer, flag);
            } else {
                throw ThrowableUtil.failureWithCause("FAILED :: invalid type of layer :: only temporary layers are allowed to be resorted", null);
            }
        }

        userToc.rebuild(RebuildScope.FULL_TREE);
    }

    @Override
    public synchronized void moveNode(UserToc3 userToc, String jsxId, Subaction_List target) {
        Validate.notNull(userToc);
        Validate.notNull(target);
        Validate.notBlank(jsxId);

        userToc.moveNode(jsxId, target);
        userToc.rebuild(RebuildScope.FULL_TREE);
    }

    @Override
    public synchronized void setServiceProperties(UserToc3 userToc, String jsxId, SERVICE_PROPERTIES service) {
        Validate.notNull(userToc);
        Validate.notNull(service);
        Validate.notBlank(jsxId);

        final UserTocMapServiceRootNode rootNode = userToc.getServiceNode(jsxId);

        // Transparency arrives as a percentage and the timeout is scaled by 1000, e.g. 40 becomes
        // 0.4f and 30 becomes 30000; the scale range is passed as null.
        final float transparency = service.getTransparency().floatValue() / 100f;
        final int timeout = service.getTimeout().intValue() * 1000;
        rootNode.applyServiceSettings(transparency, timeout, null);

    }

    @Override
    public synchronized void setAllExpanded(UserToc3 userToc, boolean expanded) {
        Validate.notNull(userToc);

        userToc.setAllExpanded(expanded);
        userToc.rebuild(RebuildScope.FULL_TREE);
    }

    /**
     * From here through setMapScale the methods delegate without validating arguments and without
     * taking the instance lock.
     */
    @Override
    public void reloadTree(UserToc3 userToc) {
        userToc.reload();
    }

    @Override
    public void resetTree(UserToc3 userToc) {
        userToc.reset();
    }

    @Override
    public void applyChanges(UserToc3 userToc) {
        userToc.apply();
    }

    @Override
    public void refreshTree(UserToc3 userToc) {
        userToc.refresh();
    }

    @Override
    public void finishUpdate(UserToc3 userToc) {
        userToc.finish();
    }

    @Override
    public void applyOptions(UserToc3 userToc, Map<LayerSource<?>, LayerValidity.ValidityState> map) {
        userToc.applyOptions(map);
    }

    @Override
    public void setMapScale(UserToc3 userToc, double mapScale) {
        userToc.setMapScale(mapScale);
    }

    @Override
    public synchronized void setBasemapNodeVisibility(UserToc3 userToc, String jsxId, Boolean visible, Boolean attributeTable) {
        Validate.notNull(userToc);
        Validate.notBlank(jsxId);

        final BasemapToc basemapToc = userToc.getBasemapToc();
        if (basemapToc == null) {
            throw new AssertionError("FAILED :: active basemap expected");
        }

        // An identifier equal to the basemap prefix addresses the switcher itself: only a non-null
        // attributeTable value is applied to it, and visible is ignored.
        if (StringUtils.equals(jsxId, BasemapIdentifiers.getPrefix())) {
            if (attributeTable != null) {
                basemapToc.setSwitcher(attributeTable);
            }
        } else {
            // Any other identifier is looked up among basemap nodes; unlike setNodeVisibility the
            // last flag argument is false.
            final UserTocNode node = basemapToc.getBasemapNode(jsxId);
            node.applyFlags(visible, null, attributeTable, null, null, null, false);

        }
    }

    @Override
    public synchronized void expandBasemapNode(UserToc3 userToc, String jsxId) {
        Validate.notNull(userToc);
        Validate.notBlank(jsxId);

        final BasemapToc basemapToc = userToc.getBasemapToc();
        if (basemapToc == null) {
            throw new AssertionError("FAILED :: active basemap expected");
        }

        final UserTocNode node = basemapToc.findBasemapNode(jsxId);

        // Mirrors expandNode for the basemap part: layer nodes are refreshed, then the third flag
        // is set to true.
        if (node instanceof UserTocLayer) {
            ((UserTocLayer) node).refreshLayer();
        }
        node.applyFlags(null, null, Boolean.TRUE, null, null, null, true);
    }

    private static void reorderBaselayer(AUserTocBaselayer<?, ?> baselayer, Subaction_List direction) {
        // reorder the layer list
        final UserTocMapServiceRootNode rootNode = baselayer.getParentNode();
        // The root node reorders its child list and returns the new index; the layer store is
        // given the same index so both lists stay in step.
        final int position = rootNode.reorder(baselayer, direction);

        // reorder the server layer list
        rootNode.getLayerStore().setPosition(baselayer.getIdentifier(), position);
    }
}
