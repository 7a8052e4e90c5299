/*
 * Keeps the temporary layers that one user session has added to its table of contents, and mirrors
 * each add and remove into the user TOC. getInstance stores one instance per subsession as a
 * session attribute and creates it on first use, so the list and source are shared by all calls
 * made in that subsession. addLayer and removeLayer change the local list and the TOC together.
 * The query methods work on the sub layers of the stored layers, not on the stored layers
 * themselves. getLayerGroups walks the children of a service's root node in the TOC to group
 * dynamic sub layers by upload item.
 */
package com.tormerel.functions.data.layer;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.sessionmanagement.subsession.AttributeStatus;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.NumberParser2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.upload.UploadItemKey;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.DynamicLayer2;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.LayerRenderer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.ServiceConfig;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.agsrest.map.dynamiclayer.DynamicFeatureLayer;
import com.tormerel.functions.geoserver.agsrest.map.dynamiclayer.DynamicGroupLayer;
import com.tormerel.functions.geoserver.agsrest.map.dynamiclayer.DynamicRasterLayer;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;
import com.tormerel.functions.impl.querying.user.layer.ThematicQueryLayer;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.UserTocNode;
import com.tormerel.functions.impl.toc.util.TocUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Contains temporary layers that are currently bound to the TOC.
 *
 */
public final class TemporaryLayers implements AttributeStatus, TocUserAware {


    /**
     * Contains all currently added layers.
     */
    private final List<ServiceLayer<?>> layers = new ArrayList<ServiceLayer<?>>();

    /**
     * Reference to the source with which the temporary layers have been created.
     */
    private com.tormerel.functions.impl.temporary.TemporarySource<?> source;



    /**
     * Instances normally come from getInstance, which stores one per subsession.
     */
    protected TemporaryLayers() {
        // protect instance creation
    }



    /**
     * Return an instance for the current session.
     */
    public static TemporaryLayers getInstance() {
        // Without a current subsession there is nowhere to store state, so a new, unstored
        // instance is returned and anything added to it is lost after the call.
        if (SubsessionManager.getCurrentSubsession() != null) {
            // Lazy creation: the first call in a subsession stores the instance, and later calls
            // return that same object.
            if (!SubsessionManager.hasAttribute(SessionAttribute.ID.TEMPORARY_LAYERS)) {
                SubsessionManager.setAttribute(SessionAttribute.ID.TEMPORARY_LAYERS, new TemporaryLayers());
            }
            return (TemporaryLayers) SubsessionManager.getAttribute(SessionAttribute.ID.TEMPORARY_LAYERS);
        }
        return new TemporaryLayers();
    }


    /**
     * Set the reference to the source that is bound to the layers to be managed.
     */
    public void setSource(com.tormerel.functions.impl.temporary.TemporarySource<?> source) {
        this.source = source;
    }


    /**
     * The reference to the source that is bound to the layers to be managed.
     */
    public com.tormerel.functions.impl.temporary.TemporarySource<?> getSource() {
        return this.source;
    }


    /**
     * Add a layer to the TOC. Expects map service config and service layer to match.
     */
    @SuppressWarnings("unchecked")
    public <T extends ServiceMarker> void addLayer(LayerSource<T> service, ServiceLayer<T> layer,
            com.tormerel.functions.impl.temporary.TemporaryLayerOptions options) {
        // add the given service to the user TOC as new root node
        UserToc2 userToc = getTocUser().getUserToc();
        // The service root node is added only once, so adding several layers of one service puts
        // them all under a single root.
        if (userToc.findServiceNode(service) == null) {
            userToc.addService(service);
        }

        // add the layer to the list
        this.layers.add(layer);

        // add service layer to the toc
        @SuppressWarnings("rawtypes")
        Layer2 tocLayer = userToc.getLayer((ServiceConfig)service);
        // The renderer comes from the TOC's layer object for this service, which is why the
        // service root is ensured first.
        LayerRenderer renderer = tocLayer.createRenderer(layer);
        // Each added layer is recorded twice, in the local list and as a TOC node, and removeLayer
        // undoes both.
        getTocUser().getUserToc().addLayerNode(service, tocLayer, renderer, options);
    }


    /**
     * Remove the selected layer by its identifier from the TOC.
     *
     * @return Returns the removed layer.
     */
    public ServiceLayer<?> removeLayer(String identifier) {
        // find the desired layer and return it
        for (ServiceLayer layer : this.layers) {
            // The identifier expected here is the joined form of the service identifier and the
            // layer identifier built by TocUtils.joinIds, not the bare layer identifier that
            // findLayer compares against.
            if (TocUtils.joinIds(layer.getService().getIdentifier(), layer.getIdentifier()).equals(identifier)) {
                // remove it
                UserToc2 userToc = getTocUser().getUserToc();

                // Removing from the list inside the for-each loop is harmless only because the
                // method returns straight after, before the iterator advances again.
                this.layers.remove(layer);
                // The layer is taken out of the service's TOC layer object and then its node is
                // taken out of the user TOC, reversing the steps of addLayer.
                userToc.getLayer((ServiceConfig)layer.getService()).removeLayer(layer.getIdentifier());

                // remove service layer from the toc
                getTocUser().getUserToc().removeLayerNode(layer.getService(), layer.getIdentifier());

                return layer;
            }
        }

        // An identifier with no matching layer ends in an exception rather than a null result.
        throw ThrowableUtil.a("failed to remove temporary layer (" + identifier + ") because it could not be found", null);
    }


    /**
     * Collect the dynamic sub layers of the temporary layers below the given service's root node, keyed by layer.
     */
    public Map<UploadItemKey, List<DynamicLayer2<?>>> getLayerGroups(LayerSource<?> service) {
        // The child identifiers come from the TOC root node of the given service, in child order;
        // a null service or a service with no root node gives an empty array.
        String[] childIdentifiers = getChildIdentifiers(getTocUser().getUserToc(), service);
        if (ArrayUtils.isEmpty(childIdentifiers)) {
            // Empty input yields a fresh empty map, so callers never receive null.
            return new HashMap<UploadItemKey, List<DynamicLayer2<?>>>(0);
        }

        UploadItemKey uploadItemKey;

        // LinkedHashMap keeps the groups in the order of the TOC children. A later put with an
        // equal key replaces the earlier entry.
        Map<UploadItemKey, List<DynamicLayer2<?>>> groups = new LinkedHashMap<UploadItemKey, List<DynamicLayer2<?>>>(this.layers.size());
        for (int i = 0; i < childIdentifiers.length; ++i) {
            String childIdentifier = childIdentifiers[i];
            // Only numeric child identifiers are matched against layers; for children "3", "abc",
            // "7", only "3" and "7" are looked up.
            if (!NumberParser2.isNumeric(childIdentifier)) {
                continue;
            }

            // Stored layers are matched to a child by layer identifier alone, so every stored
            // layer with that identifier is considered.
            for (ServiceLayer layer : this.layers) {
                if (!StringUtils.equals(layer.getIdentifier(), childIdentifier)) {
                    continue;
                }

                // Each of the three dynamic layer kinds gets its own UploadItemKey constructor.
                // The value is the list of its sub layers that are DynamicLayer2 instances.
                if (layer instanceof DynamicGroupLayer) {
                    uploadItemKey = new UploadItemKey((DynamicGroupLayer)layer);
                    groups.put(uploadItemKey, selectRasterLayers(layer.getLayers()));
                }
                if (layer instanceof DynamicFeatureLayer) {
                    uploadItemKey = new UploadItemKey((DynamicFeatureLayer)layer);
                    groups.put(uploadItemKey, selectRasterLayers(layer.getLayers()));
                }
                if (layer instanceof DynamicRasterLayer) {
                    uploadItemKey = new UploadItemKey((DynamicRasterLayer)layer);
                    groups.put(uploadItemKey, selectRasterLayers(layer.getLayers()));
                }
            }
        }
        return groups;
    }


    /**
     * A null action skips the permission check and returns the query settings of every feature
     * layer.
     */
    public List<ThematicQueryLayer> getLayersForAction(EAuthorizableAction action) {
        List<ThematicQueryLayer> layers = new ArrayList<ThematicQueryLayer>();
        // For example, with action IDENTIFY a feature layer whose geometry type is null or not
        // spatial is left out.
        for (ConfigurableLayer layer : getFeatureLayers()) {
            if (action != null && !isActionPermitted(action, layer)) {
                continue;
            }
            layers.add(layer.getQuerySettings());
        }
        return layers;
    }


    /**
     * Only feature layers whose geometry type is the same as the geometry type in the edit layer's
     * feature descriptor are kept.
     */
    public List<ConfigurableUserLayer> getLayersMatchingGeometry(EditLayer<?> editLayer) {
        List<ConfigurableUserLayer> layers = new ArrayList<ConfigurableUserLayer>();
        for (ConfigurableLayer layer : getFeatureLayers()) {
            if (layer.getGeometryType() != editLayer.getFeatureLayer().getDescriptor().getGeometryType()) {
                continue;
            }

            layers.add(layer.getQuerySettings());
        }
        return layers;
    }


    /**
     * Feature layers are the sub layers of the stored layers that implement ConfigurableLayer; the
     * stored top-level layers are not checked themselves.
     */
    public List<ConfigurableLayer<?>> getFeatureLayers() {
        List<ServiceLayer<?>> allLayers = getAllLayers();
        List<ConfigurableLayer<?>> layers = new ArrayList<ConfigurableLayer<?>>();
        for (ServiceLayer<?> layer : allLayers) {
            if (layer instanceof ConfigurableLayer) {
                layers.add((ConfigurableLayer<?>)layer);
            }
        }
        return layers;
    }

    /**
     * Returns null when no sub layer has this identifier or when the match is not a
     * ConfigurableLayer.
     */
    public ConfigurableLayer<?> getFeatureLayer(String layerID) {
        ServiceLayer<?> layer = findLayer(layerID);
        if (layer != null && layer instanceof ConfigurableLayer) {
            return (ConfigurableLayer<?>)layer;
        }
        return null;
    }


    /**
     * SELECT_SPATIAL and IDENTIFY need a layer with a non-null spatial geometry type; every other
     * action is allowed. A switch on a null enum throws NullPointerException, so callers must pass
     * a non-null action.
     */
    protected static boolean isActionPermitted(EAuthorizableAction action, ConfigurableLayer<?> layer) {
        switch (action) {
            case SELECT_SPATIAL:
            case IDENTIFY: {
                    return ((layer.getGeometryType() != null) && layer.getGeometryType().isSpatial());
                }
            default:
                break;
        }

        return true;
    }


    /**
     * Keeps only the DynamicLayer2 instances from the list, in their original order.
     */
    private List<DynamicLayer2<?>> selectRasterLayers(List<? extends ServiceLayer<?>> layers) {
        List<DynamicLayer2<?>> rasterLayers = new ArrayList<DynamicLayer2<?>>();
        for (ServiceLayer<?> layer : layers) {
            if (layer instanceof DynamicLayer2) {
                rasterLayers.add((DynamicLayer2<?>)layer);
            }
        }
        return rasterLayers;
    }


    /**
     * Returns the first sub layer whose identifier equals the given one, or null. The identifier
     * is compared as is, without the service part used by removeLayer.
     */
    private ServiceLayer<?> findLayer(String identifier) {
        for (ServiceLayer<?> layer : getAllLayers()) {
            if (layer.getIdentifier().equals(identifier)) {
                return layer;
            }
        }
        return null;
    }

    /**
     * Flattens one level only: each stored layer contributes the list from its getLayers(). A new
     * list is built on each call, so callers may change it freely.
     */
    private List<ServiceLayer<?>> getAllLayers() {
        List<ServiceLayer<?>> allLayers = new ArrayList<ServiceLayer<?>>();
        for (ServiceLayer<?> layer : this.layers) {
            allLayers.addAll(layer.getLayers());
        }
        return allLayers;
    }


    private static String[] getChildIdentifiers(UserToc2 toc, LayerSource<?> service) {
        if (service == null) {
            return new String[0];
        }

        // find the root node for the given service
        UserTocMapServiceRootNode rootNode = findRootNode(toc, service.getIdentifier());
        if (rootNode == null) {
            return new String[0];
        }

        List<UserTocNode> childNodes = rootNode.getChildren();

        String[] childIdentifiers = new String[childNodes.size()];
        int index = 0;
        for (UserTocNode childNode : childNodes) {
            childIdentifiers[index++] = childNode.getIdentifier();
        }
        return childIdentifiers;
    }

    private static UserTocMapServiceRootNode findRootNode(UserToc2 toc, String serviceIdentifier) {
        // A node found under the service identifier that is not a map service root node is treated
        // as missing.
        UserTocNode node = toc.findNode(serviceIdentifier);
        if (node != null && (node instanceof UserTocMapServiceRootNode)) {
            return (UserTocMapServiceRootNode)node;
        }
        return null;
    }


    @Override
    public String toString() {
        // With two stored layers this gives "TemporaryLayers[layers #=2]".
        ToStringBuilder ret = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        ret.append("layers #", this.layers.size());
        return ret.toString();
    }

}
