/*
 * A container entry in the layer tree that holds child entries and contributes no dynamic layer of
 * its own. getLayersVisibleIn first checks the group's own display flag, scale range and extent
 * through isVisibleInAnyOf. When that passes, it collects the visible layers of every child in
 * order, so a hidden group hides its whole subtree. The public constructor always sets the TOC
 * type to GROUP.
 */
package com.tormerel.functions.geoserver.agsrest.map.layertree;

import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.Copyable;
import com.tormerel.functions.geoserver.ResourceLayer;
import com.tormerel.functions.geoserver.TocContainer;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.layers.GroupLayerRest;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.functions.region.PolygonFeature;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class GroupLayer extends BaseLayer implements TocContainer<LocalServiceType> {

	
	/**
	 * Filled by children calling BaseLayer.setSource with this group. Each child must be a
	 * BaseLayer because getLayersVisibleIn casts it.
	 */
	private final List<TocEntry<LocalServiceType>> children = new ArrayList<>();

	//Copy
	protected GroupLayer(GroupLayer base_) {
		   // Copies BaseLayer state only; the copy's children list starts empty.
		   super(base_);
	}

    public GroupLayer(GroupLayerRest groupLayer) {
    	
    	super(groupLayer, TocNode.ServiceType.GROUP);
	}

	public GroupLayer copy() {
		return new GroupLayer(this);
	}

	@Override
    public List<BaseLayer> getLayersVisibleIn(List<PolygonFeature> mapViews) {

        List<BaseLayer> results = new ArrayList<>();
        // The group itself is never in the result, only descendants that pass their own checks.
        // For example, a visible group with one visible child and one out-of-scale child returns
        // one layer.
        if (isVisibleInAnyOf(mapViews)) {
            for (TocEntry<?> child : children) {
                results.addAll(((BaseLayer) child).getLayersVisibleIn(mapViews));
            }
        }
        return results;
    }

	public GroupLayerRest getGroupLayer() {
		return (GroupLayerRest) super.getResourceLayer();
	}

    @Override
    public List<TocEntry<LocalServiceType>> getChildren() {
        return children;
    }

	@Override
    public void addChild(TocEntry<LocalServiceType> child) {
        children.add(child);
    }

	@Override
	public Type_Dynamic_Layer_Syn buildDynamicLayer(SqlDialect ignoredDialect) {
        // A group has no layer of its own to describe, so getDynamicLayer also yields null for
        // groups.
        return null;
    }

    @Override
    public String toString() {
        ToStringBuilder s = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        s.appendSuper(super.toString());
        s.append("children", children);
        return s.toString();
    }

	@Override
	public AResourceLayerRest getResourceLayer() {
		return getGroupLayer();
	}

	@Override
	public TocEntry getParent() {
		return copy();
	}
	
	@Override
    public ResourceLayer getLayerInfo() {
    	return getGroupLayer();
    }
	
	public Copyable copyAsSnapshot() {
		return copy();
	}
}
