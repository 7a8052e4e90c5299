package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.wocomm_cs.Display_Type_List;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.functions.geoserver.tile.TileLevel;
import com.tormerel.functions.impl.discretescale.ScaleUtil;
import com.tormerel.functions.region.MapExtent;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ServiceCollection extends Marker {

  public List<MapDocument<?>> getLayers();

  public List<MapDocument<?>> getSelectableLayers();

  public Map<MapDocument<?>, LayerValidator.ValidationStatus> getLayerStyles();

  public List<MapDocument<?>> filterLayers( List<MapDocument<?>> layers );

  public List<ServiceSource<?>> getServices();

  public Display_Type_List getDisplayTypes();

  public boolean isCacheable();

  public boolean isDynamic();

  public boolean isSecured();

  public boolean isTimeAware();

  /**
   * Returns if the given layer is part of these service collections
   * 
   * @param layer
   * @return
   */
  public boolean contains( MapDocument<?> layer );

  public boolean isEditable();

  public Set<Service_Copyright_Config> getCopyrights();

  /**
   * Find the index of the first layer that is cut off at its scale, i.e. we should only use layers before that one.
   */
  public default int findCutoffIndex( final List<MapDocument<?>> layersToFilter, final MapExtent mapExtent,
                                      MapStackOptions mapOptions ) {
    // All three arguments must be non-null; Validate.notNull throws NullPointerException
    // otherwise.
    org.apache.commons.lang3.Validate.notNull(layersToFilter);
    org.apache.commons.lang3.Validate.notNull(mapExtent);
    org.apache.commons.lang3.Validate.notNull(mapOptions);

    Center center = mapExtent.getCenter2();
    double scale = center.getScale();

    // Starting at the list size means an empty list, or one where no layer is cut, returns the
    // size, so every index lies before the cut.
    int cutIndex = layersToFilter.size();
    for (int i = 0; i < layersToFilter.size(); i++) {
      MapDocument layer = layersToFilter.get(i);

      GeoService service = ServiceDispatcher.INSTANCE.getService(layer.getService());

      // A layer is passed over only when its source reports not available, its service is a
      // QueryableService and that service supports the extent's spatial reference; every other
      // layer is cut at its index.
      if (!layer.getService().isAvailable() && service instanceof QueryableService) {
        QueryableService tiledService = (QueryableService) service;
        if (tiledService.supports(mapExtent.getSpatialReference())) {
          // With a negative scale, any layer that reached this check is kept.
          if (scale < 0) { // Have no scale value, so can't cut off any value
            continue;
          }

          // A null level cuts the layer. So does a level whose scale fails ScaleUtil.scalesMatch
          // when the options require a match and the center is not null.
          TileLevel scaleInfo = tiledService.getRendering().findLevel(center, false);
          if (scaleInfo != null
              && (!mapOptions.isRequireScaleMatch() || (center.isNull() || ScaleUtil.scalesMatch(center.getScale(), scaleInfo.getScale())))) {
            continue; // Layer matching scale
          }
        }
      }

      // Since i only grows, the first cut index wins and later layers cannot lower it. For
      // example, layers [kept, cut, kept] return 1.
      cutIndex = Math.min(cutIndex, i);
    }

    return cutIndex;
  }

  /**
   * Dynamic maps, tiles and markup are always included; printing adds selection and flag adds
   * assets. The options are built with true, false and -1 ahead of the category set.
   */
  public static MapStackOptions defaultRequest( boolean printing, boolean flag ) {
    final Set<LayerCategory> typesToInclude = new HashSet<>();
    typesToInclude.add(LayerCategory.MAP_DYNAMIC);
    typesToInclude.add(LayerCategory.MAP_TILES);
    typesToInclude.add(LayerCategory.MARKUP);
    if (printing)
      typesToInclude.add(LayerCategory.MAP_SELECTION);
    if (flag)
      typesToInclude.add(LayerCategory.ASSETS);

    return new MapStackOptions(true,
                               false,
                               -1, typesToInclude);
  }
}
