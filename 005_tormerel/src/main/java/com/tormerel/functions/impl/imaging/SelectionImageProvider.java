/*
 * Draws selection, debug and view-registry graphics for the current view into one SELECTION image.
 * createImages gathers the graphics, decides whether to render from the view comparison and the
 * graphic count, and keeps the URL. getCachedImages returns that URL without rendering. If there
 * are no graphics, or a render yields nothing, the session name stands in the URL field.
 */
package com.tormerel.functions.impl.imaging;

import com.tormerel.comm.beans.wocomm_cs.IMAGE_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.Imagelayer_Type_List;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.util.ImageResource;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ExtendedLayerSet;
import com.tormerel.functions.geoserver.MapLayers;
import com.tormerel.functions.impl.SelectionUtil;
import com.tormerel.functions.impl.imaging.debug.DebugLayerSource;
import com.tormerel.functions.impl.imaging.request.SelectionImageRequest;
import com.tormerel.functions.impl.selection.graphics.SelectionGraphic;
import com.tormerel.functions.impl.tools.debug.graphics.DebugRegistry;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.impl.view.registry.ViewRegistry;
import com.tormerel.functions.mapping.view.MapExtent;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * {@link ImageProvider} implementation for selection images.
 */
final class SelectionImageProvider extends ImageProviderBase<IMAGE_INFO_Client>
{
  /**
   * The number of graphics at the previous call. Going from some graphics to none still causes a
   * render, which replaces the old image.
   */
  private int lastLayerCount;
  private String lastUrl;

  SelectionImageProvider(MapContext mapContext)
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

    IMAGE_INFO_Client selection = new IMAGE_INFO_Client();
    String url = buildSelectionUrl(view);
    selection.setUrl(url);
    selection.setLayer(Imagelayer_Type_List.SELECTION);
    return Collections.singletonList(selection);
  }

  @Override
  public List<IMAGE_INFO_Client> getCachedImages(UserToc2 toc, MapLayers mapLayers, ExtendedLayerSet layerSet, MapExtent view)
  {
    if(view == null)
    {
      return Collections.emptyList();
    }

    IMAGE_INFO_Client selection = new IMAGE_INFO_Client();
    selection.setUrl(lastUrl);
    selection.setLayer(Imagelayer_Type_List.SELECTION);
    return Collections.singletonList(selection);
  }

  private String buildSelectionUrl(MapExtent view)
  {
    // The list returned here is extended in place with the registry and debug graphics.
    List<SelectionGraphic<?>> graphics = SelectionUtil.collectGraphics();
    // add debug and view registry graphics
    graphics.addAll(DebugRegistry.getInstance().getGraphics());
    graphics.addAll(ViewRegistry.getInstance().getGraphics());

    // Debug layers are optional. Any exception while collecting them is logged, and rendering goes
    // on with the graphics already gathered.
    try
    {
      MapContext mapContext = MapContext.current();
      if(mapContext.isDebugEnabled())
      {
        // add debug layers
        graphics.addAll(DebugLayerSource.fromContext(mapContext));
        graphics.addAll(DebugLayerSource.fromProject(GroupProjectSession.requireGroupProject()));
      }
    }
    catch(Exception e)
    {
      ThrowableUtil
        .log(Logs.UTIL,
             "error occured while attempting to create some debug information, execution will continue without that information",
             e);
    }

    // Any non-empty graphics list forces a render, so the cached URL is reused only when there are
    // no graphics. Example: 3 graphics before, 0 now, view unchanged. The first expression is
    // false, then 0 != 3 makes update true.
    boolean update = needsUpdate(view,
                                 DisplayProperty.DISPLAY_CENTER, DisplayProperty.DISPLAY_SCALE,
                                 DisplayProperty.DISPLAY_ROTATION, DisplayProperty.DISPLAY_DIMENSION) ||
                     !graphics.isEmpty();
    update = update || graphics.size() != lastLayerCount;

    // The count is recorded whether or not a render follows.
    lastLayerCount = graphics.size();
    if(update)
    {

      lastUrl = renderSelection(view, graphics);
      setView(view);
    }
    return lastUrl;
  }

  private static String renderSelection(MapExtent view, List<SelectionGraphic<?>> allgraphics)
  {
    // With no graphics, no request is sent, and the session name is returned in place of a URL.
    if(CollectionUtils.isEmpty(allgraphics))
    {
      return getSessionName();
    }
    SelectionImageRequest worker = new SelectionImageRequest(view, allgraphics);
    ImageResource img = worker.render();
    return img == null ? getSessionName() : img.getUrl();
  }

}
