/*
 * Adapts a TOOL_ESRI_PRINT_Config to EsriPrintTaskFactory. ConfigOutput receives the config and
 * the parent, which here is a ServiceLayer rather than a ServiceSource as in the other task
 * adapters. Version, export settings and layer list are each forwarded unchanged to the base
 * factory given at construction.
 */
package com.tormerel.functions.geoserver.tasks.esriprint;

import com.tormerel.core.config.project.TOOL_ESRI_PRINT_Config;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.impl.output.ConfigOutput;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.util.version.VersionNumberMisc;

/**
 * @see EsriPrintTaskFactory
 */
public class EsriPrintTaskImpl extends ConfigOutput<EsriPrintTask, EsriPrintTaskInfo, TOOL_ESRI_PRINT_Config> implements EsriPrintTaskFactory<EsriPrintTaskInfo> {

  //region Members und Konstanten
  private final EsriPrintTaskFactory<? extends EsriPrintTaskInfo> delegate;
  //endregion

  //region Constructor und Initialisierung
  public EsriPrintTaskImpl(TOOL_ESRI_PRINT_Config pInfo, EsriPrintTaskFactory<? extends EsriPrintTaskInfo> base, ServiceLayer<?> parent) {
    super(pInfo, parent);
    // All three getters call this base factory, so a null base fails on the first call.
    delegate = base;
  }
  //endregion

  //region Getter / Setter Methods
  @Override
  public VersionNumberMisc getVersion() {
    return delegate.getVersion();
  }

  @Override
  public ExportFormat getSettings() {
    return delegate.getSettings();
  }

  @Override
  public ServiceList<? extends EsriPrintTaskInfo> getLayers() {
    return delegate.getLayers();
  }
  //endregion
}
