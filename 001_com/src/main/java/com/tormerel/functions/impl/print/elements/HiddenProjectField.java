/*
 * Print field that always reports itself disabled but still resolves the base field's text. When
 * that text is void and the element type is an image, it returns the shared ImageResource URL so
 * the image slot still has a value.
 */
package com.tormerel.functions.impl.print.elements;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.cache.ImageResource;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.functions.geoserver.tasks.ElementTypeMapping;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.impl.output.OutputJob;

public class HiddenProjectField extends BasePrintField {

    public HiddenProjectField(PrintTask printTask) {
        super(printTask, null, null, null);
    }

    @Override
    public String resolveText(PlotPrintJob request) {
        String text = super.resolveText(request);
        if (Objects.isVoid(text) && getElementType() == ElementTypeMapping.IMAGE) {
            return OutputManager.getUrl(ImageResource.getInstance());
        }
        return text;
    }

    @Override
    public boolean isEnabled() {
        // Always false, so any caller that checks isEnabled treats this field as not active.
        return false;
    }

    @Override
    public String toString() {
        return "Hidden project print field. Id: " + getName();
    }

    @Override
    public String getValueFor(OutputJob request) {
        return resolveText((PlotPrintJob) request);
    }

}
