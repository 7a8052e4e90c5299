/*
 * Converts server-side geometry, layer and tile cache objects into the DTOs sent by the REST API.
 * Each public method builds one DTO from one source object. The extent and tile methods reuse the
 * spatial reference and origin conversions, and both layer methods share the scale range
 * conversion. The spatial reference, origin and extent conversions pass null through as null. The
 * layer, tile and scale methods reject null with Validate.notNull, which throws
 * NullPointerException.
 */
package com.tormerel.rest.api.flexjs.dto.adapter;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Range;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;
import com.tormerel.functions.geoserver.tile.TileLevel;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.rest.api.flexjs.dto.ERestMediaFormatDto;
import com.tormerel.rest.api.flexjs.dto.ExtentDto;
import com.tormerel.rest.api.flexjs.dto.ILayerDto;
import com.tormerel.rest.api.flexjs.dto.LayerDtoIntId;
import com.tormerel.rest.api.flexjs.dto.LayerDtoStringId;
import com.tormerel.rest.api.flexjs.dto.LodInfoDto;
import com.tormerel.rest.api.flexjs.dto.OriginDto;
import com.tormerel.rest.api.flexjs.dto.SpatialReferenceDto;
import com.tormerel.rest.api.flexjs.dto.TileInfoDto;

import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.tuple.Pair;

public class DtoAdapter {
  private DtoAdapter() {
    // noop -> static class -> do not instantiate
  }

  public static SpatialReferenceDto toRestSpatialReferenceDto(final ISpatialReference spatialReference) {
    if (spatialReference == null) {
      return null;
    }
    SpatialReferenceDto restSpatialReferenceDto = new SpatialReferenceDto();
    // The EPSG code serves as both the wkid and the latest wkid.
    restSpatialReferenceDto.setWkid(spatialReference.getEPSGCode());
    restSpatialReferenceDto.setLatestWkid(spatialReference.getEPSGCode());
    restSpatialReferenceDto.setName(spatialReference.getName());
    restSpatialReferenceDto.setWktString(spatialReference.getWKT());
    return restSpatialReferenceDto;
  }

  public static OriginDto toRestOriginDto(final ICoordinate<Double> coordinate) {
    return coordinate == null ? null : new OriginDto(coordinate.getX().doubleValue(), coordinate.getY().doubleValue());
  }

  public static ExtentDto toRestExtentDto(final EnvelopeSyn envelopeSyn) {
    if (envelopeSyn == null) {
      return null;
    }
    ExtentDto extentRest = new ExtentDto();
    // A null spatial reference on the envelope becomes a null field here rather than an error.
    extentRest.setSpatialReference(DtoAdapter.toRestSpatialReferenceDto(envelopeSyn.getSpatialReference()));
    extentRest.setXmin(envelopeSyn.getMin().getX());
    extentRest.setXmax(envelopeSyn.getMax().getX());
    extentRest.setYmin(envelopeSyn.getMin().getY());
    extentRest.setYmax(envelopeSyn.getMax().getY());
    return extentRest;
  }

  public static ILayerDto toRestLayerAgsDto(final AResourceLayerRest layer) {
    Validate.notNull(layer);
    // Identifiers must be decimal integers, or Integer.parseInt throws NumberFormatException. A
    // missing parent id becomes -1, so "7" with no parent gives id 7 and parent -1. Sublayer ids
    // below are parsed the same way.
    int id = Integer.parseInt(layer.getIdentifier());
    int parentId = layer.getParentLayerID() == null ? -1 : Integer.parseInt(layer.getParentLayerID());
    Pair<Double, Double> visibilityScales = DtoAdapter.toRestScaleRange(layer.getScaleRange());
    // The pair's left is the maximum scale and its right the minimum, matching the constructor's
    // argument order.
    LayerDtoIntId layerAgsDto = new LayerDtoIntId(id, parentId, layer.getName(), visibilityScales.getLeft(), visibilityScales.getRight());
    layerAgsDto.setDefaultVisibility(layer.isDefaultVisibility());
    layerAgsDto.setSubLayerIds(mapList(layer.getSubLayerIds(), s -> Integer.parseInt(s)));
    return layerAgsDto;
  }

  public static ILayerDto toRestLayerWmsDto(final AResourceLayerWms<?, ?> layer) {
    Validate.notNull(layer);
    Pair<Double, Double> visibilityScales = DtoAdapter.toRestScaleRange(layer.getScaleRange());
    LayerDtoStringId layerWmsDto = new LayerDtoStringId(layer.getIdentifier(), layer.getParentLayerID(), layer.getName(), visibilityScales.getLeft(), visibilityScales.getRight());
    // WMS layers keep string ids and are always visible by default, unlike the integer-id layer
    // above, which copies its own flag.
    layerWmsDto.setDefaultVisibility(true);
    // the direct sublayers: those of the layer's subtree whose parent is the layer
    layerWmsDto.setSubLayerIds(layer.getLayerMap().values().stream().filter(sub -> layer.getIdentifier().equals(sub.getParentLayerID()))
        .map(AResourceLayerWms::getIdentifier).collect(Collectors.toList()));
    return layerWmsDto;
  }

  public static TileInfoDto toRestTileInfoDto(final TileCacheConfig tileCacheConfig) {
    Validate.notNull(tileCacheConfig);
    TileInfoDto tileInfoDto = new TileInfoDto();
    // Columns take the tile width and rows the tile height. compressionQuality is not set here and
    // keeps its default of 0.
    tileInfoDto.setCols(tileCacheConfig.getTileWidth());
    tileInfoDto.setRows(tileCacheConfig.getTileHeight());
    tileInfoDto.setDpi(tileCacheConfig.getResolution().getDPI());
    tileInfoDto.setFormat(ERestMediaFormatDto.forImageFormat(tileCacheConfig.getImageFormat()));
    tileInfoDto.setOrigin(toRestOriginDto(tileCacheConfig.getOrigin()));
    tileInfoDto.setSpatialReference(DtoAdapter.toRestSpatialReferenceDto(tileCacheConfig.getSpatialReference()));
    // Each level element is cast to TileLevel, so any other element type throws
    // ClassCastException. Levels reach the DTO in iterator order.
    Iterator<?> iterator = tileCacheConfig.getLevels();
    while (iterator.hasNext()) {
      tileInfoDto.addLodInfo(DtoAdapter.toLodInfoDto((TileLevel<?>) iterator.next()));
    }
    return tileInfoDto;
  }

  public static Pair<Double, Double> toRestScaleRange(final Range<Double> scaleRange) {
    // The range and both of its ends must be non-null, since comparing with 1E300 unboxes them.
    // The result is (max, min), so a range from 1000 to 1E300 gives (0.0, 1000.0).
    Validate.notNull(scaleRange);
    // a scale of 1E300 is reported as 0
    Double max = scaleRange.getMax() == 1E300 ? 0 : scaleRange.getMax().doubleValue();
    Double min = scaleRange.getMin() == 1E300 ? 0 : scaleRange.getMin().doubleValue();
    return Pair.of(max, min);
  }

  /********************************** PRIVATE ***********************************************************************/

  private static LodInfoDto toLodInfoDto(final TileLevel<?> tileLevel) {
    Validate.notNull(tileLevel);
    return new LodInfoDto(tileLevel.getLevelIndex(), tileLevel.getResolution(), tileLevel.getScale());
  }

  /**
   * Returns a new list in source order; a null source list throws NullPointerException.
   */
  private static <T, U> List<U> mapList(final List<T> sourceList, final Function<T, U> func) {
    return sourceList.stream().map(func).collect(Collectors.toList());
  }
}
