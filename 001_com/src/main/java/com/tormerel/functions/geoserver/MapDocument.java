package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.ISpatialReferenceAware;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.Copyable;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.region.PolygonFeature;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * A view of one service: its layers, extent, render options and scale. It can be copied and
 * refreshed.
 */
public interface MapDocument<T extends ServiceType> extends ISpatialReferenceAware, Copyable, Refreshable, Serializable {
  public EnvelopeSyn getEnvelope();

  public ServiceSource<T> getService();

  public EImageFormat getImageFormat();

  public Iterator<? extends TocEntry<T>> getLayerIterator();

  public Iterator<? extends TocEntry<T>> getTopLayerIterator();

  public TocEntry<T> findLayer( String key );

  public void refresh();

  @Override
  public ISpatialReference getSpatialReference();

  TransparentLayer getRenderOptions();

  void setOpacity( int opacity );

  int getDrawOrder();

  MapDocument<T> withService( ServiceSource<T> serviceRef );

  MapDocument<T> copy();

  /**
   * A snapshot is just a copy unless an implementation overrides this.
   */
  default MapDocument<T> snapshot() {
    return this.copy();
  }
  
  /**
   * Adds a sublayer and returns the group that holds it.
   */
  HierarchicalLayer<T> addLayer( ServiceLayer2<T> subLayer );

  HierarchicalLayer<T> findLayerGroup( String path );
  
  /**
   * Set the order of the particular layer in this document
   * 
   * @param id
   * @param orderId
   */
  public void setLayerOrder( String id, int orderId );

  public void reset();

  List<? extends TocEntry<T>> getLayers();

  int getLayerCount();

  boolean isEmpty();

  boolean isInScale( double scale );
  
  /**
   * Get the scale of this document.
   */
  public double getScale();

  /**
   * Get the rotation of this document; documents are not rotated.
   */
  public default double getRotation() {
    return 0.0;
  }

  
  /**
   * Check if this document is compatible with all provided features.
   *
   * @param features
   * @return
   */
  public boolean isCompatible( List<? extends PolygonFeature> features );

  /**
   * Non-tiled documents have no tile info, so this returns null by default; isTiled stays false to
   * match.
   */
  public default RenderedImage getTileInfo( Resolution mapResolution ) {
    return null;
  }

  public default boolean isTiled() {
    return false;
  }

  public default Copyable asDocument() {
    // The copy also stands as the document form of this object.
    return copy();
  }
}
