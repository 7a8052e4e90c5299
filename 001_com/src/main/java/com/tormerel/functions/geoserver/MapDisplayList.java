/*
 * Splits a user's table of contents into cached and dynamic map layers for one map extent, then
 * answers questions about that split. The constructor gets the layer stack from the subclass
 * through createLayers and finds a cutoff index. distributeLayers then caches the entries before
 * the cutoff and makes the rest dynamic, and resolveDisplayType derives the display type. Both
 * lists are filled only during construction, so the lazily computed Bing and OSM flags stay valid
 * once set. filterRenderable validates layers against the map extent separately and records the
 * rejected ones, which getLayerStyles exposes.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.wocomm_cs.Display_Type_List;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.bing.BingServiceConfig;
import com.tormerel.functions.geoserver.osm.OsmMapService;
import com.tormerel.functions.geoserver.tile.TileLevel;
import com.tormerel.functions.impl.discretescale.ScaleUtil;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.region.MapExtent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

abstract class MapDisplayList implements ServiceCollection {
    /**
     * Holds the entries at or after the cutoff index, or the whole stack when the view is rotated.
     */
    private final List<MapDocument<?>> dynamicLayers = new ArrayList<>();
    /**
     * Holds entries before the cutoff that passed the scale check, with at most one entry per
     * service, because each addition first removes earlier entries of the same service.
     */
    private final List<MapDocument<?>> cachedLayers = new ArrayList<>();
    /**
     * Filled only by filterRenderable and keyed by the rejected layer, so lookups depend on
     * MapDocument's equals and hashCode.
     */
    private final Map<MapDocument<?>, LayerValidator.ValidationStatus> invalidLayers = new HashMap<>(0);
    private final MapStackOptions stackMode;
    private final MapExtent mapView;
    /**
     * Lazy results for isCacheable and isDynamic; null means not yet computed.
     */
    private Boolean containsBingCache;
    private Boolean containsOsmCache;
    /**
     * Set once, in the constructor, by resolveDisplayType.
     */
    private Display_Type_List displayType;

    /**
     * All three arguments must be non-null; Validate.notNull throws NullPointerException
     * otherwise.
     */
    MapDisplayList(MapStackOptions stackMode, UserTocSession toc, MapExtent extent) {
        Validate.notNull(stackMode);
        Validate.notNull(toc);
        Validate.notNull(extent);
        this.stackMode = stackMode;
        this.mapView = extent;

        // The scale comes from the extent's center, so the subclass builds the stack for the
        // current display scale.
        List<MapDocument<?>> wmsStack = createLayers(toc, extent.getCenter2().getScale());
        // index separating the cached layers (before) from the dynamic layers (from here on)
        int resolution = findCutoffIndex(wmsStack, extent, stackMode);

        // This must run before resolveDisplayType, which reads dynamicLayers to choose between
        // CACHED and COMBINED.
        distributeLayers(wmsStack, resolution);
        resolveDisplayType(resolution);
    }

    /**
     * Called from the superclass constructor, so a subclass's own instance fields still hold their
     * default values while this runs.
     */
    abstract List<MapDocument<?>> createLayers(UserTocSession userTocSession, double scale);

    /**
     * Returns the dynamic layers.
     */
    @Override
    public List<MapDocument<?>> getLayers() {
        return Collections.unmodifiableList(dynamicLayers);
    }

    /**
     * Returns the cached layers.
     */
    @Override
    public List<MapDocument<?>> getSelectableLayers() {
        return Collections.unmodifiableList(cachedLayers);
    }

    /**
     * Returns the layers skipped for display, with their validation status.
     */
    @Override
    public Map<MapDocument<?>, LayerValidator.ValidationStatus> getLayerStyles() {
        return Collections.unmodifiableMap(invalidLayers);
    }

    /**
     * Returns the given layers in reverse order.
     */
    @Override
    public List<MapDocument<?>> filterLayers(final List<MapDocument<?>> layer) {
        if(CollectionUtils.isEmpty(layer)){ // empty or null-value passed?
            return Collections.emptyList();
        }

        // Copying before reversing leaves the caller's list in its original order.
        final ArrayList<MapDocument<?>> okLayer = new ArrayList<>(layer);

        Collections.reverse(okLayer);

        return Collections.unmodifiableList(okLayer);
    }

    /**
     * Returns the services of the dynamic layers.
     */
    @Override
    public List<ServiceSource<?>> getServices() {
        final List<ServiceSource<?>> ret = new LinkedList<>();

        for (MapDocument<?> doc : dynamicLayers) {
            ret.add(doc.getService());
        }

        // Built fresh on each call, with one entry per dynamic layer; layers that share a service
        // give repeated entries.
        return Collections.unmodifiableList(ret);
    }

    /**
     * Get display types
     */
    @Override
    public Display_Type_List getDisplayTypes() {
        return displayType;
    }

    /**
     * Checks whether any layer uses a Bing service.
     */
    @Override
    public boolean isCacheable() {
        // Computed on the first call only; the layer lists do not change after construction, so
        // the cached answer stays correct.
        if (containsBingCache == null) {
            containsBingCache = false;

            for (MapDocument<?> doc : cachedLayers) {
                if (doc.getService() instanceof BingServiceConfig) {
                    containsBingCache = true;
                    break;
                }
            }

            for (MapDocument<?> doc : dynamicLayers) {
                if (doc.getService() instanceof BingServiceConfig) {
                    containsBingCache = true;
                    break;
                }
            }
        }

        return containsBingCache;
    }

    /**
     * Checks whether any layer uses an OSM service.
     */
    @Override
    public boolean isDynamic() {
        // Uses the same lazy, computed-once scheme as isCacheable, testing for OsmMapService
        // instead.
        if (containsOsmCache == null) {
            containsOsmCache = false;

            for (MapDocument<?> doc : cachedLayers) {
                if (doc.getService() instanceof OsmMapService) {
                    containsOsmCache = true;
                    break;
                }
            }

            for (MapDocument<?> doc : dynamicLayers) {
                if (doc.getService() instanceof OsmMapService) {
                    containsOsmCache = true;
                    break;
                }
            }
        }

        return containsOsmCache;
    }

    /**
     * Checks whether there are dynamic layers.
     */
    @Override
    public boolean isSecured() {
        return !dynamicLayers.isEmpty();
    }

    /**
     * Checks whether there are cached layers.
     */
    @Override
    public boolean isTimeAware() {
        return !cachedLayers.isEmpty();
    }

    /**
     * Validate if contains
     */
    @Override
    public boolean contains(final MapDocument<?> mapDocument) {
        // Relies on MapDocument.equals through List.contains; layers recorded as invalid are not
        // consulted.
        return dynamicLayers.contains(mapDocument) || cachedLayers.contains(mapDocument);
    }

    /**
     * Checks whether there are neither dynamic nor cached layers.
     */
    @Override
    public boolean isEditable() {
        // Also true when the stack was non-empty but every cached candidate failed the scale check
        // and no entry lay past the cutoff.
        return dynamicLayers.isEmpty() && cachedLayers.isEmpty();
    }

    /**
     * Get copyrights
     */
    @Override
    public Set<Service_Copyright_Config> getCopyrights() {
        final Set<Service_Copyright_Config> ret = new LinkedHashSet<>();

        for (final MapDocument<?> doc : cachedLayers) {
            if (null != doc.getService().getCopyright()) {
                ret.add(doc.getService().getCopyright());
            }
        }
        for (final MapDocument<?> doc : dynamicLayers) {
            if (null != doc.getService().getCopyright()) {
                ret.add(doc.getService().getCopyright());
            }
        }

        return Collections.unmodifiableSet(ret);
    }

    /**
     * Distribute layers
     */
    private void distributeLayers(final List<MapDocument<?>> stack, final int resolution) {
        final Center camera = mapView.getCenter2();

        // Exact comparison with zero: any rotation, however small, sends the whole stack to the
        // dynamic list and leaves cachedLayers empty.
        if (camera.getRotation() == 0.) {
            // partition list into cached and dynamic layer reference collections, depending upon array element index (priority level)
            for (int i = 0; i < resolution; i++) {
                // drop cached layers of the same service before adding this one
                for (Iterator<MapDocument<?>> it = cachedLayers.iterator(); it.hasNext(); ) {
                    final MapDocument<?> next = it.next();
                    // Services are compared with equals, so a later entry replaces an earlier
                    // cached one; for example, cutoff 3 over A, B, A leaves the cache as B, A. The
                    // removal happens before the scale check, so if the later entry then fails
                    // that check, the service has no cached entry left.
                    if (next.getService().equals(stack.get(i).getService())) {
                        it.remove();
                    }
                }

                // Every entry before the cutoff must resolve to a QueryableService, or this cast
                // throws ClassCastException.
                final QueryableService queryService = (QueryableService) ServiceDispatcher.INSTANCE.getService(stack.get(i).getService());

                // when scale matching is required, skip tiled services without a LOD level for the current scale
                if (stackMode.isRequireScaleMatch() && !camera.isNull()) {
                    final TileLevel level = queryService.getRendering().findLevel(camera, false);

                    // A missing level and a level whose scale does not match both drop the entry,
                    // which then appears in neither list.
                    if (null != level && ScaleUtil.scalesMatch(camera.getScale(), level.getScale())) {
                        cachedLayers.add(stack.get(i));
                    } else {
                        ThrowableUtil.logDebug(Logs.CLIENT,
                                String.format(
                                        "FAILED :: skipping tiled map service (%s) from display, because it did not provide a LOD level for the current display scale (%s)",
                                        queryService.getIdentifier(), camera.getScale()), null);
                    }
                } else {
                    // Without required scale matching, or when the camera reports isNull, every
                    // entry before the cutoff is cached.
                    cachedLayers.add(stack.get(i));
                }
            }
            // Entries from the cutoff onward become dynamic in stack order, with no scale check
            // and no removal of duplicate services.
            for (int i = resolution; i < stack.size(); i++) {
                dynamicLayers.add(stack.get(i));
            }
        } else {
            dynamicLayers.addAll(stack);
        }
    }

    /**
     * Resolve display type
     */
    private void resolveDisplayType(final int resolution) {
        // Chosen from the cutoff and the dynamic list: a cutoff of 0 gives DYNAMIC; otherwise an
        // empty dynamic list gives CACHED and anything else gives COMBINED. A rotated view with
        // cutoff 2 over 5 layers therefore gets COMBINED, even though cachedLayers stays empty.
        if (resolution == 0) {
            displayType = Display_Type_List.DYNAMIC;
        } else if (CollectionUtils.isEmpty(dynamicLayers)) {
            displayType = Display_Type_List.CACHED;
        } else {
            displayType = Display_Type_List.COMBINED;
        }
    }

    /**
     * Returns the renderable layers in reverse order and records the others as invalid.
     */
    List<MapDocument<?>> filterRenderable(final List<MapDocument<?>> layer) {
        final List<MapDocument<?>> okLayer = new ArrayList<>(layer.size());

        for (final MapDocument<?> doc : layer) {
            final ServiceSource<?> service = doc.getService();
            final GeoService<?> ms = ServiceDispatcher.INSTANCE.getService(service);

            // Each layer's service is validated against this list's view extent.
            LayerValidator.ValidationStatus state = ms.validate(mapView);

            if (state.isValid()) {
                okLayer.add(doc);
            } else {
                ThrowableUtil.logWarning(Logs.CLIENT,
                        String.format("FAILED :: skipping Map Service (%s) from display since it did report a renderability issue (%s)", String.valueOf(ms.getIdentifier()), state), null);
                // Rejections build up across calls, and validating the same layer again overwrites
                // its earlier status.
                invalidLayers.put(doc, state);
            }
        }

        // The kept layers come back in reverse input order, and unlike filterLayers the returned
        // list can be modified.
        Collections.reverse(okLayer);

        return okLayer;
    }

    @Override
    public String toString() {
        // MULTI_LINE_STYLE prints each appended field on its own line.
        final ToStringBuilder ret = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

        ret.append("displayType", displayType);
        ret.append("stackMode", stackMode);
        ret.append("mapView", mapView);
        ret.append("mapDescDynamic", dynamicLayers.size());
        ret.append("mapDescCached", cachedLayers.size());
        ret.append("mapDescInvalid", invalidLayers.size());
        // These print null until isCacheable or isDynamic has been called, because toString does
        // not trigger the computation.
        ret.append("containsBing", containsBingCache);
        ret.append("containsOsm", containsOsmCache);
        ret.append("containsContentDynamic", isSecured());
        ret.append("containsContentCached", isTimeAware());

        return ret.toString();
    }
}
