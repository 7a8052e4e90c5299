/*
 * Builds the GetFeatureInfo endpoint of a WMS 1.3 service from a parsed capabilities document.
 * Static helpers pick the first GetFeatureInfo element from the request section, read its format
 * list, and follow its first DCPType down to the GET href. Both values are passed to
 * InfoFormatSupport. The service creates this class only after checking that such an element
 * exists.
 */
package com.tormerel.functions.geoserver.wms.v_1_3_0;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.wms.InfoFormatSupport;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wms.config.ConfigNode;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.DCPType;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.Get;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.GetFeatureInfo;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.HTTP;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.OnlineResource;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.WMS_Capabilities;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class FeatureInfoEndpoint extends InfoFormatSupport {

    /**
     * The helpers are static because the URL and formats must be ready before super runs. Each
     * helper looks up the GetFeatureInfo element again.
     */
    public FeatureInfoEndpoint(WmsService<WMS_Capabilities, ?> collection, WMS_Capabilities c) {
        super(collection, getResourceUrl(c), getFormats(c));
    }

    /**
     * Takes the first GetFeatureInfo element only, so any further ones are ignored.
     */
    private static GetFeatureInfo getFeatureInfoConfig(final WMS_Capabilities c) {
        return ConfigNode.getConfig(GetFeatureInfo.class, Wms130Service.getRequestElements(c)).get(0);
    }

    private static Collection<String> getFormats(final WMS_Capabilities c) {
        return getFeatureInfoConfig(c).getFormat();
    }

    /**
     * Only the first DCPType is read, and each link of DCPType, HTTP, Get, OnlineResource and href
     * must be present. An empty list or any null link ends in the thrown error, never in a null
     * URL. An empty but non-null href is accepted here, unlike in the GetMap case.
     */
    private static String getResourceUrl(WMS_Capabilities c) {
        @SuppressWarnings("rawtypes")
        List dcpTypes = getFeatureInfoConfig(c).getDCPType();
        if (!dcpTypes.isEmpty()) {
            DCPType dcpType = (DCPType) dcpTypes.get(0);
            HTTP http = dcpType.getHTTP();
            if (http != null) {
                Get get = http.getGet();
                if (get != null) {
                    OnlineResource onlineResource = get.getOnlineResource();
                    if (onlineResource != null) {
                        String href = onlineResource.getHref();
                        if (href != null) {
                            return href;
                        }
                    }
                }
            }
        }
        throw ThrowableUtil.create("failed to read the GetFeatureInfo resource url from the capabilities document", null);
    }

    @Override
    public String toString() {
        // @formatter:off
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        return builder.toString();
    }
}
