/*
 * Provides the extract task factory directly from a TOOL_EXTRACT_Config, without any delegate. Its
 * layer list holds at most one RasterExtractProfile, built on first use from the config's raster
 * profile section. Settings are fixed to EXTRACT, and the version is parsed from a ProductClient
 * version string.
 */
package com.tormerel.functions.geoserver.tasks.extract;

import com.tormerel.core.authorization.license.ProductClient;
import com.tormerel.core.config.project.EXTRACTPROFILE_RASTER_Config;
import com.tormerel.core.config.project.TOOL_EXTRACT_Config;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.impl.extract.RasterExtractProfile;
import com.tormerel.functions.impl.output.ConfigOutput;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.List;

/**
 * @see ExtractTaskFactory
 */
public class ExtractTaskImpl extends ConfigOutput<ExtractTask, ExtractTaskInfo, TOOL_EXTRACT_Config> implements ExtractTaskFactory<ExtractTaskInfo> {

  //region Members und Konstanten
  private ServiceList<RasterExtractProfile> profiles;
  //endregion

  //region Constructor und Initialisierung
  public ExtractTaskImpl(TOOL_EXTRACT_Config pInfo, ServiceSource<?> parent) {
    super(pInfo, parent);
  }
  //endregion

  //region Getter / Setter Methods
  @Override
  public synchronized ServiceList<RasterExtractProfile> getLayers() {
    // The method is synchronized on the instance, so concurrent first calls load the list once.
    // Later calls return the cached list without reading the config again.
    if (profiles == null) {
      profiles = loadProfiles();
    }
    return profiles;
  }

  @Override
  public ExportFormat getSettings() {
    return ExportFormat.EXTRACT;
  }

  @Override
  public VersionNumberMisc getVersion() {
    // Parsed anew on every call; nothing is cached here.
    return VersionNumberMisc.parse(ProductClient.WEBOFFICE.getVersion2());
  }

  //endregion

  //region Laden von Inhalten / Daten / Objekten / Menü-Listen
  private ServiceList<RasterExtractProfile> loadProfiles() {
    EXTRACTPROFILE_RASTER_Config lConfig = getConfig().getEXTRACTPROFILE_RASTER();
    List<RasterExtractProfile> lList = new ArrayList<>();
    // Without a raster profile section the list is empty, not null.
    if (lConfig != null) {
      lList.add(new RasterExtractProfile(lConfig));
    }
    return new ServiceList<>(lList);
  }
  //endregion
}
