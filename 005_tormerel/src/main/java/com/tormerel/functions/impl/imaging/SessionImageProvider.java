/*
 * Builds the main map image and records the validity of each layer, which it exposes through
 * LayerValidity. createImages renders again when a refresh was forced, the view changed in center,
 * scale, rotation or dimension, or the table of contents changed. It always renders mapLayers into
 * the cached image, and returns a separate layerSet render when that set is identifiable. A single
 * map-service layer is rendered directly; otherwise visible layers are combined in one composite
 * request. When the context is bound to a session, getView and getCenter wait, for up to a
 * timeout, for the first non-default view.
 */
package com.tormerel.functions.impl.imaging;

import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;
import com.tormerel.comm.beans.wocomm_cs.IMAGE_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.Imagelayer_Type_List;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.client.ClientLookup;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.ImageResource;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.files.FileStore;
import com.tormerel.core.util.files.InfoTemplate;
import com.tormerel.core.util.image.ImageFormats;
import com.tormerel.functions.geoserver.ExtendedLayerSet;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.LayerValidity;
import com.tormerel.functions.geoserver.MapLayers;
import com.tormerel.functions.geoserver.agsrest.layer.AgsLayer;
import com.tormerel.functions.geoserver.agsrest.map.AbstractMapService;
import com.tormerel.functions.impl.imaging.request.CompositeImageRequest;
import com.tormerel.functions.impl.imaging.request.MapImageRequest;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.mapping.export.MapExportOptions;
import com.tormerel.functions.mapping.view.MapExtent;

import java.math.BigInteger;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * {@link ImageProvider} implementation for the main map image.
 *
 */
final class SessionImageProvider extends ImageProviderBase<IMAGE_INFO_Client> implements LayerValidity
{
  /**
   * The multiplier applied to a layer's opacity. It is also the transparency given to the fallback
   * entry when no URL was produced.
   */
  private static final int OPAQUE = 100;
  /**
   * The longest time, in milliseconds, that awaitSession waits for a first view.
   */
  private static final int INIT_TIMEOUT_MS = 60_000;
  private IMAGE_INFO_Client image;
  /**
   * Validity state for each layer source, filled during rendering and returned by getValidity as
   * is. The code shown only adds or overwrites entries.
   */
  private Map<LayerSource<?>, ValidityState> layerResults = new HashMap<>(0);
  /**
   * When set, the next createImages renders whatever the view comparison says. setView's
   * non-FlexJs branch clears it.
   */
  private boolean forceRefresh;

  SessionImageProvider(MapContext mapContext)
  {
    super(mapContext);
  }

  @Override
  public List<IMAGE_INFO_Client> createImages(UserToc2 toc, MapLayers mapLayers, ExtendedLayerSet layerSet, MapExtent view)
  {
    return Collections.singletonList(buildImages(toc, mapLayers, layerSet, view));
  }

  @Override
  public List<IMAGE_INFO_Client> getCachedImages(UserToc2 toc, MapLayers mapLayers, ExtendedLayerSet layerSet, MapExtent view)
  {
    return Collections.singletonList(image);
  }

  @Override
  public Map<LayerSource<?>, ValidityState> getValidity()
  {
    return layerResults;
  }

  public void setForceRefresh(boolean forceRefresh)
  {
    this.forceRefresh = forceRefresh;
  }

  boolean isViewNotReady()
  {
    // True once a non-default view has been stored, and false while the initial default view is
    // still in place.
    return !super.getView().isDefault();
  }

  Center getCenter()
  {
    awaitSession();
    return super.getView().getCenter();
  }

  @Override
  MapExtent getView()
  {
    // Readers of the view go through awaitSession first, so they may block until the first real
    // view arrives.
    awaitSession();
    return super.getView();
  }

  @Override
  void setView(MapExtent view)
  {
    if(GuiResolver.isFlexJs())
    {
      // Under FlexJs the view is stored directly, without the lock and notification used below.
      super.setView(view);
    }
    else
    {
      try
      {
        // Checked again under the lock, so only a store that replaces the default view wakes
        // threads blocked in awaitSession. Later stores just replace the volatile field.
        if(!isViewNotReady())
        {
          synchronized(this)
          {
            if(!isViewNotReady())
            {
              super.setView(view);
              // wake up threads waiting in awaitSession()
              notifyAll();
            }
          }
        }
        else
        {
          super.setView(view);
        }
      }
      finally
      {
        // In this branch every stored view clears the flag, so one setForceRefresh(true) forces at
        // most one render.
        forceRefresh = false;
      }
    }
  }

  private IMAGE_INFO_Client buildImages(UserToc2 toc, MapLayers mapLayers, ExtendedLayerSet layerSet, MapExtent view)
  {
    boolean refresh = forceRefresh || needsUpdate(view, DisplayProperty.DISPLAY_CENTER, DisplayProperty.DISPLAY_SCALE, DisplayProperty.DISPLAY_ROTATION, DisplayProperty.DISPLAY_DIMENSION) || toc.isChanged();
    // Without a refresh, the cached mapLayers image is returned, even if the last refresh returned
    // a layerSet render.
    IMAGE_INFO_Client resultImage = image;
    if(refresh)
    {
      try
      {
        // For a print-visible set, image formats are made compatible with the client's format.
        boolean convertImageType = layerSet.isPrintVisible();
        image = buildLayerImage(mapLayers, view, convertImageType);
        if(layerSet.isIdentifiable())
        {
          resultImage = buildLayerImage(layerSet, view, convertImageType);
        }
        else
        {
          resultImage = image;
        }
      }
      finally
      {
        // The view is stored even when rendering throws, so that same view alone won't trigger
        // another render.
        setView(view);
      }
    }
    return resultImage;
  }

  private IMAGE_INFO_Client buildLayerImage(MapLayers mapLayers, MapExtent view, boolean convertToJpg)
  {
    // Copies the layer set's own validity entries, keyed by layer source.
    for(Map.Entry<Layer2, ValidityState> entry : mapLayers.getValidityMap().entrySet())
    {
      layerResults.put(entry.getKey().getSource(), entry.getValue());
    }

    String url = null;
    List<Layer2> layers = mapLayers.getAllLayers();
    // True if any layer is visible or a conversion was asked for. In that case the single-layer
    // path adjusts the format to suit the client.
    boolean isIdentify = CollectionUtils.isNotEmpty(mapLayers.getVisibleLayers()) || convertToJpg;
    int transparent = 0;

    if(CollectionUtils.isNotEmpty(layers))
    {
      LayerSource<?> layerSource = layers.get(0).getSource();

      // A lone map-service or AGS layer is rendered with one MapImageRequest. Its transparency
      // comes from its opacity: opacity 0.5 gives (int)(0.5 * 100) = 50.
      if(layers.size() == 1 && (layerSource instanceof AbstractMapService || layerSource instanceof AgsLayer))
      {
        Layer2 baseLayer = layers.get(0);
        // The request uses a copy that carries the original's parameters. The original layer is
        // only flagged as requested.
        Layer2 base = baseLayer.copy();
        base.setParameters(baseLayer.getParameters());

        // If the layer is not visible in this view, url stays null and the session-name fallback
        // below applies.
        if((base.isVisibleIn(Collections.singletonList(view))))
        {
          baseLayer.setRequested(true);
          EImageFormat imgFormat = base.getImageFormat();
          if(isIdentify)
          {
            imgFormat = ImageFormats.toCompatible(imgFormat, ClientLookup.getInstance().getImageFormat());
          }
          url = renderImageUrl(new MapImageRequest(base, view, MapExportOptions.URL, imgFormat));
          transparent = (int)(baseLayer.getDisplaySettings().getOpacity() * OPAQUE);
        }
      }
      else
      {
        CompositeImageRequest request = new CompositeImageRequest(view, isIdentify);
        // process all layers sequential
        int currentPos = 0;
        Map<Layer2, LayerSource<?>> requestLayers = new HashMap<>();
        for(Layer2 layer : layers)
        {
          EImageFormat imgFormat = layer.getImageFormat();
          // The first layer keeps its own format, and every later layer is converted to one
          // compatible with the client's format.
          if(currentPos > 0)
          {
            imgFormat = ImageFormats.toCompatible(imgFormat, ClientLookup.getInstance().getImageFormat());
          }

          Layer2 copy = layer.copy();
          copy.setParameters(layer.getParameters());
          // Layers that are not visible are skipped but still advance currentPos, so the position
          // counts all layers, not just the ones requested.
          if((copy.isVisibleIn(Collections.singletonList(view))))
          {
            layer.setRequested(true);

            request.addLayer(copy, imgFormat);
            requestLayers.put(copy, layer.getSource());
          }
          currentPos++;
        }
        // send request
        url = request.send().getUrl();
        // Merges the composite request's validity results into layerResults.
        layerResults.putAll(request.getValidity());
        // set layer request status
        for(Layer2 layer : requestLayers.keySet())
        {
          // A requested layer whose source has an entry in the request's validity map is marked
          // invalid. The others are flagged as requested.
          if(request.getValidity().containsKey(layer.getSource()))
          {
            layer.markInvalid();
          }
          else
          {
            layer.setRequested(true);
          }
        }
        // A composite result is always sent with transparency 0.
        transparent = 0;
      }
    }

    // Without a URL, the session name stands in and transparency is set to OPAQUE. This happens
    // when there are no layers, the single layer is not visible, or the render fails without a
    // timeout.
    if(url == null)
    {
      url = getSessionName();
      transparent = OPAQUE;
    }
    return newImageInfo(view, url, transparent, GuiResolver.isCore());
  }

  private static String renderImageUrl(MapImageRequest request)
  {
    String imgUrl = null;
    try
    {
      ImageResource img = request.execute();
      // A null resource falls back to the URL of the default info template.
      imgUrl = img != null ? img.getUrl() : FileStore.toUrl(InfoTemplate.getDefault());
    }
    catch(UncheckedException e)
    {
      ErrorLogger.log((Throwable)e);
      // A timeout also yields the default template URL. Any other UncheckedException is logged and
      // null is returned.
      if(e.isCode(CLIENT_ERROR_CODE.URL_TIMEOUT))
      {
        imgUrl = FileStore.toUrl(InfoTemplate.getDefault());
      }
    }
    return imgUrl;
  }

  private static IMAGE_INFO_Client newImageInfo(MapExtent view, String url, int transparency, boolean mainMap)
  {
    IMAGE_INFO_Client image = new IMAGE_INFO_Client();

    // Only the core GUI gets the center, scale and MAINMAP layer type. Width, height, URL and
    // transparency are always set.
    if(mainMap)
    {
      image.setCENTERPOINT_SCALE(buildCenterScale(view));
      image.setLayer(Imagelayer_Type_List.MAINMAP);
    }

    image.setWidth_Px(BigInteger.valueOf(view.getWidthPx()));
    image.setHeight_Px(BigInteger.valueOf(view.getHeightPx()));
    image.setUrl(url);
    image.setTransparency(transparency);
    return image;
  }

  private static CENTERPOINT_SCALE_Client buildCenterScale(MapExtent view)
  {
    CENTERPOINT_SCALE_Client result = new CENTERPOINT_SCALE_Client();
    result.setX(view.getLocation().getX());
    result.setY(view.getLocation().getY());
    result.setScale(view.getScale());
    return result;
  }

  private void awaitSession()
  {
    // When the context is not bound to a session, there is nothing to wait for.
    if(!getContext().isSessionBound())
    {
      return;
    }
    if(!isViewNotReady())
    {
      synchronized(this)
      {
        // Checked again under the lock before waiting. The wait ends on notifyAll from setView or
        // after INIT_TIMEOUT_MS, whichever comes first.
        if(!isViewNotReady())
        {
          try
          {
            wait(INIT_TIMEOUT_MS);
          }
          catch(InterruptedException e)
          {
            // Restores the interrupt flag before wrapping, so callers further up can still see the
            // interruption.
            Thread.currentThread().interrupt();
            throw ThrowableUtil.wrap("Thread interrupted during the session initialization", e);
          }
        }
      }
    }
  }
}
