package com.tormerel.functions.geoserver.tasks.esriprint;

import com.tormerel.functions.geoserver.tasks.ServiceBinding;

/**
 * @see EsriPrintTaskImpl
 * @see EsriPrintTaskInfo
 * @see EsriPrintTask
 */
public interface EsriPrintTaskFactory<T extends EsriPrintTaskInfo> extends ServiceBinding<EsriPrintTask, T> {

}
