/*
 * Represents one layer of a WMS service as a node in a tree linked to its parent, adapting the
 * layer's configuration to the Layer2 and ExpandableLayer contracts. The constructor builds an
 * identifier, asks the subclass hooks for sublayers, styles, extents and scale and size
 * attributes, and stores those attributes in a property map. getProperty, collectStyles and
 * findExtent then fall back to the parent layer when a value is missing locally. Extent lookup
 * tries the stored boxes per EPSG reference first, then may reproject the layer's bounding
 * polyline through the current MapServiceContext and cache the result. The constructor calls
 * abstract hooks, so those hooks run before any subclass field is assigned.
 */
package com.tormerel.functions.geoserver.wms;

import com.tormerel.comm.beans.comm.Type_Spatial_Reference;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.measure.Range;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.CoordinateTransform;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ExpandableLayer;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.RestUnknownSystem;
import com.tormerel.functions.geoserver.entity.HostedServiceType;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.layer.AbstractResource;
import com.tormerel.functions.geoserver.layer.BoundingBox2;
import com.tormerel.functions.geoserver.layer.EpsgReference;
import com.tormerel.functions.geoserver.layer.OgcService;
import com.tormerel.functions.geoserver.layer.ValueHolder;
import com.tormerel.functions.geoserver.layer.ValueHolder.Attribute2;
import com.tormerel.functions.geoserver.wms.config.ConfigNode;
import com.tormerel.functions.impl.crs.ProjectionResolver;
import com.tormerel.functions.impl.crs.TransformProjection;
import com.tormerel.functions.impl.crs2.SpatialRefCache;
import com.tormerel.util.StringUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AResourceLayerWms<ConfigT extends ConfigNode, LayerT extends ConfigNode> extends AbstractResource<LayerT, HostedServiceType> implements Layer2<HostedServiceType>, ExpandableLayer<HostedServiceType> {
	/**
	 * Formats a string and an int as four uppercase hex digits, e.g. ("a", 255) gives "a___00FF".
	 */
	protected static final String UID_FORMAT = "%s___%04X";
	
	/**
	 * Holds only the styles declared on this layer; collectStyles adds the ancestors' styles.
	 */
	private final Set<StyleInfo> definedStyles;
	private final String identifier;
	/**
	 * Null for a top layer; every fallback for properties, styles and extents walks up this chain.
	 */
	private final AResourceLayerWms<ConfigT, LayerT> parentLayer;
	/**
	 * Service-level flag computed once in the constructor; isIdentifiable also requires the
	 * IS_QUERYABLE attribute.
	 */
	private boolean queryable;
	/**
	 * reprojectExtent writes new entries into this map, so the map returned by getExtentMap must
	 * be modifiable.
	 */
	private final Map<EpsgReference, BoundingBox2> extentMap;
	/**
	 * A null holder or a null value means the attribute is absent here and getProperty asks the
	 * parent.
	 */
	private final Map<Attribute2, ValueHolder<?>> properties;
	/**
	 * The constructor reverses this list in place, so getSublayers must return a mutable list;
	 * getLayerMap walks it in the reversed order.
	 */
	private final List<? extends AResourceLayerWms<ConfigT, LayerT>> sublayers;
	/**
	 * Field initializers run after super(...) returns but before the constructor body, so the uid
	 * is ready when the identifier is built.
	 */
	private final String uid = StringUtil.createUID();

	protected AResourceLayerWms(String customName, WmsService<ConfigT, LayerT> service, LayerT layer, AResourceLayerWms<ConfigT, LayerT> parent) {
		super(layer, service);
		
		final String name = this.getName();
		// A custom name wins over the layer name, and without either the bare uid is used, e.g.
		// "roads" gives "roads_" plus the uid.
		if(StringUtils.isNotBlank(customName)) {
			this.identifier = String.format("%s_%s", customName, this.uid);
		}
		else if(StringUtils.isNotBlank(name)) {
			this.identifier = String.format("%s_%s", name, this.uid);
		}
		else {
			this.identifier = this.uid;
		}
		
		parentLayer = parent;
		// Must be assigned before the setProperty calls below, which write into this map.
		properties = new HashMap<>();
		sublayers = this.getSublayers();
		// Reverses the list the subclass returned in place, so that same list object ends up in
		// reverse order.
		Collections.reverse(this.sublayers);
		definedStyles = this.getDefinedStyles();
		extentMap = this.getExtentMap();
		
		// True only when the service advertises feature-info support with at least one supported
		// format.
		queryable = service.getFeatureInfoSupport() != null && service.getFeatureInfoSupport().hasSupportedFormats();
		
		// Each attribute is stored even when null; a null value becomes a null holder, which makes
		// later lookups inherit from the parent.
		setProperty(Attribute2.MIN_SCALE, this.getMinScale());
		setProperty(Attribute2.MAX_SCALE, this.getMaxScale());
		setProperty(Attribute2.IS_QUERYABLE, this.getQueryable());
		setProperty(Attribute2.CASCADED, this.getCascaded2());
		setProperty(Attribute2.IS_OPAQUE, this.getOpaque());
		setProperty(Attribute2.IS_NO_SUBSETS, this.getNoSubsets());
		setProperty(Attribute2.FIXED_WIDTH, this.getFixedWidth2());
		setProperty(Attribute2.FIXED_HEIGHT, this.getFixedHeight2());
	}

	protected abstract List<? extends AResourceLayerWms<ConfigT, LayerT>> getSublayers();
	
	protected abstract Set<StyleInfo> getDefinedStyles();
	
	protected abstract Map<EpsgReference, BoundingBox2> getExtentMap();
	
	protected abstract Double getMinScale();
	
	protected abstract Double getMaxScale();
	
	protected abstract Boolean getQueryable();
	
	protected abstract BigInteger getCascaded2();
	
	protected abstract Boolean getOpaque();
	
	protected abstract Boolean getNoSubsets();
	
	protected abstract BigInteger getFixedWidth2();
	
	protected abstract BigInteger getFixedHeight2();
	
	@Override
	public String getUid() {
		return this.uid;
	}
	
	@Override
	public Layer_Type_List getType() {
		return Layer_Type_List.WMS;
	}
	
	@Override
	public final String getConfigID() {
		// A root layer reports its plain name, and any other layer reports the root's name, "//"
		// and its own name, e.g. root "base" and layer "roads" give "base//roads".
		return this.identifier.equals(this.getRootLayerID())
			? this.getName()
			: this.getRootLayer().getName() + "//" + this.getName();
	}
	
	@Override
	public final String getRootLayerID() {
		return this.getRootLayer().getIdentifier();
	}
	
	@Override
	public final String getIdentifier() {
		return this.identifier;
	}
	
	@Override
	public final String getParentLayerID() {
		// Null for a layer without a parent.
		return this.getParent() != null ? this.getParent().getIdentifier() : null;
	}
	
	@Override
	public final String getDescription() {
		return StringUtils.EMPTY;
	}
	
	@Override
	public final boolean isFeatureLayer() {
		return false;
	}

	/**
	 * Reports visibility at every scale, regardless of the stored MIN_SCALE and MAX_SCALE
	 * attributes.
	 */
	@Override
	public final boolean isVisible(double scale) {
		return true;
	}
	@Override
	public final boolean isExpanded() {
		return true;
	}
	
	@Override
	public final boolean isEnabledFor(Layer2.Capability capability) {
		// Only IDENTIFY can be enabled; null and every other capability give false.
		if(capability == null)
			return false;
		switch(capability) {
			case IDENTIFY:
				return this.isIdentifiable();
			default:
				return false;
		}
	}
	
	@Override
	public final Range<Double> getScaleRange() {
		// Always unlimited, even though scale attributes are kept in the property map.
		return Range.NO_LIMIT;
	}
	
	@Override
	public void prepareToAcceptQueries() {
		//nothing to do
	}
	
	@Override
	public void prepareToQueryDistinctValues() {
		//nothing to do
	}
	
	@Override
	public final boolean isComposite() {
		// A layer counts as composite when it has at least one sublayer.
		return !this.sublayers.isEmpty();
	}
	
	@Override
	public EnvelopeSyn getExtent(ISpatialReference targetSpatialReference) {
		// The target is converted to an EpsgReference first; when no box is found, a warning is
		// logged and null is returned.
		final BoundingBox2 bbox = this.findExtent(toSpatialRef(targetSpatialReference));
		if(bbox != null)
			return bbox.getEnvelope();
		ThrowableUtil.logWarning(Logs.CLIENT, "no extent information available in wms layer (" + this.getName() + ") for epsg code (" + targetSpatialReference.getEPSGCode() + ")", null);
		return null;
	}
	
	private static EpsgReference toSpatialRef(ISpatialReference targetSpatialReference) {
		if(targetSpatialReference instanceof EpsgReference)
			return (EpsgReference)targetSpatialReference;
		// Any other spatial reference is rebuilt from its EPSG code, as formatted by
		// SpatialRefCache.
		return new EpsgReference(SpatialRefCache.formatCode(targetSpatialReference.getEPSGCode()));
	}
	
	@Override
	protected final boolean shouldLoadItems() {
		return true;
	}
	
	/**
	 * Searches this layer's styles first, then the ancestors' styles in collection order, and
	 * returns the first non-null format URL, or null if there is none.
	 */
	public WmsFormatUrl findFeature() {
		final Set<StyleInfo> styles = collectStyles();
		for(StyleInfo style : styles) {
			for(WmsFormatUrl featureUrl : style.getFormatUrls()) {
				if(featureUrl != null)
					return featureUrl;
			}
		}
		return null;
	}
	
	public boolean isIdentifiable() {
		// Both the service-level flag and the IS_QUERYABLE attribute (own or inherited) must be
		// true; a null attribute anywhere up the chain gives false.
		if(queryable) {
			final Boolean isQueryable = this.getProperty(Attribute2.IS_QUERYABLE, Boolean.class);
			if(isQueryable != null)
				return isQueryable.booleanValue();
		}
		return false;
	}
	
	public int getWidth() {
		final BigInteger width = this.getProperty(Attribute2.FIXED_WIDTH, BigInteger.class);
		// Returns 0 when neither this layer nor an ancestor has a fixed width; BigInteger.intValue
		// keeps only the low 32 bits, so out-of-range values wrap.
		return width != null ? width.intValue() : 0;
	}
	public int getHeight() {
		final BigInteger height = this.getProperty(Attribute2.FIXED_HEIGHT, BigInteger.class);
		return height != null ? height.intValue() : 0;
	}
	
	/**
	 * Using a LinkedHashSet keeps own styles ahead of inherited ones and drops inherited styles
	 * equal to an own style; the recursion runs up to the top layer.
	 */
	public Set<StyleInfo> collectStyles() {
		final Set<StyleInfo> styles = new LinkedHashSet<StyleInfo>();
		for(StyleInfo style : definedStyles) {
			styles.add(style);
		}
		
		if(this.getParent() != null)
			styles.addAll(this.getParent().collectStyles());
		
		return styles;
	}
	
	/**
	 * Lookup order: own extents, then reprojection of the own bounding polyline, then the
	 * ancestors'; only a layer without a polyline asks its parent.
	 */
	public BoundingBox2 findExtent(EpsgReference targetSpatialReference) {
		// Matching uses SpatialReferences.isCompatible rather than equality, so the first
		// compatible key in the map's iteration order wins.
		for(Map.Entry<EpsgReference, BoundingBox2> entry : extentMap.entrySet()) {
			if(SpatialReferences.isCompatible(entry.getKey(), targetSpatialReference))
				return entry.getValue();
		}
		
		if(this.getParent() != null && this.getBoundingPolyline() == null)
			return this.getParent().findExtent(targetSpatialReference);
		
		//- attempt to evaluate by reprojection
		return this.computeExtent(targetSpatialReference);
	}
	
	/**
	 * Depth-first: each sublayer is followed by all of its descendants, keyed by identifier, and
	 * this layer itself is not included; the LinkedHashMap keeps that order.
	 */
	public final HashMap<String, AResourceLayerWms<ConfigT, LayerT>> getLayerMap() {
		final HashMap<String, AResourceLayerWms<ConfigT, LayerT>> layers = new LinkedHashMap<String, AResourceLayerWms<ConfigT, LayerT>>();
		AResourceLayerWms<ConfigT, LayerT> layer;
		
		for(Iterator<? extends AResourceLayerWms<ConfigT, LayerT>> layerIter=this.sublayers.iterator(); layerIter.hasNext(); ) {
			layer = layerIter.next();
			layers.put(layer.getIdentifier(), layer);
			layers.putAll(layer.getLayerMap());
		}
		return layers;
	}
	
	/**
	 * The cast is unchecked, and type only fixes the return type; a stored value of another class
	 * fails with ClassCastException at the caller. For example, a null FIXED_WIDTH on a child
	 * whose parent holds 256 yields 256.
	 */
	protected <P> P getProperty(Attribute2 attr, Class<P> type) {
		final ValueHolder<?> holder = this.properties.get(attr);
		if(holder != null && holder.getValue() != null)
			return (P)holder.getValue();
		
		if(this.getParent() != null)
			return this.getParent().getProperty(attr, type);
		return null;
	}
	
	protected AResourceLayerWms<ConfigT, LayerT> getParent() {
		return this.parentLayer;
	}
	
	protected static final List<ConfigNode> toLayers(List<Object> elements) {
		return Objects.getElementsOfType(elements, ConfigNode.class);
	}
	
	/**
	 * The constructor hands the WmsService to the superclass as the registry, which is what this
	 * cast relies on.
	 */
	public WmsService<ConfigT, LayerT> getCollection() {
		return (WmsService<ConfigT, LayerT>)super.getRegistry();
	}
	
	/**
	 * Climbs until it reaches a parent the service reports as a root layer. With A a root and
	 * chain A ← B ← C, C checks B (not a root), then B returns A. A layer with no parent returns
	 * itself.
	 */
	private AResourceLayerWms<ConfigT, LayerT> getRootLayer() {
		final AResourceLayerWms<ConfigT, LayerT> parentLayer = this.getParent();
		if(parentLayer != null) {
			return this.getCollection().isRootLayer(parentLayer)
				? parentLayer
				: parentLayer.getRootLayer();
		}
		
		return this;
	}
	
	private BoundingBox2 computeExtent(EpsgReference targetSpatialReference) {
		// Reprojection uses whatever context MapServiceContext.getCurrent() returns at call time.
		return this.reprojectExtent(targetSpatialReference, MapServiceContext.getCurrent());
	}
	private <T extends ServiceType> BoundingBox2 reprojectExtent(EpsgReference targetSpatialReference, MapServiceContext<T> ctx) {
		final ProjectionResolver<?> srResolver = ctx.getSpatialReferenceHelper();
		
		try {
			final IPointCollPolyline geomBBox = this.getBoundingPolyline();
			if(geomBBox != null) {
				final StringBuilder sb = new StringBuilder();
				sb.append("WMS layer did not contain extent information for targetSpatialReference (").append(targetSpatialReference.toString()).append(", trying to evaluate the desired extent through reprojection...").append(FileUtil.LINE_SEPARATOR);
				
				// The bounding polyline is always treated as being in EPSG code 4326, whatever the
				// layer declares.
				final Integer sourceCode = 4326;
				sb.append("evaluated epsg code of source layer extent (").append(sourceCode).append(")").append(FileUtil.LINE_SEPARATOR);
				
				final Integer targetCode = targetSpatialReference.getEPSGCode();
				sb.append("evaluated epsg code of target layer extent (").append(targetCode).append(")").append(FileUtil.LINE_SEPARATOR);
				
				sb.append("getting AGS spatial reference from primary map service...").append(FileUtil.LINE_SEPARATOR);
				// Source and target are resolved in one call, and the results are keyed by the
				// EPSG code of each input.
				final List<ISpatialReference> unknownSRs = new ArrayList<ISpatialReference>();
				
				final Type_Spatial_Reference sourceSRSBean = new Type_Spatial_Reference();
				sourceSRSBean.setWkid(sourceCode);
				unknownSRs.add(new RestUnknownSystem(sourceSRSBean));
				unknownSRs.add(targetSpatialReference);
				
				final Map<Integer, ISpatialReference> srMap = new HashMap<Integer, ISpatialReference>();
				for(Map.Entry<ISpatialReference, ISpatialReference> entry : srResolver.<ISpatialReference>resolveSpatialReferences(unknownSRs).entrySet())
					srMap.put(entry.getKey().getEPSGCode(), entry.getValue());
				
				// If the resolver leaves out either code, the lookup is null, toString throws, and
				// the catch below turns that into a null result.
				sb.append("evaluated source AGS SpatialReference (").append(srMap.get(sourceCode).toString()).append(")").append(FileUtil.LINE_SEPARATOR);
				sb.append("evaluated target AGS SpatialReference (").append(srMap.get(targetCode).toString()).append(")").append(FileUtil.LINE_SEPARATOR);
				
				sb.append("setting up reprojection...").append(FileUtil.LINE_SEPARATOR);
				final TransformProjection transform = new TransformProjection(null, srMap.get(sourceCode), srMap.get(targetCode), null);
				// The direction is taken relative to the source reference, so the polyline is
				// transformed from the source system into the target.
				final CoordinateTransform.Direction direction = transform.getDirection(srMap.get(sourceCode), CoordinateTransform.Direction.FORWARD);
				final Iterator<ICoordinate> transformedMinMax = ctx.getVectorService().transform(transform, direction, geomBBox).getPointCollIterator();
				// The first two transformed points are taken as the min and max corners; fewer
				// than two points throws, and the catch below handles it.
				final ICoordinate minPoint = transformedMinMax.next();
				final ICoordinate maxPoint = transformedMinMax.next();
				sb.append("envelope successfully reprojected (").append(minPoint.getX()).append("/").append(minPoint.getY()).append("-->").append(maxPoint.getX()).append("/").append(maxPoint.getY()).append("), storing for later use ...").append(FileUtil.LINE_SEPARATOR);
				
				final BoundingBox2 ogcBounds = new BoundingBox2(targetSpatialReference, (Double)minPoint.getX(), (Double)minPoint.getY(), (Double)maxPoint.getX(), (Double)maxPoint.getY(), null, null);
				
				// Caches the box under a fresh "EPSG:" key, so the next findExtent for a
				// compatible reference is answered from the map.
				extentMap.put(new EpsgReference("EPSG:" + targetSpatialReference.getEPSGCode()), ogcBounds);
				
				Logs.GEOSERVER.debug(sb.toString());
				
				return ogcBounds;
			}
			else if(this.getParent() != null)
				return this.getParent().computeExtent(targetSpatialReference);
		}
		catch(Throwable e) {
			ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to evaulate/reproject ogc bounding box", e);
		}
		
		return null;
	}
	
	/**
	 * A null value is stored as a null holder rather than removed, and getProperty treats both the
	 * same way.
	 */
	private <P> void setProperty(Attribute2 attr, P value) {
		ValueHolder<P> holder = null;
		if(value != null)
			holder = new ValueHolder<>(value);
		
		this.properties.put(attr, holder);
	}
	
	@Override
	public String toString() {
		final ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		sb.appendSuper(super.toString());
		sb.append("id", this.identifier);
		sb.append("queryable", this.queryable);
		sb.append("sublayersHierarchical", sublayers.size());
		sb.append("definedStyles", this.definedStyles.size());
		return sb.toString();
	}

	/**
	 * Returns the same WmsService as getCollection, typed as the interface the superclass expects.
	 */
	@Override
	public OgcService getRegistry() {
		return this.getCollection();
	}
	
	public static enum InheritanceState {
		UNDEFINED,
		DEFINED,
		INHERITED;
	}
}
