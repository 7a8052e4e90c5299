/*
 * Table-of-contents node that picks the TOC items visible at a given map scale through the user
 * TOC's getNodesAtScale and turns them into layers with the inherited toLayers; construction and
 * the remaining state live in TocNodeBase.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.functions.map.extent.MapExtent;
import com.tormerel.functions.impl.toc.user.UserToc;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

class ScaleTocNode extends TocNodeBase
{
	ScaleTocNode(final ExportLayerOptions export, final UserToc toc, final MapExtent extent)
	{
		super(export, toc, extent);
	}
	
	@Override
	List<TocLayer<?>> getItemsAtScale(final UserToc toc, final double scale)
	{
		return toLayers(toc.getNodesAtScale(scale));
	}
	
	@Override
	public String toString()
	{
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		// Only the base class state is printed, because this class adds no fields of its own.
		builder.appendSuper(super.toString());
		return builder.toString();
	}
}
