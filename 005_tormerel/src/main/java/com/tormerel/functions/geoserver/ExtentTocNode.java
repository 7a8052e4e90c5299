/*
 * Table-of-contents node that keeps the export options, user TOC and extent in TocNodeBase and
 * only decides which items are shown: it passes the map scale to the TOC's getNodesAtExtent and
 * converts the result with the inherited toLayers.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.functions.map.extent.MapExtent;
import com.tormerel.functions.impl.toc.user.UserToc;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

class ExtentTocNode extends TocNodeBase implements LayerSetView
{
	ExtentTocNode(final ExportLayerOptions export, final UserToc toc, final MapExtent extent)
	{
		super(export, toc, extent);
	}
	
	@Override
	List<TocLayer<?>> getItemsAtScale(final UserToc toc, final double mapScale)
	{
		return toLayers(toc.getNodesAtExtent(mapScale));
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
