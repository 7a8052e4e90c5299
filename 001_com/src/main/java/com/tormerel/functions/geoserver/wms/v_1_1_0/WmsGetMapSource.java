/*
 * Builds GetMap support for a WMS 1.1.0 service. Static helpers read the supported image formats
 * and the request URL from the GetMap element of the parsed capabilities, and those values are
 * passed to MapRequestBase. Only the first DCP type's HTTP Get resource is consulted.
 */
package com.tormerel.functions.geoserver.wms.v_1_1_0;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.wms.MapRequestBase;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.DCPType;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.Get;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.HTTP;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.Layer;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.OnlineResource;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.WMT_MS_Capabilities;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class WmsGetMapSource extends MapRequestBase {

	public WmsGetMapSource(
			final WmsService<WMT_MS_Capabilities, Layer> service,
			final WMT_MS_Capabilities capabilities) {
		super(service, getGetMapUrl(capabilities), getFormats(capabilities));
	}

	private static List<String> getFormats(final WMT_MS_Capabilities capabilities) {
		return capabilities.getCapability().getRequest().getGetMap().getFormat();
	}
	
	private static String getGetMapUrl(final WMT_MS_Capabilities capabilities) {
		final List<DCPType> dcpTypes = capabilities.getCapability().getRequest().getGetMap().getDCPType();
		if (!dcpTypes.isEmpty()) {
			final HTTP http = dcpTypes.get(0).getHTTP();
			if (http != null) {
				final Get get = http.getGet();
				if (get != null) {
					final OnlineResource onlineResource = get.getOnlineResource();
					if (onlineResource != null) {
						String href = onlineResource.getHref();
						// A null, empty or whitespace-only href falls through to the exception. A
						// trailing "/?" is cut off, so ".../wms/?" becomes ".../wms", while
						// ".../wms?" is returned unchanged.
						if (StringUtils.isNotBlank(href)) 
						{	// drop a trailing "/?" from the resource url
							if (href.endsWith("/?")) {
								href = href.substring(0, href.lastIndexOf("/?"));
							}
							return href;
						}
					}
				}
			}
		}
		// Also reached when the DCP list is empty or any link on the path is null, so GetMap
		// support cannot be built without a URL.
		throw ThrowableUtil.create("FAILED :: read the GetMap resource url from the capabilities document", null);
	}
}
