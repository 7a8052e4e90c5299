/*
 * Callback that receives one loaded tile's bytes, its position and an optional content type.
 */
package com.tormerel.functions.impl.serviceraster;

import com.tormerel.comm.geometry.coordinate.ICoordinate;

import java.util.Optional;

public interface TileConsumer {


	void onTileLoaded(ICoordinate<Integer> tileRegion, byte[] data, Optional<String> contentType);
}
