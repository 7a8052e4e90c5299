/*
 * Builds the maptip layer tree for the GUI from the project's queryable layers. Subclasses change
 * the source list through getMaptipSourceLayers. LayerListBuilder turns that list into nodes, and
 * each node is converted recursively. Maptip nodes become configured leaves, and all other nodes
 * become groups holding their converted children.
 */
package com.tormerel.gui5.spatialsearch;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Maptip_Layer;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Maptip_Layers;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.connectivity.model.LayerNode;
import com.tormerel.core.connectivity.model.MaptipNode;
import com.tormerel.functions.data.layer.LayerFilter;
import com.tormerel.functions.data.layer.LayerListBuilder;
import com.tormerel.functions.impl.querying.user.layer.QueryLayer;
import com.tormerel.gui5.providers.BeanProvider;

import java.util.List;

public class MaptipLayersProvider implements BeanProvider {

    public Type_Gui5_Maptip_Layers loadMaptipLayers(AuthorizedProject authorizedProject, Type_Gui5_Qr gui5Qr) {
        // Only checked when assertions are enabled: the project passed in must be the same
        // instance the session holds.
        assert authorizedProject == GroupProjectSession.requireGroupProject();
        List<QueryLayer<?>> configurableContainers = getMaptipSourceLayers();
        final List<LayerNode> layerNodes = new LayerListBuilder().buildLayerList(authorizedProject, configurableContainers);
        Type_Gui5_Maptip_Layers maptipLayers = new Type_Gui5_Maptip_Layers();
        for (final LayerNode node : layerNodes) {
            maptipLayers.getMaptip_Layers().add(toMaptipLayer(node));
        }
        return maptipLayers;
    }

    /**
     * The default source is all queryable layers without filtering; a subclass overrides this to
     * narrow it.
     */
    protected List<QueryLayer<?>> getMaptipSourceLayers() {
        return LayerFilter.getUnfilteredQueryableLayers();
    }


    /**
     * Recursion stops at maptip nodes, whose children are not visited. A group's value goes
     * through String.valueOf, so a null value becomes "null".
     */
    private static Type_Gui5_Maptip_Layer toMaptipLayer(LayerNode node) {
        if (node instanceof MaptipNode) {
            return toConfiguredMaptipLayer((MaptipNode) node);
        }
        Type_Gui5_Maptip_Layer entry = new Type_Gui5_Maptip_Layer();
        entry.setValue(String.valueOf(node.getValue()));
        entry.setLabel(node.getLabel());
        for (LayerNode n : node.getChildren()) {
            entry.getMaptip_Layers().add(toMaptipLayer(n));
        }
        return entry;
    }

    /**
     * Min and max scale must not be null, because they are unboxed with doubleValue. The geometry
     * type is sent as its enum constant name in lower case. The result has no child layers.
     */
    private static Type_Gui5_Maptip_Layer toConfiguredMaptipLayer(MaptipNode node) {
        final Type_Gui5_Maptip_Layer maptipLayer = new Type_Gui5_Maptip_Layer();
        maptipLayer.setValue(String.valueOf(node.getValue()));
        maptipLayer.setLabel(node.getLabel());
        maptipLayer.setTimeout_Fetch(node.getTimeoutFetch());
        maptipLayer.setTimeout_Remove(node.getTimeoutRemove());
        maptipLayer.setMin_Scale(node.getMinScale().doubleValue());
        maptipLayer.setMax_Scale(node.getMaxScale().doubleValue());
        maptipLayer.setIs_Initvis(node.isInitvis());
        maptipLayer.setGeometry_Type(node.getGeometryType().name().toLowerCase());
        return maptipLayer;
    }

    @Override
    public Type_Gui5_Named_Bean createBean(AuthorizedProject authorizedProject, Type_Gui5_Qr gui5Qr) {
        return loadMaptipLayers(authorizedProject, gui5Qr);
    }
}
