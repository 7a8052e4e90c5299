/*
 * Keeps the set of features selected from one map layer, feature type or geolocator, storing them
 * as ClientRecordSet records through the synchronized record list of AbstractRecordset. The
 * constructor works out where feature descriptions and layer configuration come from, and
 * applySelection is the entry point that turns a cursor into record changes. applySelection calls
 * updateSelection, then re-sorts the records, then refreshes the overlays and the selection
 * geometry. updateSelection also fills the added, removed and pending key lists that callers read
 * after each call. getRecords and getLabel later read the selected records to build render
 * overlays and to pick a dynamic selection.
 */
package com.tormerel.functions.selection;

import com.tormerel.comm.beans.wocomm_cs.M_Value_Key;
import com.tormerel.comm.beans.wocomm_cs.M_Values_Key;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.GeometryHolder;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.cursor.RowGroupIterator;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.lookup.ClientRecordSet;
import com.tormerel.functions.lookup.RecordSource;
import com.tormerel.functions.compositekeys.CompositeKeys;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.compositekeys.KeyType;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.functions.layers.grouping.TemporaryLayerRegistry;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.FeatureDescriptionStore;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.Symbolized;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.ServiceLayers;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.geolocator.GeolocatorSource;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.wfs.cache.FeatureTypeCache;
import com.tormerel.functions.geoserver.DelegatingFeatureSource;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.crs.ProjectionSelectionResult;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.symbology.GeometryOverlay;
import com.tormerel.functions.impl.symbology.RenderedGeometry;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.querying.results.QueryResultView;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.DynamicSelection;
import com.tormerel.functions.impl.DynamicSelections;
import com.tormerel.functions.impl.toc.user.UserTocLayer;
import com.tormerel.functions.impl.toc.user.UserTocNode2;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.impl.wfs.WfsFeatureTypeLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * a layer selection is a set of features selected from a layer.
 */
abstract public class LayerSelection extends AbstractRecordset<AbstractQueryResult, ClientRecordSet> implements RecordSource, UserTocServiceAccess {
    /**
     * Set by bindFeatureSource or, for feature types and geolocators, from their caches in the
     * constructor; while null, getRecords returns no overlays and getFeatureDescription returns
     * null.
     */
    private LayerSource featureSource;
    /**
     * These three are assigned only by attachLayer, so they stay null when the layer was found by
     * service or registry lookup, or when there is no service.
     */
    private EditLayer<?> editableLayer;
    private LAYER_Config layerConfig;
    private String configId;
    /**
     * Replaced with fresh lists on every updateSelection and null before the first applySelection;
     * an empty cursor stores the marker "-1" instead of labels.
     */
    private List<String> addedKeys;
    private List<String> removedKeys;

    /**
     * Keys of the features that were really added during the last update (duplicates excluded), so
     * removeFeatures can undo exactly those.
     */
    private final List<FeatureKey> pendingFeatures = new ArrayList<>();

    /**
     * Taken from the cursor only when it is a GeometryHolder; other cursors leave the previous
     * geometry in place.
     */
    private IPointColl selectionGeometry;

    private final List<GeometryOverlay> selectionOverlays = new ArrayList<>();

    /**
     * Fixed at construction; when false, getLabel always returns null.
     */
    private final boolean selectable;

    private final Optional<ProjectionSelectionResult> crsInfo;

    /**
     * The super call must come first because getFormattedValue and resolveLayer read the service
     * and recordset stored by AbstractRecordset.
     */
    public LayerSelection(ServiceSource<?> service, KeyType keyType, ViewId viewId, String resultId, AbstractQueryResult queryResult, ConfigParameter parameter, Optional<ProjectionSelectionResult> crsInfo) {
	super(service, keyType, viewId, resultId, queryResult, parameter);

	// A present service takes precedence over the parameter type, so a FEATURE_TYPE_Config or
	// GEOLOCATOR_Config with a service still goes through layer resolution.
	if (getFormattedValue()) {
	    resolveLayer(service, queryResult);
	    // layerConfig is non-null here only if resolveLayer went through attachLayer and found a
	    // LAYER_Config referrer; otherwise null is passed.
	    selectable = ProjectSession.isDynamicSelectionForLayer(layerConfig);
	} else if (parameter instanceof FEATURE_TYPE_Config) {
	    // The casts here and for the geolocator assume the config dataset matches the parameter
	    // type; a mismatch throws ClassCastException.
	    WfsFeatureTypeLayer wfsFeatureType = (WfsFeatureTypeLayer) queryResult.getConfigDataset();
	    featureSource = FeatureTypeCache.getInstance().getDescription(wfsFeatureType.findGeometryDelegate());
	    selectable = false;
	} else if (parameter instanceof GEOLOCATOR_Config) {
	    GeolocatorSource geolocatorSource = (GeolocatorSource) queryResult.getConfigDataset();
	    featureSource = com.tormerel.functions.geoserver.geolocator2.FeatureTypeDescriptionCache.getInstance().getLayerDescription(geolocatorSource.findGeometryDelegate());
	    selectable = ProjectSession.isDynamicSelectionForGeolocator((GEOLOCATOR_Config) parameter);
	} else {
	    selectable = false;
	}

	this.crsInfo = crsInfo;
    }

    public Optional<ProjectionSelectionResult> getMarkupImage() {
	return this.crsInfo;
    }

    /**
     * With no selectable flag the result is null; under Flex Flash the FLEX selection is used
     * whatever the count; otherwise more than one selected feature gives TIBCO_MULTI, exactly one
     * gives TIBCO_SINGLE, and none gives null.
     */
    @Override
    public DynamicSelection getLabel() {
	DynamicSelection selection = null;
	if (selectable) {
	    if (ClientFacade.isFlexFlash()) {
		selection = ProjectSession.getCurrent().getProject().getDynamicSelections().getSelection(DynamicSelections.SelectionType.FLEX);
	    } else if (getSelectedFeatures().size() > 1) {
		selection = ProjectSession.getCurrent().getProject().getDynamicSelections().getSelection(DynamicSelections.SelectionType.TIBCO_MULTI);
	    } else if (getSelectedFeatures().size() == 1) {
		selection = ProjectSession.getCurrent().getProject().getDynamicSelections().getSelection(DynamicSelections.SelectionType.TIBCO_SINGLE);
	    }
	}

	return selection;
    }

    @Override
    public LayerSource getDescriptor() {
	return featureSource;
    }

    /**
     * Only the first allowed user query for the recordset's query id is checked against the key;
     * no query config or no allowed query yields false.
     */
    public boolean isAllowedByQuery(String key) {
	QUERY_Config query = getRecordset().getQueryConfig();
	if (query != null) {
	    List<UserQuery> queries = SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQuery.class, EAuthorizableAction.ANY, query.getId_Query().toString());
	    return !queries.isEmpty() && queries.get(0).matchesKey(key);
	} else {
	    return false;
	}
    }

    /**
     * Null when the recordset's config dataset is not a MapLayer, which makes resolveLayer search
     * for the layer elsewhere.
     */
    private MapLayer<?> getGeoLayer() {
	ApplicationLayer applicationLayer = getRecordset().getConfigDataset();
	if (applicationLayer instanceof MapLayer) {
	    return (MapLayer<?>) applicationLayer;
	} else {
	    return null;
	}
    }

    /**
     * A layer found by lookup is bound without attachLayer, so configId, layerConfig and
     * editableLayer stay unset; the service must be a ServiceLayers for the lookup cast.
     */
    private void resolveLayer(ServiceSource<?> service, AbstractQueryResult queryResult) {
	MapLayer<?> layer = getGeoLayer();
	if (layer == null) {
	    /*
	     * no layer configured for the result: look it up in the service, then in the local registry
	     */
	    layer = (MapLayer<?>) ((ServiceLayers) ServiceDispatcher.INSTANCE.getService(service)).findLayerById(IdentifierFactory.viewIdentifierText(queryResult.getConfigDataset().getNewGenIdentifier()));
	    if (layer == null) {
		layer = TemporaryLayerRegistry.getInstance(LocalServiceType.class).getQueryableLayer(IdentifierFactory.viewIdentifierText(queryResult.getConfigDataset().getNewGenIdentifier()));
	    }
	    bindFeatureSource(service, layer);
	} else {
	    attachLayer(service, layer);
	}
    }

    /**
     * With no mapping or no LAYER_Config referrer, layerConfig and editableLayer keep their
     * earlier values; only the first referrer is used, and the feature source is bound last.
     */
    public void attachLayer(ServiceSource<?> service, MapLayer<?> layer) {
	configId = layer.getConfigID();

	LayerMapping mapping = LayerMappingFactory.createMapping(service, layer);
	List<LAYER_Config> layers = null;
	if (mapping != null) {
	    layers = mapping.getReferers(LAYER_Config.class);
	}
	if (CollectionUtils.isNotEmpty(layers)) {
	    layerConfig = layers.get(0);
	    editableLayer = EditLayer.findEditLayer(layerConfig, EditAction.EDIT);
	}

	bindFeatureSource(service, layer);
    }

    /**
     * The layer is looked up in the session's map document for this service; featureSource is
     * replaced only when the entry is Symbolized and the layer is a FeatureDescriptionStore,
     * otherwise it is left unchanged.
     */
    private void bindFeatureSource(ServiceSource<?> service, MapLayer<?> layer) {
	TocEntry entry = getTocService().getSession().findMapDocument((ServiceDefinition) service).findLayer(layer.getIdentifier());
	if (entry instanceof Symbolized && layer instanceof FeatureDescriptionStore) {
	    featureSource = new DelegatingFeatureSource((Symbolized) entry, (FeatureDescriptionStore) layer);
	}
    }

    protected boolean getFormattedValue() {
	return getService() != null;
    }

    /**
     * Returns the layer config's query id as text, or null when there is no layer config or it has
     * no query.
     */
    @Override
    protected String getEnvelope() {
	if (layerConfig != null && layerConfig.getQUERY() != null) {
	    return String.valueOf(layerConfig.getQUERY().getId_Query());
	} else {
	    return null;
	}
    }

    public abstract boolean isActive();

    /**
     * applies the given selection to this layer selection
     *
     * @param type
     *            the type of the selection to apply
     * @param rs
     *            the selection to apply
     */
    public void applySelection(Selection_Type_List type, Cursor rs) {
	// Replacing selections clear everything first; isVisible also hides the result layer in the
	// toc, so showInToc then turns it back on to show only that layer.
	if (type.equals(Selection_Type_List.NEW) || type.equals(Selection_Type_List.ADDREMOVE___ATTRIBUTIVE)) {
	    isVisible();
	    showInToc();
	}

	// Sorting after the update keeps records in the recordset comparator order regardless of how
	// they were added.
	updateSelection(type, rs);

	sortRecords();

	// Overlays from an earlier call are always dropped, and only a RowGroupIterator cursor
	// supplies new ones.
	selectionOverlays.clear();
	if (rs instanceof RowGroupIterator) {
	    List<GeometryOverlay> selectionOverlays2 = ((RowGroupIterator) rs).getGroups();
	    if (selectionOverlays2 != null) {
		selectionOverlays.addAll(selectionOverlays2);
	    }
	}
	if (rs instanceof GeometryHolder) {
	    selectionGeometry = ((GeometryHolder) rs).getPointCollection();
	}

    }

    /**
     * clears the selection, hides the result layer in the toc and drops the selection overlays
     *
     * @return <code>true</code> if a result layer was found in the toc
     */
    @Override
    public synchronized boolean isVisible() {
	// Unlike the inherited version, which always returns false, this reports whether a result toc
	// node was found to hide.
	super.isVisible();
	boolean shown = hideInToc();
	selectionOverlays.clear();
	return shown;
    }

    private void updateSelection(Selection_Type_List selectionType, Cursor rs) {
	addedKeys = new ArrayList<>();
	removedKeys = new ArrayList<>();
	// pendingFeatures is reset so removeFeatures only undoes additions from this update.
	pendingFeatures.clear();

	// An empty or null cursor changes no records; ADD records "-1" as added and SUBTRACT records
	// "-1" as removed, other types record nothing.
	if (rs == null || rs.isEmpty2()) {
	    switch (selectionType) {
	    case ADD:
		addedKeys.add("-1");
		break;
	    case SUBTRACT:
		removedKeys.add("-1");
		break;
	    default:
		break;
	    }
	    return;
	}

	// Keys use the cursor table's view id, which may differ from this selection's own view id.
	ViewId viewId = rs.getTable().getNewGenIdentifier();
	// The do-while reads the current row before advancing, so the cursor is reset to its first
	// row; the emptiness check above makes that row exist.
	rs.reset();

	// SHOW first hides every record, then the loop re-shows only those matched by the cursor.
	if (selectionType == Selection_Type_List.SHOW) {
	    for (Iterator<ClientRecordSet> it = iterateRecords(); it.hasNext();) {
		ClientRecordSet record = it.next();
		record.setVisible(false);
	    }
	}

	DataColumn primaryColumn = rs.getTable().getPrimaryColumn();
	do {
	    DataRow row = rs.getCurrent();
	    String label = row.getValue(primaryColumn).toString();
	    // In a do-while, continue jumps to the rs.next2() condition, so blank labels are skipped
	    // without stalling the cursor.
	    if (StringUtils.isBlank(label)) {
		continue;
	    }

	    FeatureKey descriptor = CompositeKeys.createFeatureKey(getKeyType(), getServiceId(), viewId, getResultId(), label);
	    switch (selectionType) {
	    // Replacing types add records without touching addedKeys.
	    case NEW:
	    case ADDREMOVE___ATTRIBUTIVE:
		ClientRecordSet record2 = new ClientRecordSet(this, viewId, label, row);
		addFeature(record2);
		break;
	    // The label is recorded as added even when addFeature rejects a duplicate key.
	    case ADD:
		ClientRecordSet record = new ClientRecordSet(this, viewId, label, row);
		addFeature(record);
		addedKeys.add(label);
		break;
	    case SHOW:
		// getRecord returns null for a key not in this selection, so SHOW expects every cursor row
		// to be an existing record.
		getRecord(descriptor).setVisible(true);
		break;
	    // The label is recorded as removed even when no record had that key.
	    case SUBTRACT:
		removeRecord(descriptor);
		removedKeys.add(label);
		break;
	    // Toggles each row: with records {A} and cursor rows A, B, A is removed and B added,
	    // giving removedKeys [A] and addedKeys [B].
	    case ADDREMOVE___SPATIAL:
		if (containsKey(descriptor)) {
		    removeRecord(descriptor);
		    removedKeys.add(label);
		} else {
		    ClientRecordSet record1 = new ClientRecordSet(this, viewId, label, row);
		    addFeature(record1);
		    addedKeys.add(label);
		}
		break;
	    default:
		break;
	    }
	} while (rs.next2());
    }

    /**
     * addRecord returns false for a key already present, so only new features become pending.
     */
    private void addFeature(ClientRecordSet feature) {
	if (addRecord(feature)) {
	    pendingFeatures.add(feature.getDescriptor());
	}
    }

    /**
     * Undoes the additions of the last update; keys already removed since then make removeRecord
     * return null and are passed over.
     */
    public void removeFeatures() {
	for (FeatureKey key : pendingFeatures) {
	    removeRecord(key);
	}
	pendingFeatures.clear();
    }

    /**
     * Under Flex JS every record counts as selected; elsewhere only records flagged selected are
     * collected into a set.
     */
    public Set<ClientRecordSet> getSelectedFeatures() {
	Set<ClientRecordSet> selectedFeatures = new HashSet<>();
	for (Iterator<ClientRecordSet> it = iterateRecords(); it.hasNext();) {
	    ClientRecordSet record = it.next();
	    if (!ClientFacade.isFlexJs() && !record.isSelected()) {
		continue;
	    }

	    selectedFeatures.add(record);
	}

	return selectedFeatures;
    }

    /**
     * Consumes the iterator, taking the from, to and primary-key columns from the first feature's
     * recordset; returns null for an empty iterator or when from or to is missing.
     */
    public static M_Values_Key buildKeyValues(Iterator<ClientRecordSet> featureIt) {
	if (!featureIt.hasNext()) {
	    return null;
	}

	ClientRecordSet featureKey = featureIt.next();
	ParameterColumn recordset = featureKey.getAlternateIdentifier().getRecordset();
	/*
	 * validate presence of 'from' and 'to' fields
	 */
	DataColumn fromField = recordset.getColumn(ParameterColumn.FROM_FIELD.getName());
	DataColumn toField = recordset.getColumn(ParameterColumn.TO_FIELD.getName());
	if (fromField == null || toField == null) {
	    return null;
	}

	DataColumn pkField = recordset.getPrimaryColumnWrapper();

	List<ClientRecordSet> features = new ArrayList<>();
	features.add(featureKey);
	while (featureIt.hasNext()) {
	    features.add(featureIt.next());
	}

	M_Values_Key key = new M_Values_Key();
	key.setKeyname(pkField.getName());

	for (ClientRecordSet featureKey2 : features) {
	    M_Value_Key value = new M_Value_Key();
	    value.setKeyvalue(String.valueOf(featureKey2.getValue(pkField)));
	    // A from or to value that does not parse as a number, including a null value that becomes
	    // the text null, throws NumberFormatException.
	    value.setM_From(Double.valueOf(String.valueOf(featureKey2.getValue(fromField))));
	    value.setM_To(Double.valueOf(String.valueOf(featureKey2.getValue(toField))));

	    key.getM_VALUES().add(value);
	}

	return key;
    }

    /**
     * @return <code>true</code> if at least one record is selected
     */
    public boolean hasAnyGeometry() {
	for (Iterator<ClientRecordSet> it = iterateRecords(); it.hasNext();) {
	    ClientRecordSet record = it.next();
	    if (record.isSelected()) {
		return true;
	    }
	}

	return false;
    }

    /**
     * Reports true whenever a node is found, even if it is not a UserTocLayer and only a warning
     * is logged.
     */
    private boolean showInToc() {
	Optional<UserTocNode2<?>> node = findResultTocNode();
	node.ifPresent(LayerSelection::turnOnLayer);
	return node.isPresent();
    }

    private boolean hideInToc() {
	Optional<UserTocNode2<?>> node = findResultTocNode();
	node.ifPresent(LayerSelection::turnOffLayer);
	return node.isPresent();
    }

    /**
     * A node is sought only for layers shown with results only: a LAYER_Config uses this
     * selection's own toc node, while a TABLE_Config with a joined layer uses the first such
     * joined layer that has a toc node; anything else yields empty.
     */
    private Optional<UserTocNode2<?>> findResultTocNode() {
	Optional<UserTocNode2<?>> node = Optional.empty();

	if (getParameter() instanceof LAYER_Config) {
	    if (((LAYER_Config) getParameter()).isDisplay_With_Result_Only()) {
		node = Optional.ofNullable(getTocNode());
	    }
	} else if (getParameter() instanceof TABLE_Config) {
	    TABLE_Config table = (TABLE_Config) getParameter();
	    if (table.isUse_Joined_Layer()) {
		node = QueryResultView.findLayers(table).stream().filter(LAYER_Config::isDisplay_With_Result_Only).collect(Collectors.toList()).stream().map(layer -> (findTocNode(layer))).filter(Optional::isPresent).map(Optional::get).findFirst();
	    }
	}

	return node;
    }

    /**
     * showThisNodeOnly is applied only to UserTocLayer nodes; other node types are left untouched.
     */
    private static void turnOnLayer(UserTocNode2<?> tocNode) {
	if (tocNode instanceof UserTocLayer) {
	    ((UserTocLayer) tocNode).showThisNodeOnly();
	} else {
	    ThrowableUtil.logWarning(Logs.CLIENT, "invalid type of tocNode (expected: " + UserTocLayer.class + ", encountered: " + tocNode.getClass() + "), can not turn on layer in toc", null);
	}
    }

    /**
     * Restores the earlier toc visibility that turnOnLayer replaced.
     */
    private static void turnOffLayer(UserTocNode2<?> tocNode) {
	if (tocNode instanceof UserTocLayer) {
	    ((UserTocLayer) tocNode).restoreVisibility();
	} else {
	    ThrowableUtil.logWarning(Logs.CLIENT, "invalid type of tocNode (expected: " + UserTocLayer.class + ", encountered: " + tocNode.getClass() + "), can not turn off layer in toc", null);
	}
    }

    private UserTocNode2<?> getTocNode() {
	return getTocService().getSession().findNode(getServiceId(), getViewId().toString());
    }

    /**
     * The toc key joins the service identifier resolved from the layer mapping with the resolved
     * layer's identifier.
     */
    public Optional<UserTocNode2<?>> findTocNode(LAYER_Config myLayer) {
	LayerMapping mapping = LayerMappingFactory.createMapping(myLayer);
	ServiceSource<?> service = MapServiceLookup.fromProjectConfig(mapping);
	Layer2<?> layer = FeatureLayerResolver.resolveLayer(LayerMappingFactory.createMapping(myLayer));
	String tocNodeId = TocUtils.joinIds(service.getIdentifier(), layer.getIdentifier());
	return Optional.ofNullable(getTocService().getSession().getNodeByKey(tocNodeId));
    }

    public FeatureDescription getFeatureDescription(String featureId) {
	return featureSource == null ? null : featureSource.getFeatureDescription(featureId);
    }

    //
    // layer selection/records overlay
    //
    public synchronized List<GeometryOverlay> getSelectionOverlays() {
	return new ArrayList<>(selectionOverlays);
    }

    /**
     * The list starts with the selection overlays and adds one rendered geometry per selected
     * feature, symbolized by the feature source; features without a description are skipped with a
     * debug log.
     */
    @Override
    public List<GeometryOverlay> getRecords() {
	List<GeometryOverlay> overlay = new ArrayList<>();
	if (featureSource == null) {
	    return overlay;
	}
	overlay.addAll(getSelectionOverlays());

	for (ClientRecordSet record : getSelectedFeatures()) {
	    SymbolRenderer renderer = featureSource.getSymbology(record.getLabel());

	    FeatureDescription feature = record.getGeoserverObject();
	    if (null == feature) {
		ThrowableUtil.logDebug(Logs.GEOSERVER,
				String.format("could not retrieve feature '%s' or feature geometry from layer '%s' to be used for selection rendering. Possibly no SHAPE information for this feature available.",
						record.getLabel(), getRecordset().getConfigDataset().getNewGenIdentifier().toString()),
				null);
		continue;
	    }
	    // For a loaded feature, result fields are prefetched through the service for the geo layer
	    // before its geometry is rendered.
	    if (feature.isLoaded()) {
		((ServiceQueries) ServiceDispatcher.INSTANCE.getService(getService())).prefetch(Collections.singletonList(new ResultFieldsQueryConfig((MapLayer) getGeoLayer(), getService(), Collections.singletonList(feature.getDescription()))));
	    }
	    RenderedGeometry overlayFeature = new RenderedGeometry(feature.createFeatureQuery(renderer), null);
	    overlay.add(overlayFeature);
	}

	return overlay;
    }

    /**
     * Includes every record's label whether selected or not, in the current sort order.
     */
    public String[] getSelectedKeys() {
	Iterator<ClientRecordSet> it = iterateRecords();
	List<String> keys = new ArrayList<>();
	while (it.hasNext()) {
	    keys.add(it.next().getLabel());
	}

	return keys.toArray(new String[keys.size()]);
    }

    /**
     * Keys not in this selection are ignored.
     */
    public synchronized void setFeatureSelected(FeatureKey key, boolean selected) {
	if (containsKey(key)) {
	    getRecord(key).setSelected(selected);
	}
    }

    public synchronized void setAllSelected(boolean selected) {
	for (Iterator<ClientRecordSet> it = iterateRecords(); it.hasNext();) {
	    it.next().setSelected(selected);
	}
    }

    /**
     * Same labels as getSelectedKeys, returned as a list through collectIds.
     */
    public List<String> getFeatureIds() {
	return LayerSelection.collectIds(iterateRecords());
    }

    /**
     * True only under Flex Flash with exactly one record; AbstractRecordset.needsRefresh then
     * defers to the user query null-value display setting instead of always refreshing.
     */
    @Override
    public boolean isSingleRecord() {
	if (ClientFacade.isFlexFlash() && getRecordCount() == 1) {
	    return true;
	}

	return false;
    }

    public EditLayer<?> getEditableLayer() {
	return editableLayer;
    }

    public LAYER_Config getLayerConfig() {
	return layerConfig;
    }

    public String getConfigId() {
	return configId;
    }

    public List<String> getAddedKeys() {
	return addedKeys;
    }

    public List<String> getRemovedKeys() {
	return removedKeys;
    }

    @Override
    public IPointColl getPointCollection() {
	return selectionGeometry;
    }

    /**
     * Without a recordset the dataset is empty and the result is false.
     */
    public boolean datasetHasAttachments() {
	return getDataset().map(ApplicationLayer::hasAttachments).orElse(false);
    }

    public Optional<ApplicationLayer> getDataset() {
	return Optional.ofNullable(getRecordset()).map(ParameterColumn::getConfigDataset);
    }

    /**
     * Throws once the count has reached the limit: with a maximum of 100, 99 records pass and 100
     * records throw.
     */
    public void checkCapacity(int maxFeatureCount) {
	if (getRecordCount() >= maxFeatureCount) {
	    throw new UncheckedException("Cannot add features to current selection, maximum of " + maxFeatureCount + " reached.", null, CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND, 0);
	}
    }

}
