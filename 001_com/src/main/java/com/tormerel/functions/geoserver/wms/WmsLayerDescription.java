/*
 * Tree node wrapping one WMS resource layer with its own visibility, an identifiable flag and
 * links to parent and children. Descriptions are created per layer by the map service, linked into
 * a hierarchy through setSource, and copied when a map service is cloned; a copy shares the
 * resource layer but starts detached. Once a map-service configuration is attached, it can lazily
 * build a query layer for the resource.
 */
package com.tormerel.functions.geoserver.wms;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.Copyable;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.LayerRenderInfo;
import com.tormerel.functions.geoserver.TocContainer;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.VisibleLayer;
import com.tormerel.functions.geoserver.entity.HostedServiceType;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.userqueries.layers.WmsQueryLayer;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class WmsLayerDescription implements TocContainer<HostedServiceType>
{
    private TocContainer<HostedServiceType> parent;
    private final ArrayList<TocEntry<HostedServiceType>> children;
    private final AResourceLayerWms<?, ?> resourceLayer;
    
    /**
     * Each description owns its visibility; the copy constructor passes it through
     * Copyable.deepCopy rather than sharing the reference.
     */
    private LayerVisibility visibility;
    private boolean identifiable;

    /**
     * Null until setMapServiceConfig is called; getUserLayer needs it.
     */
    private WmsMapServiceBase mapServiceConfig;
    private WmsQueryLayer userLayer;

    public WmsLayerDescription(AResourceLayerWms<?, ?> resourceLayer)
    {
        this.resourceLayer = resourceLayer;
        this.children = new ArrayList<>();
        this.visibility = new LayerVisibility(this);
        this.identifiable = false;
    }

    public WmsLayerDescription copy()
    {
        return new WmsLayerDescription(this);
    }

    /**
     * The copy gets no parent, children, configuration or user layer; a caller has to relink it
     * and attach a configuration before getUserLayer can be used.
     */
    private WmsLayerDescription(WmsLayerDescription other)
    {
        children = new ArrayList<>();
        // the resource layer is shared, not copied
        resourceLayer = other.resourceLayer;
        visibility = Copyable.deepCopy(other.visibility);
        identifiable = other.identifiable;
    }

    void setMapServiceConfig(WmsMapServiceBase mapServiceConfig)
    {
        this.mapServiceConfig = mapServiceConfig;
    }

    /**
     * Created on first call and cached, so later calls return the same WmsQueryLayer even if the
     * configuration is replaced afterwards.
     */
    public WmsQueryLayer getUserLayer()
    {
        if (userLayer == null)
        {
            if (mapServiceConfig == null)
            {
                throw ThrowableUtil.create("can not create a user layer on a wms layer description if the mapServiceConfig has not previously been set (likely to be the case with layer descriptions contained in the default map description for a wms service)", null);
            }
            userLayer = new WmsQueryLayer(mapServiceConfig, resourceLayer);
        }
        return userLayer;
    }

    public void markIdentifiable()
    {
        identifiable = true;
    }

    public boolean isIdentifiable()
    {
        return identifiable;
    }

    @Override
    public TocNode.ServiceType getTocProject()
    {
        // The identify type needs both the resource layer's own identifiable flag, not this
        // description's identifiable field, and the session's IDENTIFY_LAYER permission; otherwise
        // the plain config type is returned.
        boolean identifyPermitted = ProjectSession.getCurrent().isFunctionalityPermitted((IFunctionality) TOOL.IDENTIFY_LAYER);
        if (resourceLayer.isIdentifiable() && identifyPermitted)
        {
            return TocNode.ServiceType.LAYER_WMS_IDENTIFY;
        }

        return TocNode.ServiceType.LAYER_CONFIG;
    }
    
    @Override
    public String getIdentifier()
    {
        return resourceLayer.getIdentifier();
    }

    @Override
    public void setSource(TocContainer<HostedServiceType> source)
    {
        // A null source leaves the current parent unchanged; a non-null one becomes the parent and
        // gets this node registered as its child in the same call.
        if (source != null)
        {
            parent = source;
            source.addChild(this);
        }
    }

    @Override
    public void addChild(TocEntry<HostedServiceType> child)
    {
        children.add(child);
    }

    @Override
    public List<TocEntry<HostedServiceType>> getChildren()
    {
        // Returns the live list, so changes made through it alter this node's children.
        return children;
    }

    @Override
    public VisibleLayer getDisplayInfo()
    {
        return getVisibility();
    }

    public LayerVisibility getVisibility()
    {
        return visibility;
    }

    @Override
    public TocContainer<HostedServiceType> getSource()
    {
        return parent;
    }

    @Override
    public Layer2<HostedServiceType> getLayerInfo()
    {
        return resourceLayer;
    }

    @Override
    public LayerRenderInfo<HostedServiceType> getLayerSource()
    {
        // Not supported: every call throws.
        throw UncheckedException.ni();
    }

    @Override
    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("visibility", visibility);
        builder.append("isIdentifiable", identifiable);
        builder.append("resourceLayer", resourceLayer);
        builder.append("children", children);
        builder.append("userLayer", userLayer);
        return builder.toString();
    }

    @Override
    public TocEntry getParent()
    {
        return copy();
    }

    public Copyable copyAsState()
    {
        return copy();
    }

}
