package com.tormerel.functions.impl.esriprint;

import com.tormerel.functions.geoserver.tasks.ElementTypeMapping;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTask;
import com.tormerel.functions.impl.output.OutputJob;
import com.tormerel.functions.region.PolygonFeature;

/**
 * This interface is used to provide the generic user-configuration of the Esri-Print field for
 * the print template.
 */
public interface PrintField extends EsriPrintTask {

    /**
     * Hidden fields are still returned by EsriPrintTemplate.getPrintFields, which passes
     * includeHidden as true.
     */
    public boolean isVisible();

    public void validate();

    /**
     * The maximum length of the field's text, as the layout defines it.
     */
    public int getMaxLength();

    /**
     * The kind of layout element (text or image) the field fills.
     */
    public ElementTypeMapping getType();

    /**
     * The content of the field for the given map area.
     */
    public String getFeatureValue(EsriPrintExport parent, PolygonFeature feature);

    /**
     * The content of the field for the job.
     */
    public String getJobFieldValue(OutputJob job);

    /**
     * The caption of the field for the job.
     */
    public String getJobValue(OutputJob job);

    @Override
    default String getValue(final EsriPrintExport parent) {
        return getJobFieldValue(parent);
    }

    @Override
    default String getValueWithContext(final EsriPrintExport parent, final PolygonFeature feature) {
        return getFeatureValue(parent, feature);
    }

    @Override
    default ElementTypeMapping getElementType() {
        return getType();
    }

    @Override
    default int getPosition() {
        return getMaxLength();
    }
}
