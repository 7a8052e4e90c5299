/*
 * Builds the legend entry of the client response from the project's legend configuration. The
 * configured image text is resolved and turned into a final URL by a URL worker, then copied with
 * size and coordinates into a LEGEND_Client. When no usable image URL comes out, the bean falls
 * back to an empty image string if the project has legend image parameters, and otherwise to null.
 */
package com.tormerel.functions.controller.builder;

import com.tormerel.comm.beans.wocomm_cs.LEGEND_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.LEGEND_Config;
import com.tormerel.core.config.project.Legend_Image_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.i18n.CaptionTextUtil;
import com.tormerel.core.util.net.worker.UrlWorkerFactory;

public class LegendBuilder extends AbstractClientController<LEGEND_Client> {

    public LegendBuilder(ControllerContext context) {
        super(context);
    }

    public LEGEND_Client buildLegend() {
        beginBuild();
        try {
            // The legend is stored on the response, and the method itself returns null.
            getContext().getResponse().setLEGEND(createLegend(getContext(), getContext().getProject().getLegend()));
        } finally {
            endBuild();
        }
        return null;
    }
    
    public static LEGEND_Client createLegend(ControllerContext context, LEGEND_Config legend) {
        LEGEND_Client client = new LEGEND_Client();
        if(legend != null) {
            // resolveText turns the caption into the provider URL. A null result skips straight to
            // the fallback below.
            String legendImageProviderUrl = CaptionTextUtil.resolveText(legend.getLegend_Image());
            if (legendImageProviderUrl != null) {
                try {
                    String legendImageUrl = UrlWorkerFactory.INSTANCE.createWorker(legendImageProviderUrl).getResolvedUrl();
                    client.setLegend_Image(legendImageUrl);
                    // Width, height and coordinates are copied only for legacy and Gui5 clients.
                    // Other clients get just the image URL.
                    if (context.isLegacyClient() || context.isGui5Client()) {
                        client.setWidth(legend.getLegend_Width());
                        client.setHeight(legend.getLegend_Height());
                        client.setCoords(legend.getCoords());
                    }
                    return client;
                } catch (UncheckedException ex) {
                    ex.log();
                    ThrowableUtil.wrap("Failed to get the legend image at the URL " + legendImageProviderUrl +
                            ". Do not use any legend image.", ex, LOG_ERROR_CODE.FAILOVER).log();
                }
            }
        }
        // This point is reached when the legend config is null, its image text resolves to null,
        // or resolving the URL failed. The empty image string is set only when Objects.isVoid
        // reports the Legend_Image_Config parameters as not void.
        if (!Objects.isVoid(context.getProject().getParameters(Legend_Image_Config.class))) {
            client.setLegend_Image("");
            return client;
        }
        return null;
    }

    @Override
    public AGui5Bean build() {
        return buildLegend();
    }

}
