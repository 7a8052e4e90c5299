/*
 * Turns a server legend and drawing info into a list of image-based legend entries for one scale
 * range, each marked as being the renderer's default entry or not. The constructor does all the
 * work once, and the getters only expose the stored fields. Copies made by copy or duplicate share
 * the identifier, the drawing info, the range and the same entries list, so a change to that list
 * shows in both.
 */
package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.comm.beans.esri.Type_Drawing_Info;
import com.tormerel.comm.beans.esri.Type_Layer_Legend;
import com.tormerel.comm.beans.esri.Type_Legend;
import com.tormerel.comm.beans.esri.Type_Renderer;
import com.tormerel.comm.beans.esri.Type_Renderer_Unique;
import com.tormerel.comm.measure.Range;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.Copyable;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.geoserver.LayerDescriptorImpl;
import com.tormerel.functions.geoserver.LayerRenderInfo;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class RenderedLegend implements LayerRenderInfo<LocalServiceType>
{
	// if at least this number of entries is found, we won't render any legend
	private final static int maxLegendEntries = 200;

	private final String identifier;
	private final Type_Drawing_Info drawingInfo;
	private final Range<Double> range;
	private final List<LayerDescriptorImpl> entries;


	protected RenderedLegend (RenderedLegend theOrigin)
	{
		identifier = theOrigin.identifier;
		drawingInfo = theOrigin.drawingInfo;
		range = theOrigin.range;
		entries = theOrigin.entries;
	}


	public RenderedLegend (Range<Double> rangeToUse)
	{
		this (null, null, rangeToUse, null);
	}


	public RenderedLegend (String ownerLayerId, Type_Drawing_Info drawingInfo, Range<Double> scaleRange,
		Type_Layer_Legend legend)
	{
		// Each non-copy construction gets a fresh unique id.
		this.identifier = StringUtil.createUID ();
		this.drawingInfo = drawingInfo;
		this.range = scaleRange;
		this.entries = new ArrayList<> ();
		// A legend with 200 or more entries leaves the list empty, while one with 199 entries is
		// fully processed.
		if (legend != null && legend.getLegends ().size () < maxLegendEntries)
		{
			String uniqueDesc = null;
			if (drawingInfo != null)
			{
				uniqueDesc = getUniqueDefaultLabel (drawingInfo.getRenderer ());
			}
			for (int i = 0; i < legend.getLegends ().size (); i++)
			{
				Type_Legend l = legend.getLegends ().get (i);
				boolean isDefault = isDefaultLabel (i, l.getLabel (), uniqueDesc);
				// Entries without image data are skipped, so the list can be shorter than the
				// legend, and isDefault still uses the legend's own index i.
				if (l.getImageData ().length > 0)
				{
					String desc = getClass ().getSimpleName () + ": " + l.getUrl ();
					ImageCanvas canvas = new ImageCanvas (l.getImageData (), Resolution.LOW, Optional.of (desc));
					LayerDescriptorImpl entry = new LayerDescriptorImpl (ownerLayerId, l.getLabel (), isDefault, canvas, l.getValues ());
					entries.add (entry);
				}
			}
		}
	}


	protected static boolean isDefaultLabel (int i, String label, String defaultDescription)
	{
		// Only the first legend entry can be the default. For example, a label at index 0 that
		// equals the unique renderer's default label matches, but the same label at index 1 does
		// not, and a null default never matches.
		return i == 0 && label.equals (defaultDescription);
	}


	protected static String getUniqueDefaultLabel (Type_Renderer renderer)
	{
		// Only a unique-value renderer with a non-blank default label yields a label; any other
		// renderer, or a blank label, gives null.
		if (renderer == null)
			return null;
		if (renderer instanceof Type_Renderer_Unique)
		{
			Type_Renderer_Unique unique = (Type_Renderer_Unique) renderer;
			if (StringUtils.isNotBlank (unique.getDefaultLabel ()))
				return unique.getDefaultLabel ();
		}
		return null;
	}


	public RenderedLegend copy ()
	{
		return new RenderedLegend (this);
	}


	@Override
	public List<LayerDescriptorImpl> getSymbols ()
	{
		return entries;
	}


	@Override
	public Type_Drawing_Info getDrawingInfo ()
	{
		return drawingInfo;
	}


	@Override
	public short getRenderPriority ()
	{
		// Uses the drawing info's transparency as the priority, narrowed to a short. Without
		// drawing info or a transparency value, the priority is 0.
		if (drawingInfo != null)
		{
			if (drawingInfo.getTransparency () != null)
			{
				return drawingInfo.getTransparency ().shortValue ();
			}
		}
		return 0;
	}


	@Override
	public String getIdentifier ()
	{
		return identifier;
	}


	@Override
	public Range<Double> getScaleLimits ()
	{
		return range;
	}


	@Override
	public String toString ()
	{
		return ReflectionToStringBuilder.toString (this, ToStringStyle.SHORT_PREFIX_STYLE);
	}


	public Copyable duplicate ()
	{
		return copy ();
	}
}
