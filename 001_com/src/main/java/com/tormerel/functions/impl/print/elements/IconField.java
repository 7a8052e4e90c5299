/*
 * Print field that resolves to an icon image URL, taken from its configured value or, when that is
 * void, from its resource bundle text.
 */
package com.tormerel.functions.impl.print.elements;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.Textelement_Field_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.impl.output.OutputJob;

public class IconField extends BasePrintField {

    public IconField(PrintTask printTask, Textelement_Field_Config field, String defaultVal) {
        super(printTask, field, defaultVal, null);
    }

    @Override
    public String resolveText(PlotPrintJob request) {
        String text = null;
        // The configured value wins; bundle text is used only when the value is void.
        if (!Objects.isVoid(value)) {
            text = value;
        } else {
            text = TextUtil2.toText(getResourceBundle());
        }
        // A void result is logged as a configuration warning and replaced by the ImageResource
        // URL. Otherwise the text is parsed and normalised through UrlFactory, and any exception
        // from that call is not caught here.
        if (Objects.isVoid(text)) {
            ThrowableUtil.logWarning(Logs.CONFIG, "invalid value for icon field (" + getName() + "), ignoring value", null);
            return OutputManager.getUrl(ImageResource.getInstance());
        } else {
            return UrlFactory.INSTANCE.parseUrl(text)
                    .toUrlString();
        }
    }

    @Override
    public String getValueFor(OutputJob request) {
        return resolveText((PlotPrintJob) request);
    }

}
