/*
 * Builds the GetMap endpoint of a WMS 1.3 service from a parsed capabilities document and passes
 * its resource URL and image formats to MapRequestBase. Both values come from the first GetMap
 * element of the request section. They are looked up by static helpers so they are ready before
 * the superclass constructor runs.
 */
package com.tormerel.functions.geoserver.wms.v_1_3_0;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.wms.MapRequestBase;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wms.config.ConfigNode;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.DCPType;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.Get;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.GetMap;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.HTTP;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.OnlineResource;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.WMS_Capabilities;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MapEndpoint extends MapRequestBase {

    public MapEndpoint(WmsService<WMS_Capabilities, ?> collection, WMS_Capabilities c) {
        super(collection, getResourceUrl(c), getFormats(c));
    }

    /**
     * The service does not check first that a GetMap element exists, as it does for feature info,
     * so this relies on the capabilities containing one.
     */
    private static GetMap getGetMapConfig(WMS_Capabilities c) {
        return ConfigNode.getConfig(GetMap.class, Wms130Service.getRequestElements(c)).get(0);
    }

    private static List<String> getFormats(WMS_Capabilities c) {
        return getGetMapConfig(c).getFormat();
    }

    /**
     * Follows the first DCPType to its GET href, and a blank or missing link throws. A trailing
     * "/?" is cut off, so ".../wms/?" becomes ".../wms". A href with "/?" elsewhere is left
     * unchanged.
     */
    private static String getResourceUrl(WMS_Capabilities c) {
        @SuppressWarnings("rawtypes")
        List dcpTypes = getGetMapConfig(c).getDCPType();
        if (!dcpTypes.isEmpty()) {
            DCPType dcpType = (DCPType) dcpTypes.get(0);
            HTTP http = dcpType.getHTTP();
            if (http != null) {
                Get get = http.getGet();
                if (get != null) {
                    OnlineResource onlineResource = get.getOnlineResource();
                    if (onlineResource != null) {
                        String href = onlineResource.getHref();
                        if (StringUtils.isNotBlank(href)) {
                            if (href.endsWith("/?")) {
                                href = href.substring(0, href.lastIndexOf("/?"));
                            }
                            return href;
                        }
                    }
                }
            }
        }
        throw ThrowableUtil.create("FAILED :: read the GetMap resource url from the capabilities document", null);
    }

}
