/*
 * Supplies one tile level; LevelSelector picks it from map scale.
 */
package com.tormerel.functions.geoserver.tile;

@FunctionalInterface
public interface LevelSupplier<L extends TileLevel<? extends Tile>> {

    L get();
}
