/*
 * Combines a feature description store with symbology access and declares nothing of its own.
 */
package com.tormerel.functions.geoserver;

public interface LayerSource extends FeatureDescriptionStore, Symbolized {

}
