/*
 * Tells whether an object is a FEATURE_TYPE_Config or a GEOLOCATOR_Config; null gives false.
 */
package com.tormerel.core.config;

import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.GEOLOCATOR_Config;

public class FeatureGeolocatorChecker {

   private FeatureGeolocatorChecker() {
   }

   public static boolean isFeatureOrGeolocator(Object value) {
      return value instanceof FEATURE_TYPE_Config || value instanceof GEOLOCATOR_Config;
   }
}
