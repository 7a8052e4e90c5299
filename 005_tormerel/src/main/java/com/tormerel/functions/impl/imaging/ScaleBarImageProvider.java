/*
 * Produces the project's scale bar as a single SCALEBAR entry. It returns an empty list when there
 * is no view, no scale bar configuration or no URL. createImages renders again only when the view
 * changed in the properties that matter for its spatial reference, and it keeps the URL.
 * getCachedImages wraps that kept URL without rendering. A render passes the project's scale bar
 * config and the view at low resolution to a ScaleBarImageRequest.
 */
package com.tormerel.functions.impl.imaging;

import com.tormerel.comm.beans.wocomm_cs.IMAGE_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.Imagelayer_Type_List;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.SCALEBAR_Config;
import com.tormerel.core.util.files.InfoTemplate;
import com.tormerel.functions.geoserver.ExtendedLayerSet;
import com.tormerel.functions.geoserver.MapLayers;
import com.tormerel.functions.impl.imaging.request.ScaleBarImageRequest;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.mapping.view.MapExtent;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * {@link ImageProvider} implementation to create scale bar images.
 *
 */
final class ScaleBarImageProvider extends ImageProviderBase<IMAGE_INFO_Client>
{

  /**
   * The last rendered URL. It is null before the first render, or when a render produced no
   * template.
   */
  private String scaleBarUrl;

  ScaleBarImageProvider(MapContext mapContext)
  {
    super(mapContext);
  }

  @Override
  public List<IMAGE_INFO_Client> createImages(UserToc2 toc, MapLayers mapLayers, ExtendedLayerSet layerSet, MapExtent view)
  {
    if(view == null)
    {
      return Collections.emptyList();
    }

    // The configuration is checked first, so a project without a scale bar never reaches
    // rendering.
    SCALEBAR_Config config = getScaleBarConfig();
    if(config == null)
    {
      return Collections.emptyList();
    }

    String url = buildScaleBarUrl(view);
    if(StringUtils.isBlank(url))
    {
      return Collections.emptyList();
    }

    IMAGE_INFO_Client info = new IMAGE_INFO_Client();
    info.setUrl(url);
    info.setLayer(Imagelayer_Type_List.SCALEBAR);
    return Collections.singletonList(info);
  }

  @Override
  public List<IMAGE_INFO_Client> getCachedImages(UserToc2 toc, MapLayers mapLayers, ExtendedLayerSet layerSet, MapExtent view)
  {
    if(view == null)
    {
      return Collections.emptyList();
    }

    SCALEBAR_Config config = getScaleBarConfig();
    if(config == null)
    {
      return Collections.emptyList();
    }

    IMAGE_INFO_Client info = new IMAGE_INFO_Client();
    info.setUrl(scaleBarUrl);
    info.setLayer(Imagelayer_Type_List.SCALEBAR);
    return Collections.singletonList(info);
  }

  private String buildScaleBarUrl(MapExtent view)
  {
    boolean update;
    // In a projected Mercator reference the ground distance per pixel depends on latitude, so a
    // move of the center counts as a change. In other references only scale and dimension do.
    if(SpatialReferenceCompatibilityUtil.isProjectedMercator(view.getSpatialReference()))
    {
      update = needsUpdate(view, DisplayProperty.DISPLAY_SCALE, DisplayProperty.DISPLAY_DIMENSION, DisplayProperty.DISPLAY_CENTER);
    }
    else
    {
      update = needsUpdate(view, DisplayProperty.DISPLAY_SCALE, DisplayProperty.DISPLAY_DIMENSION);
    }
    if(update)
    {
      this.scaleBarUrl = renderScaleBar(view);
      setView(view);
    }
    // With no update, the previous URL is returned. It may be null, in which case createImages
    // returns an empty list.
    return this.scaleBarUrl;
  }

  private static SCALEBAR_Config getScaleBarConfig()
  {
    return GroupProjectSession.requireGroupProject().getProject().getScaleBarConfig();
  }

  private static String renderScaleBar(MapExtent view)
  {
    ScaleBarImageRequest worker = new ScaleBarImageRequest(getScaleBarConfig(),
                                                           view.atResolution(Resolution.LOW),
                                                           true);
    InfoTemplate infoTemplate = worker.render();
    // A null template gives a null URL.
    return infoTemplate == null ? null : infoTemplate.getUrl();
  }

}
