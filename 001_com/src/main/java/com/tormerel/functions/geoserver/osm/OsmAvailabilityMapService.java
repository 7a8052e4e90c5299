/*
 * Tracks which subdomains of one OSM tile server answer a check-tile request, and reports the
 * result as this service's status, URL and error. updateSubdomains fills availabilityBySubdomain,
 * checking each subdomain only the first time it is seen, and sets availability and error.
 * hasAvailableSubdomain, getAvailableSubdomains and buildUrl read that map, and stop clears it so
 * the next update checks every subdomain again. Rendering is not done here: render hands tile
 * export to the tiled data source of the OsmMapService behind the map document, and query turns
 * extents into raster fragments through MapImageExporter.
 */
package com.tormerel.functions.geoserver.osm;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.ConfigReferenceRegistry;
import com.tormerel.core.util.ImageData;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.filter.OutputFormat2;
import com.tormerel.functions.geoserver.LayerValidator;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.QueryableService;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.ServiceStatus;
import com.tormerel.functions.geoserver.entity.GeometryServiceType;
import com.tormerel.functions.geoserver.tasks.LabelledFragment;
import com.tormerel.functions.geoserver.tasks.MapImageExporter;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.output.OutputKind;
import com.tormerel.functions.impl.serviceraster.TiledService;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.region.SelectablePointColl;
import com.tormerel.functions.selection2.SelectionTarget;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class OsmAvailabilityMapService implements QueryableService<GeometryServiceType> {

    /**
     * Connection snapshot this instance was built from. It supplies the identifier and, through
     * getConnection, the host and protocol that buildUrl uses.
     */
    private final   OsmServiceConnection          service;
    /**
     * cache supporting this service
     */
    private final   OsmTileLayer                  cache;
    /**
     * mapservice with the information needed to render this service
     */
    private final   EmptyMapService               defaultMapDescription;
    /**
     * Overall status: NOT_INITIALIZED until updateSubdomains runs, then set by it to AVAILABLE or
     * NOT_ALIVE. getRequestBuilder returns it and getResourceStatus maps it. hasAvailableSubdomain
     * also writes each status it visits into this field.
     */
    private         ServiceStatus                 availability;
    private final   ConfigReferenceRegistry       configRef;
    /**
     * Last failure built by updateSubdomains. It is reset to null as soon as any subdomain is
     * available, and it decides whether a later failing update logs again.
     */
    private         UncheckedException            error;
    /**
     * Map key for the server's own host with no subdomain prefix, used when the connection lists
     * no subdomains. getAvailableSubdomains leaves it out, so buildUrl then falls back to the bare
     * host.
     */
    private static final String DEFAULT_SUBDOMAIN_KEY = "DEFAULT_SUBDOMAIN";
    /**
     * Check result per subdomain. An entry is written once and is not rechecked until stop clears
     * the map.
     */
    private final   Map<String, ServiceStatus> availabilityBySubdomain;

    /**
     * Starts with an empty map, so hasAvailableSubdomain is false and getAvailableSubdomains is
     * empty until updateSubdomains has been called.
     */
    public OsmAvailabilityMapService(OsmServiceConnection service) {
        super();
        this.service = service;
        this.cache = new OsmTileLayer(this);
        defaultMapDescription = new EmptyMapService();
        configRef = new ConfigReferenceRegistry();
        availabilityBySubdomain = new HashMap<>();
        availability = ServiceStatus.NOT_INITIALIZED;
    }

    /**
     * builds the base url of this service from a randomly chosen available subdomain
     *
     * @return base url of this service
     */
    public String buildUrl() {
        // With no available named subdomain the list is empty, and OsmUtil.buildBaseUrl returns
        // protocol plus host. Otherwise one entry is picked at random on each call; for example,
        // available {a, c} gives protocol + "a." + host or protocol + "c." + host.
        return OsmUtil.buildBaseUrl(getConnection(), getAvailableSubdomains());
    }

    /**
     * @return <code>true</code> if this service has at least ONE available
     * subdomain, <code>false</code> if there are no available subdomains,
     * or this method is called before {@link OsmAvailabilityMapService#updateSubdomains(OsmServiceConnection)}
     * has been called
     */
    public boolean hasAvailableSubdomain() {
        // This includes the DEFAULT_SUBDOMAIN entry, so a server checked without subdomains counts
        // as available here even though getAvailableSubdomains never returns that key.
        for (String subdomain : availabilityBySubdomain.keySet()) {
            availability = availabilityBySubdomain.get(subdomain);

            if (availability.isAvailable())
                return true;
        }

        return false;
    }

    /**
     * @return list of all currently available subdomains, empty list if no available subdomains
     * can be currently found, or no subdomain checks have been executed yet for this
     * Service
     */
    public List<String> getAvailableSubdomains() {
        List<String> subdomains = new ArrayList<>();

        // HashMap iteration order is unspecified, so the order of the returned list is not stable
        // between maps.
        for (String subdomain : availabilityBySubdomain.keySet()) {
            if (subdomain.equals(DEFAULT_SUBDOMAIN_KEY))
                continue;

            if (availabilityBySubdomain.get(subdomain).isAvailable())
                subdomains.add(subdomain);
        }

        return subdomains;
    }

    /**
     * updated the subdomain verification status map for this service
     *
     * @param c - the configuration to be verified
     */
    void updateSubdomains(OsmServiceConnection c) {
        // track if subdomain state has been updated (checked or not)
        boolean updated = false;

        // Only subdomains not yet in the map are checked, so each costs one network request per
        // map lifetime. For example, a first call with {a, b, c} makes three checks, while a
        // repeat call makes none and leaves updated false.
        if (!Objects.isVoid(c.getSubdomains())) {

            // check all subdomains that have not been checked yet
            for (String subdomain : c.getSubdomains()) {
                if (!availabilityBySubdomain.containsKey(subdomain)) {
                    updated = true;
                    ServiceStatus status = OsmUtil.checkSubdomain(c, subdomain);
                    availabilityBySubdomain.put(subdomain, status);
                }
            }
        }
        // use default subdomain instead
        else if (!availabilityBySubdomain.containsKey(DEFAULT_SUBDOMAIN_KEY)) {
            // The host-only check runs once and is stored under DEFAULT_SUBDOMAIN_KEY. The null
            // subdomain makes checkSubdomain build the URL with no prefix.
            updated = true;
            ServiceStatus status = OsmUtil.checkSubdomain(c, (String) null);
            availabilityBySubdomain.put(DEFAULT_SUBDOMAIN_KEY, status);
        }

        // Any available entry, including the host-only one, makes the whole service AVAILABLE and
        // drops an earlier error.
        if (hasAvailableSubdomain()) {
            availability = ServiceStatus.AVAILABLE;
            error = null;
            return;
        }
        // there are no available subdomains, but no need to issue a warning if no changes
        // have been made to available subdomains or there are no errors to squash
        else if (!updated && (error != null && !error.isRecoverable()))
            return;

        // Reached on the first failing update (error is still null), whenever new subdomains were
        // checked, or when the previous error is recoverable; the status then becomes NOT_ALIVE
        // and a fresh coded error is logged. A repeat call that checked nothing and already holds
        // a non-recoverable error returns earlier and logs nothing.
        availability = ServiceStatus.NOT_ALIVE;
        // The message lists every key in the map, including DEFAULT_SUBDOMAIN when the host-only
        // check was used.
        error = ThrowableUtil.createWithCode("all known subdomains for OSM service (server: " + c.getSetting(ServiceSetting.SERVICE_URL) + ", subdomains: " + TextUtil.concat(availabilityBySubdomain.keySet(), ",") + ") have failed to validate", null, LOG_ERROR_CODE.OSM_NO_VALID_SUBDOMAIN);
        error.log();
    }

    /**
     * Returns VALID for any extent without inspecting it.
     */
    @Override
    public  LayerValidator.ValidationStatus validate(MapExtent mapExtent) {
        // always capable of rendering
        return LayerValidator.ValidationStatus.VALID;
    }

    /**
     * The spatial reference comes from the empty map description created in the constructor.
     */
    @Override
    public  ISpatialReference getSpatialReference() {
        if (defaultMapDescription != null)
            return defaultMapDescription.getSpatialReference();

        return null;
    }

    /**
     * Wraps getSpatialReference in a list: one element, or an empty list when it returns null.
     */
    @Override
    public List<ISpatialReference> getSpatialReferences() {
        List<ISpatialReference> result = new ArrayList<>();

        ISpatialReference srs = getSpatialReference();
        if (srs != null)
            result.add(srs);

        return result;
    }

    /**
     * mapDescription must be an EmptyMapService, or the cast fails with ClassCastException. The
     * image comes from the parent OsmMapService's data source, which getDataSource creates on
     * first use. A source that cannot tile, or a missing one, ends in an exception naming the
     * configuration's display name.
     */
    @Override
    public ImageData render(PolygonFeature context, MapDocument<GeometryServiceType> mapDescription, OutputFormat2 engine,
            EImageFormat options) {
        // delegate tile export to responsible rest service!
        OsmMapService config = ((EmptyMapService) mapDescription).getParentConfig();
        final TiledService<GeometryServiceType> factory = config.getDataSource();

        // paranoidly check rasterFactory
        if (factory != null) {
            if (factory.canTile())
                return factory.getImage(context, engine, options);
            else
                throw ThrowableUtil.create(String.format("the osm-mapservice configuration (%s) did provide a raster factory, but that raster factory is not capable of exporting reprojected map images, this can happend due to a missing rest-reprojection service config or due to an invalid rest-reprojection service. please ensure that the osm-mapservice configuration is pointing to a running, SOE-enabled, rest-mapservice", config.getLocale().getDisplayName()), null);
        } else
            throw ThrowableUtil.create(String.format("the osm-mapservice configuration (%s) did not provide a raster factory", config.getLocale().getDisplayName()), null);
    }

    /**
     * Views share the empty map description, bound to the requested source through withService.
     */
    @Override
    public MapDocument<GeometryServiceType> createView(ServiceSource<GeometryServiceType> req) {
        return defaultMapDescription.withService(req);
    }

    @Override
    public Optional<EnvelopeSyn> getBounds() {
        // cache has infinite cache bounds
        return Optional.empty();
    }

    @Override
    public Optional<EnvelopeSyn> getFullExtent() {
        // cache has infinite cache bounds
        return Optional.empty();
    }

    /**
     * Meters, matching the projected Mercator references that supports accepts.
     */
    @Override
    public  LengthUnit getUnits() {
        return LengthUnit.METER;
    }

    /**
     * Returns the availability status computed by updateSubdomains, or NOT_INITIALIZED before the
     * first call.
     */
    @Override
    public  ServiceStatus getRequestBuilder() {
        return availability;
    }

    @Override
    public ConfigReferenceRegistry getServiceSettings() {
        return configRef;
    }

    public OsmServiceConnection getConnection() {
        return service;
    }

    @Override
    public boolean getInitError() {
        return true;
    }

    @Override
    public void start() {
        // NOP
    }

    @Override
    public UncheckedException getError() {
        return error;
    }

    @Override
    public UncheckedException getWarning() {
        return null;
    }

    /**
     * INITIALIZED only while availability reports available; every other status maps to
     * UNAVAILABLE.
     */
    @Override
    public Resource_Status getResourceStatus() {
        if (availability.isAvailable())
            return Resource_Status.INITIALIZED;
        return Resource_Status.UNAVAILABLE;
    }

    /**
     * Only the subdomain map is cleared. availability and error keep their last values until the
     * next updateSubdomains, which then checks every subdomain again.
     */
    @Override
    public void stop() {
        availabilityBySubdomain.clear();
    }

    @Override
    public String getIdentifier() {
        // This is the OsmMapService id, built as "osm|" plus the normalized protocol and host.
        return service.getIdentifier();
    }

    /**
     * OSM supports rendering
     */
    @Override
    public boolean isRenderable() {
        return true;
    }

    @Override
    public boolean supports(ISpatialReference sref) {
        // Accepts only spatial references that SpatialReferenceCompatibilityUtil classifies as
        // projected Mercator.
        return SpatialReferenceCompatibilityUtil.isProjectedMercator(sref);
    }

    public OsmTileLayer getCacheDescription() {
        return cache;
    }

    /**
     * exportFormat and targets are not used. Every extent becomes a raster fragment through
     * MapImageExporter, and the result is copied into a new list.
     */
    @Override
    public List<LabelledFragment<?>> query(ExportFormat exportFormat, OutputKind outputKind, List<SelectablePointColl> extents,
                                           final MapDocument<GeometryServiceType> mapDescription, List<SelectionTarget> targets, final TimedAction task) {
        final List<LabelledFragment<?>> fragments = new ArrayList<LabelledFragment<?>>();
        fragments.addAll(MapImageExporter.createRasterFragments(extents, mapDescription, outputKind, task));
        return fragments;
    }

    @Override
    public String getTypeName() {
        // The multi-line toString below also serves as the type name.
        return toString();
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("error", error);
        builder.append("serviceConn", service);
        builder.append("availability", availability);
        builder.append("configRef", configRef);
        builder.append("cacheDescription", cache);
        builder.append("defaultMapDescription", defaultMapDescription);
        builder.append("availabilityBySubdomain", availabilityBySubdomain);
        return builder.toString();
    }

    @Override
    public TileCacheConfig getRendering() {
        // The tile layer built in the constructor serves as the rendering configuration.
        return getCacheDescription();
    }

    @Override
    public ServiceSettings getCapability() {
        // The connection snapshot serves as the capability object.
        return getConnection();
    }
}
