/*
 * Print field that resolves to the URL of a static legend image. The legend config is chosen in
 * this order: the job's element type, then the current map view when the TOC view is a MapViewNode
 * with a legend, then the current project. The image text is parsed through UrlFactory. A parse
 * failure is logged and, like a missing legend or image, gives the shared ImageResource URL.
 */
package com.tormerel.functions.impl.print.elements;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.LEGEND_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.impl.output.OutputJob;
import com.tormerel.functions.impl.toc.entries.MapViewNode;
import com.tormerel.functions.impl.toc.entries.TocConfigView;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;

public class LegendField extends BasePrintField implements UserTocServiceAccess {

    public LegendField(PrintTask printTask) {
        super(printTask, null, null, null);
    }

    @Override
    public String resolveText(PlotPrintJob request) {
        // Both sessions are fetched before any fallback is needed; the project session is
        // dereferenced only if neither the element type nor the map view supplies a legend.
        ProjectSession session = ProjectSession.getCurrent();
        UserTocSession tocsession = getTocService().getSession();

        // template legend first, then the map view's legend, then the project's
        LEGEND_Config legend = request.getElementType()
                .getLegendConfig();
        if (legend == null) {
            TocConfigView view = tocsession.getConfigView();
            if (view != null && view instanceof MapViewNode) {
                MapViewNode mapView = (MapViewNode) view;
                if (mapView.getLegend() != null) {
                    legend = mapView.getLegend();
                }
            }
        }

        if (legend == null) {
            legend = session.getProject()
                    .getLegend();
        }

        if (legend != null) {
            String text = TextUtil2.toText(legend.getLegend_Image());
            if (text != null) {
                // Exceptions are caught here, so a bad legend URL is logged and the method falls
                // through to the placeholder image instead of propagating the error.
                try {
                    return UrlFactory.INSTANCE.parseUrl(text)
                            .toUrlString();
                } catch (Exception e) {
                    ThrowableUtil.logWarning(Logs.CONFIG, "failed to load legend image (" + text + ")", e);
                }
            }
        }
        return OutputManager.getUrl(ImageResource.getInstance());
    }

    @Override
    public String toString() {
        return "Legend print field. Id: " + getName();
    }

    @Override
    public String getValueFor(OutputJob request) {
        return resolveText((PlotPrintJob) request);
    }

}
