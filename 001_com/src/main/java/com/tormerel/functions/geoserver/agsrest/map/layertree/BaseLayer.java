/*
 * Base for layer-tree entries built from a REST resource layer. Each entry holds the resource
 * layer, its renderer and its TOC type, which copies share, plus its own visibility flags, which
 * copies deep-copy. A visibility test combines three checks against each map view: the display
 * flag, the resource's scale range and an extent intersection. Subclasses override
 * getLayersVisibleIn to walk their children and buildDynamicLayer to describe themselves.
 * setSource attaches the entry to its owning container by registering it as a child.
 */
package com.tormerel.functions.geoserver.agsrest.map.layertree;

import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.core.util.Copyable;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.functions.geoserver.ResourceLayer;
import com.tormerel.functions.geoserver.LayerRenderInfo;
import com.tormerel.functions.geoserver.StateFlags;
import com.tormerel.functions.geoserver.TocContainer;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.VisibleLayer;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId;
import com.tormerel.functions.geoserver.agsrest.map.RenderedLegend;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.functions.region.PolygonFeature;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class BaseLayer implements TocEntry<LocalServiceType> {


	/**
	 * Set only through setSource. It stays null for entries never attached, and the copy
	 * constructor does not carry it over.
	 */
	private TocContainer<LocalServiceType> owner;

    private StateFlags visibility;
    private final AResourceLayerRest resourceLayer;
    private final TocNode.ServiceType tocType;
    private final RenderedLegend renderer;

    public BaseLayer(AResourceLayerRest resourceLayer_, TocNode.ServiceType tocType_) {

        resourceLayer = resourceLayer_;
        visibility = new StateFlags();
        renderer = resourceLayer.getRenderer();
        tocType = tocType_;
        // Initial visibility follows the resource layer's default visibility. This line must run
        // after visibility is created so that getDisplayInfo is non-null.
        getDisplayInfo().setVisible(resourceLayer.isDefaultVisibility());
    }

    protected BaseLayer(BaseLayer base) {
        resourceLayer = base.resourceLayer;
        // Visibility is deep-copied so that toggling a copy leaves the original unchanged; a null
        // source stays null.
        visibility = Copyable.deepCopyOptional(base.visibility).orElse(null);
        renderer = base.renderer;
        tocType = base.tocType;
    }


	public final Type_Dynamic_Layer_Syn getDynamicLayer() {
		// Passes a null dialect, so an implementation reached through here has no dialect to build
		// a query label with.
		return buildDynamicLayer((SqlDialect) null);
    }

    public abstract Type_Dynamic_Layer_Syn buildDynamicLayer(SqlDialect sqlDialect);

	public boolean isVisibleInAnyOf(List<PolygonFeature> maps) {
    	
        if (!getDisplayInfo().isVisible())
        {
            return false;
        }
		
		// A null or empty list of views means no spatial restriction, so any layer whose display
		// flag is set counts as shown.
		if (maps==null || maps.isEmpty()) {
			return true;
		}

		for (PolygonFeature mapView : maps) {
			if (isVisibleIn(mapView))
                return true;
        }
        return false;
    }

	public boolean isVisibleIn(PolygonFeature mapView) {
    	
        // The scale check comes first, so a layer outside its scale range is rejected without
        // fetching its extent.
        if (!resourceLayer.isVisible(mapView.getScale2()))
        {
            return false;
        }
        
        // Defaults to true. A missing extent, or any exception while fetching or intersecting it,
        // leaves the layer counted as visible, and the failure is only logged at debug level.
        boolean isIntersects = true;
        try {
            EnvelopeSyn extent = resourceLayer.getExtent(mapView.getSpatialReference());
            if (extent != null && mapView.getEnvelope().intersection(extent) == null) {
            	isIntersects = false;
            }
        } catch (Exception e) {
            ThrowableUtil.logDebug(Logs.GEOSERVER, "there was a problem either fetching a layers (" + this + ") extent or intersecting that extent with the given map view (" + mapView + ")", e);
        }
        
        return isIntersects;
	}

	public List<BaseLayer> getLayersVisibleIn(List<PolygonFeature> mapViews) {
    	
        // Leaf behaviour: returns this layer alone or nothing. Container subclasses override this
        // to include their children.
        return (isVisibleInAnyOf(mapViews) ? Collections.singletonList(this) : Collections.<BaseLayer>emptyList());
    }

	@Override
	public VisibleLayer getDisplayInfo() {
		return visibility;
	}

	@Override
	public LayerRenderInfo<LocalServiceType> getLayerSource() {
		return renderer;
	}

	@Override
	public TocContainer<LocalServiceType> getSource() {
		return owner;
	}

	@Override
	public void setSource(TocContainer<LocalServiceType> source_) {
		
		// Null is ignored, so an existing owner is never cleared. A non-null owner is stored and
		// then told to add this entry, which means a container's child list is built by children
		// attaching themselves.
		if (source_ != null) {
			owner = source_;
			owner.addChild(this);
		}
	}

    @Override
    public String getIdentifier() {
        return resourceLayer.getIdentifier();
    }

	public AResourceLayerRest getResourceLayer() {
		return resourceLayer;
	}

    @Override
    public TocNode.ServiceType getTocProject() {
        return tocType;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("identifier", getIdentifier());
        builder.append("resourceName", resourceLayer.getName());
        builder.append("tocType", tocType);
        builder.append("visible", visibility.isVisible());
        return builder.toString();
    }

    @Override
    public ResourceLayer getLayerInfo() {
        return getResourceLayer();
    }

    public LayerId getLayerId() {
        return IdentifierFactory.parseNumber(getIdentifier());
    }
}
