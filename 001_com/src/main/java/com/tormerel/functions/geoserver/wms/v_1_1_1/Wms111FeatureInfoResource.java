/*
 * Builds GetFeatureInfo support from a parsed WMS 1.1.1 capabilities document. The constructor
 * pulls the request URL and the supported info formats out of the GetFeatureInfo element and hands
 * both to InfoFormatSupport. That element mixes format strings and DCPType entries in one list, so
 * both helpers split it by runtime type. Construction fails when no GET URL can be read.
 */
package com.tormerel.functions.geoserver.wms.v_1_1_1;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.wms.InfoFormatSupport;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.DCPType;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.Get;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.GetFeatureInfo;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.HTTP;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.Layer;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.OnlineResource;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.WMT_MS_Capabilities;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Wms111FeatureInfoResource
    extends InfoFormatSupport
{

	public Wms111FeatureInfoResource( final WmsService<WMT_MS_Capabilities, Layer> svc,
			final WMT_MS_Capabilities parsed )
	{
		super( svc, getFeatureInfoUrl( parsed ), getFeatureInfoFormats( parsed ) );
	}

	/**
	 * Keeps only the String entries of the mixed list, in document order, and drops the DCPType
	 * entries.
	 */
	private static Collection<String> getFeatureInfoFormats( final WMT_MS_Capabilities parsed )
	{
		return parsed.getCapability().getRequest().getGetFeatureInfo().getFormatOrDCPType()
				.stream().filter( a -> a instanceof String ).map( String.class::cast )
				.collect( Collectors.toList() );
	}

	private static String getFeatureInfoUrl( final WMT_MS_Capabilities parsed )
	{
		final List<DCPType> lst = getDcpTypes(
				parsed.getCapability().getRequest().getGetFeatureInfo() );

		// Only the first DCPType is read; a missing HTTP, Get, OnlineResource or href at any step
		// falls through to the exception below.
		if ( !lst.isEmpty() )
		{
			final HTTP h = lst.get( 0 ).getHTTP();
			if ( h != null )
			{
				final Get g = h.getGet();
				if ( g != null )
				{
					final OnlineResource o = g.getOnlineResource();
					if ( o != null )
					{
						final String p = o.getHref();
						if ( p != null )
						{
							return p;
						}
					}
				}
			}
		}
		throw ThrowableUtil.create(
				"failed to read the GetFeatureInfo resource url from the capabilities document",
				null );
	}

	/**
	 * Filters the mixed format/DCPType list down to its DCPType entries.
	 */
	private static List<DCPType> getDcpTypes( final GetFeatureInfo i )
	{
		return i.getFormatOrDCPType().stream().filter( a -> a instanceof DCPType )
				.map( DCPType.class::cast ).collect( Collectors.toList() );
	}

	@Override
	public String toString()
	{
		final ToStringBuilder b = new ToStringBuilder( this,
				ToStringStyle.MULTI_LINE_STYLE );
		// Adds no fields of its own, so the output is the superclass description in multi-line
		// style.
		b.appendSuper( super.toString() );
		return b.toString();
	}

}
