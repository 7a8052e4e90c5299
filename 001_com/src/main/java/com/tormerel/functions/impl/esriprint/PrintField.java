package com.tormerel.functions.impl.esriprint;

import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTask;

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

}
