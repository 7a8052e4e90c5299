/*
 * Models one node of a WMS layer tree. The constructor builds an identifier, asks subclass hooks
 * for sub-layers, styles, extents and raw capability values, and stores those values as layer
 * parameters. Parameter, style and extent lookups fall back along parent links when a node has
 * nothing of its own, and the root layer is found the same way. An extent missing for a spatial
 * reference is produced on demand by reprojecting the layer's bounding polyline through the output
 * service registry's resolver and projector, then cached in the layer's own extent map.
 */
package com.tormerel.functions.geoserver.wms;

import com.tormerel.comm.beans.comm.Type_Spatial_Reference;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.config.project.OGC_MAPSERVICE_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.text.TextConstants;
import com.tormerel.functions.geoserver.GisLayer;
import com.tormerel.functions.geoserver.OutputServiceRegistry;
import com.tormerel.functions.geoserver.Reprojection;
import com.tormerel.functions.geoserver.agsrest.AgsSpatialReference;
import com.tormerel.functions.geoserver.agsrest.layer.resolver.LayerConfigId;
import com.tormerel.functions.geoserver.agsrest.layer.resolver.LayerConfigResolver;
import com.tormerel.functions.geoserver.spatialref.SpatialReferenceMatcher;
import com.tormerel.functions.geoserver.spatialref.SpatialReferenceResolver;
import com.tormerel.functions.geoserver.servertype.GisServerType;
import com.tormerel.functions.geoserver.servertype.GisServerTypeCatalog;
import com.tormerel.functions.geoserver.ogc.LayerParameter;
import com.tormerel.functions.geoserver.ogc.OgcFeatureSource;
import com.tormerel.functions.geoserver.ogc.OgcLayer;
import com.tormerel.functions.geoserver.ogc.ReprojectedExtent;
import com.tormerel.functions.geoserver.wms.config.WMSConfigElement;
import com.tormerel.functions.impl.projection.ReprojectionTransform;
import com.tormerel.functions.impl.toc.TocEntry;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.pointcoll.IPointCollPolyline;
import com.tormerel.measure.ScaleRange;
import com.tormerel.util.StringUtil;
import com.tormerel.weboffice.commons.epsg.EpsgUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AResourceLayerWms<C extends WMSConfigElement, L extends WMSConfigElement>
        extends OgcLayer<L, GisServerType.Kind.Wms>
        implements GisLayer<GisServerType.Kind.Wms>, TocEntry {

    /**
     * Formats a string, three underscores and an int as at least four upper-case hex digits; for
     * example ("roads", 10) gives "roads___000A".
     */
    protected static final String UID_FORMAT = "%s___%04X";

    /**
     * Both scale values from the subclass are multiplied by this before they are ordered and
     * stored; a scale of 1000 becomes 1058.2656.
     */
    private static final double PIXELS_PER_METER = 1.0582656;

    private final String identifier;
    /**
     * A key maps to a null LayerParameter when its hook value was null, and getParameter treats
     * that like a missing key and asks the parent.
     */
    private final Map<LayerParameter.Key, LayerParameter<?>> parameterValues;
    private final Set<LayerStyle> definedStyles;
    private final ScaleRange<Double> scaleRange;

    private boolean queryable;
    private final String uid;
    private final AResourceLayerWms<C, L> parentLayer;
    /**
     * Filled by createExtentMap and written to later by reprojectExtent. The map a subclass
     * returns must therefore accept put; otherwise the cache write throws and the reprojection is
     * logged as failed.
     */
    private final Map<OgcFeatureSource, ReprojectedExtent> extentsByReference;
    private LayerConfigId configId;
    private final List<? extends AResourceLayerWms<C, L>> subLayers;

    protected AResourceLayerWms(String layerPrefix, BaseWmsService<C, L> service, L layer, AResourceLayerWms<C, L> parentLayer) {
        super(layer, service);
        uid = StringUtil.createUID();
        // The identifier is the prefix plus uid, else the name plus uid, else the bare uid. With a
        // blank prefix and the name "roads" it is "roads_" followed by the uid.
        final String layerName = getName();
        if (StringUtils.isNotBlank(layerPrefix)) {
            identifier = String.format("%s_%s", layerPrefix, uid);
        } else if (StringUtils.isNotBlank(layerName)) {
            identifier = String.format("%s_%s", layerName, uid);
        } else {
            identifier = uid;
        }

        this.parentLayer = parentLayer;
        parameterValues = new HashMap<>();

        // The abstract hooks run inside this constructor, before any subclass field is
        // initialised. When createSubLayers runs, definedStyles and extentsByReference are still
        // null, so implementations may rely only on state set by super and the fields assigned
        // above.
        subLayers = createSubLayers();
        // Reverses the hook's list in place, so sub-layers are held in the opposite order from the
        // one returned. A returned list of two or more elements must be modifiable, or this
        // throws.
        Collections.reverse(subLayers);

        definedStyles = createDefinedStyles();
        extentsByReference = createExtentMap();

        // Identify needs both this service-wide flag and a true IS_QUERYABLE parameter; see
        // isIdentifyEnabled.
        queryable = service.getLayerCapabilities() != null && service.getLayerCapabilities().isQueryable();
        // The scale hooks are unboxed here, so a null from either throws NullPointerException.
        // Example: min 5000 and max 1000 become 5291.328 and 1058.2656, giving lowerBound
        // 1058.2656 and upperBound 5291.328 whatever order the hooks used.
        Double minScale = getMinScale() * PIXELS_PER_METER;
        Double maxScale = getMaxScale() * PIXELS_PER_METER;
        Double lowerBound;
        Double upperBound;
        if (minScale < maxScale) {
            lowerBound = minScale;
            upperBound = maxScale;
        } else {
            lowerBound = maxScale;
            upperBound = minScale;
        }
        // the larger scale denominator is the minimum scale
        putParameter(LayerParameter.Key.MIN_SCALE, upperBound);
        putParameter(LayerParameter.Key.MAX_SCALE, lowerBound);
        // A null from any of these hooks is stored as a null parameter, so that value is inherited
        // from the parent at lookup time.
        putParameter(LayerParameter.Key.IS_QUERYABLE, getQueryableParam());
        putParameter(LayerParameter.Key.CASCADED, getCascadedParam());
        putParameter(LayerParameter.Key.IS_OPAQUE, isOpaque());
        putParameter(LayerParameter.Key.IS_NO_SUBSETS, isNoSubsets());
        putParameter(LayerParameter.Key.FIXED_WIDTH, getFixedWidthParam());
        putParameter(LayerParameter.Key.FIXED_HEIGHT, getFixedHeightParam());

        // The larger value is passed first, so inside createScaleRange the parameter named
        // lowerBound holds the larger denominator.
        scaleRange = createScaleRange(upperBound, lowerBound);
    }

    private ScaleRange<Double> createScaleRange(Double lowerBound, Double upperBound) {
        // The configuration must be an OGC_MAPSERVICE_Config, or the cast throws. Limits apply
        // only when that configuration exists and enables scale denominators. The 0.0 fallbacks
        // are never reached from the constructor, the only caller, because its arguments are boxed
        // products and cannot be null.
        final OGC_MAPSERVICE_Config config = (OGC_MAPSERVICE_Config) getService().getServiceDescriptor().getDescriptorConfig().getConfiguration();
        if (config == null || !config.isApply_Scale_Denominators()) {
            return ScaleRange.NO_LIMIT;
        }
        return ScaleRange.create(
                Optional.ofNullable(lowerBound).orElse(0.0),
                Optional.ofNullable(upperBound).orElse(0.0));
    }

    protected abstract List<? extends AResourceLayerWms<C, L>> createSubLayers();

    protected abstract Set<LayerStyle> createDefinedStyles();

    protected abstract Map<OgcFeatureSource, ReprojectedExtent> createExtentMap();

    protected abstract Double getMinScale();

    protected abstract Double getMaxScale();

    protected abstract Boolean getQueryableParam();

    protected abstract BigInteger getCascadedParam();

    protected abstract Boolean isOpaque();

    protected abstract Boolean isNoSubsets();

    protected abstract BigInteger getFixedWidthParam();

    protected abstract BigInteger getFixedHeightParam();

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public Layer_Type_List getType() {
        return Layer_Type_List.WMS;
    }

    @Override
    public final LayerConfigId getConfigID() {
        // The first call resolves the id from the identifier, name and root layer; later calls
        // return the cached value without resolving again.
        if (configId == null) {
            configId = new LayerConfigResolver().resolve(this, identifier, getName(), getRootLayer());
        }
        return configId;
    }

    @Override
    public final String getRootLayerID() {
        return getRootLayer().getIdentifier();
    }

    @Override
    public final String getIdentifier() {
        return identifier;
    }

    /**
     * Null on a root layer, which has no parent.
     */
    @Override
    public final String getParentLayerID() {
        return getParent() != null ? getParent().getIdentifier() : null;
    }

    @Override
    public final String getDescription() {
        return "";
    }

    @Override
    public final boolean isFeatureEditLayer() {
        return false;
    }

    @Override
    public final boolean isEnabledFor(GisLayer.LayerAction layerAction) {
        // Only IDENTIFY can be enabled; a null action and every other action give false.
        if (null == layerAction) {
            return false;
        }
        switch (layerAction) {
            case IDENTIFY: {
                return isIdentifyEnabled();
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final ScaleRange<Double> getScaleRange() {
        return scaleRange;
    }

    @Override
    public void prepareToAcceptQueries() {
    }

    @Override
    public void prepareToQueryDistinctValues() {
    }

    @Override
    public final boolean isComposite() {
        return !subLayers.isEmpty();
    }

    @Override
    public EnvelopeSyn getExtent(ISpatialReference reference) {
        // A reference that is not an OgcFeatureSource is first rewrapped from its EPSG code. The
        // lookup may reproject and cache a new extent as a side effect.
        ReprojectedExtent fullExtent = getExtentFor(toOgcSpatialReference(reference));
        if (fullExtent != null) {
            return fullExtent.getEnvelope();
        }

        // Logs to the client log and returns null, so callers must handle a missing extent.
        ThrowableUtil.log(Logs.CLIENT,
                "no extent information available in wms layer (" + getName() + ") for epsg code ("
                        + reference.getEPSGCode() + ")", null);
        return null;
    }

    private static OgcFeatureSource toOgcSpatialReference(ISpatialReference spatialReference) {
        if (spatialReference instanceof OgcFeatureSource) {
            return (OgcFeatureSource) spatialReference;
        }
        return new com.tormerel.functions.geoserver.ogc.OgcFeatureSource(EpsgUtil.toEpsgString(spatialReference.getEPSGCode()));
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    public WmsRequestUrl getDefaultStyle() {
        // Scans this layer's own styles first, then the ancestors' styles, nearest parent first,
        // and returns the first non-null URL found. Returns null when no style holds one.
        Iterator<LayerStyle> tmpStyleIter = getAllStyles().iterator();
        while (tmpStyleIter.hasNext()) {
            for (WmsRequestUrl urlTemplate : tmpStyleIter.next().getStyles()) {
                if (urlTemplate != null) {
                    return urlTemplate;
                }
            }
        }
        return null;
    }

    public boolean isIdentifyEnabled() {
        final boolean layerIdentifyEnabled;
        // Two conditions must hold: the service capabilities were queryable at construction, and
        // an IS_QUERYABLE value of true is found on this layer or an ancestor. A missing value
        // counts as false.
        if (queryable) {
            Boolean identifyEnabled = getParameter(LayerParameter.Key.IS_QUERYABLE, Boolean.class);
            layerIdentifyEnabled = (null != identifyEnabled) ? identifyEnabled : false;
        } else {
            layerIdentifyEnabled = false;
        }
        return layerIdentifyEnabled;
    }

    public int getFixedWidthPixels() {
        BigInteger value = getParameter(LayerParameter.Key.FIXED_WIDTH, BigInteger.class);
        // A missing value, whether own or inherited, gives 0; intValue keeps only the low 32 bits
        // of a larger BigInteger.
        return value != null ? value.intValue() : 0;
    }

    public int getFixedHeightPixels() {
        BigInteger value = getParameter(LayerParameter.Key.FIXED_HEIGHT, BigInteger.class);
        return value != null ? value.intValue() : 0;
    }


    public Set<LayerStyle> getAllStyles() {
        // Each call builds a new set by recursing up the whole parent chain. The LinkedHashSet
        // keeps own styles ahead of inherited ones and drops an inherited style equal to one
        // already added.
        Set<LayerStyle> layerStyleSet = new LinkedHashSet<>();
        for (LayerStyle iLayerStyle : definedStyles) {
            layerStyleSet.add(iLayerStyle);
        }
        if (getParent() != null) {
            layerStyleSet.addAll(getParent().getAllStyles());
        }
        return layerStyleSet;
    }

    /**
     * Lookup order is own extents matched by spatial reference, then reprojection from this
     * layer's bounding polyline, then the parent's. Only the layer whose own map has no match reaches
     * the reprojection step.
     */
    public ReprojectedExtent getExtentFor(OgcFeatureSource reference) {
        for (Map.Entry<OgcFeatureSource, ReprojectedExtent> tmpEntry : extentsByReference.entrySet()) {
            if (SpatialReferenceMatcher.matches(tmpEntry.getKey(), reference)) {
                return tmpEntry.getValue();
            }
        }

        // A child without a bounding polyline hands the whole lookup, starting with the parent's
        // own map, to its parent. A root without a polyline reaches getExtentFromDefault, which
        // returns null.
        if (getParent() != null && getBoundingPolyline() == null) {
            return getParent().getExtentFor(reference);
        }

        return getExtentFromDefault(reference);
    }

    public final HashMap<String, AResourceLayerWms<C, L>> getSubLayerMap() {
        // Flattens the subtree depth first: each direct sub-layer, in the reversed order held, is
        // followed by its own descendants. A later entry with an equal identifier replaces an
        // earlier one, and the LinkedHashMap keeps insertion order despite the declared type.
        HashMap<String, AResourceLayerWms<C, L>> tmpMap = new LinkedHashMap<>();
        for (AResourceLayerWms<C, L> iSubLayer : subLayers) {
            tmpMap.put(iSubLayer.getIdentifier(), iSubLayer);
            tmpMap.putAll(iSubLayer.getSubLayerMap());
        }
        return tmpMap;
    }

    protected <P> P getParameter(LayerParameter.Key key, Class<P> paramClass) {
        // paramClass only fixes the return type, and the unchecked cast does no check at run time.
        // A value of another class therefore fails with ClassCastException where the caller uses
        // it. A missing or null-valued entry falls through to the parent, and the root answers
        // null.
        LayerParameter<?> param = parameterValues.get(key);
        if (param != null && param.getValue() != null) {
            return (P) param.getValue();
        }
        if (getParent() != null) {
            return getParent().getParameter(key, paramClass);
        }
        return null;
    }

    public AResourceLayerWms<C, L> getParent() {
        return parentLayer;
    }

    protected static final List<WMSConfigElement> toConfigElements(List<Object> elements) {
        return Objects.getElementsOfType(elements, WMSConfigElement.class);
    }

    public BaseWmsService<C, L> getService() {
        return (BaseWmsService<C, L>) super.getOgcService();
    }

    /**
     * Climbs until the parent is the service's root layer and returns that root layer; a layer
     * with no parent is its own root.
     */
    private AResourceLayerWms<C, L> getRootLayer() {
        final AResourceLayerWms<C, L> parent = getParent();
        if (parent == null) {
            return this;
        }
        if (getService().isRootLayer(parent)) {
            return parent;
        }
        return parent.getRootLayer();
    }

    private ReprojectedExtent getExtentFromDefault(OgcFeatureSource reference) {
        return reprojectExtent(reference, OutputServiceRegistry.getInstance());
    }

    private <T extends GisServerTypeCatalog> ReprojectedExtent reprojectExtent(OgcFeatureSource reference, final OutputServiceRegistry<T> outputServiceRegistry) {
        final SpatialReferenceResolver srResolver = outputServiceRegistry.getResolver();
        // try to reproject the bounding box
        try {
            // Reprojection needs the polyline; its first two projected points become the extent
            // corners.
            final IPointCollPolyline extent = getBoundingPolyline();
            if (extent != null) {
                StringBuilder resultBuilder = new StringBuilder();
                resultBuilder.append("WMS layer did not contain extent information for targetSpatialReference (");
                resultBuilder.append(reference.toString());
                resultBuilder.append(", trying to evaluate the desired extent through reprojection...");
                resultBuilder.append(TextConstants.LINE_SEPARATOR);
                // The source extent is taken to be EPSG:4326. Resolver results are keyed by EPSG
                // code, so a target that is also 4326 collapses both keys into one entry, and
                // source and target resolve to the same reference.
                final Integer epsgCodeOfSourceExtent = 4326;
                resultBuilder.append("evaluated epsg code of source layer extent (" + epsgCodeOfSourceExtent + ")");
                resultBuilder.append(TextConstants.LINE_SEPARATOR);
                final Integer epsgCodeOfReferenceExtent = reference.getEPSGCode();
                resultBuilder.append("evaluated epsg code of target layer extent (" + epsgCodeOfReferenceExtent + ")");
                resultBuilder.append(TextConstants.LINE_SEPARATOR);
                resultBuilder.append("getting AGS spatial reference from primary map service...");
                resultBuilder.append(TextConstants.LINE_SEPARATOR);
                final List<ISpatialReference> spatialReferences = new ArrayList<>();

                Type_Spatial_Reference espatRef = new Type_Spatial_Reference();
                espatRef.setWkid(epsgCodeOfSourceExtent);

                spatialReferences.add(new AgsSpatialReference(espatRef));
                spatialReferences.add(reference);
                Map<Integer, ISpatialReference> fullEnvRefs = new HashMap<Integer, ISpatialReference>();
                Map<ISpatialReference, ISpatialReference> ags = srResolver.resolve(spatialReferences);
                for (Map.Entry<ISpatialReference, ISpatialReference> iEntry : ags.entrySet()) {
                    fullEnvRefs.put(iEntry.getKey().getEPSGCode(), iEntry.getValue());
                }
                // If the resolver returned nothing for either code, this toString call throws
                // NullPointerException; the catch below logs it and the method returns null.
                resultBuilder.append("evaluated source AGS SpatialReference (" + fullEnvRefs.get(epsgCodeOfSourceExtent).toString() + ")");
                resultBuilder.append(TextConstants.LINE_SEPARATOR);
                resultBuilder.append("evaluated target AGS SpatialReference (" + fullEnvRefs.get(epsgCodeOfReferenceExtent).toString() + ")");
                resultBuilder.append(TextConstants.LINE_SEPARATOR);
                resultBuilder.append("setting up reprojection...");
                resultBuilder.append(TextConstants.LINE_SEPARATOR);
                final ReprojectionTransform projectionAxe = new ReprojectionTransform(null, fullEnvRefs.get(epsgCodeOfSourceExtent), fullEnvRefs.get(epsgCodeOfReferenceExtent), null);
                final Reprojection.Direction reprDirection = projectionAxe.create(fullEnvRefs.get(epsgCodeOfSourceExtent), Reprojection.Direction.FORWARD);
                Iterator<ICoordinate> geomIter = outputServiceRegistry.getProjector().project(projectionAxe, reprDirection, extent).getPointCollIterator();

                // Only the first two projected points are read. A result with fewer points makes
                // next() throw, which is logged, and the method returns null.
                ICoordinate iCoordinateXY = geomIter.next();
                ICoordinate iCoordinateWH = geomIter.next();
                resultBuilder.append("envelope successfully reprojected (");
                resultBuilder.append(iCoordinateXY.getX());
                resultBuilder.append("/");
                resultBuilder.append(iCoordinateXY.getY());
                resultBuilder.append("-->");
                resultBuilder.append(iCoordinateWH.getX());
                resultBuilder.append("/");
                resultBuilder.append(iCoordinateWH.getY());
                resultBuilder.append("), storing for later use...");
                resultBuilder.append(TextConstants.LINE_SEPARATOR);

                ReprojectedExtent reExtent = new ReprojectedExtent(reference, iCoordinateXY.getX(), iCoordinateXY.getY(), iCoordinateWH.getX(), iCoordinateWH.getY(), null, null);
                // Caches the result under a new EPSG:code source in the map that getExtentFor
                // scans first, so a later lookup can use it without reprojecting.
                extentsByReference.put(new OgcFeatureSource("EPSG:" + reference.getEPSGCode()), reExtent);
                Logs.GEOSERVER.debug(resultBuilder.toString());
                return reExtent;
            }
            // With no polyline, a root gives null, and a child asks its parent to reproject the
            // parent's own polyline, skipping the parent's extent map.
            if (getParent() == null) {
                return null;
            }
            return getParent().getExtentFromDefault(reference);
        } catch (Throwable cause) {
            ThrowableUtil.log(Logs.GEOSERVER, "failed to evaulate/reproject ogc bounding box", cause);
        }
        return null;
    }

    private <P> void putParameter(LayerParameter.Key key, P value) {
        LayerParameter<P> param = null;
        // A null value still writes the key, mapped to null, so an earlier value for that key is
        // overwritten rather than kept.
        if (value != null) {
            param = new LayerParameter<>(value);
        }
        parameterValues.put(key, param);
    }

    public static enum LayerSource {
        UNDEFINED, DEFINED, INHERITED
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("id", identifier);
        builder.append("queryable", queryable);
        builder.append("sublayersHierarchical", subLayers.size());
        builder.append("definedStyles", definedStyles.size());
        return builder.toString();
    }

    @Override
    public String getVerboseLayerName() {
        return "'" + getName() + "'";
    }

    @Override
    public String getVerboseLayerAndServiceName() {
        return getVerboseLayerName();
    }

    @Override
    public com.tormerel.functions.geoserver.ogc.OgcCapabilitiesService getOgcService() {
        return getService();
    }
}
