/*
 * Serves a legend image for one TOC layer. fetchLegend finds the OGC service behind the layer
 * through findOgcService. It picks the legend URL and format, which come from the layer for WMS
 * and from the service default for WMTS. renderLegendImage then downloads the image with the
 * service's authentication and stores it as a temporary output image, whose URL goes back in
 * LEGEND. Exceptions are logged under WMS_LEGEND_FAILED rather than thrown, so a failed request
 * simply gets no LEGEND.
 */
package com.tormerel.functions.controller.wms;

import com.tormerel.comm.beans.wocomm_cs.GET_LEGEND_Client;
import com.tormerel.comm.beans.wocomm_cs.LEGEND_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.authorization.credentials.Credentials;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ImageUrlResponse;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.geoserver.layer.OgcService;
import com.tormerel.functions.geoserver.layer.WmsServiceBase;
import com.tormerel.functions.geoserver.ogc.request.OgcConnectorConfig;
import com.tormerel.functions.geoserver.wms.WmsFormatUrl;
import com.tormerel.functions.geoserver.wms.WmsMapServiceBase;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wmts.WmtsCapabilitiesMapService;
import com.tormerel.functions.geoserver.wmts.WmtsMapService;
import com.tormerel.functions.impl.toc.user.UserTocNode2;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public class LegendController extends AbstractRequestHandler implements UserTocServiceAccess {
    private static final long serialVersionUID = -2790837567250386204L;

    public void fetchLegend(final GET_LEGEND_Client request, final RES_Client response) {

        // Declared outside the try so the catch block can name the legend URL in its log message;
        // it stays null when the failure happens before a URL is resolved.
        WmsFormatUrl formatUrl = null;

        try {

            WmsServiceBase<?> selectedOgcService = findOgcService(request.getLayer_Identifier());

            OgcService ogcImplementation = null;
            if (selectedOgcService instanceof WmsMapServiceBase) {
                // For WMS the legend belongs to the requested layer, so the layer id is passed
                // again to pick its legend URL.
                formatUrl = WmsService.resolveLayer((WmsMapServiceBase) selectedOgcService, request.getLayer_Identifier());
                ogcImplementation = WmsService.create((WmsMapServiceBase) selectedOgcService);
            } else if (selectedOgcService instanceof WmtsMapService) {
                final WmtsCapabilitiesMapService customService = WmtsCapabilitiesMapService.create((WmtsMapService) selectedOgcService);
                formatUrl = customService.getDefaultFormatUrl();
                ogcImplementation = WmtsCapabilitiesMapService.create((WmtsMapService) selectedOgcService);
            }

            final String ogcLegendUrl = renderLegendImage(formatUrl, ogcImplementation.getAuthenticationHandler());
            LEGEND_Client legendResponse = toLegendClient(ogcLegendUrl);
            response.setLEGEND(legendResponse);

        } catch (Exception e) {
            String legendUrlString = formatUrl == null ? "null" : String.format("format='%s', url='%s'", formatUrl.getFormat(), formatUrl.getUrl());
            String msg = String.format("Failed to retrieve and persist the OGC legend for layer '%s' (LegendUrl: %s)", request.getLayer_Identifier(), legendUrlString);
            // The exception is only logged, so the response goes out without LEGEND.
            ThrowableUtil.create(msg, e, LOG_ERROR_CODE.WMS_LEGEND_FAILED).log();
        }
    }

    private WmsServiceBase<?> findOgcService(final String layerId) {

        // Null or empty ids are rejected before the TOC is touched; the thrown exception is caught
        // and logged by fetchLegend.
        if (StringUtils.isEmpty(layerId)) {
            throw ThrowableUtil.create("WebOffice client did not provide a layer ID. This is unexpected and should be investigated.", null, LOG_ERROR_CODE.WMS_LEGEND_FAILED);
        }

        UserTocNode2 tocNode = this.getTocService().getSession().findLayerNode(layerId);

        if (tocNode == null) {
            throw ThrowableUtil.create(String.format("No OGC service could be found with the provided ID '%s'.", layerId), null, LOG_ERROR_CODE.WMS_LEGEND_FAILED);
        }

        // The layer's root node owns the service source; only subtypes of WmsServiceBase pass, and
        // the cast below relies on that.
        if (!WmsServiceBase.class.isAssignableFrom(tocNode.getRootNode().getServiceSource().getClass())) {
            throw ThrowableUtil.create(String.format("The selected layer '%s' is not related to an OGC.", layerId), null, LOG_ERROR_CODE.WMS_LEGEND_FAILED);
        }

        return (WmsServiceBase<?>) tocNode.getRootNode().getServiceSource();
    }

    private static String renderLegendImage(final WmsFormatUrl formatUrl, final Authentication<Credentials> ah) {
        // A missing legend URL is not an error: null is returned and the client receives a LEGEND
        // with no image.
        if (null == formatUrl || null == formatUrl.getUrl()) {
            return null;
        }

        // resolve image type
        EImageFormat type = EImageFormat.fromMimetype(formatUrl.getFormat());

        // Only formats that EImageFormat maps from the MIME type can be stored, so an unknown one
        // fails before any download.
        if (type == null) {
            throw ThrowableUtil.create(String.format("The mediatype '%s' was not recognized as supported image type.", formatUrl.getFormat()), null, LOG_ERROR_CODE.WMS_LEGEND_FAILED);
        }
        // download and store the legend image
        ImageCanvas canvas = downloadLegendImage(formatUrl, ah);
        // 1.0 keeps the legend fully opaque.
        float alphaOpacity = Float.valueOf(1.0f).floatValue();

        // The stored image is kept for 15 * 60 * 1000 = 900000 ms, or 15 minutes, in the OUTPUT
        // folder under the name wms_legend; the returned value is its URL.
        return OutputManager.getUrl(OutputManager.createNamedImage(
                canvas, type, alphaOpacity, 15 * 60 * 1000L, OutputFolder.OUTPUT, "wms_legend"));
    }

    /**
     * The cast to ImageUrlResponse relies on the IMG response type. The cache key is
     * LegendController: followed by the legend URL, so each legend URL gets its own key.
     */
    public static ImageCanvas downloadLegendImage(final WmsFormatUrl formatUrl, final Authentication<Credentials> ah) {
        final AUrlResponse response = new OgcConnectorConfig(formatUrl.getUrl().toString(), AUrlResponse.RESPONSE_TYPE.IMG, ah).execute();
        Optional<String> cacheKey =
                Optional.of(LegendController.class.getSimpleName() + ":" + formatUrl.getUrl().toString());
        return new ImageCanvas(((ImageUrlResponse) response).getImageBytes(), null, cacheKey);
    }

    private static LEGEND_Client toLegendClient(final String legendImage) {
        LEGEND_Client legendResponse = new LEGEND_Client();
        legendResponse.setLegend_Image(legendImage);

        return legendResponse;
    }

    @Override
    public void process(Request request, RES_Client response) {
        fetchLegend((GET_LEGEND_Client) request, response);
    }
}
