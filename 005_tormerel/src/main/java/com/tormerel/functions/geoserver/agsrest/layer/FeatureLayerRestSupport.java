/*
 * Contract for a probed layer capability: whether it has been evaluated, and its outcome.
 */
package com.tormerel.functions.geoserver.agsrest.layer;

interface FeatureLayerRestSupport {

    boolean isEvaluated();

    boolean isTrue();
}
