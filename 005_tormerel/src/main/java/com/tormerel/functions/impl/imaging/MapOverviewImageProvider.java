/*
 * Supplies the overview map as a one-element image list. createImages compares the view with the
 * last rendered one by center, scale, rotation and dimension, and rebuilds only when one of these
 * changed. It keeps the result, and getCachedImages hands that result back with no check. A build
 * takes the group project's overview layer, renders it through an OverviewImageRequest and wraps
 * the URL as an OVERVIEW image.
 */
package com.tormerel.functions.impl.imaging;

import com.tormerel.comm.beans.wocomm_cs.IMAGE_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.Imagelayer_Type_List;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.util.ImageResource;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.ExtendedLayerSet;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.MapLayers;
import com.tormerel.functions.impl.imaging.request.OverviewImageRequest;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.mapping.view.MapExtent;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * {@link ImageProvider} implementation for the overview map.
 *
 */
final class MapOverviewImageProvider extends ImageProviderBase<IMAGE_INFO_Client>
{
  private static final String NULL_VIEW_MESSAGE = "mapView must not be null";
  /**
   * The last built image. It is null until buildOverview first succeeds, so a call to
   * getCachedImages before then returns a list holding null.
   */
  private IMAGE_INFO_Client overviewImage;

  MapOverviewImageProvider(MapContext mapContext)
  {
    super(mapContext);
  }

  @Override
  public List<IMAGE_INFO_Client> createImages(UserToc2 toc, MapLayers mapLayers, ExtendedLayerSet layerSet, MapExtent view)
  {
    if(view == null)
    {
      throw new IllegalArgumentException(NULL_VIEW_MESSAGE);
    }
    if(needsUpdate(view, DisplayProperty.DISPLAY_CENTER, DisplayProperty.DISPLAY_SCALE, DisplayProperty.DISPLAY_ROTATION, DisplayProperty.DISPLAY_DIMENSION))
    {
      overviewImage = buildOverview(view);
      // The view is stored only after buildOverview returns. If rendering throws, the old view
      // stays, and the next call tries again.
      setView(view);
    }
    return Collections.singletonList(overviewImage);
  }

  @Override
  public List<IMAGE_INFO_Client> getCachedImages(UserToc2 toc, MapLayers mapLayers, ExtendedLayerSet layerSet, MapExtent view)
  {
    return Collections.singletonList(overviewImage);
  }

  private static IMAGE_INFO_Client buildOverview(MapExtent view)
  {
    if(view == null)
    {
      throw new IllegalArgumentException(NULL_VIEW_MESSAGE);
    }

    AuthorizedProject group = GroupProjectSession.requireGroupProject();

    Layer2 mapPos = group.getOverview().getLayer();
    // The request renders a copy of the project's overview layer. The shared layer itself is only
    // flagged as requested.
    Layer2 map = mapPos.copy();
    mapPos.setRequested(true);
    String url = renderOverviewUrl(map, view, group.getOverview().isRedlineEnabled());

    IMAGE_INFO_Client overviewImage = new IMAGE_INFO_Client();
    overviewImage.setUrl(url);
    overviewImage.setLayer(Imagelayer_Type_List.OVERVIEW);

    map.setRequested(true);
    return overviewImage;
  }

  private static String renderOverviewUrl(Layer2<?> mapDescription, MapExtent view, boolean redline)
  {
    if(mapDescription == null)
    {
      throw new IllegalArgumentException("mapDescription must not be null");
    }
    if(view == null)
    {
      throw new IllegalArgumentException(NULL_VIEW_MESSAGE);
    }

    OverviewImageRequest request = new OverviewImageRequest(mapDescription, view, redline);
    ImageResource img = request.execute();
    // A missing resource or a blank URL throws instead of yielding an image with no usable URL.
    if(img == null || StringUtils.isBlank(img.getUrl()))
    {
      throw ThrowableUtil.fail("invalid image resource returned");
    }
    return img.getUrl();
  }
}
