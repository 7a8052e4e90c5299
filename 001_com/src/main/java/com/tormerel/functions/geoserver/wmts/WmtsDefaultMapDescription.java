package com.tormerel.functions.geoserver.wmts;

import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.entity.RemoteServiceType;
import com.tormerel.functions.geoserver.layer.AbstractLayer2;
import com.tormerel.functions.geoserver.tile.TileLevel;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * {@link MapDocument} implementation for the {@link WmtsMapService}.
 */
public class WmtsDefaultMapDescription extends AbstractLayer2<RemoteServiceType>
{

  private static final int DEFAULT_SCALE = 10000;
  private static final long serialVersionUID = -1058422192536575330L;

  private WmtsMapService mapServiceConfig;

  /**
   * this image format will be used by default.
   */
  private final EImageFormat imageFormat;

  /**
   * copy constructor.
   *
   * @param copyMe
   *          the template.
   * @param mapServiceConfig
   *          the {@link WmtsMapService} configuration. Might be <code>null</code>.
   */
  protected WmtsDefaultMapDescription(WmtsDefaultMapDescription copyMe, WmtsMapService mapServiceConfig)
  {
    super(copyMe);
    this.mapServiceConfig = mapServiceConfig;
    this.imageFormat = copyMe.imageFormat;

    // The copy's opacity comes from the service's max records, or the short external timeout when
    // no service is set; the constructor below uses DEFAULT_SCALE instead.
    setOpacity(this.mapServiceConfig != null ? this.mapServiceConfig.getMaxRecords() : ConnectionTimeout.EXTERNAL_SHORT.getDurationMillis());
  }

  /**
   * {@link MapDocument#copy()}.
   */
  @Override
  public MapDocument<RemoteServiceType> copy()
  {
    return new WmtsDefaultMapDescription(this, mapServiceConfig);
  }

  public WmtsDefaultMapDescription(EImageFormat imageFormat)
  {
    setOpacity(DEFAULT_SCALE);
    this.imageFormat = imageFormat;
  }

  @Override
  public WmtsDefaultMapDescription withService(ServiceSource<RemoteServiceType> service)
  {
    // The cast assumes the service is a WmtsMapService; otherwise ClassCastException.
    return new WmtsDefaultMapDescription(this, (WmtsMapService) service);
  }

  @Override
  public EImageFormat getImageFormat()
  {
    return imageFormat;
  }

  /**
   * @see AbstractLayer2#getLayerCount()
   */
  @Override
  public int getLayerCount()
  {
    // This description has no child layers; count, iterators and isEmpty are consistent with that.
    return 0;
  }

  /**
   * @see AbstractLayer2#getService()
   */
  @Override
  public ServiceSource<RemoteServiceType> getService()
  {
    return mapServiceConfig;
  }

  /**
   * @see AbstractLayer2#getLayerIterator()
   */
  @Override
  public Iterator<TocEntry<RemoteServiceType>> getLayerIterator()
  {
    return Collections.<TocEntry<RemoteServiceType>> emptyList()
        .iterator();
  }

  /**
   * @see AbstractLayer2#getTopLayerIterator()
   */
  @Override
  public Iterator<TocEntry<RemoteServiceType>> getTopLayerIterator()
  {
    return Collections.<TocEntry<RemoteServiceType>> emptyList()
        .iterator();
  }

  /**
   * @see AbstractLayer2#isEmpty()
   */
  @Override
  public boolean isEmpty()
  {
    return true;
  }

  /**
   * @see AbstractLayer2#isDirty()
   */
  @Override
  public boolean isDirty()
  {
    if (isInvalidated())
    {
      return true;
    }

    // changed render options?
    if (getRenderOptions().isDirty())
    {
      return true;
    }

    return false;
  }

  /**
   * marks the render options as dirty if requested and marks this {@link MapDocument} as valid.
   *
   * @see AbstractLayer2#setDirty(boolean)
   */
  @Override
  public void setDirty(boolean isDirty)
  {
    // Only raises the render-options dirty flag, never clears it, but always marks this document
    // valid.
    if (isDirty)
    {
      getRenderOptions().setDirty(isDirty);
    }
    markValid();
  }

  /**
   * a configured service is in scale if its cache description is visible at the given scale
   * and the tile level at that scale does not exceed the configured max LOD.
   *
   * @see AbstractLayer2#isInScale(double)
   */
  @Override
  public boolean isInScale(double mapScale)
  {
    if (mapServiceConfig != null)
    {
      // Assumes the dispatcher returns a service with a rendering; a null cache description throws
      // NullPointerException.
      WmtsCapabilitiesMapService realService = (WmtsCapabilitiesMapService) ServiceDispatcher.INSTANCE.getService(mapServiceConfig);
      if (realService.getRendering()
          .isVisible(mapScale))
      {
        // further check whether the layer uses levels we do not want to have rendered on this configuration.
        TileLevel currentLevel = realService.getRendering()
            .findLevel(new Center(Coordinate.xy(0.0, 0.0), mapScale, 0.0, null), false);

        if (currentLevel != null)
        {
          if (currentLevel.getLevelIndex() <= mapServiceConfig.getMaxLod())
          {
            return true;
          }
        }

      }
    }
    // Without a service configuration the document is never in scale.
    return false;
  }

  /**
   * @see AbstractLayer2#getScale()
   */
  @Override
  public double getScale()
  {
    return 0;
  }

  /**
   * not implemented, there are no child layers.
   *
   * @see AbstractLayer2#findLayer(java.lang.String)
   */
  @Override
  public TocEntry<RemoteServiceType> findLayer(String id)
  {
    throw UncheckedException.ni();
  }

  /**
   * not implemented.
   *
   * @see AbstractLayer2#refresh()
   */
  @Override
  public void refresh()
  {
    throw UncheckedException.ni();
  }

  @Override
  public String toString()
  {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    builder.appendSuper(super.toString());
    builder.append("mapServiceConfig", mapServiceConfig);
    builder.append("imageFormat", imageFormat);
    return builder.toString();
  }

  @Override
  public boolean isCompatible(List<? extends PolygonFeature> extent)
  {
    return true;
  }

}
