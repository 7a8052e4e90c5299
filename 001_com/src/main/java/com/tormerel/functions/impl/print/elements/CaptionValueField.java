/*
 * Pairs a caption field with a value field so that both print as one element. Name, type, position
 * and page size all come from the value field. getValueFor returns the value text, resolveValue
 * returns the caption text, and getItems exposes the two fields for separate handling.
 */
package com.tormerel.functions.impl.print.elements;

import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.geoserver.tasks.ElementTypeMapping;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.impl.output.OutputJob;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class CaptionValueField implements ElementContainer {

    private final BasePrintField captionField;
    private final BasePrintField valueField;
    /**
     * Fixed at construction; unlike BasePrintField there is no setter.
     */
    private final boolean enabled;

    public CaptionValueField(BasePrintField captionField, BasePrintField valueField,
                             boolean enabled) {
        super();
        this.captionField = captionField;
        this.valueField = valueField;
        this.enabled = enabled;
    }

    public PrintTask getCaptionField() {
        return captionField;
    }

    public PrintTask getValueField() {
        return valueField;
    }

    @Override
    public void reset() {
        // Only the value field is validated; the caption field's reset is not called here.
        if (valueField != null) {
            valueField.reset();
        }
    }

    @Override
    public String getName() {
        // Needs a non-null value field, as do the other delegating getters and toString.
        return valueField.getName();
    }

    @Override
    public ElementTypeMapping getElementType() {
        return valueField.getElementType();
    }

    public String getCaptionText(final PlotPrintJob printJob) {
        return captionField.resolveText(printJob);
    }

    @Override
    public String getValueFor(final PlotPrintJob printJob, final PolygonFeature polygonFeature) {
        return getValueText(printJob);
    }

    public String getValueText(final PlotPrintJob printJob) {
        return valueField.resolveText(printJob);
    }

    @Override
    public List<BasePrintField> getItems() {
        // A plain BasePrintField caption gives [caption, value]; a caption of type BundleField or
        // a subclass of it gives only [value].
        List<BasePrintField> items = new ArrayList<>();
        // bundle based captions are not listed as separate items
        if (!BundleField.class.isAssignableFrom(captionField.getClass())) {
            items.add(captionField);
        }
        items.add(valueField);
        return items;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int getPosition() {
        return valueField.getPosition();
    }

    @Override
    public int getPageWidth() {
        return valueField.getPageWidth();
    }

    @Override
    public int getPageHeight() {
        return valueField.getPageHeight();
    }

    @Override
    public final String toString() {
        ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        sb.append("caption field", captionField.getName());
        sb.append("value field", valueField.getName());
        return sb.toString();
    }

    @Override
    public String getValueFor(OutputJob outputJob) {
        // Both OutputJob overloads cast to PlotPrintJob and throw ClassCastException for any other
        // job type.
        return getValueText((PlotPrintJob) outputJob);
    }

    @Override
    public String resolveValue(OutputJob outputJob) {
        return getCaptionText((PlotPrintJob) outputJob);
    }
}
