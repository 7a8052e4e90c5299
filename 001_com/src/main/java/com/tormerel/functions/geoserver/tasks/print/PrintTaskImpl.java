/*
 * Adapts a TOOL_PRINT_Config to PrintTaskFactory, passing the config and parent service source to
 * ConfigOutput. Version, export settings and layer list are all forwarded unchanged to the base
 * factory given at construction.
 */
package com.tormerel.functions.geoserver.tasks.print;

import com.tormerel.core.config.project.TOOL_PRINT_Config;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.impl.output.ConfigOutput;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.util.version.VersionNumberMisc;

/**
 * @see PrintTaskFactory
 */
public class PrintTaskImpl extends ConfigOutput<PrintTask, PrintTaskInfo, TOOL_PRINT_Config> implements PrintTaskFactory<PrintTaskInfo> {

  //region Members und Konstanten
  private final PrintTaskFactory<? extends PrintTaskInfo> delegate;
  //endregion

  //region Constructor und Initialisierung
  public PrintTaskImpl(TOOL_PRINT_Config pInfo, PrintTaskFactory<? extends PrintTaskInfo> base, ServiceSource<?> pParent) {
    super(pInfo, pParent);
    // Each getter calls this base factory, so a null base fails on the first call.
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
  public ServiceList<? extends PrintTaskInfo> getLayers() {
    return delegate.getLayers();
  }
  //endregion
}
