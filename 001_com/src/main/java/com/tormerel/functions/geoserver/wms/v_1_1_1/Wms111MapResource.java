/*
 * Builds GetMap support from a parsed WMS 1.1.1 capabilities document by reading the GetMap
 * formats and GET URL and passing them to MapRequestBase; construction fails when no usable URL is
 * found.
 */
package com.tormerel.functions.geoserver.wms.v_1_1_1;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.wms.MapRequestBase;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.DCPType;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.Get;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.HTTP;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.Layer;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.OnlineResource;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.WMT_MS_Capabilities;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class Wms111MapResource
    extends MapRequestBase
{

	public Wms111MapResource( final WmsService<WMT_MS_Capabilities, Layer> svc,
			final WMT_MS_Capabilities infoFormatSupport )
	{
		super( svc, getMapUrl( infoFormatSupport ), getMapFormats( infoFormatSupport ) );
	}

	private static List<String> getMapFormats( final WMT_MS_Capabilities parsed )
	{
		// The format list is passed on exactly as the capabilities hold it, in document order.
		return parsed.getCapability().getRequest().getGetMap().getFormat();
	}

	private static String getMapUrl( final WMT_MS_Capabilities parsed )
	{

		final List<DCPType> lst = parsed.getCapability().getRequest().getGetMap()
				.getDCPType();

		// Only the first DCPType is read; a null link or a blank href falls through to the
		// exception.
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
						final String qq = o.getHref();
						if ( StringUtils.isNotBlank( qq ) )
						{
							// A trailing "/?" is removed, e.g. "/geoserver/wms/?" becomes
							// "/geoserver/wms"; any other href, including one ending in a bare
							// "?", is returned unchanged.
							if ( qq.endsWith( "/?" ) )
							{
								return qq.substring( 0, qq.lastIndexOf( "/?" ) );
							}
							else
							{
								return qq;
							}

						}
					}
				}
			}
		}

		throw ThrowableUtil.create(
				"FAILED :: read the GetMap resource url from the capabilities document",
				null );
	}
}
