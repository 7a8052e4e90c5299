/*
 * A leaf layer for resource layers with no definition query or renderer override; its dynamic
 * layer description carries only its identifier. Copies share the resource layer, renderer and TOC
 * type, and deep-copy visibility through the BaseLayer copy constructor. getParent and
 * copyAsSnapshot both return a fresh copy.
 */
package com.tormerel.functions.geoserver.agsrest.map.layertree;

import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.Copyable;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.impl.toc.project.TocNode;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class SimpleLayer extends BaseLayer {


	protected SimpleLayer(SimpleLayer base_) {
		   super(base_);
	}

	public SimpleLayer(AResourceLayerRest mapLayerRest, TocNode.ServiceType tocType) {
        super(mapLayerRest, tocType);
    }

	@Override
	public Type_Dynamic_Layer_Syn buildDynamicLayer(SqlDialect ignoredDialect) {
		return new LayerDescriptor(getIdentifier()).build();
	}

	public SimpleLayer copy() {
		return new SimpleLayer(this);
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
