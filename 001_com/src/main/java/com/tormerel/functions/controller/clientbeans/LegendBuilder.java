/*
 * Creates the legend section of the client response from a LEGEND_Config. buildLegend is public
 * and static, and it takes both the context and the config as arguments. It resolves the legend
 * image text and parses it as a URL. On success, the bean carries the normalized URL plus, in map
 * mode, the width, height and coords. With no config, no image text, or a parse failure, it sends
 * an empty image if a Legend_Image_Config is present, else null.
 */
package com.tormerel.functions.controller.clientbeans;

import com.tormerel.comm.beans.wocomm_cs.LEGEND_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.LEGEND_Config;
import com.tormerel.core.config.project.Legend_Image_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.net.url.UrlFactory;

public class LegendBuilder extends BaseHandler<LEGEND_Client> {

    public LegendBuilder(ControllerContext authorization) {
        super(authorization);
    }

    public LEGEND_Client publishLegend() {
        logStart();
        try {
            // The project's legend config may be null; buildLegend covers that by going straight
            // to the fallback.
            getAuthorization().getClientResponse().setLEGEND(buildLegend(getAuthorization(), getAuthorization().getProject().getLegend()));
        } finally {
            logEnd();
        }
        return null;
    }

    public static LEGEND_Client buildLegend(ControllerContext authorization, LEGEND_Config config) {
        final LEGEND_Client response = new LEGEND_Client();
        if (config != null) {
            final String legendURL = TextUtil2.resolveText(config.getLegend_Image());
            if (legendURL != null) {
                try {
                    response.setLegend_Image(UrlFactory.INSTANCE.parseUrl(legendURL).toUrlString());
                    // Size and coords are sent only in map mode; otherwise the bean holds just the
                    // image URL.
                    if (authorization.isMapMode()) {
                        response.setWidth(config.getLegend_Width());
                        response.setHeight(config.getLegend_Height());
                        response.setCoords(config.getCoords());
                    }
                    return response;
                } catch (final UncheckedException e) {
                    e.log();
                    ThrowableUtil.create("Failed to get the legend image at the URL " + legendURL + ". Do not use any legend image.", e, LOG_ERROR_CODE.FAILOVER).log();
                }
            }
        }

        // Reached whenever no usable legend URL was found. A non-void Legend_Image_Config still
        // sends a legend bean, with an empty image.
        if (!Objects.isVoid(authorization.getProject().getConfig(Legend_Image_Config.class))) {
            response.setLegend_Image("");
            return response;
        } else {
            return null; // not included in response
        }
    }

    @Override
    public AGui5Bean createResponse() {
        return publishLegend();
    }
}
