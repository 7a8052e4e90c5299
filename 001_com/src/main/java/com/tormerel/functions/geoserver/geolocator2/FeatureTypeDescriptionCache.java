/*
 * Keeps, per subsession, a cache of layer descriptions keyed by geolocator. getInstance creates
 * the cache on first use and stores it under the GEOLOCATOR_DISPLAY attribute. getLayerDescription
 * builds a description the first time a geolocator is requested and returns the cached one
 * afterwards. getFeatureDescription looks a feature up through that description.
 */
package com.tormerel.functions.geoserver.geolocator2;

import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.Cache;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.geolocator.Geolocator;

public class FeatureTypeDescriptionCache implements SessionValue {
  private Cache<Geolocator, GeolocatorLayerDescription> descriptions = new Cache<Geolocator, GeolocatorLayerDescription>(
      "Geolocator feature type descriptions", GeolocatorLayerDescription.class);

  public static FeatureTypeDescriptionCache getInstance() {
    if (!Subsessions.hasAttribute(SessionAttribute.ID.GEOLOCATOR_DISPLAY)) {
      Subsessions.setAttribute(SessionAttribute.ID.GEOLOCATOR_DISPLAY, new FeatureTypeDescriptionCache());
    }
    return (FeatureTypeDescriptionCache) Subsessions.getAttributeValue(SessionAttribute.ID.GEOLOCATOR_DISPLAY);
  }

  /**
   * Private, so instances come only from getInstance and live in the subsession.
   */
  private FeatureTypeDescriptionCache() {
  }

  public GeolocatorLayerDescription getLayerDescription(Geolocator featureTypeId) {
    // Non-map geolocators get null, and nothing is cached for them.
    if (!featureTypeId.isMap()) {
      return null;
    }
    GeolocatorLayerDescription description = descriptions.get(featureTypeId);
    if (description == null) {
      description = new GeolocatorLayerDescription(featureTypeId);
      descriptions.put(featureTypeId, description);
    }
    return description;
  }

  public FeatureDescription getFeatureDescription(Geolocator featureTypeId, String featureId) {
    // Requires a map geolocator, since the layer description is dereferenced without a null check.
    GeolocatorLayerDescription description = getLayerDescription(featureTypeId);
    return description.getFeatureDescription(featureId);
  }

  @Override
  public void finalize() throws Throwable {
    descriptions.clear();
    super.finalize();
  }
}
