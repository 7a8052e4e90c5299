/*
 * A leaf layer whose dynamic layer description carries only its identifier, an empty definition
 * expression and no drawing override. Copies share the resource layer, renderer and TOC type with
 * the original. They receive a deep copy of the visibility state through the BaseLayer copy
 * constructor. getParent and copyAsSnapshot both return such a copy.
 */
package com.tormerel.functions.geoserver.agsrest.map.layertree;

import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.Copyable;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.impl.toc.project.TocNode;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Cached(type = Cached.CacheType.APPLI_SHORT, name = "REST annotation's sublayer descriptions", weight = 20)
public class AnnotationSubLayer extends BaseLayer {


	protected AnnotationSubLayer(AnnotationSubLayer base_) {
		   super(base_);
	}

	public AnnotationSubLayer(AResourceLayerRest resource, TocNode.ServiceType tocType) {
        super(resource, tocType);
    }

	public AnnotationSubLayer copy() {
		return new AnnotationSubLayer(this);
	}

	@Override
	public Type_Dynamic_Layer_Syn buildDynamicLayer(SqlDialect ignoredDialect) {
		return new LayerDescriptor(getIdentifier()).build();
	}

    @Override
    public String toString() {
        ToStringBuilder s = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        s.append("getVisibility()", getDisplayInfo());
        s.append("getIdentifier()", getIdentifier());
        return s.build();
    }

	@Override
    public TocEntry getParent() {
        return copy();
    }

	public Copyable copyAsSnapshot() {
        return copy();
    }
}
