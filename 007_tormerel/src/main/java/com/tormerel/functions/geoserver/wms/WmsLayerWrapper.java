package com.tormerel.functions.geoserver.wms;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

import com.tormerel.core.authorization.SecurityContext;
import com.tormerel.core.util.Copyable;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.GisLayer;
import com.tormerel.functions.geoserver.LayerInfo;
import com.tormerel.functions.geoserver.TreeChild;
import com.tormerel.functions.geoserver.TreeParent;
import com.tormerel.functions.geoserver.Visibility;
import com.tormerel.functions.geoserver.servertype.GisServerType;
import com.tormerel.functions.impl.querying.user.layer.UserLayer;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

/**
 * Holds some more information on a certain {@link AResourceLayerWms} which might be
 * defined by a default MapDesc - these objects will not have a valid mapServiceConfig!
 * Or might be defined by a UserMapDesc, then this object holds a valid mapServiceConfig.
 */
public class WmsLayerWrapper implements TreeParent<GisServerType.Layer.Item> {

    /** the parent layer, null for a top-level layer */
    private TreeParent<GisServerType.Layer.Item> parentLayer;
    /** the child layers, added after creation */
    private final ArrayList<TreeChild<GisServerType.Layer.Item>> childLayers;

    /** the resource layer described by this instance */
    private final AResourceLayerWms<?, ?> resourceLayer;

    /** the current visibility for this layer */
    private WmsLayerState visibility;
    /** states whether this layer is allowed to be queried at all or not */
    private boolean identifiable;

    /** a link back to the map service config - not taken over by {@link #copy()} */
    private AbstractWmsService mapServiceConfig;

    /** created on first access by {@link #getUserLayer()} */
    private UserLayer userLayer;

    /**
     * A new wrapper starts hidden from identify and without a map service config, so getUserLayer
     * fails until setMapServiceConfig has been called.
     */
    public WmsLayerWrapper(AResourceLayerWms<?, ?> resourceLayer) {
        super();
        this.resourceLayer = resourceLayer;
        this.childLayers = new ArrayList<TreeChild<GisServerType.Layer.Item>>();
        this.visibility = new WmsLayerState(this);
        this.identifiable = false;
    }

    public WmsLayerWrapper copy() {
        return new WmsLayerWrapper(this);
    }

    /**
     * Copy constructor: children, parent, map service config and the cached user layer are not
     * carried over, so the caller must relink the tree and set the config again. The resource
     * layer is shared and the visibility is copied.
     */
    private WmsLayerWrapper(WmsLayerWrapper wmsLayerDesc) {
        super();
        this.childLayers = new ArrayList<TreeChild<GisServerType.Layer.Item>>();
        this.resourceLayer = wmsLayerDesc.resourceLayer;
        this.visibility = Copyable.copyOf(wmsLayerDesc.visibility);
        this.identifiable = wmsLayerDesc.identifiable;
    }

    void setMapServiceConfig(AbstractWmsService mapServiceConfig) {
        this.mapServiceConfig = mapServiceConfig;
    }

    /**
     * Lazily creates the user layer once; later calls return the same instance even if the config
     * changes afterwards.
     */
    public UserLayer getUserLayer()
    {
        if (userLayer == null)
        {
            if (this.mapServiceConfig == null)
            {
                throw ThrowableUtil.createUnchecked("can not create a user layer on a wms layer description if "
                        + "the mapServiceConfig has not previously been set (likely to be the case "
                        + "with layer descriptions contained in the default map description for a "
                        + "wms service)", (Throwable) null);
            }

            this.userLayer = new UserLayer(this.mapServiceConfig, this.resourceLayer);
        }

        return this.userLayer;
    }

    /**
     * marks the corresponding {@link AResourceLayerWms} used by the current instance as identifiable
     */
    public void markIdentifiable() {
        this.identifiable = true;
    }

    public boolean isIdentifiable() {
        return this.identifiable;
    }

    @Override
    public TocNode.NodeType getLayerType() {
        // The identify node type needs both the layer's own flag and the IDENTIFY_LAYER
        // functionality in the current security context; otherwise the layer shows as a plain
        // config layer.
        boolean isIdentifyDeployed = SecurityContext.current().hasFunctionality((IFunctionality) TOOL.IDENTIFY_LAYER);

        if (this.resourceLayer.isIdentifyEnabled() && isIdentifyDeployed) {
            return TocNode.NodeType.LAYER_WMS_IDENTIFY;
        }
        else {
            return TocNode.NodeType.LAYER_CONFIG;
        }
    }

    @Override
    public String getIdentifier() {
        return this.resourceLayer.getIdentifier();
    }

    @Override
    public void setParentLayer(TreeParent<GisServerType.Layer.Item> parentLayer) {
        // A null parent is ignored and leaves the current parent unchanged. A non-null parent also
        // registers this layer as its child, so calling this twice with the same parent adds the
        // child twice.
        if (parentLayer != null) {
            this.parentLayer = parentLayer;
            parentLayer.addChildLayer(this);
        }
    }

    @Override
    public void addChildLayer(TreeChild<GisServerType.Layer.Item> childLayer) {
        this.childLayers.add(childLayer);
    }

    @Override
    public List<TreeChild<GisServerType.Layer.Item>> getChildLayers() {
        // Returns the live list, not a copy.
        return this.childLayers;
    }

    public WmsLayerState getVisibility() {
        return this.visibility;
    }

    @Override
    public TreeParent<GisServerType.Layer.Item> getParentLayer() {
        return this.parentLayer;
    }

    @Override
    public GisLayer<GisServerType.Layer.Item> getResourceLayer() {
        return this.resourceLayer;
    }

    @Override
    public LayerInfo<GisServerType.Layer.Item> getLayerInfo() {
        throw UncheckedException.ni();
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("visibility", this.visibility);
        builder.append("isIdentifiable", this.identifiable);
        builder.append("resourceLayer", this.resourceLayer);
        builder.append("children", this.childLayers);
        builder.append("userLayer", this.userLayer);
        return builder.toString();
    }

    @Override
    public TreeChild<GisServerType.Layer.Item> asLayerCopy() {
        return copy();
    }

    @Override
    public Visibility getVisibilityCopy() {
        // Despite the name, this returns the wrapper's own visibility object, not a copy.
        return getVisibility();
    }

    @Override
    public Copyable copyAsVisibilityOwner() {
        return copy();
    }
}
