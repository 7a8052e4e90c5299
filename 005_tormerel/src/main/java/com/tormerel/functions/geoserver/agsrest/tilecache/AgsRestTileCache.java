/*
 * Describes an ArcGIS REST tile cache built from a service's tile info. The constructor derives
 * tile size, origin, image format and the levels of detail whose scale falls inside the service's
 * slightly widened scale range. It then takes a base URL from the first matching "tiles"
 * subdomain, or from the service URL. A shared TileUrlBuilder produces tile URLs: it fetches a
 * token lazily through fetchToken, and each buildUrl call sets its blank-tile flag. findLod and
 * getTile choose a level for a map position through ResolutionUtil, and the accessors hand the
 * fixed values to tile rendering.
 */
package com.tormerel.functions.geoserver.agsrest.tilecache;

import com.tormerel.comm.IShortLivedToken;
import com.tormerel.comm.IToken;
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
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.ScaleRange;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.version.Version;
import com.tormerel.functions.geoserver.EndpointParam;
import com.tormerel.functions.geoserver.ServerLayer;
import com.tormerel.functions.geoserver.TileRequestMode;
import com.tormerel.functions.geoserver.UrlBuilder;
import com.tormerel.functions.geoserver.agsrest.AgsLayerMapper;
import com.tormerel.functions.geoserver.agsrest.ArcGisServiceState;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.Tokens;
import com.tormerel.functions.geoserver.servicekind.PlainKind;
import com.tormerel.functions.geoserver.tiles.RenderSpec;
import com.tormerel.functions.geoserver.tiles.TileSource;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;
import com.tormerel.util.StringUtil;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * ArcGIS REST tile cache model used for rendering cached tiles.
 */
public class AgsRestTileCache implements TileCacheDefinition
{
    /**
     * Services whose version is unknown or older than this one get blankTile=true in every tile
     * URL.
     */
    public static final Version DEFAULT_VERSION = Version.BLANK_TILE_SUPPORT;
    public static final int DEFAULT_SIZE = 10;

    /**
     * Factor that widens the service's scale range on both sides. For example, a 1000 to 500000
     * range becomes about 999.99 to 500005, so levels whose scale differs from a limit only by
     * rounding are kept.
     */
    private static final double SCALE_TOLERANCE = 1.00001;

    /**
     * Matches "tiles" plus optional digits anywhere in a subdomain URL, such as "tiles" or
     * "tiles3"; the matched text becomes the subdomain name.
     */
    protected static final Pattern TILES_PATTERN = Pattern.compile("tiles\\d*");
    public static final String BLANK_TILE_KEY = "blankTile";

    /**
     * Generated once per instance and returned by getIdentifier.
     */
    private final String cacheId = StringUtil.createUID();

    private final Resolution resolution;
    private final ServerLayer<PlainKind> service;
    private final int tileWidth;
    private final int tileHeight;
    private final ICoordinate<Double> origin;
    private final EImageFormat tileFormat;
    private final TileSource.TileMode uniformity;
    private final List<LodInfo> lodInfos;
    private final ScaleRange<Double> scaleRange;
    private final String baseUrl;
    private final List<String> subdomains;
    private final UrlBuilder urlBuilder;
    private final ISpatialReference spatialReference;

    public AgsRestTileCache(ServerLayer<PlainKind> service, Type_Tile_Info tileInfo, ISpatialReference spatialReference)
    {
        this(service, tileInfo, spatialReference, null);
    }

    public AgsRestTileCache(ServerLayer<PlainKind> service, Type_Tile_Info tileInfo, ISpatialReference spatialReference, Collection<String> subdomainUrls)
    {
        this.service = service;
        this.resolution = new Resolution(tileInfo.getDpi());
        this.spatialReference = spatialReference;
        this.tileWidth = tileInfo.getCols();
        this.tileHeight = tileInfo.getRows();
        this.origin = CoordinateBuilder.xy(tileInfo.getOrigin().getX().doubleValue(), tileInfo.getOrigin().getY().doubleValue()).build();

        // A MIXED cache has no single tile format, so tileFormat stays null; callers must check
        // getUniformity before relying on getTileFormat.
        if (tileInfo.getFormat() == Enum_Image_Format.MIXED)
        {
            tileFormat = null;
            uniformity = TileSource.TileMode.MIXED;
        }
        else
        {
            tileFormat = EImageFormat.fromValue(String.valueOf(tileInfo.getFormat()));
            uniformity = TileSource.TileMode.UNIFORM;
        }

        lodInfos = new ArrayList<>();

        ScaleRange<Double> baseScaleRange = service.getScaleRange();
        scaleRange = new ScaleRange<>(
                baseScaleRange.getMin() / SCALE_TOLERANCE,
                baseScaleRange.getMax() * SCALE_TOLERANCE,
                true,
                true
        );

        // Each LodInfo reads getEnvelope (through service) and isMercatorProjected (through
        // spatialReference) in its own constructor, so those fields must be assigned before this
        // loop.
        for (Type_Lod lod : tileInfo.getLods())
        {
            LodInfo lodInfo = new LodInfo(this, lod);

            // Levels outside the widened range are dropped; when the range equals NO_LIMIT, every
            // level is kept.
            if (!ScaleRange.NO_LIMIT.equals(scaleRange) && !scaleRange.contains(lodInfo.getScale()))
            {
                continue;
            }

            lodInfos.add(lodInfo);
        }

        subdomains = new ArrayList<>();
        String baseUrlFromSubdomain = null;
        String selectedSubdomain = null;

        // Each URL matching TILES_PATTERN adds its match to subdomains, in input order and with
        // duplicates kept; URLs without a match are ignored. Example: ".../tiles1/..." and
        // ".../tiles2/..." give subdomains [tiles1, tiles2], and tiles1 is selected.
        if (CollectionUtils.isNotEmpty(subdomainUrls))
        {
            // the first matching subdomain url determines the base url
            boolean found = false;
            for (String subdomain : subdomainUrls)
            {
                Matcher matcher = TILES_PATTERN.matcher(subdomain);
                if (matcher.find())
                {
                    String tilesDir = matcher.group();
                    subdomains.add(tilesDir);

                    if (!found)
                    {
                        found = true;
                        baseUrlFromSubdomain = AgsLayerMapper.stripPath(subdomain, "/rest", false);
                        selectedSubdomain = tilesDir;
                    }
                }
            }
        }

        // When no subdomain URL matches, including a null or empty collection, the connection's
        // SERVICE_URL parameter becomes the base and the selected subdomain stays null.
        String serviceUrl = baseUrlFromSubdomain != null
                ? baseUrlFromSubdomain
                : this.service.getConnection().getParameter(EndpointParam.SERVICE_URL);

        TileUrlBuilder urlBuilder = new TileUrlBuilder(serviceUrl, selectedSubdomain, this.service);
        // The lambda runs fetchToken each time the builder evaluates it, so the token is read when
        // a URL is built rather than at construction. An absent token yields null.
        urlBuilder.putSupplier("token", () -> fetchToken(service).map(IShortLivedToken::getToken).orElseGet(() -> null));
        // baseUrl is captured once here, so getBaseUrl and getSubdomainUrls return the same value
        // for the life of the cache.
        this.baseUrl = urlBuilder.getBaseUrl();
        this.urlBuilder = urlBuilder;
    }

    public static boolean isSupportedVersion(Version version)
    {
        // An unknown version is rejected before isEqualOrGreater is consulted.
        return !VersionNumberMisc.isUnknown(version) && version.isEqualOrGreater(DEFAULT_VERSION);
    }

    @Override
    public String buildUrl(TileRequestMode request)
    {
        boolean isBlankTileRequest = TileRequestMode.SHOW_BLANK_TILE.equals(request);

        // The flag is written on every call, so one blank-tile request does not leave
        // blankTile=true for later requests through the shared builder. Example: a supported
        // service asking for SHOW_BLANK_TILE gets "true", and its next ordinary request gets
        // "false".
        if (!isSupportedVersion(getServiceVersion()) || isBlankTileRequest)
        {
            this.urlBuilder.put(BLANK_TILE_KEY, "true");
        }
        else
        {
            this.urlBuilder.put(BLANK_TILE_KEY, "false");
        }

        return this.urlBuilder.build();
    }

    @Override
    public String getIdentifier()
    {
        return cacheId;
    }

    @Override
    public TileSource.TileAccess getStorageType()
    {
        return TileSource.TileAccess.EXPLODED;
    }

    @Override
    public Cache_Type_List getCacheType()
    {
        return Cache_Type_List.PRERENDERED;
    }

    @Override
    public Cache_Pattern_List getCachePattern()
    {
        return Cache_Pattern_List.AGS___REST;
    }

    @Override
    public TileSource.TileMode getUniformity()
    {
        return uniformity;
    }

    @Override
    public boolean isMercatorProjected()
    {
        return SpatialReferenceCompatibilityUtil.isProjectedMercator(spatialReference);
    }

    @Override
    public ISpatialReference getSpatialReference()
    {
        return spatialReference;
    }

    public static Optional<IToken> fetchToken(ServerLayer<PlainKind> service)
    {
        // Services that need no token get empty without calling Tokens. Any exception from
        // Tokens.getToken is logged with the connection and swallowed, so callers see the same
        // empty result as for a token-free service.
        if (service.getRequirement().isRequired())
        {
            try
            {
                return Optional.of(Tokens.getToken(service));
            }
            catch (Exception exception)
            {
                ThrowableUtil.d(Logs.GEOSERVER, "failed to get token for service connection (" + service.getConnection() + ")", exception);
            }
        }
        return Optional.empty();
    }

    public Optional<IToken> getToken()
    {
        return fetchToken(service);
    }

    @Override
    public List<String> getSubdomains()
    {
        return subdomains;
    }

    @Override
    public Resolution getResolution()
    {
        return resolution;
    }

    @Override
    public LengthUnit getLengthUnit()
    {
        return service.getLengthUnit();
    }

    @Override
    public Integer getTileWidth()
    {
        return tileWidth;
    }

    @Override
    public Integer getTileHeight()
    {
        return tileHeight;
    }

    @Override
    public ICoordinate<Double> getOrigin()
    {
        return origin;
    }

    @Override
    public Optional<EnvelopeSyn> getEnvelope()
    {
        return service.getFullExtent();
    }

    /**
     * Only ArcGisServiceState services report a version; any other service counts as unknown,
     * which makes buildUrl always set blankTile to true.
     */
    Version getServiceVersion()
    {
        return (service instanceof ArcGisServiceState)
                ? ((ArcGisServiceState) service).getVersionInfo()
                : Version.unknown();
    }

    protected List<LodInfo> getLodInfos()
    {
        return lodInfos;
    }

    /**
     * Passes the filtered levels, the results-rendering flag and the service version to
     * ResolutionUtil, and returns the level it resolves.
     */
    public LodInfo findLod(Center position, boolean forResultsRendering)
    {
        return ResolutionUtil.resolve(position, getLodInfos(), forResultsRendering, getServiceVersion()).getLod();
    }

    @Override
    public Iterator<LodInfo> lodIterator()
    {
        return lodInfos.iterator();
    }

    @Override
    public EImageFormat getTileFormat()
    {
        return tileFormat;
    }

    @Override
    public String getBaseUrl()
    {
        return baseUrl;
    }

    /**
     * The scale is ignored; every scale gets the single base URL.
     */
    @Override
    public String[] getSubdomainUrls(int scale)
    {
        return new String[] {getBaseUrl()};
    }

    @Override
    public String getAttribution()
    {
        return null;
    }

    /**
     * Uses the same widened range and NO_LIMIT rule as the level filter in the constructor.
     */
    @Override
    public boolean isVisible(double scale)
    {
        return ScaleRange.NO_LIMIT.equals(scaleRange) || scaleRange.contains(scale);
    }

    @Override
    public ScaleRange<Double> getScaleRange()
    {
        return scaleRange;
    }

    @Override
    public String toString()
    {
        ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

        sb.append("cacheID", cacheId);
        sb.append("service", service);
        sb.append("subdomains", subdomains);
        sb.append("resolution", resolution);
        sb.append("tileWidth", tileWidth);
        sb.append("tileHeight", tileHeight);
        sb.append("origin", origin);
        sb.append("baseUrl", baseUrl);
        sb.append("tileFormat", tileFormat);
        sb.append("cacheUniformity", uniformity);
        sb.append("lodInfos", lodInfos);
        sb.append("scaleRange", scaleRange);
        sb.append("spatialReference", spatialReference);

        return sb.toString();
    }

    /**
     * Same result as findLod, returned as a RenderSpec.
     */
    @Override
    public RenderSpec getTile(Center position, boolean forResultsRendering)
    {
        return findLod(position, forResultsRendering);
    }
}
