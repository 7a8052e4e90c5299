/*
 * Builds one table-of-contents group node for a single map service source and loads that service's
 * layers as child nodes during construction. Both package-private constructors funnel into the
 * private one, which merges the per-reference settings (expansion, transparency, scale range,
 * layer grouping) with application defaults and resolves every status flag to a boolean. It then
 * calls loadChildren, which gets the service from ServiceDispatcher, asks it for a view and turns
 * each layer entry into a child; configured baselayers are first matched to view entries by
 * buildLayerMap. mapServiceId stays null until a load completes, and loadChildren and ensureLoaded
 * both use it to avoid loading twice.
 */
package com.tormerel.functions.impl.toc.project;

import com.tormerel.comm.measure.Range;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.appli.IMAGE_BLENDING;
import com.tormerel.core.config.project.LAYERGROUPING_Config;
import com.tormerel.core.config.project.LAYERGROUP_Config;
import com.tormerel.core.config.project.MAPSERVICE_GROUP_Config;
import com.tormerel.core.config.project.Mapservice_Reference_Base;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Status_On_Off_List;
import com.tormerel.core.config.project.Toc_Baselayer;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.QueryableService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceLayers;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.wms.WmsMapServiceBase;
import com.tormerel.functions.impl.discretescale.ScaleUtil;
import com.tormerel.functions.impl.toc.nodes.BasemapUtils;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;

public class MapServiceTocGroup extends TocGroupNode<AbstractLayerNode<?>> {
	private static final long serialVersionUID = 8941235850894375654L;
	private final ServiceSource<?> source;
	/**
	 * Elements of the reference's layer grouping, or null when there is no reference or no
	 * grouping; only a non-null list turns on baselayer matching in loadLayers.
	 */
	private final List<Toc_Baselayer> baselayers;
	/**
	 * Set only at the very end of loadLayers, from the service identifier, so null means the
	 * layers have not been loaded yet.
	 */
	private Object mapServiceId;
	private final RESOURCE_BUNDLE name;
	private final RESOURCE_BUNDLE baseUrl;
	private final RESOURCE_BUNDLE shortInfo;
	private final boolean mapVisible;
	private final boolean tocVisible;
	private final boolean tocSwitchable;
	private final boolean expanded;
	private final boolean expandable;
	private final boolean allowLegend;
	private final float transparency;
	private final int timeoutSec;
	private final Range<Double> scaleRange;
	private final List<AbstractLayerNode<?>> children;
	
	/**
	 * Legend flag of a freshly constructed Toc_Baselayer, used as the legend setting when no
	 * reference entry is given.
	 */
	private static final boolean defaultLegendVisible = new Toc_Baselayer().isLegend_Visible();

	/**
	 * Creates {@link MapServiceTocGroup} with {@link MapServiceTocGroup#getLayerEntries()} containing {@code this}.
	 * Initially loads the child nodes of the service.
	 */
	MapServiceTocGroup(LocalizedConfigParameter values, MAPSERVICE_GROUP_Config parentGroup, 
			ServiceSource<?> source, Pair<Mapservice_Reference_Base, Boolean> entry) {
		// The basemap key is derived from the config values, parent group and source, and the
		// pair's reference supplies the map visibility, TOC visibility, switchability and legend
		// flags.
		this(BasemapUtils.getBasemapServiceKey(values, parentGroup, source), source, entry, 
				entry.getKey().getVisible(), entry.getKey().getToc_Visible(), 
				entry.getKey().getToc_Switchable(), TocUtils.isLegendVisible(entry.getKey()));
	}

	/**
	 * Creates {@link MapServiceTocGroup} with {@link MapServiceTocGroup#getLayerEntries()} containing {@code this}.
	 * Initially loads the child nodes of the service.
	 */
	MapServiceTocGroup(ServiceSource<?> source, Status_On_Off_List mapVisible, Status_On_Off_List tocVisible) {
		// Without a reference entry, switchability stays AUTO, and the private constructor falls
		// back to the default scale range, blending transparency and no grouping.
		this(source.getIdentifier(), source, null, mapVisible, tocVisible, Status_On_Off_List.AUTO, defaultLegendVisible);
	}
	
	private MapServiceTocGroup(String identifier, ServiceSource<?> source, Pair<Mapservice_Reference_Base, Boolean> entry, 
			Status_On_Off_List mapVisible, Status_On_Off_List tocVisible, 
			Status_On_Off_List tocSwitchable, boolean allowLegend) {
		// A hash of the reference is appended to the identifier; with no entry, a null reference
		// and false are passed instead.
		super(TocUtils.appendReferenceHash(identifier, entry != null ? entry.getKey() : null, 
				entry != null ? entry.getValue() : false));
		
		this.source = source;
		this.name = source.getLocale();
		this.baseUrl = (RESOURCE_BUNDLE) source.getFirstValue();
		this.shortInfo = (RESOURCE_BUNDLE) source.getSecondValue();
		
		boolean expandable = true;
		Status_On_Off_List isexpd = Status_On_Off_List.ON;
		// The IMAGE_BLENDING transparency is a percentage scaled to 0..1, e.g. 40 becomes 0.4f; a
		// reference replaces it only when its own transparency is set.
		float transparency = ApplicationContext2.getInstance().getConfigParameter(IMAGE_BLENDING.class)
				.getTransparency().floatValue() / 100;
		
		Mapservice_Reference_Base reference = entry != null ? entry.getKey() : null;
		if (reference != null) {
			isexpd = reference.getIsexpd();
			if (reference.isSetTransparency())
				transparency = reference.getTransparency().floatValue() / 100;
			expandable = reference.isExpandable();
			LAYERGROUPING_Config grouping = TocUtils.getLayerGrouping(reference);
			baselayers = grouping != null ? grouping.getElements() : null;
			scaleRange = ScaleUtil.toScaleRange(reference);
		} else {
			scaleRange = Layer2.DEFAULT_RANGE;
			baselayers = null;
		}
		
		this.allowLegend = allowLegend;
		// Each Status_On_Off_List value is resolved through TocUtils.resolveStatus, with true
		// passed as the fallback.
		this.expanded = TocUtils.resolveStatus(isexpd, true) ;
		this.expandable = expandable;
		this.mapVisible = TocUtils.resolveStatus(mapVisible, true);
		this.tocVisible = TocUtils.resolveStatus(tocVisible, true);
		this.tocSwitchable = TocUtils.resolveStatus(tocSwitchable, true);
		this.transparency = transparency;
		this.timeoutSec = source.getMaxRecords();

		// The list must exist before loadChildren, which appends through addChild, so layers are
		// loaded eagerly inside the constructor.
		children = new ArrayList<>();
		loadChildren();
	}

	@Override
	public List<MapServiceTocGroup> getLayerEntries() {
		// A new one-element list holding only this group is built on every call.
		List<MapServiceTocGroup> list = new ArrayList<>();
		list.add(this);
		return list;
	}
	
	@Override
	public String getDisplayName() {
		// A translated name that is not blank wins; a null or blank name falls back to the source
		// description.
		if (name != null) {
			String name = TextUtil2.translate(this.name);
			if (StringUtils.isNotBlank(name))
				return name;
		}
		return source.getDescription();
	}

	public RESOURCE_BUNDLE getBaseUrl() {
		return baseUrl;
	}

	public RESOURCE_BUNDLE getShortInfo() {
		return shortInfo;
	}

	@Override
	public boolean isExpandable() {
		return expandable;
	}

	@Override
	public boolean isExpanded2() {
		return expanded;
	}
	
	@Override
	public boolean isVisible() {
		return mapVisible;
	}

	@Override
	public boolean isVisibleInToc() {
		return tocVisible;
	}
	
	@Override
	public boolean isSwitchable() {
		return tocSwitchable;
	}
	
	@Override
	public boolean isGroup() {
		// Reports the legend flag passed at construction.
		return allowLegend;
	}
	
	@Override
	void markReadOnly() {
		//nothing to do
	}
	
	@Override
	public boolean isLazy() {
		return false;
	}

	@Override
	public Iterator<AbstractLayerNode<?>> iterator() {
		return children.iterator();
	}
	
	@Override
	void addChild(AbstractLayerNode<?> node) {
		children.add(node);
		// Read-only marking depends on isVisibleInMap at the moment each child is added, so it
		// reflects the service state at load time.
		if (isVisibleInMap())
			node.markReadOnly();
	}
	
	public int getChildCount() {
		return children.size();
	}
	
	public float getTransparency3() {
		return transparency;
	}
	
	public int getTimeoutSec() {
		return timeoutSec;
	}
	
	public boolean isVisibleInMap() {
		// Returns false whenever the source reports available; otherwise true only when the
		// dispatched service is a QueryableService that is renderable.
		if(source.isAvailable())
			return false;
		GeoService<?> service = getService();
		if (service instanceof QueryableService) {
			return ((QueryableService) service).isRenderable();
		}
		return false;
	}

	public ServiceSource<?> getSource() {
		return source;
	}

	/**
	 * True when the service is drawn from a tile cache: its source has a tiled data source.
	 */
	public boolean isCached() {
		return source.hasDataSource() && source.getDataSource().isTiled();
	}
	
	public Range<Double> getScaleRange() {
		return scaleRange;
	}
	
	public Object getMapServiceId() {
		return mapServiceId;
	}
	
	public int indexOfIdentifier(Object identifier) {
		// A null identifier becomes the string "null"; the first child with an equal layer
		// identifier wins, and -1 means no match.
		String id = String.valueOf(identifier);
		for (int i = 0; i < children.size(); i++) {
			if (children.get(i).getLayerDescriptor().getLayerInfo().getIdentifier().equals(id))
				return i;
		}
		return -1;
	}
	
	public UncheckedException getError() {
		// Both getError and getWarning ask whichever service the dispatcher currently returns for
		// this source.
		return getService().getError();
	}
	
	public UncheckedException getWarning() {
		return getService().getWarning();
	}
	
	public boolean loadChildren() {
		// The returned value is the request builder's availability, so true does not mean a load
		// happened on this call when mapServiceId is already set.
		boolean loadable = getService().getRequestBuilder().isAvailable();
		if (loadable && mapServiceId == null)
			loadLayers(getService());
		return loadable;
	}

	private <T extends com.tormerel.functions.geoserver.entity.ServiceType> void loadLayers(GeoService<T> service) {
		MapDocument<T> mapDocument = service.createView(
				(ServiceSource<T>) source);
		Iterator<? extends TocEntry<T>> mapDocs = mapDocument.getLayerIterator();
		// For WMS sources, this flag is passed to buildNode for every entry.
		boolean idsorted = source instanceof WmsMapServiceBase;
		
		Map<TocEntry<?>, Toc_Baselayer> layerMap = new HashMap<>();
		// Matching runs only with a configured grouping and a service implementing ServiceLayers;
		// otherwise layerMap stays empty.
		if (baselayers != null && service instanceof ServiceLayers)
			layerMap.putAll(buildLayerMap((ServiceLayers<T>) service, mapDocument, baselayers));
		
		// Each layer entry from the view becomes one child, in iterator order.
		while (mapDocs.hasNext())
			addChild(buildNode(service, mapDocs.next(), layerMap, idsorted));
		
		// Assigned last, so if creating the view or a node throws, mapServiceId stays null and a
		// later call can try again.
		mapServiceId = service.getIdentifier();
	}
	
	public boolean ensureLoaded() {
		// Returns false both when already loaded and when loading did not succeed; true only when
		// this call set mapServiceId.
		if (mapServiceId != null)
			return false;
		loadChildren();
		return mapServiceId != null;
	}
	
	private GeoService<?> getService() {
		// The service is looked up on every call rather than kept in a field.
		return ServiceDispatcher.INSTANCE.getService(source);
	}
	
	private static <T extends com.tormerel.functions.geoserver.entity.ServiceType> Map<TocEntry<?>, Toc_Baselayer> buildLayerMap(ServiceLayers<T> services,
			MapDocument<T> view, List<Toc_Baselayer> baseLayers) {
		// Each configured layer becomes a LayerMapping, is versioned by the service and looked up
		// in the view; group configs recurse, so nested elements are flattened into the same map
		// after their group and win on a duplicate key.
		Map<TocEntry<?>, Toc_Baselayer> result = new HashMap<>();
		Map<String, UncheckedException> warnings = new HashMap<>();
		baseLayers.forEach(layer -> {
			LayerMapping mapping = null;
			try {
				mapping = LayerMappingFactory.createMapping(layer);
				result.put(view.findLayer(services.applyVersion(mapping).getIdentifier()), layer);
				if (layer instanceof LAYERGROUP_Config)
					result.putAll(buildLayerMap(services, view, ((LAYERGROUP_Config) layer).getElements()));
			} catch (Exception e) {
				// A failure for one layer is logged and skipped without stopping the others; it is
				// collected for the summary only when the mapping was created, and a duplicate
				// identifier keeps the last failure.
				UncheckedException ex = ThrowableUtil.create(e);
				ex.log();
				if (mapping != null)
					warnings.put(mapping.getLayerIdentifier(), ex);
			}
		});
		if (!warnings.isEmpty()) {
			StringBuilder b = new StringBuilder("IGNORE configured TOC layer");
			String[] ids = warnings.keySet().toArray(new String[0]);
			// Sorting gives a fixed order to the summary lines, independent of HashMap iteration,
			// with one line per failed identifier.
			Arrays.sort(ids);
			Arrays.stream(ids).forEach(id -> b.append(String.format("%s - name: %s (%s)", 
					FileUtil.LINE_SEPARATOR, id, warnings.get(id))));
			ThrowableUtil.create(b.toString(), null, LOG_ERROR_CODE.TOC_INCOMPLETE).log();
		}
		return result;
	}

	@Override
	public String toString() {
		ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		b.appendSuper(super.toString());
		b.append("name", name);
		b.append("tocVisible", tocVisible);
		b.append("tocSwitchable", tocSwitchable);
		b.append("mapVisible", mapVisible);
		b.append("expandable", expandable);
		b.append("expanded", expanded);
		b.append("baseUrl", baseUrl);
		b.append("shortInfo", shortInfo);
		b.append("allowLegend", allowLegend);
		b.append("mapServiceId", mapServiceId);
		b.append("timeoutSec", timeoutSec);
		b.append("transparency", transparency);
		b.append("childNodes", children.size());
		b.append("scaleRange", scaleRange);
		return b.toString();
	}

	@Override
	public Object getSecondValue() {
		// AUserTocBasegroup reads these two values back and casts them to RESOURCE_BUNDLE, so they
		// must stay the shortInfo and baseUrl bundles.
		return getShortInfo();
	}

	@Override
	public Object getFirstValue() {
		return getBaseUrl();
	}
	
}
