/*
 * Turns the tile cache settings of map services into Cache_Info beans. buildAll walks the service
 * map from the MapServiceContext and builds one bean per service from its rendering cache. For
 * Flex/Flash clients with an enabled source, it adds a second bean built from a DoubledTileBinding
 * under the fallback id. buildCacheInfo fills a fresh bean through a fixed series of apply steps.
 * Tile size, type, id, pattern, subdomains, URL pattern and transparency are always set; DPI,
 * format, origin, substitution pattern, basis URL and LODs are set only for Flex/Flash or core
 * clients.
 */
package com.tormerel.functions.impl.cache.info;

import com.tormerel.comm.beans.wocomm_cs.Cache_Info;
import com.tormerel.comm.beans.wocomm_cs.Lod_Info;
import com.tormerel.comm.beans.wocomm_cs.Subdomain;
import com.tormerel.comm.beans.wocomm_cs.Subdomains;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.BING_MAPSERVICE_Config;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.QueryableService;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.TileOption;
import com.tormerel.functions.geoserver.bing.BingTileSource;
import com.tormerel.functions.geoserver.osm.OsmTileLayer;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;
import com.tormerel.functions.geoserver.tile.TileLevel;
import com.tormerel.functions.geoserver.wmts.WmtsMapService;
import com.tormerel.functions.geoserver.wmts.cache.WmtsCacheDescription;
import com.tormerel.functions.impl.cache.DisplayManager;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CacheInfoBuilder
{
  private CacheInfoBuilder()
  {
  }
  
  /**
   * The cache supplies the tile data, serviceSource supplies the transparency, high-DPI and
   * queryable values, and mapserviceId becomes the bean id. serviceSource is dereferenced in
   * applyTransparencyLevel on every path, so it must not be null.
   */
  public static Cache_Info buildCacheInfo(TileCacheConfig cache, DisplayManager displayManager, String mapserviceId, ServiceSource<?> serviceSource)
  {
    Cache_Info cache_Info = new Cache_Info();
    applyTileSize(cache, cache_Info);
    applyCacheType(cache, cache_Info);
    applyMapserviceId(mapserviceId, cache_Info);
    applyCachePattern(cache, cache_Info);
    applySubdomains(cache, cache_Info);
    applyUrlPattern(cache, cache_Info);
    applyTransparencyLevel(serviceSource, cache_Info);
    // For other client kinds the bean carries only the basic fields, with no LODs and no origin.
    if ((ClientFacade.isFlexFlash()) || (ClientFacade.isCore()))
    {
      applyDpi(cache, cache_Info);
      applyHighDpi(serviceSource, cache_Info);
      applyFormat(cache, cache_Info);
      applyOrigin(cache, cache_Info);
      applySubstitutionPattern(cache, cache_Info, serviceSource.isQueryable());
      applyBasisUrl(cache, cache_Info);
      addLods(displayManager, cache, cache_Info);
    }
    return cache_Info;
  }
  
  private static void addLods(DisplayManager displayManager, TileCacheConfig cache, Cache_Info info)
  {
    // Levels keep the cache's iteration order; under a DoubledTileBinding each one is a
    // LodWrapper, so the published id is one below the original level index.
    Iterator<? extends TileLevel<?>> iterator = cache.getLevels();
    while (iterator.hasNext())
    {
      TileLevel<?> lod = (TileLevel)iterator.next();
      // only levels the display manager supports for this scale are published
      if (displayManager.getLodForScale(lod.getScale()).isSupported())
      {
        Lod_Info lod_Info = new Lod_Info();
        lod_Info.setId(lod.getLevelIndex());
        // Math.round yields a long that is narrowed to int, e.g. a scale of 2256.9943 is published
        // as 2257.
        lod_Info.setScale((int)Math.round(lod.getScale()));
        lod_Info.setResolution(lod.getResolution());
        lod_Info.setX_Index_Min(lod.getMinIndex().getX());
        lod_Info.setY_Index_Min(lod.getMinIndex().getY());
        lod_Info.setX_Index_Max(lod.getMaxIndex().getX());
        lod_Info.setY_Index_Max(lod.getMaxIndex().getY());
        info.getLODS().add(lod_Info);
      }
    }
  }
  
  private static void applyBasisUrl(TileCacheConfig cache, Cache_Info cache_Info)
  {
    // The first matching concrete type decides the source of the basis URL; any cache of none of
    // these three types falls back to its generic cache suffix.
    if ((cache instanceof BingTileSource)) {
      cache_Info.setBasis_Url(((BingTileSource)cache).getMetadataUrl());
    } else if ((cache instanceof OsmTileLayer)) {
      cache_Info.setBasis_Url(((OsmTileLayer)cache).getUrl());
    } else if ((cache instanceof WmtsCacheDescription)) {
      cache_Info.setBasis_Url(((WmtsCacheDescription)cache).getCacheSuffix());
    } else {
      cache_Info.setBasis_Url(cache.getCacheSuffix());
    }
  }
  
  private static void applySubstitutionPattern(TileCacheConfig cache, Cache_Info cache_Info, boolean isQueryable)
  {
    String tileUrl;
    // Queryable services ask the cache for a URL that shows blank tiles; others pass an empty
    // option array.
    if (isQueryable) {
      tileUrl = cache.buildTileUrl(new TileOption[] { TileOption.SHOW_BLANK_TILE });
    } else {
      tileUrl = cache.buildTileUrl(new TileOption[0]);
    }
    cache_Info.setSubstitution_Pattern(tileUrl);
  }
  
  private static void applyOrigin(TileCacheConfig cache, Cache_Info cache_Info)
  {
    // getOrigin must not return null, or the coordinate reads throw.
    ICoordinate<Double> origin = cache.getOrigin();
    cache_Info.setX_Origin(origin.getX());
    cache_Info.setY_Origin(origin.getY());
  }
  
  private static void applyFormat(TileCacheConfig cache, Cache_Info cache_Info)
  {
    // The image format name wins; with no format and a MIXED layout the text "mixed" is used;
    // otherwise the format is left unset.
    if (cache.getImageFormat() != null) {
      cache_Info.setFormat(cache.getImageFormat().name());
    } else if (cache.getLayoutMode() == TileCacheConfig.LayoutMode.MIXED) {
      cache_Info.setFormat(TileCacheConfig.LayoutMode.MIXED.name().toLowerCase());
    }
  }
  
  private static void applyDpi(TileCacheConfig cache, Cache_Info cache_Info)
  {
    cache_Info.setDpi(cache.getResolution().getDPI());
  }
  
  private static void applyHighDpi(ServiceSource<?> serviceSource, Cache_Info cache_Info)
  {
    // Only WMTS map services carry a high-DPI flag; for other sources the field stays at the
    // bean's default.
    if ((serviceSource instanceof WmtsMapService)) {
      cache_Info.setIs_High_Dpi_Resolution(((WmtsMapService)serviceSource).isHighDpiResolution());
    }
  }
  
  private static void applyTransparencyLevel(ServiceSource<?> serviceSource, Cache_Info cache_Info)
  {
    // Non-Bing services always report a transparency level of 0.
    long transparencyLevel = 0L;
    if ((serviceSource.getServiceInfo() instanceof BING_MAPSERVICE_Config)) {
      transparencyLevel = ((BING_MAPSERVICE_Config)serviceSource.getServiceInfo()).getUpdate_Transparency_Level();
    }
    cache_Info.setUpdate_Transparency_Level(transparencyLevel);
  }
  
  private static void applyUrlPattern(TileCacheConfig cache, Cache_Info cache_Info)
  {
    // The URL pattern field is filled from the cache name, not from a URL.
    cache_Info.setUrl_Pattern(cache.getCacheName());
  }
  
  private static void applyMapserviceId(String mapserviceId, Cache_Info cache_Info)
  {
    cache_Info.setId_Mapservice(mapserviceId);
  }
  
  private static void applyCacheType(TileCacheConfig cache, Cache_Info cache_Info)
  {
    cache_Info.setCache_Type(cache.getCacheType());
  }
  
  private static void applyCachePattern(TileCacheConfig cache, Cache_Info cache_Info)
  {
    cache_Info.setCache_Pattern(cache.getPatternList());
  }
  
  private static void applyTileSize(TileCacheConfig cache, Cache_Info cache_Info)
  {
    // Sizes are unboxed, so null widths or heights throw; for a fallback entry a 256-pixel tile
    // arrives here already doubled to 512.
    cache_Info.setTile_Size_Height_Px(BigInteger.valueOf(cache.getTileHeight().intValue()));
    cache_Info.setTile_Size_Width_Px(BigInteger.valueOf(cache.getTileWidth().intValue()));
  }
  
  private static void applySubdomains(TileCacheConfig cache, Cache_Info cache_Info)
  {
    // A null list leaves SUBDOMAINS unset, while an empty list still sets an empty Subdomains
    // container.
    List<String> formats = cache.getFormats();
    if (formats == null) {
      return;
    }
    Subdomains subdomains = new Subdomains();
    // Each format string becomes one Subdomain value, in list order.
    for (String format : formats)
    {
      Subdomain subdomain = new Subdomain();
      subdomain.setValue(format);
      subdomains.getSUBDOMAINS().add(subdomain);
    }
    cache_Info.setSUBDOMAINS(subdomains);
  }
  
  /**
   * Entries follow the iteration order of the service map built for context. Each fallback bean is
   * placed directly after the bean of its own service.
   */
  public static List<Cache_Info> buildAll(DisplayManager displayManager, MapServiceContext<?> mapServiceContext, List<ServiceSource<?>> context)
  {
    List<Cache_Info> result = new ArrayList<Cache_Info>();
    for (Map.Entry<ServiceSource<?>, QueryableService<?>> serviceEntry : mapServiceContext.getServiceMap(context).entrySet())
    {
      result.add(CacheInfoBuilder.buildCacheInfo(((QueryableService)serviceEntry.getValue()).getRendering(), displayManager, ((ServiceSource)serviceEntry.getKey()).getIdentifier(), (ServiceSource)serviceEntry.getKey()));
      // an additional entry with doubled tile size is published under the fallback id
      if (hasFallback(serviceEntry)) {
        result.add(CacheInfoBuilder.buildCacheInfo(wrapBinding(((QueryableService)serviceEntry.getValue()).getRendering()), displayManager, FallbackIds.fallbackId((ServiceSource)serviceEntry.getKey()), (ServiceSource)serviceEntry.getKey()));
      }
    }
    return result;
  }
  
  private static boolean hasFallback(Map.Entry<ServiceSource<?>, QueryableService<?>> serviceEntry)
  {
    // Because this requires Flex/Flash, every fallback bean also passes the client check in
    // buildCacheInfo and so always gets LODs and the full field set.
    return (ClientFacade.isFlexFlash()) && (((ServiceSource)serviceEntry.getKey()).isEnabled());
  }
  
  private static TileCacheConfig wrapBinding(TileCacheConfig binding)
  {
    return new DoubledTileBinding(binding);
  }
}
