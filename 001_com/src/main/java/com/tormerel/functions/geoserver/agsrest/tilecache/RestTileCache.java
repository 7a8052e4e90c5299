/*
 * Describes a tile cache published under a map service's REST endpoint, built from the service's
 * tile info, and answers the TileCacheConfig questions about it. The constructor reads tile size,
 * DPI, origin and image format, keeps only the levels of detail whose scale lies in the slightly
 * widened service scale range, and takes the base URL from the first supplied host matching the
 * tiles pattern, else from the service URL. A RestTileUrlBuilder holds the URL template, with the
 * token parameter supplied lazily by fetchToken; buildTileUrl sets blankTile on that one shared
 * builder before building. findLod and findLevel choose a level through LodTileQuery.
 */
package com.tormerel.functions.geoserver.agsrest.tilecache;

import com.tormerel.comm.beans.esri.Enum_Image_Format;
import com.tormerel.comm.beans.esri.Type_Lod;
import com.tormerel.comm.beans.esri.Type_Tile_Info;
import com.tormerel.comm.beans.wocomm_cs.Cache_Pattern_List;
import com.tormerel.comm.beans.wocomm_cs.Cache_Type_List;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.CoordinateBuilder;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Range;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.version.KnownVersion;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.QueryStringBuilder;
import com.tormerel.functions.geoserver.ServerRangeService;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.TileOption;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.ServiceConnection;
import com.tormerel.functions.geoserver.agsrest.token.TokenUtil;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;
import com.tormerel.functions.geoserver.tile.TileLevel;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;
import com.tormerel.util.StringUtil;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class RestTileCache
  implements TileSource
{
  /**
   * Services below this version, or of unknown version, get blankTile=true in built tile URLs and
   * no level confirmation.
   */
  public static final KnownVersion MIN_VERSION = KnownVersion.VERSION_10_2;

  public static final int DEFAULT_CONCURRENCY = 10;
  /**
   * Divides the minimum scale and multiplies the maximum, e.g. a service range of 1000 to 500000
   * becomes about 999.99 to 500005.
   */
  private static final double SCALE_TOLERANCE = 1.00001D;
  /**
   * Matches "tiles" followed by any digits anywhere in a host string, such as tiles or tiles3;
   * find is used, so the match need not cover the whole candidate.
   */
  private static final Pattern SUBDOMAIN_PATTERN = Pattern.compile("tiles\\d*");
  public static final String BLANK_TILE = "blankTile";
  /**
   * Made once per instance by StringUtil.createUID and returned as this cache's identifier.
   */
  private final String        cacheId            = StringUtil.createUID();
  private final String                            baseUrl;

  private final QueryStringBuilder                urlBuilder;

  private final Resolution                        resolution;

  private final int                               tileWidth;

  private final int                               tileHeight;

  private final ICoordinate<Double>               origin;

  private final Range<Double>                     scaleRange;

  private final EImageFormat                      tileFormat;

  private final TileCacheConfig.LayoutMode        cacheUniformity;

  /**
   * Matched subdomain texts in the order supplied, duplicates kept; getFormats returns this list.
   */
  private final List<String>                      subdomains;

  /**
   * Only the levels that pass the scale filter, in the order the tile info lists them.
   */
  private final List<TileLod>                     lods;

  private final ServerRangeService<LocalServiceType> service;
  private final SpatialReferences                 spatialReference;

  public RestTileCache(ServerRangeService<LocalServiceType> service, Type_Tile_Info tileInfo, SpatialReferences spatialReference)
  {
    this(service, tileInfo, spatialReference, null);
  }

  public RestTileCache(ServerRangeService<LocalServiceType> service, Type_Tile_Info tileInfo, SpatialReferences spatialReference, Collection<String> subdomains)
  {
    this.service = service;

    this.resolution = new Resolution(tileInfo.getDpi());

    this.spatialReference = spatialReference;

    this.tileWidth = tileInfo.getCols();

    this.tileHeight = tileInfo.getRows();

    this.origin = CoordinateBuilder.xy(tileInfo.getOrigin().getX().doubleValue(), tileInfo.getOrigin().getY().doubleValue()).build();

    // A mixed cache has no single image format, so tileFormat stays null and getImageFormat
    // returns null.
    if (tileInfo.getFormat() == Enum_Image_Format.MIXED) {
      this.tileFormat = null;
      this.cacheUniformity = TileCacheConfig.LayoutMode.MIXED;
    } else {
      // Any other format is looked up by the string form of its enum constant.
      this.tileFormat = EImageFormat.fromValue(String.valueOf(tileInfo.getFormat()));
      this.cacheUniformity = TileCacheConfig.LayoutMode.UNIFORM;
    }

    this.lods = new ArrayList();
    Range serviceRange = service.getScaleLimits();
    // widen the service's scale limits slightly so that LOD scales on the boundary are kept
    this.scaleRange = new Range(Double.valueOf(((Double)serviceRange.getMin()).doubleValue() / SCALE_TOLERANCE), Double.valueOf(((Double)serviceRange.getMax()).doubleValue() * SCALE_TOLERANCE), true, true);
    for (Type_Lod rawLod : tileInfo.getLods()) {
      // TileLod's constructor calls back into this half-built cache for the service extent and
      // index math, so the fields assigned above must be set before this loop runs.
      TileLod lod = new TileLod(this, rawLod);

      // When the widened range equals Layer2.DEFAULT_RANGE every level is kept; otherwise a level
      // at scale 1,000,000 against a maximum of 500005 is skipped.
      if ((!Layer2.DEFAULT_RANGE.equals(this.scaleRange)) && (!this.scaleRange.contains(lod.getScale()))) {
        continue;
      }
      this.lods.add(lod);
    }

    this.subdomains = new ArrayList();
    String baseUrl = null;
    String subdomain = null;
    // Null or empty input leaves the list empty and the base URL falls back to the service URL.
    if (CollectionUtils.isNotEmpty(subdomains)) {
      boolean baseUrlFound = false;
      for (String candidate : subdomains) {
        Matcher matcher = SUBDOMAIN_PATTERN.matcher(candidate);
        // Candidates with no match are dropped; only the first match supplies both the base URL
        // and the subdomain text the URL builder swaps for a placeholder.
        if (matcher.find()) {
          String sub = matcher.group();
          this.subdomains.add(sub);
          if (!baseUrlFound) {
            baseUrlFound = true;
            baseUrl = DefaultServiceProvider.toRestUrl(candidate, "/rest", false);

            subdomain = sub;
          }
        }
      }
    }
    if (baseUrl == null) {
      baseUrl = this.service.getCapability().getSetting(ServiceSetting.SERVICE_URL);
    }

    RestTileUrlBuilder builder = new RestTileUrlBuilder(baseUrl, subdomain, this.service);
    // The token is not fixed at construction; the builder asks fetchToken for it through this
    // supplier.
    builder.addLazyParam("token", () -> {
      return fetchToken();
    });

    // Taken from the builder's plain buffer, i.e. the unmodified base URL plus the service tile
    // path; this becomes getCacheSuffix and the start of every TileRef URL.
    this.baseUrl = builder.toUrl();

    this.urlBuilder = builder;
  }

  public static boolean isVersionSupported(KnownVersion serviceVersion)
  {
    // Unknown versions are rejected here, so isEqualOrGreater is reached only for known ones.
    if (VersionNumberMisc.isUnknown(serviceVersion)) {
      return false;
    }
    return serviceVersion.isEqualOrGreater(MIN_VERSION);
  }

  @Override
  public String buildTileUrl(TileOption... options)
  {
    // Null options, or options without SHOW_BLANK_TILE, ask for blank tiles to be suppressed.
    boolean showBlank = (options != null) && (Arrays.asList(options).contains(TileOption.SHOW_BLANK_TILE));

    // Supported version and no SHOW_BLANK_TILE gives false; an unsupported version gives true
    // whatever the options. Each call overwrites the value on the shared builder before building.
    if ((isVersionSupported(getServiceVersion())) && (!showBlank))
      this.urlBuilder.addParam(BLANK_TILE, "false");
    else {
      this.urlBuilder.addParam(BLANK_TILE, "true");
    }
    return this.urlBuilder.build();
  }

  @Override
  public String getIdentifier()
  {
    return this.cacheId;
  }

  @Override
  public TileCacheConfig.ExportMode getExportMode()
  {
    return TileCacheConfig.ExportMode.EXPLODED;
  }

  @Override
  public Cache_Type_List getCacheType()
  {
    return Cache_Type_List.PRERENDERED;
  }

  @Override
  public Cache_Pattern_List getPatternList()
  {
    return Cache_Pattern_List.AGS___REST;
  }

  @Override
  public TileCacheConfig.LayoutMode getLayoutMode()
  {
    return this.cacheUniformity;
  }

  @Override
  public boolean isMercator()
  {
    return SpatialReferenceCompatibilityUtil.isProjectedMercator(this.spatialReference);
  }

  public SpatialReferences getRawSpatialReference()
  {
    return this.spatialReference;
  }

  /**
   * Yields a token only when the service's token status is usable; an unusable status, or any
   * exception while fetching (logged at debug level), gives null, and TokenSuffix then adds
   * nothing.
   */
  public String fetchToken()
  {
    if (this.service.getTokenStatus().isUsable()) {
      try {
        return TokenUtil.getToken(this.service).getToken();
      } catch (Exception e) {
        ThrowableUtil.logDebug(Logs.GEOSERVER, "failed to get token for service connection (" + this.service.getCapability() + ")", e);
        return null;
      }
    }
    return null;
  }

  @Override
  public List<String> getFormats() {
    return this.subdomains;
  }

  @Override
  public Resolution getResolution() {
    return this.resolution;
  }

  @Override
  public LengthUnit getLengthUnit() {
    return this.service.getUnits();
  }

  @Override
  public Integer getTileWidth() {
    return Integer.valueOf(this.tileWidth);
  }

  @Override
  public Integer getTileHeight() {
    return Integer.valueOf(this.tileHeight);
  }

  @Override
  public ICoordinate<Double> getOrigin() {
    return this.origin;
  }

  @Override
  public Optional<EnvelopeSyn> getExtent() {
    return this.service.getFullExtent();
  }

  /**
   * Only a ServiceConnection reports a version; any other service gives the unknown version, which
   * isVersionSupported rejects.
   */
  KnownVersion getServiceVersion() {
    if ((this.service instanceof ServiceConnection)) {
      return ((ServiceConnection)this.service).getVersion();
    }
    return KnownVersion.getUnknown();
  }

  protected List<TileLod> getLods() {
    return this.lods;
  }

  /**
   * create throws when no level passed the scale filter; reachable becomes the confirm flag and is
   * dropped for unsupported versions.
   */
  public TileLod findLod(Center center, boolean reachable) {
    LodTileQuery query = LodTileQuery.create(center, getLods(), reachable, getServiceVersion());
    return query.get();
  }

  @Override
  public Iterator<TileLod> getLevels() {
    return this.lods.iterator();
  }

  @Override
  public EImageFormat getImageFormat() {
    return this.tileFormat;
  }

  @Override
  public String getCacheSuffix() {
    return this.baseUrl;
  }

  @Override
  public String[] getSubdomains(int dpi) {
    // Returns the single base URL whatever dpi is passed.
    return new String[] { getCacheSuffix() };
  }

  @Override
  public String getCacheName() {
    return null;
  }

  @Override
  public boolean isVisible(double scale) {
    // Same test as the constructor's level filter, e.g. scale 750 against the widened 999.99 to
    // 500005 range gives false.
    return (Layer2.DEFAULT_RANGE.equals(this.scaleRange)) || (this.scaleRange.contains(scale));
  }

  @Override
  public Range<Double> getScaleRange() {
    return this.scaleRange;
  }

  @Override
  public String toString()
  {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    builder.append("cacheID", this.cacheId);
    builder.append("service", this.service);
    builder.append("subdomains", this.subdomains);
    builder.append("resolution", this.resolution);
    builder.append("tileWidth", this.tileWidth);
    builder.append("tileHeight", this.tileHeight);
    builder.append("origin", this.origin);
    builder.append("baseUrl", this.baseUrl);
    builder.append("tileFormat", this.tileFormat);
    builder.append("cacheUniformity", this.cacheUniformity);
    builder.append("lodInfos", this.lods);
    builder.append("scaleRange", this.scaleRange);
    builder.append("spatialReference", this.spatialReference);
    return builder.toString();
  }

  @Override
  public TileLevel findLevel(Center center, boolean reachable)
  {
    // Shares findLod's rules, including the exception when the level list is empty.
    return findLod(center, reachable);
  }

  @Override
  public ISpatialReference getSpatialReference()
  {
    return getRawSpatialReference();
  }
}
