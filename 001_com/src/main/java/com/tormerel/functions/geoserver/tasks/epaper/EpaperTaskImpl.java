/*
 * Adapts a TOOL_EPAPER_Config to EpaperTaskFactory by passing the config and parent service source
 * to ConfigOutput. The layer list and version come from the base factory given at construction,
 * while the export settings are fixed to EPAPER instead of being asked from it.
 */
package com.tormerel.functions.geoserver.tasks.epaper;

import com.tormerel.core.config.project.TOOL_EPAPER_Config;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.impl.output.ConfigOutput;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.util.version.VersionNumberMisc;

/**
 * @see EpaperTaskFactory
 */
public class EpaperTaskImpl extends ConfigOutput<EpaperTask, EpaperTaskInfo, TOOL_EPAPER_Config> implements EpaperTaskFactory<EpaperTaskInfo> {

  //region Members und Konstanten
  private final EpaperTaskFactory<? extends EpaperTaskInfo> delegate;
  //endregion

  //region Constructor und Initialisierung
  public EpaperTaskImpl(TOOL_EPAPER_Config pInfo, EpaperTaskFactory<? extends EpaperTaskInfo> base, ServiceSource<?> parent) {
    super(pInfo, parent);
    // Every call to getLayers or getVersion goes to this base factory, so it has to be non-null.
    delegate = base;
  }
  //endregion

  //region Getter / Setter Methods
  @Override
  public ServiceList<? extends EpaperTaskInfo> getLayers() {
    return delegate.getLayers();
  }

  @Override
  public ExportFormat getSettings() {
    // Unlike the print adapters, this does not consult the delegate.
    return ExportFormat.EPAPER;
  }

  @Override
  public VersionNumberMisc getVersion() {
    return delegate.getVersion();
  }
  //endregion
}
