/*
 * Core layer contract joining application, scale visibility and layer info. It covers identity
 * (uid, config, root and parent ids, names), type, extent in a requested spatial reference and
 * capability checks. Two hooks prepare the layer before queries and before distinct-value queries.
 * getNativeName defaults to null.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.measure.Range;
import com.tormerel.core.application.Application;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.util.Cached;
import com.tormerel.functions.geoserver.entity.ServiceType;

/**
 * Marks layer types for the cache of type APPLI_LONG named "Layers".
 */
@Cached( type = Cached.CacheType.APPLI_LONG, name = "Layers" )
public interface Layer2<T extends ServiceType> extends Application, ScaleVisible, LayerInfo<T> {

  public final static String SEPARATOR = "//";
  public final static Range<Double> DEFAULT_RANGE = Range.NO_LIMIT;
  /**
   * The undefined id is the string "-1", not a number, so compare it with equals.
   */
  public final static String UNDEFINED_ID = "-1";

  /**
   * <p>
   * IDs of Layer2 capabilities
   * </p>
   * 
   */
  public enum Capability {
    /**
     * The values tested through isEnabledFor.
     */
    FIND, IDENTIFY, SELECT, SCALESYMBOLS
  }

  @Override
  public Range<Double> getScaleRange();

  @Override
  boolean isVisible( final double scale );

  public String getUid();

  public Layer_Type_List getType();

  public String getRootLayerID();

  public String getParentLayerID();

  public String getConfigID();

  public String getName();

  default
  public String getNativeName() {
    return null;
  }

  public String getDescription();

  public boolean isComposite();

  boolean isFeatureLayer();

  /**
   * @param spatialRef
   * @return
   */
  public EnvelopeSyn getExtent( ISpatialReference spatialRef );

  boolean isEnabledFor( final Capability capability );

  public void prepareToAcceptQueries();

  public void prepareToQueryDistinctValues();
}
