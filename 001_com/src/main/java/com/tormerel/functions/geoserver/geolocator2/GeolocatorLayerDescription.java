/*
 * Describes the selection layer for one geolocator. It holds that geolocator's point features in a
 * feature description cache, along with the point symbology used to draw them. addPointFeature
 * looks up symbology in the project configuration while none is set, then stores a new feature
 * description. getSymbology renders from whatever symbology is current, and the lookup methods
 * delegate to the cache.
 */
package com.tormerel.functions.geoserver.geolocator2;

import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.POINTSYMBOL_SELECTION_Config;
import com.tormerel.core.config.project.SELECTION_SYMBOLOGY_Config;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.FeatureDescriptionCache;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.geolocator.Geolocator;
import com.tormerel.functions.impl.querying.QueryGeometryMode;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.region.SymbolKind;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Cached(type = Cached.CacheType.APPLI_SHORT, name = "Geolocator feature type descriptions", weight = 20)
public class GeolocatorLayerDescription implements LayerSource {
  private Geolocator featureTypeId;
  private SELECTION_SYMBOLOGY_Config symbology;
  private FeatureDescriptionCache featureDescriptions;

  /**
   * Package-private; FeatureTypeDescriptionCache creates one for each geolocator it caches.
   */
  GeolocatorLayerDescription(Geolocator featureTypeId) {
    this.featureTypeId = featureTypeId;
    featureDescriptions = new FeatureDescriptionCache("Geolocator feature descriptions");
  }

  public GeolocatorLayerDescription copy() {
    try {
      // Object.clone gives a shallow copy, so the copy shares the feature cache and symbology with
      // the original. Any failure, including CloneNotSupportedException, is rethrown through
      // ThrowableUtil.
      return (GeolocatorLayerDescription) super.clone();
    } catch (Throwable e) {
      throw ThrowableUtil.create("Failed to clone the layer description " + toString(), e);
    }
  }

  @Override
  public void setSelectionSymbology(SELECTION_SYMBOLOGY_Config selectionSymbology) {
    this.symbology = selectionSymbology;
  }

  @Override
  public SymbolRenderer<?, ?> getSymbology(String string) {
    // The argument is ignored, and the symbology used may be null until setSelectionSymbology or a
    // matching addPointFeature has run.
    return SymbolKind.POINT.symbolForSelection(symbology, RestContext.getInstance());
  }

  @Override
  public boolean isSymbolized() {
    return true;
  }

  @Override
  public FeatureDescription putFeatureDescription(FeatureDescription item) {
    return featureDescriptions.putFeatureDescription(item);
  }

  public void addPointFeature(String label, IPointCollSinglepoint point, QueryGeometryMode query) {
    // Symbology is looked up only while it is still null. If no GEOLOCATOR config matches, it
    // stays null and the search repeats on the next call.
    if (symbology == null) {
      for (GEOLOCATOR_Config config : ProjectSession.getCurrent().getProject()
          .getAllParameters(GEOLOCATOR_Config.class)) {
        if (featureTypeId.isConfiguredFor(config)) {
          POINTSYMBOL_SELECTION_Config selection = config.getPOINTSYMBOL_SELECTION();
          // A matching config without a point selection still yields symbology, built on a new
          // default POINTSYMBOL_SELECTION_Config.
          if (selection == null) {
            selection = new POINTSYMBOL_SELECTION_Config();
          }
          symbology = new SELECTION_SYMBOLOGY_Config();
          symbology.setPOINTSYMBOL_SELECTION(selection);
          // The first matching config wins.
          break;
        }
      }
    }
    // The feature is stored whether or not symbology was found.
    putFeatureDescription(new GeolocatorFeatureDescription(featureTypeId, label, point, query));
  }

  @Override
  public boolean hasFeatureDescription(String string) {
    return featureDescriptions.hasFeatureDescription(string);
  }

  @Override
  public FeatureDescription getFeatureDescription(String string) {
    return featureDescriptions.getFeatureDescription(string);
  }

  @Override
  public void finalize() throws Throwable {
    super.finalize();
    featureDescriptions.finalize();
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    builder.append("layerId", IdentifierFactory.ofObject(featureTypeId.getNewGenIdentifier()));
    return builder.toString();
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // copy calls Object's clone, not this method, so there is no recursion.
    return copy();
  }
}
