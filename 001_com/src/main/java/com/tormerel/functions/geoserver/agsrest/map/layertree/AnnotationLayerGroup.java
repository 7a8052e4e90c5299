/*
 * A feature layer that also acts as a table-of-contents container, holding child entries in a
 * list. Visibility queries recurse into the children, which must be BaseLayer instances. The group
 * adds itself to the result only when it has no children or when its effective definition has a
 * non-blank description. copy, getParent and copyAsSnapshot each return a new instance built
 * through the FeatureLayer copy constructor.
 */
package com.tormerel.functions.geoserver.agsrest.map.layertree;

import com.tormerel.core.util.Cached;
import com.tormerel.core.util.Copyable;
import com.tormerel.functions.geoserver.ServiceTocLayer;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.functions.region.PolygonFeature;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Cached(type = Cached.CacheType.APPLI_SHORT, name = "REST annotation's layer descriptions", weight = 20)
public class AnnotationLayerGroup extends FeatureLayer implements ServiceTocLayer<LocalServiceType> {

	
	/**
	 * Children are kept in insertion order. addChild appends without checking for duplicates, so
	 * calling BaseLayer.setSource twice with this group adds the entry twice.
	 */
	private List<TocEntry<LocalServiceType>> children = new ArrayList<>();


	//Copy
	protected AnnotationLayerGroup(AnnotationLayerGroup base) {
		// Only FeatureLayer state is copied; the field initializer gives the copy a fresh, empty
		// children list.
		super(base);
	}

	public AnnotationLayerGroup(FeatureLayerRest featureLayer, TocNode.ServiceType tocType) {
		super(featureLayer, tocType);
    }

	public AnnotationLayerGroup copyGroup() {
		return new AnnotationLayerGroup(this);
	}

	@Override
    public List<TocEntry<LocalServiceType>> getChildren() {
        return children;
    }

	@Override
    public void addChild(TocEntry<LocalServiceType> child_) {
        children.add(child_);
    }

	@Override
	public List<BaseLayer> getLayersVisibleIn(List<PolygonFeature> mapViews) {
    	
        // A hidden group returns nothing, and its children are not visited whatever their own
        // visibility.
        if (!getDisplayInfo().isVisible())
        {
            return new ArrayList<>();
        }

        List<BaseLayer> results = new ArrayList<>();
        if (!children.isEmpty()) {
            // Each child is cast to BaseLayer, so a child of any other TocEntry type throws
            // ClassCastException here. Every child is asked with the same map views, and their
            // results are appended in order.
            for (TocEntry<?> child : children) {
                results.addAll(((BaseLayer) child).getLayersVisibleIn(mapViews));
            }

            // When there are children, the group follows them in the result only if its
            // description is non-blank. For example, two visible children and a blank description
            // give a two-element list.
            if (StringUtils.isNotBlank(getEffectiveDefinition().getDescription())) {
                results.add(this);
            }
        } else {
            // A childless group is returned as soon as its display flag is set, without the scale
            // and extent checks in BaseLayer.isVisibleInAnyOf.
            results.add(this);
        }
        return results;
    }

	@Override
    public FeatureLayer copy() {
        return copyGroup();
    }

	@Override
	public TocEntry getParent() {
        return copyGroup();
    }

	@Override
	public Copyable copyAsSnapshot() {
        return copyGroup();
    }
    @Override
    public String toString() {
        ToStringBuilder s = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        s.append("definitionExpression", getEffectiveDefinition());
        s.append("getVisibility()", getDisplayInfo());
        s.append("getIdentifier()", getIdentifier());
        return s.build();
    }
}
