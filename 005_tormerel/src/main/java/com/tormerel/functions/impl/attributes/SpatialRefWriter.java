/*
 * Writes spatial reference attributes for available services that know their spatial reference.
 * Light clients receive only a numeric wkid, and only when the EPSG code is known. Other clients
 * receive both wkid and wkt, with wkid falling back from the EPSG string to the WKT text.
 */
package com.tormerel.functions.impl.attributes;

import com.tormerel.comm.geometry.ISpatialReferenceAware;
import com.tormerel.comm.util.Objects;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.weboffice.commons.epsg.EpsgUtil;

class SpatialRefWriter extends AttributeWriter
{

	SpatialRefWriter(Service2<?> service)
	{
		super(service);
	}

	@Override
	public void write(AnyElement anyElement)
	{
		logProgress("Spatial reference...");
		if (service.getState().isAvailable())
		{
			setSpatialRef(anyElement);
		}
	}

	private void setSpatialRef(AnyElement anyElement)
	{
		if (!(service instanceof ISpatialReferenceAware))
		{
			return;
		}
		if (GuiResolver.isLightClient())
		{
			final int epsgCode = SpatialReferences.getEpsgCode((ISpatialReferenceAware) service);
			if (!EpsgUtil.isUnknown(epsgCode))
			{
				anyElement.setAttribute("wkid", String.valueOf(epsgCode));
			}
		}
		else
		{
			String wkid;
			int epsgCode = SpatialReferences.getEpsgCode((ISpatialReferenceAware) service);
			// A known code gives its EPSG string form. Otherwise the WKT stands in for wkid,
			// unless it is void or the text NULL, in which case the unknown code is still
			// formatted.
			if (!EpsgUtil.isUnknown(epsgCode))
			{
				wkid = EpsgUtil.toEpsgString(epsgCode);
			}
			else
			{
				final String wkt = SpatialReferences.getWkt((ISpatialReferenceAware) service);
				if (Objects.isVoid(wkt) || "null".toUpperCase().equals(wkt))
				{
					wkid = EpsgUtil.toEpsgString(epsgCode);
				}
				else
				{
					wkid = wkt;
				}
			}
			anyElement.setAttribute("wkid", wkid);
			// wkt is written even when the same text already served as wkid.
			anyElement.setAttribute("wkt", getWkt());
		}
	}

	private String getWkt()
	{
		return SpatialReferences.getWkt((ISpatialReferenceAware) service);
	}

}
