/*
 * Connects to a remote image service, reads its metadata once in initialize, and serves it through
 * the AgsServiceHandle calls. initialize runs an ImageServerInfo request and caches the authority
 * name, the first cookie token, the extents, the scale range, the time info and a default map
 * description. It builds a tile cache only when the service reports a single fused map cache, and
 * it rebuilds the capability list from the response. Rendering first sends an export request
 * carrying the cached cookie, then downloads the returned image URL with that same cookie. Most
 * getters read fields set by initialize, so before it succeeds they return null, empty or absent
 * values.
 */
package com.tormerel.functions.geoserver.agsrest.imageservice;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.esri.Enum_Capability;
import com.tormerel.comm.beans.esri.Type_Time_Info;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Range;
import com.tormerel.core.util.RemoteImage;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.http.HttpHeaderParameter;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ImageUrlResponse;
import com.tormerel.core.util.net.parse.AbstractUrlRequest;
import com.tormerel.functions.selection2.SelectionTarget;
import com.tormerel.functions.geoserver.LayerValidator;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityInfo;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.imageserver.ExportImageRequest;
import com.tormerel.functions.geoserver.agsrest.imageserver.ImageServerInfo;
import com.tormerel.functions.geoserver.agsrest.tilecache.RestTileCache;
import com.tormerel.functions.geoserver.tasks.LabelledFragment;
import com.tormerel.functions.geoserver.tasks.MapImageExporter;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;
import com.tormerel.functions.impl.crs.ProjectionResolver;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.output.OutputKind;
import com.tormerel.core.util.ImageData;
import com.tormerel.functions.filter.OutputFormat2;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.region.SelectablePointColl;
import com.tormerel.util.EHttpRequestHeader;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * <p>
 * {@link ImageService} provides capability to various <em>image services</em>
 * for rendering.
 * </p>
 *
 */
public class ImageService extends TokenServiceConnection implements AgsServiceHandle {

    /**
     * getLayers hands this list out directly. It is rebuilt on each initialize: one entry per
     * recognized capability, then one entry for the connection's map type.
     */
    private final List<CapabilityInfo> restCapabilities = new ArrayList<>();

    private MapDocument<LocalServiceType> defaultMapDescription;

    private String name;

    /**
     * Holds the part of the metadata response cookie before the first ';'. It is sent with both
     * the export request and the image download.
     */
    private String cookie;

    private EnvelopeSyn initialExtent;

    private EnvelopeSyn fullExtent;

    /**
     * Filled lazily by getUnits from the spatial reference, not by initialize.
     */
    private LengthUnit lengthUnit;

    private Range<Double> scaleRange;

    /**
     * Non-null only when the service reported a single fused map cache; isRenderable, supports and
     * getRendering all depend on it.
     */
    private RestTileCache pyramid;

    private Type_Time_Info timeInfo;

    public ImageService(final EndpointImageService endpoint) {
        super(endpoint);
    }

    @Override
    protected void initialize() {
        try {
            // Clearing here leaves the list empty if the metadata request below throws, so no
            // entries from an earlier run survive.
            restCapabilities.clear();

            final ImageServerInfo info = new ImageServerInfo(this);

            // The request must run before any getter on info is read.
            info.execute();

            this.name = info.findTokenAuthority();

            this.cookie = ImageService.firstToken(info.getResponseCookie());
            this.initialExtent = info.getInitialExtent();
            this.fullExtent = info.getFullExtent();
            this.scaleRange = info.getScaleRange();
            this.timeInfo = info.getTimeInfo();

            // getSpatialReference, supports, loadLengthUnit and createView all read this
            // description, which is built from the service's spatial reference and initial extent.
            this.defaultMapDescription = new ImageServiceContext(info.getSpatialReference2(), initialExtent);

            if (info.isSingleFusedMapCache()) {
                this.pyramid = new RestTileCache(this, info.getTileInfo(), info.getSpatialReference2());
            }

            // The version must be read before addCapabilities and the entry below, because both
            // put getVersion() into every CapabilityInfo they create.
            this.readVersion(info);

            this.addCapabilities(info.getCapabilities());

            final CapabilityType type = this.getService().getConnection().getServer2().getMapType();

            // Appended after addCapabilities, because that method clears the list first. This
            // entry uses the connection server's map type rather than a capability from the
            // response.
            this.restCapabilities.add(new CapabilityInfo(type, getVersion(), this.getService().getServer2(), Enum_Server.IMAGE_SERVER));

            // Clears any error left by an earlier failed attempt before the service is marked
            // available.
            this.setInitError((UncheckedException) null);

            this.markAvailable();

        } catch (Exception e) {
            // Any failure, including one from the metadata request, is wrapped with the service in
            // its message, stored as the init error and logged as a warning. It is not rethrown,
            // so callers learn of it only through the error and the not-alive state.
            final String s = String.format("FAILED :: initialize ImageService (%s)", this.getService());

            UncheckedException e2 = ThrowableUtil.create(s, e);

            this.setInitError(e2);
            this.markNotAlive();

            ThrowableUtil.logWarning(Logs.GEOSERVER, s, e2);
        }
    }

    /**
     * @return Assume {@link com.tormerel.functions.geoserver.LayerValidator.ValidationStatus#VALID}.
     */
    @Override
    public LayerValidator.ValidationStatus validate(final MapExtent request) {
        return LayerValidator.ValidationStatus.VALID;
    }

    @Override
    public ISpatialReference getSpatialReference() {
        if (this.defaultMapDescription != null) {
            return this.defaultMapDescription.getSpatialReference();
        }
        return null;
    }

    @Override
    public List<ISpatialReference> getSpatialReferences() {
        // Builds a fresh list with at most one entry; it is empty while no default map description
        // exists.
        final List<ISpatialReference> list = new ArrayList<>();

        final ISpatialReference sr = getSpatialReference();

        if (sr != null) {
            list.add(sr);
        }

        return list;
    }

    @Override
    public ImageData render(
            final PolygonFeature query,
            final MapDocument<LocalServiceType> dataEnvironment,
            final OutputFormat2 rasterFormatOutput,
            final EImageFormat desiredPixelFormat) {

        // The cookie is null when the metadata response had no usable cookie, because firstToken
        // returns null for blank input.
        final ExportImageRequest req = new ExportImageRequest(
                this,
                query,
                dataEnvironment,
                desiredPixelFormat,
                this.cookie);

        req.execute();

        // The export response holds only the URL of the exported image.
        final RemoteImage resp = req.processResponse();

        return ImageService.fetchImage(resp, this.cookie);
    }

    /**
     * Fetches the image at the URL, sending the cookie, since the image service's URL is only
     * valid together with that cookie.
     */
    private static ImageData fetchImage(
            final RemoteImage resp,
            final String cookie) {
        // The anonymous subclass exists only to fix the connection to a GET with the short
        // external timeout.
        final AbstractUrlRequest urlWorker = new AbstractUrlRequest(resp.getSource(), AUrlResponse.RESPONSE_TYPE.IMG) {
            @Override
            public ConnectionConfig getConnectionConfig() {
                return ConnectionConfig.of(
                        ConnectorType.CONNECTOR_GET,
                        ConnectionTimeout.EXTERNAL_SHORT);
            }
        };

        urlWorker.addHttpHeaderParameterIgnoreIfExists(HttpHeaderParameter.create(EHttpRequestHeader.COOKIE, cookie));

        // The cast relies on the IMG response type passed to the constructor above.
        final ImageUrlResponse imgResponse = (ImageUrlResponse) urlWorker.execute();

        // Width, height and resolution come from the export response, while the bytes and the URL
        // come from the download.
        return new RemoteImage(resp.getWidth(), resp.getHeight(), imgResponse.getImageBytes(),
                urlWorker.getUrlWorker().getUrl(), resp.getResolution());
    }

    @Override
    public List<LabelledFragment<?>> query(
            final ExportFormat queryOptions,
            final OutputKind options,
            final List<SelectablePointColl> features,
            final MapDocument<LocalServiceType> dataEnvironment,
            final List<SelectionTarget> alterations,
            final TimedAction httpTimer) {

        final List<LabelledFragment<?>> model = new ArrayList<>();

        // The result holds only the raster fragments that MapImageExporter builds from the
        // features, the data environment and the output kind.
        model.addAll(MapImageExporter.createRasterFragments(
                features,
                dataEnvironment,
                options,
                httpTimer));

        return model;
    }

    @Override
    public Enum_Server getServerType() {
        return Enum_Server.IMAGE_SERVER;
    }

    @Override
    public String getIdentifier() {
        return getService().getIdentifier();
    }

    @Override
    public String getTypeName() {
        return this.name;
    }

    @Override
    public MapDocument<LocalServiceType> createView(final ServiceSource<LocalServiceType> mapHost) {
        // Each call derives a new view from the default description, bound to the given host.
        return this.defaultMapDescription.withService(mapHost);
    }

    @Override
    public List<CapabilityInfo> getLayers() {
        // This is the live list, not a copy, so a later initialize changes what earlier callers
        // see.
        return this.restCapabilities;
    }

    @Override
    public Optional<EnvelopeSyn> getBounds() {
        return Optional.ofNullable(this.initialExtent);
    }

    @Override
    public Optional<EnvelopeSyn> getFullExtent() {
        return Optional.ofNullable(this.fullExtent);
    }

    @Override
    public LengthUnit getUnits() {
        // The unit is computed on first use from the spatial reference and cached from then on.
        if (this.lengthUnit == null) {
            this.loadLengthUnit();
        }

        return this.lengthUnit;
    }

    @Override
    public boolean isRenderable() {
        return this.pyramid != null;
    }

    @Override
    public boolean supports(final ISpatialReference sr) {
        // Only a service with a tile cache can support a spatial reference. One without a cache
        // returns false even when its reference would be compatible.
        if (this.isRenderable()) {
            return SpatialReferences.isCompatible(this.defaultMapDescription.getSpatialReference(), sr);
        }
        return false;
    }

    public RestTileCache getHostType() {
        return this.pyramid;
    }

    @Override
    public Range<Double> getScaleLimits() {
        return this.scaleRange;
    }

    public Type_Time_Info getTimeInfo() {
        return this.timeInfo;
    }

    /**
     * Maps response capabilities to CapabilityType in a fixed order: IMAGE, METADATA, PIXELS,
     * CATALOG, DOWNLOAD, MENSURATION, EDITING. Other values are ignored. The LinkedHashSet keeps
     * that order and drops duplicates. A null or empty input produces only the IMAGE warning and
     * no entries. A missing IMAGE capability is logged, but initialization still goes on.
     */
    private void addCapabilities(final List<Enum_Capability> caps) {
        this.restCapabilities.clear();

        final List<Enum_Capability> capabilities = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(caps)) {
            capabilities.addAll(caps);
        }

        final Set<CapabilityType> tmp = new LinkedHashSet<>();

        if (capabilities.contains(Enum_Capability.IMAGE)) {
            tmp.add(CapabilityType.IMAGE);
        } else {
            // name is already set when this method runs, so the warning carries the service's
            // authority name.
            ThrowableUtil.logAt(Logs.GEOSERVER, String.format("%s: failed to get required capability :: %s", this.name, Enum_Capability.IMAGE), null, ELogLevel.WARN);
        }

        if (capabilities.contains(Enum_Capability.METADATA)) {
            tmp.add(CapabilityType.METADATA);
        }

        if (capabilities.contains(Enum_Capability.PIXELS)) {
            tmp.add(CapabilityType.PIXELS);
        }

        if (capabilities.contains(Enum_Capability.CATALOG)) {
            tmp.add(CapabilityType.CATALOG);
        }

        if (capabilities.contains(Enum_Capability.DOWNLOAD)) {
            tmp.add(CapabilityType.DOWNLOAD);
        }

        if (capabilities.contains(Enum_Capability.MENSURATION)) {
            tmp.add(CapabilityType.MENSURATION);
        }

        if (capabilities.contains(Enum_Capability.EDITING)) {
            tmp.add(CapabilityType.EDITING);
        }

        for (final CapabilityType cap : tmp) {
            this.restCapabilities.add(new CapabilityInfo(cap, this.getVersion(), this.getService().getServer2(), Enum_Server.IMAGE_SERVER));
        }
    }

    private void loadLengthUnit() {
        if (this.lengthUnit == null) {
            // The unit is derived from the default description's spatial reference. The repeated
            // null check makes a second call do nothing.
            this.lengthUnit = ProjectionResolver.lengthUnitOf(this.defaultMapDescription.getSpatialReference());
        }
    }

    /**
     * Returns the text before the first ';'; for example, "a=1; Path=/" gives "a=1". Null or
     * whitespace-only input gives null. Input made only of separators, such as ";", splits to an
     * empty array because trailing empty strings are dropped, so it also gives null.
     */
    static String firstToken(final String s) {
        if (StringUtils.isBlank(s)) {
            return null;
        }

        final String[] arr = s.split(";");

        return ArrayUtils.isEmpty(arr) ? null : arr[0];
    }

    @Override
    public String toString() {
        // The time info, scale range, tile cache and cookie are left out of this text.
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

        builder.append("name", this.name);
        builder.append("version", this.getVersion());
        builder.append("restCapabilities", this.restCapabilities);
        builder.append("defaultMapDescription", this.defaultMapDescription);
        builder.append("initialExtent", this.initialExtent);
        builder.append("fullExtent", this.fullExtent);
        builder.append("lengthUnit", this.lengthUnit);

        return builder.toString();
    }

    @Override
    public TileCacheConfig getRendering() {
        // Returns the tile cache, which is null when the service has no single fused map cache.
        return getHostType();
    }

}
