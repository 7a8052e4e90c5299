/*
 * Builds the display list for one map view from a user table of contents and sorts its map
 * descriptions into cached (tiled) and dynamic ones. The constructor has a subclass build the
 * descriptions for the current scale and counts the leading cacheable entries. It then places
 * them, subject to rotation and a level-of-detail check, and derives the display type from the
 * result. Everything is fixed at construction. Later calls only read the two lists, apart from the
 * lazily computed Bing and OSM flags and the invalid map, which filterRenderable fills.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.wocomm_cs.Display_Type_List;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.client.gui.ClientGuiConfig;
import com.tormerel.core.client.gui.ClientTypes;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.bing.BingLayerParams;
import com.tormerel.functions.geoserver.osm.OsmLayerParams;
import com.tormerel.functions.geoserver.tiling.TileLevel;
import com.tormerel.functions.impl.scale.ScaleUtils;
import com.tormerel.functions.impl.toc.user.UserToc;
import com.tormerel.functions.map.view.MapView2;
import com.tormerel.geom.pointcoll.Center;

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

/**
 * Display list that splits the map descriptions of a table of contents into cached and dynamic ones.
 *
 */
abstract class MapServiceDisplayList implements DisplayList {

    /**
     * Shared by all instances and fetched from the injector once, when the class loads; only
     * isRotated reads it, to learn the client type.
     */
    private static final ClientGuiConfig guiHelper = ApplicationContext.getInjector().getInstance(ClientGuiConfig.class);
    private final List<MapDescription<?>> dynamicMapDescs = new ArrayList<>();
    private final List<MapDescription<?>> cachedMapDescs = new ArrayList<>();
    /**
     * Filled only by filterRenderable, keyed by descriptor, so a descriptor that fails twice keeps
     * its latest result. It starts with zero capacity.
     */
    private final Map<MapDescription<?>, Renderability.Result> invalidMapDescs = new HashMap<>(0);
    private final StackMode stackMode;
    private final MapView2 mapView;
    /**
     * Null means not computed yet; containsBing and containsOsm fill these on first call, and the
     * lists never change after construction.
     */
    private Boolean containsBing;
    private Boolean containsOsm;
    private Display_Type_List displayType;

    /**
     * The order matters. Field initializers have run before this body, so buildDescriptors may
     * call filterRenderable. assignDescriptors must fill dynamicMapDescs before resolveDisplayType
     * inspects it. buildDescriptors runs before any subclass constructor body, so it must not rely
     * on subclass fields set there.
     */
    MapServiceDisplayList(final StackMode stackMode, final UserToc toc, final MapView2 mapView) {
        Validate.notNull(stackMode);
        Validate.notNull(toc);
        Validate.notNull(mapView);

        this.stackMode = stackMode;
        this.mapView = mapView;

        final List<MapDescription<?>> mapDescs = buildDescriptors(toc, mapView.getCenter().getScale());
        final int cached = countCacheable(mapDescs, mapView, stackMode);
        assignDescriptors(mapDescs, cached);
        resolveDisplayType(cached);
    }

    @SuppressWarnings("SameParameterValue")
    abstract List<MapDescription<?>> buildDescriptors(UserToc toc, double mapScale);

    @Override
    public List<MapDescription<?>> getDynamicMapDescs() {
        return Collections.unmodifiableList(dynamicMapDescs);
    }

    @Override
    public List<MapDescription<?>> getCachedMapDescs() {
        return Collections.unmodifiableList(cachedMapDescs);
    }

    @Override
    public Map<MapDescription<?>, Renderability.Result> getInvalidMapDescs() {
        return Collections.unmodifiableMap(invalidMapDescs);
    }

    /**
     * Returns a reversed, unmodifiable copy and leaves the argument untouched. A null or empty
     * input gives an empty list.
     */
    @Override
    public List<MapDescription<?>> reverseList(final List<MapDescription<?>> mapDescs) {
        if (CollectionUtils.isEmpty(mapDescs)) {
            return Collections.emptyList();
        }

        final List<MapDescription<?>> reversedList = new ArrayList<>(mapDescs);
        Collections.reverse(reversedList);
        return Collections.unmodifiableList(reversedList);
    }

    /**
     * Covers only the dynamic descriptions, in their stored order; cached tiles are not reported
     * as layers.
     */
    @Override
    public List<MapDescriptionParams<?>> getLayers() {
        final List<MapDescriptionParams<?>> result = new LinkedList<>();
        for (final MapDescription<?> mapDesc : dynamicMapDescs) {
            result.add(mapDesc.getParams());
        }

        return Collections.unmodifiableList(result);
    }

    @Override
    public Display_Type_List getDisplayType() {
        return displayType;
    }

    @Override
    public boolean containsBing() {
        if (containsBing == null) {
            containsBing = Boolean.FALSE;

            for (final MapDescription<?> mapDesc : cachedMapDescs) {
                if (mapDesc.getParams() instanceof BingLayerParams) {
                    containsBing = Boolean.TRUE;
                    break;
                }
            }
            for (final MapDescription<?> mapDesc : dynamicMapDescs) {
                if (mapDesc.getParams() instanceof BingLayerParams) {
                    containsBing = Boolean.TRUE;
                    break;
                }
            }
        }

        return containsBing;
    }

    @Override
    public boolean containsOsm() {
        if (containsOsm == null) {
            containsOsm = Boolean.FALSE;

            for (final MapDescription<?> mapDesc : cachedMapDescs) {
                if (mapDesc.getParams() instanceof OsmLayerParams) {
                    containsOsm = Boolean.TRUE;
                    break;
                }
            }
            for (final MapDescription<?> mapDesc : dynamicMapDescs) {
                if (mapDesc.getParams() instanceof OsmLayerParams) {
                    containsOsm = Boolean.TRUE;
                    break;
                }
            }
        }

        return containsOsm;
    }

    @Override
    public boolean hasDynamicContent() {
        return !dynamicMapDescs.isEmpty();
    }

    @Override
    public boolean hasCachedContent() {
        return !cachedMapDescs.isEmpty();
    }

    @Override
    public boolean contains(final MapDescription<?> mapDesc) {
        return dynamicMapDescs.contains(mapDesc) || cachedMapDescs.contains(mapDesc);
    }

    @Override
    public boolean isEmpty() {
        return dynamicMapDescs.isEmpty() && cachedMapDescs.isEmpty();
    }

    @Override
    public Set<Service_Copyright_Config> getCopyrightConfigs() {
        final Set<Service_Copyright_Config> result = new LinkedHashSet<>();
        for (final MapDescription<?> layer : cachedMapDescs) {
            if (layer.getParams().getCopyright() != null) {
                result.add(layer.getParams().getCopyright());
            }
        }
        for (final MapDescription<?> layer : dynamicMapDescs) {
            if (layer.getParams().getCopyright() != null) {
                result.add(layer.getParams().getCopyright());
            }
        }

        return Collections.unmodifiableSet(result);
    }

    /**
     * @return {@code true} if the view is rotated and the client type does not handle the rotation itself
     */
    protected boolean isRotated() {
        return !mapView.getCenter().getRotation().isZero() && !ClientTypes.isRotationSupported(guiHelper.getClientType());
    }

    private void assignDescriptors(final List<MapDescription<?>> mapDescs, final int cached) {
        final Center center = mapView.getCenter();

        // With a rotation the client cannot apply, every description goes to the dynamic list and
        // the cached count is ignored.
        if (isRotated()) {
            //when using rotation, we can fetch everything from the dynamic layers
            dynamicMapDescs.addAll(mapDescs);
            return;
        }

        // Only the first cached entries are treated as tiled; buildDescriptors must put cacheable
        // descriptions at the front.
        for (int i = 0; i < cached; ++i) {
            //make sure we don't get double rendering
            for (final Iterator<MapDescription<?>> it = cachedMapDescs.iterator(); it.hasNext(); ) {
                final MapDescription<?> cachedMapDesc = it.next();
                if (cachedMapDesc.getParams().equals(mapDescs.get(i).getParams())) {
                    it.remove();
                }
            }

            // Assumes the registry returns a TiledMapLayer for every cacheable entry; any other
            // type fails the cast.
            final TiledMapLayer tiledMapLayer = (TiledMapLayer) ServiceRegistry.INSTANCE.getService(mapDescs.get(i).getParams());

            // When the check applies, the tiling scheme must offer a level whose scale matches the
            // view's scale. Otherwise the service is logged and dropped from both lists, not moved
            // to dynamic.
            if (stackMode.requiresLodCheck() && !center.isNull()) {
                // a tiled map service that does not provide a LOD level for the current map scale is skipped
                final TileLevel level = tiledMapLayer.getTilingScheme().findLevel(center, false);
                if (level != null && ScaleUtils.isSameScale(center.getScale(), level.getScale())) {
                    cachedMapDescs.add(mapDescs.get(i));
                } else {
                    ThrowableUtil.logWarning(Logs.CLIENT,
                            String.format("FAILED :: skipping tiled map service (%s) from display, because it did not provide a LOD level for the current display scale (%s)", tiledMapLayer.getName(),
                                    center.getScale()), null);
                }
            } else {
                cachedMapDescs.add(mapDescs.get(i));
            }
        }
        // The remaining entries keep their original order as dynamic content.
        for (int i = cached; i < mapDescs.size(); ++i) {
            dynamicMapDescs.add(mapDescs.get(i));
        }
    }

    /**
     * Decides from the cacheable count, not from how many entries survived the level check. With 5
     * descriptions: 0 cacheable gives DYNAMIC, 2 gives COMBINED, and 5 gives CACHED.
     */
    private void resolveDisplayType(final int cached) {
        if (cached == 0) {
            displayType = Display_Type_List.DYNAMIC;
        } else if (CollectionUtils.isEmpty(dynamicMapDescs)) {
            displayType = Display_Type_List.CACHED;
        } else {
            displayType = Display_Type_List.COMBINED;
        }
    }

    /**
     * Asks the service registered for each description's params whether it can render in this map
     * view. Failures are logged and recorded in invalidMapDescs. The survivors come back reversed:
     * [A, B, C] with B failing gives [C, A].
     */
    @SuppressWarnings("rawtypes")
    List<MapDescription<?>> filterRenderable(final List<MapDescription<?>> mapDescs) {
        final List<MapDescription<?>> renderableMapDescs = new ArrayList<>(mapDescs.size());

        for (final MapDescription<?> mapDesc : mapDescs) {
            final MapDescriptionParams<?> layerParams = mapDesc.getParams();
            final RenderabilityChecker checker = (RenderabilityChecker) ServiceRegistry.INSTANCE.getService(layerParams);
            final Renderability.Result result = checker.checkRenderability(mapView);
            if (result.isRenderable()) {
                renderableMapDescs.add(mapDesc);
            } else {
                ThrowableUtil.logError(Logs.CLIENT,
                        String.format("FAILED :: skipping Map Service (%s) from display since it did report a renderability issue (%s)", checker.getName(), result), null);

                invalidMapDescs.put(mapDesc, result);
            }
        }
        Collections.reverse(renderableMapDescs);
        return renderableMapDescs;
    }

    /**
     * Reads the Bing and OSM flags without triggering their computation, so they print as null
     * until containsBing or containsOsm has been called.
     */
    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

        builder.append("displayType", displayType);
        builder.append("stackMode", stackMode);
        builder.append("mapView", mapView);
        builder.append("mapDescDynamic", dynamicMapDescs.size());
        builder.append("mapDescCached", cachedMapDescs.size());
        builder.append("mapDescInvalid", invalidMapDescs.size());
        builder.append("containsBing", containsBing);
        builder.append("containsOsm", containsOsm);
        builder.append("containsContentDynamic", hasDynamicContent());
        builder.append("containsContentCached", hasCachedContent());

        return builder.toString();
    }
}
