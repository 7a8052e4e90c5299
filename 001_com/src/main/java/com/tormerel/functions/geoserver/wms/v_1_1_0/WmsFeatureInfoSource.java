/*
 * Builds GetFeatureInfo support for a WMS 1.1.0 service from its parsed capabilities. Two static
 * helpers read the request URL and the supported formats from the GetFeatureInfo request element
 * before the InfoFormatSupport base is constructed. For the URL, only the first DCP type's HTTP
 * Get online resource is consulted.
 */
package com.tormerel.functions.geoserver.wms.v_1_1_0;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.wms.InfoFormatSupport;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.DCPType;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.Get;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.HTTP;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.Layer;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.OnlineResource;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.WMT_MS_Capabilities;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class WmsFeatureInfoSource extends InfoFormatSupport {

	public WmsFeatureInfoSource(
			final WmsService<WMT_MS_Capabilities, Layer> service,
			final WMT_MS_Capabilities capabilities) {
		// The static helpers run before super, so a capabilities document without a usable URL
		// makes the constructor throw.
		super(service, getFeatureInfoUrl(capabilities), getFormats(capabilities));
	}

	private static Collection<String> getFormats(final WMT_MS_Capabilities capabilities) {
		return capabilities.getCapability().getRequest().getGetFeatureInfo().getFormat();
	}
	
	/**
	 * Walks DCPType[0], then HTTP, Get, OnlineResource and href, and stops at the first null. An
	 * empty DCP list or any null link ends in the thrown exception. Unlike the GetMap lookup, a
	 * blank href is returned as is and is not trimmed.
	 */
	private static String getFeatureInfoUrl(final WMT_MS_Capabilities capabilities) {
		final List<DCPType> dcpTypes = capabilities.getCapability().getRequest().getGetFeatureInfo().getDCPType();
		if (!dcpTypes.isEmpty()) {
			final HTTP http = dcpTypes.get(0).getHTTP();
			if (http != null) {
				final Get get = http.getGet();
				if (get != null) {
					final OnlineResource onlineResource = get.getOnlineResource();
					if (onlineResource != null) {
						final String href = onlineResource.getHref();
						if (href != null) {
							return href;
						}
					}
				}
			}
		}
		throw ThrowableUtil.create("failed to read the GetMap resource url from the "
				+ "capabilities document", null);
	}
	
	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		return builder.toString();
	}
}
