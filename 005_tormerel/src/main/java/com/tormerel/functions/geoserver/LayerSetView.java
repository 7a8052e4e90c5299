/*
 * A package-private interface that adds no members to MapLayers, so it is visible only to code in
 * this package.
 */
package com.tormerel.functions.geoserver;

interface LayerSetView extends MapLayers {

}
