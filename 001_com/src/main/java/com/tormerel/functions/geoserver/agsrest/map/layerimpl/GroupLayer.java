/*
 * Represents an uploaded layer that only groups other layers. It holds its children in creation
 * order and flattens the tree for callers of getSubLayers2. It reports itself as composite, always
 * expanded and without dynamic layer info. LayerFactory fills the children through addSublayer
 * while it builds the tree recursively.
 */
package com.tormerel.functions.geoserver.agsrest.map.layerimpl;

import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.functions.geoserver.CompositeLayer;
import com.tormerel.functions.geoserver.ExpandableLayer;
import com.tormerel.functions.geoserver.HierarchicalLayer;
import com.tormerel.functions.geoserver.LayerRenderInfo;
import com.tormerel.functions.geoserver.LayerType2;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class GroupLayer extends AbstractMapLayer implements CompositeLayer<LocalServiceType>, ExpandableLayer<LocalServiceType>
{

	/**
	 * Holds direct children only, in the order addSublayer was called; getSublayers returns this
	 * same live list, not a copy.
	 */
	private final List<AbstractMapLayer> sublayers = new ArrayList<AbstractMapLayer>();

	GroupLayer(LayerDescriptor uploadLayer)
	{
		super(uploadLayer);
	}

	@Override
	public Layer_Type_List getType()
	{
		return Layer_Type_List.GROUP;
	}

	void addSublayer(AbstractMapLayer lyr)
	{
		this.sublayers.add(lyr);
	}

	@Override
	public Type_Dynamic_Layer_Syn getDynamicInfo()
	{
		return null;
	}

	/**
	 * @return this group followed by all layers below it
	 */
	@Override
	public List<AbstractMapLayer> getSubLayers2()
	{
		// The walk is depth-first with each parent before its children. Example: a group G holding
		// group H, which holds leaf a, and then leaf b yields [G, H, a, b].
		List<AbstractMapLayer> subs = new ArrayList<AbstractMapLayer>();
		subs.add(this);
		for (AbstractMapLayer lyr : this.sublayers)
			subs.addAll(lyr.getSubLayers2());
		return subs;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isExpanded()
	{
		return true;
	}

	@Override
	public HierarchicalLayer<LocalServiceType> findGroupFor(MapDocument<LocalServiceType> document)
	{
		// The document argument is not used; each call wraps this group in a new LayerGroup.
		return new LayerGroup(this);
	}

	@Override
	public boolean isComposite()
	{
		return true;
	}

	/**
	 * An uploaded group draws through its sublayers; it has no renderer of its own (null).
	 */
	@Override
	public LayerRenderInfo<LocalServiceType> getTiling()
	{
		return getRenderer();
	}

	@Override
	public boolean isFeatureLayer()
	{
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.functions.geoserver.agsrest.map.layerimpl.
	 * AbstractMapLayer#getSymbolLayer()
	 */
	@Override
	public LayerType2 getSymbolLayer()
	{
		return LayerType2.LYR_GROUP;
	}// end getSymbolLayer

	/**
	 * @return the sublayers
	 */
	public List<AbstractMapLayer> getSublayers()
	{
		return this.sublayers;
	}// end getSublayers

	/**
	 * Overrides to provide custom output with call to {@code super.toString()}
	 * as first step.
	 * 
	 * @see com.tormerel.functions.geoserver.agsrest.map.layerimpl.AbstractMapLayer#toString()
	 */
	@Override
	@SuppressWarnings("boxing")
	public String toString()
	{
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		// Counts only direct children, not the flattened tree.
		builder.append("sublayers", this.sublayers.size());
		return builder.toString();
	}// end toString

}
