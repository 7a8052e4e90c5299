/*
 * Keeps a query-result recordset that acts as a map selection: it holds selected records, shows
 * their geometry as overlay graphics and switches matching table-of-contents layers on or off. The
 * constructor picks one way to link the result to its geometry source (a service layer, a WFS
 * feature type, a geolocator or an ArcGIS feature service) and stores the chosen service, config,
 * query id and editors in a shared QueryLinks object. applySelection then merges each new cursor
 * into the records under a selection mode and records which keys were added or removed. Later
 * calls such as getOverlayGraphics, getKey and the editor getters read that shared state.
 */
package com.tormerel.functions.data.query;

import com.tormerel.comm.beans.wocomm_cs.M_Value_Key;
import com.tormerel.comm.beans.wocomm_cs.M_Values_Key;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.TABLE_ARCGIS_FEATURESERVICE_Config;
import com.tormerel.core.config.project.TABLE_ARCGIS_MAPSERVICE_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.data.AttachmentFeature;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataIdentifier;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.Queryable;
import com.tormerel.core.data.Row;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.cursor.OverlayCursor;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.DataRecord;
import com.tormerel.functions.data.field.fake.FakeFieldSet;
import com.tormerel.functions.data.layer.LayerLookup;
import com.tormerel.functions.data.layer.TemporaryLayers;
import com.tormerel.functions.data.mapping.LayerMapping;
import com.tormerel.functions.data.mapping.LayerMappingFactory;
import com.tormerel.functions.data.mapping.LayerMappingLookup;
import com.tormerel.functions.data.records.RecordKey;
import com.tormerel.functions.data.records.RecordsetRefParser;
import com.tormerel.functions.data.records.ResultKind;
import com.tormerel.functions.data.recordsets.OverlayGraphicsHolder;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.FeatureDescriptionStore;
import com.tormerel.functions.geoserver.FeatureLayerInfo;
import com.tormerel.functions.geoserver.GeometryField;
import com.tormerel.functions.geoserver.LayerCollection;
import com.tormerel.functions.geoserver.LayerGeometryField;
import com.tormerel.functions.geoserver.LayerInfo;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapServiceResolver;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.ServiceConfig;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierCollections;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;
import com.tormerel.functions.geoserver.geolocator.data.source.GeolocatorDataSource;
import com.tormerel.functions.geoserver.geolocator.service.GeolocatorServiceFactory;
import com.tormerel.functions.geoserver.wfs.service.WfsServiceFactory;
import com.tormerel.functions.impl.FeatureTable;
import com.tormerel.functions.impl.Key2;
import com.tormerel.functions.impl.KeySet;
import com.tormerel.functions.impl.LayerQueryResult;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.layer.DataLayerFactory;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.data.service.DataLayerLoader;
import com.tormerel.functions.impl.overlay.BufferEntry;
import com.tormerel.functions.impl.overlay.BufferOutput;
import com.tormerel.functions.impl.overlay.buffer.BufferProcessor;
import com.tormerel.functions.impl.projections.CentroidProjections;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.querying.result.ResultFieldsBase;
import com.tormerel.functions.impl.querying.user.UserQuery;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserTocLayer;
import com.tormerel.functions.impl.toc.user.UserTocNode;
import com.tormerel.functions.impl.toc.util.TocUtils;
import com.tormerel.functions.impl.wfs.WfsFeatureTypeWrapper;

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

public abstract class AbstractSelection extends AbstractRecordset<QueryResult, DataRecord> implements OverlayGraphicsHolder, TocUserAware {
	/**
	 * Filled only while the constructor runs; every later getter that returns a service, config,
	 * query id or editor reads it from here.
	 */
	private final QueryLinks state = new QueryLinks();
	/**
	 * Replaced by a new list on each updateSelection call, so it is null until the first
	 * applySelection.
	 */
	private List<String> addedIds;
	private List<String> removedIds;
	/**
	 * Keys of records that the latest updateSelection really added; flushEdits removes exactly
	 * these again.
	 */
	private final List<RecordKey> pendingEdits = new ArrayList<>();
	/**
	 * Kept from the last cursor that implemented Queryable; a cursor that does not implement it
	 * leaves the previous value in place.
	 */
	private IPointColl geometry;
	/**
	 * Overlay items copied from the last OverlayCursor; emptied by every applySelection and
	 * clearRecords.
	 */
	private final List<BufferOutput> selectionItems = new ArrayList<>();
	private final Optional<CentroidProjections> optionalContext;

	public AbstractSelection(LayerSource<?> service, ResultKind resultKind, DataIdentifier identifier, String queryingLayerID, QueryResult descriptor, ConfigParameter config, Optional<CentroidProjections> optionalContext) {
		super(service, resultKind, identifier, queryingLayerID, descriptor, config);
		// Only one branch links a geometry source; a config that matches no branch leaves the
		// shared state without a service, so getRequest returns null and getOverlayGraphics
		// returns an empty list.
		if (isRemote(config)) {
			initLayer(service, descriptor);
		}
		else {
			if (isFeatureType(config)) {
				attachWfsFeature(descriptor);
			}
			else if (isGeolocator(config)) {
				attachGeolocator(descriptor, config);
			}
			else if (isMapService(config)) {
				// Reached only when isRemote was false because the config is an ArcGIS map or
				// feature service, even if a service is set.
				attachFeatureService(service);
			}
		}
		this.optionalContext = optionalContext;
	}

	private void initLayer(LayerSource<?> service, QueryResult descriptor) {
		// Looks the layer up in three places in turn: the descriptor's own data source, then the
		// resolved service's layer collection by view identifier, then the temporary layers. Only
		// the first source goes through attachLayer, which also loads config and editors.
		BaseLayer<?> layer = findGeoLayer();
		if (layer == null) {
			layer = (BaseLayer<?>) ((LayerCollection) ServiceResolver.INSTANCE.resolve(service)).getLayerByName(IdentifierFactory.viewIdentifierText(descriptor.getDataSource()
					.getNewGenIdentifier()));
			if (layer == null) {
				layer = (BaseLayer<?>) TemporaryLayers.getInstance().getFeatureLayer(
						IdentifierFactory.viewIdentifierText(descriptor.getDataSource().getNewGenIdentifier()));
			}
			attachGeoserverLayer(service, layer);
		}
		else {
			attachLayer(service, layer);
		}
		// Runs after the attach calls, so this value replaces any query id that attachLayer set
		// from the layer.
		state.setQueryId(AuthorizedProject.isDynamicSelectionUsedForLayer(getLayerConfig()));
	}

	protected void attachLayer(LayerSource<?> service, BaseLayer<?> layer) {
		state.setQueryId(layer.getConfigID());
		// Uses only the first LAYER_Config that refers to this mapping; with no mapping or no
		// referers, config and editor stay unset and only the geometry field is attached.
		LayerMapping map = LayerMappingLookup.findMappingForService(service, layer);
		List<LAYER_Config> layerConfigs = null;
		if (map != null) {
			layerConfigs = (List<LAYER_Config>) map.getReferers(LAYER_Config.class);
		}
		if (CollectionUtils.isNotEmpty(layerConfigs)) {
			state.setConfig(layerConfigs.get(0));
			state.setDeleteRecordset(DataLayerFactory.create(layerConfigs.get(0), EditAction.EDIT).orElse(null));
		}
		attachGeoserverLayer(service, layer);
	}

	private void attachGeoserverLayer(LayerSource<?> service, BaseLayer<?> layer) {
		// The layer node comes from the user's table of contents for this service; a geometry
		// field is built only when that node and the layer both expose feature descriptions,
		// otherwise the service stays unset.
		LayerInfo descr = getUserSession().getToc().getServiceNode((ServiceConfig) service).getLayerNode(layer.getIdentifier());
		if (descr instanceof FeatureLayerInfo && (layer instanceof FeatureDescriptionStore)) {
			state.setService(new LayerGeometryField((FeatureLayerInfo) descr, (FeatureDescriptionStore) layer));
		}
	}

	private void attachWfsFeature(QueryResult descriptor) {
		// Assumes the descriptor's data source is a WfsFeatureTypeWrapper; any other type makes
		// the cast throw ClassCastException.
		state.setService(WfsServiceFactory.getInstance().createService(((WfsFeatureTypeWrapper) descriptor.getDataSource()).getFeatureType()));
	}

	private void attachGeolocator(QueryResult descriptor, ConfigParameter config) {
		state.setService(GeolocatorServiceFactory.getInstance().createService(((GeolocatorDataSource) descriptor.getDataSource()).getGeolocator()));
		// The query id here is the dynamic-selection setting for this geolocator config, not a
		// layer id.
		state.setQueryId(AuthorizedProject.isDynamicSelectionUsedForGeolocator(((GEOLOCATOR_Config) config)));
	}

	private static final boolean isFeatureType(ConfigParameter config) {
		return config instanceof FEATURE_TYPE_Config;
	}

	private static final boolean isGeolocator(ConfigParameter config) {
		return config instanceof GEOLOCATOR_Config;
	}

	private void attachFeatureService(LayerSource<?> service) {
		final BaseLayer<?> layer = findGeoLayer();
		// Without a layer in the descriptor no query id, config or editors are set for a
		// feature-service result.
		if (layer == null) {
			return;
		}
		state.setQueryId(layer.getConfigID());
		LayerMapping map = LayerMappingLookup.findMappingForService(service, layer);
		List<TABLE_ARCGIS_FEATURESERVICE_Config> references = null;
		if (map != null) {
			references = (List<TABLE_ARCGIS_FEATURESERVICE_Config>) map.getReferers(TABLE_ARCGIS_FEATURESERVICE_Config.class);
		}
		// As in attachLayer, only the first referring feature-service config is used; each loader
		// that yields an empty Optional leaves its editor null.
		if (CollectionUtils.isNotEmpty(references)) {
			final TABLE_ARCGIS_FEATURESERVICE_Config config = references.get(0);
			state.setConfig(config);
			state.setEditRecordset(DataLayerLoader.load(config, EditAction.CREATE).orElse(null));
			state.setDeleteRecordset(DataLayerLoader.load(config, EditAction.EDIT).orElse(null));
			state.setUpdateRecordset(DataLayerLoader.load(config, EditAction.DELETE).orElse(null));
		}
	}

	public Optional<CentroidProjections> getOptionalContext() {
		return optionalContext;
	}

	@Override
	public Key2 getKey() {
		// Returns null when the shared state is not ready or when no record is selected. For a
		// non-Flex client with 3 selected records the multi key is returned, with 1 the single
		// key.
		if (state.isReady()) {
			if (GuiResolver.isFlexFlash()) {
				return GroupProjectSession.requireGroupProject().getProject().getKeySet().get(KeySet.ClientType.FLEX);
			}
			else if (getSelectedFeatures().size() > 1) {
				return GroupProjectSession.requireGroupProject().getProject().getKeySet().get(KeySet.ClientType.TIBCO_MULTI);
			}
			else if (getSelectedFeatures().size() == 1) {
				return GroupProjectSession.requireGroupProject().getProject().getKeySet().get(KeySet.ClientType.TIBCO_SINGLE);
			}
		}
		return null;
	}

	@Override
	public GeometryField getRequest() {
		return state.getService();
	}

	/**
	 * Checks only the first UserQuery the current user is authorized for under this query config's
	 * id; without a query config or an authorized query it returns false.
	 */
	public boolean matchesQuery(String search) {
		QUERY_Config queryConfig = getDescriptor().getQueryConfig();
		if (queryConfig != null) {
			List<UserQuery> queries = SessionUserResolver.getCurrentUserOrThrow().getAuthorized(UserQuery.class, EAuthorizableAction.ANY,
					queryConfig.getId_Query().toString());
			if (!queries.isEmpty() && queries.get(0).matches(search)) {
				return true;
			}
		}
		return false;
	}

	private BaseLayer<?> findGeoLayer() {
		final DataSource featurePrototype = getDescriptor().getDataSource();
		// Null unless the descriptor's data source is itself a layer; several attach paths rely on
		// this null to take their fallback branch.
		if (featurePrototype instanceof BaseLayer) {
			return (BaseLayer<?>) featurePrototype;
		}
		return null;
	}

	protected boolean isRemote(ConfigParameter config) {
		// A service alone is not enough: ArcGIS map and feature service configs are never treated
		// as remote, so they go through attachFeatureService instead.
		return getService() != null && !isMapService(config);
	}

	private static final boolean isMapService(ConfigParameter config) {
		return config instanceof TABLE_ARCGIS_MAPSERVICE_Config || config instanceof TABLE_ARCGIS_FEATURESERVICE_Config;
	}

	@Override
	protected String getQueryId() {
		return state.getQueryIdText();
	}

	public abstract boolean isRestricted();

	public void applySelection(Selection_Type_List selectionMode, Cursor cursor) {
		// if new is given the old selection is completely replaced with newly queried features, so let's clear
		if (selectionMode.equals(Selection_Type_List.NEW) || selectionMode.equals(Selection_Type_List.ADDREMOVE___ATTRIBUTIVE)) {
			// clearRecords hides the linked TOC layer, so showTocLayer must run after it to turn
			// the layer back on for the new result.
			clearRecords();
			showTocLayer();
		}
		// Sorting and the overlay refresh must follow the merge so they see the final record set.
		updateSelection(selectionMode, cursor);
		sortRecords();
		selectionItems.clear();
		if (cursor instanceof OverlayCursor) {
			final List<BufferOutput> tmp = ((OverlayCursor) cursor).getOverlayItems();
			if (tmp != null) {
				selectionItems.addAll(tmp);
			}
		}
		if (cursor instanceof Queryable) {
			geometry = ((Queryable) cursor).getPointColl();
		}
	}

	@Override
	public synchronized boolean clearRecords() {
		super.clearRecords();
		final boolean hiddenLayer = hideTocLayer();
		selectionItems.clear();
		return hiddenLayer;
	}

	private void updateSelection(Selection_Type_List selectionMode, Cursor cursor) {
		// Fresh lists and an emptied edit queue mean that getAddedIds, getRemovedIds and
		// flushEdits describe only this update.
		addedIds = new ArrayList<>();
		removedIds = new ArrayList<>();
		pendingEdits.clear();
		if (cursor != null && !cursor.isEmpty()) {
			final DataIdentifier dataIdentifier = cursor.getTable().getNewGenIdentifier();
			cursor.moveToFirst();
			// SHOW first hides every existing record, so after the loop only records matched by
			// the cursor are shown.
			if (selectionMode == Selection_Type_List.SHOW) {
				for (Iterator<DataRecord> iter = iterator(); iter.hasNext();) {
					iter.next().setShown(false);
				}
			}
			Column keyColumn = cursor.getTable().getPrimaryColumn();
			do {
				final Row row = cursor.getRow();
				final String key = getPrimaryKeyValue(row, keyColumn);
				// In a do-while, continue jumps to cursor.moveNext(), so a row with a null or
				// blank key is skipped without ending the loop.
				if (StringUtils.isBlank(key)) {
					continue;
				}
				// The key combines result type, service id, table identifier, result id and the
				// row's primary key value, so equal primary values from different tables give
				// different keys.
				final RecordKey id = RecordsetRefParser.createKey(getResultType(), getServiceId(), dataIdentifier, getResultId(), key);
				switch (selectionMode) {
					case NEW:
						// fall through
					case ADDREMOVE___ATTRIBUTIVE:
						queueEdit(new DataRecord(this, dataIdentifier, key, row));
						break;
					case ADD: {
						queueEdit(new DataRecord(this, dataIdentifier, key, row));
						addedIds.add(key);
						break;
					}
					case SUBTRACT: {
						removeRecord(id);
						removedIds.add(key);
						break;
					}
					case SHOW:
						getRecord(id).setShown(true);
						break;
					// Toggles each row: a record already present is removed and reported as
					// removed, otherwise it is added and reported as added. A cursor that returns
					// the same key twice therefore adds and then removes it.
					case ADDREMOVE___SPATIAL: {
						if (containsRecord(id)) {
							removeRecord(id);
							removedIds.add(key);
						}
						else {
							queueEdit(new DataRecord(this, dataIdentifier, key, row));
							addedIds.add(key);
						}
						break;
					}
					default:
						break;
				}
			}
			while (cursor.moveNext());
		}
		else { // null, empty
			// With a null or empty cursor, ADD and SUBTRACT each record the literal "-1" in their
			// list; other modes leave both lists empty.
			switch (selectionMode) {
				case ADD:
					addedIds.add("-1");
					break;
				case SUBTRACT:
					removedIds.add("-1");
					break;
				default:
					break;
			}
		}
	}

	protected String getPrimaryKeyValue(Row row, Column keyColumn) {
		// A null cell gives a null key, which updateSelection treats as blank and skips.
		final Object rawValue = row.getValue(keyColumn);
		return rawValue != null ? rawValue.toString() : null;
	}

	private void queueEdit(DataRecord recordDescription) {
		// Only records that addRecord accepts are queued, so flushEdits never removes a record
		// that was present before this update.
		if (addRecord(recordDescription)) {
			pendingEdits.add(recordDescription.getKey());
		}
	}

	// removes the records that were added by the last selection update
	public void flushEdits() {
		for (RecordKey id : pendingEdits) {
			removeRecord(id);
		}
		pendingEdits.clear();
	}

	public Set<DataRecord> getSelectedFeatures() {
		// Builds a new set on each call; callers such as getKey that call it twice scan the
		// records twice.
		final Set<DataRecord> selectedFeatures = new HashSet<>();
		for (Iterator<DataRecord> iter = iterator(); iter.hasNext();) {
			final DataRecord item = iter.next();
			if (item.isSelected()) {
				selectedFeatures.add(item);
			}
		}
		return selectedFeatures;
	}

	// builds the key values with their from/to measures, or null if the measure columns are missing
	public static M_Values_Key buildKeyValues(final Iterator<DataRecord> selection) {
		// Consumes the iterator. Returns null if it is empty or if the first record's table lacks
		// either measure column; the column lookup uses the first record's table for all records.
		if (selection.hasNext()) {
			final DataRecord firstFeature = selection.next();
			final FeatureTable prototype = firstFeature.getRecordset().getDescriptor();
			final Column fromColumn = prototype.getColumn(FakeFieldSet.FROM_MEASURE.getFieldName());
			final Column tillColumn = prototype.getColumn(FakeFieldSet.TO_MEASURE.getFieldName());
			if (fromColumn != null && tillColumn != null) {
				final Column keyColumn = prototype.getKeyColumn();
				List<DataRecord> selectedFeatures = new ArrayList<>();
				selectedFeatures.add(firstFeature);
				while (selection.hasNext()) {
					selectedFeatures.add(selection.next());
				}
				final M_Values_Key result = new M_Values_Key();
				result.setKeyname(keyColumn.getName());
				for (DataRecord targetFeature : selectedFeatures) {
					final M_Value_Key value = new M_Value_Key();
					// Values go through String.valueOf, so a key 42 becomes "42" and a measure 12
					// becomes 12.0. A null measure becomes "null", which Double.valueOf rejects
					// with NumberFormatException.
					value.setKeyvalue(String.valueOf(targetFeature.getValue(keyColumn)));
					value.setM_From(Double.valueOf(String.valueOf(targetFeature.getValue(fromColumn))));
					value.setM_To(Double.valueOf(String.valueOf(targetFeature.getValue(tillColumn))));
					result.getM_VALUES().add(value);
				}
				return result;
			}
		}
		return null;
	}

	public boolean hasSelection() {
		for (Iterator<DataRecord> iter = iterator(); iter.hasNext();) {
			if (iter.next().isSelected()) {
				return true;
			}
		}
		return false;
	}

	private boolean showTocLayer() {
		// Returns false when no display-with-result-only layer is linked, in which case nothing is
		// turned on.
		Optional<UserTocNode<?>> tocNode = findTocNode();
		tocNode.ifPresent(AbstractSelection::turnOnLayer);
		return tocNode.isPresent();
	}

	private boolean hideTocLayer() {
		Optional<UserTocNode<?>> tocNode = findTocNode();
		tocNode.ifPresent(AbstractSelection::turnOffLayer);
		return tocNode.isPresent();
	}

	private Optional<UserTocNode<?>> findTocNode() {
		Optional<UserTocNode<?>> tocNode = Optional.empty();
		// A LAYER_Config uses its own TOC node only when it is flagged to display with results
		// only. A TABLE_Config with joined layers uses the first flagged joined layer that has a
		// TOC node. Any other config yields empty.
		if (getDescriptorConfig() instanceof LAYER_Config) {
			if (((LAYER_Config) getDescriptorConfig()).isDisplay_With_Result_Only()) {
				tocNode = Optional.ofNullable(getTocLayer());
			}
		}
		else if (getDescriptorConfig() instanceof TABLE_Config) {
			TABLE_Config table = (TABLE_Config) getDescriptorConfig();
			if (table.isUse_Joined_Layer()) {
				tocNode = ResultFieldsBase.getJoinedLayers(table).stream().filter(LAYER_Config::isDisplay_With_Result_Only).collect(Collectors.toList()).stream()
						.map(source -> getTocNode(source)).filter(Optional::isPresent).map(Optional::get).findFirst();
			}
		}
		return tocNode;
	}

	private static void turnOnLayer(UserTocNode<?> tocNode) {
		// Nodes that are not UserTocLayer cannot be switched; they only produce a warning in the
		// client log.
		if (tocNode instanceof UserTocLayer) {
			((UserTocLayer) tocNode).turnOn();
		}
		else {
			ThrowableUtil.logWarning(Logs.CLIENT, "invalid type of tocNode (expected: " + UserTocLayer.class + ", encountered: " + tocNode.getClass()
					+ "), can not turn on layer in toc", null);
		}
	}

	private static void turnOffLayer(UserTocNode<?> tocNode) {
		if (tocNode instanceof UserTocLayer) {
			((UserTocLayer) tocNode).turnOff();
		}
		else {
			ThrowableUtil.logWarning(Logs.CLIENT, "invalid type of tocNode (expected: " + UserTocLayer.class + ", encountered: " + tocNode.getClass()
					+ "), can not turn off layer in toc", null);
		}
	}

	private UserTocNode<?> getTocLayer() {
		// Looks the node up by service id and view id, so a result whose layer is not in the
		// user's TOC gives null and an empty Optional upstream.
		return getUserSession().getToc().findNode(getServiceId(), getViewId().toString());
	}

	public Optional<UserTocNode<?>> getTocNode(LAYER_Config source) {
		LayerSource<?> mapService = MapServiceResolver.getMapServiceForLayer(LayerMappingFactory.create(source));
		// Both lookups build a new mapping from the same config; the TOC node id is the map
		// service id and layer id joined by TocUtils.
		String layerId = LayerLookup.findLayer(LayerMappingFactory.create(source)).getIdentifier();
		String joinedId = TocUtils.joinIds(mapService.getIdentifier(), layerId);
		return Optional.ofNullable(getUserSession().getToc().findNodeById(joinedId));
	}

	public BufferSource getFeatureDescription2(String featureType) {
		// Returns null when no geometry service was attached during construction.
		if (state.getService() != null) {
			return state.getService().getFeatureDescription(featureType);
		}
		return null;
	}

	public synchronized List<BufferOutput> getSelectionsCopy() {
		// Synchronized like clearRecords so the copy does not see the list while it is being
		// emptied.
		return new ArrayList<>(selectionItems);
	}

	@Override
	public List<BufferOutput> getOverlayGraphics() {
		List<BufferOutput> graphics = new ArrayList<>();
		// Without a geometry service no graphics are produced, not even the stored overlay items.
		if (state.getService() == null) {
			return graphics;
		}
		graphics.addAll(getSelectionsCopy());
		for (DataRecord r : getSelectedFeatures()) {
			BufferProcessor formatter = state.getService().getProcessor(r.getId());
			BufferSource geometry = r.getFeature();
			if (null != geometry) {
				// A feature whose geometry is not loaded yet makes the resolved service layer
				// prepare a query for its id before toOutput runs; this assumes the service
				// resolves to a QueryableLayer and the descriptor's layer is a DynamicLayer.
				if (geometry.needsQuery()) {
					QueryableLayer layer = (QueryableLayer) ServiceResolver.INSTANCE.resolve(getService());
					layer.prepareQueries(Collections.singletonList(new LayerQueryResult((DynamicLayer) findGeoLayer(), getService(), Collections
							.singletonList(geometry.getFeatureId()))));
				}
				graphics.add(new BufferEntry(geometry.toOutput(formatter), null));
			}
			else {
				ThrowableUtil.logDebug(
						Logs.GEOSERVER,
						String
								.format("could not retrieve feature '%s' or feature geometry from layer '%s' to be used for selection rendering. Possibly no SHAPE information for this feature available.",
										r.getId(), getDescriptor().getDataSource().getNewGenIdentifier().toString()), null);
			}
		}
		return graphics;
	}

	public String[] getSelectedIds() {
		// Collects the id of every record in the recordset, whether or not its selected flag is
		// set.
		final Iterator<DataRecord> iterator = iterator();
		final List<String> list = new ArrayList<>();
		while (iterator.hasNext()) {
			list.add(iterator.next().getId());
		}
		return list.toArray(new String[list.size()]);
	}

	public synchronized void setFeatureSelected(RecordKey id, boolean selected) {
		// Unknown keys are ignored instead of failing.
		if (containsRecord(id)) {
			getRecord(id).setSelected(selected);
		}
	}

	public synchronized void setAllVisible(boolean visible) {
		final Iterator<DataRecord> iterator = iterator();
		while (iterator.hasNext()) {
			// Sets the selected flag, not the shown flag, on every record.
			iterator.next().setSelected(visible);
		}
	}

	public List<String> getSelectedKeys() {
		return IdentifierCollections.dataItemNames(iterator());
	}

	@Override
	public boolean isAuthRequired() {
		// True only for the Flex client with exactly one record; with 0 or 2 records it is false.
		return GuiResolver.isFlexFlash() && getCount() == 1;
	}

	public EditableLayer<?> getCreateEditor() {
		return state.getDeleteRecordset();
	}

	public EditableLayer<?> getDeleteEditor() {
		return state.getEditRecordset();
	}

	public EditableLayer<?> getEditEditor() {
		return state.getUpdateRecordset();
	}

	public LAYER_Config getLayerConfig() {
		// Null unless the config stored during construction is a layer config.
		return state.isLayer() ? (LAYER_Config) state.getConfig() : null;
	}

	public TABLE_ARCGIS_FEATURESERVICE_Config getFeatureServiceConfig() {
		// Null unless the stored config is an ArcGIS feature-service config.
		return state.isFeatureService() ? (TABLE_ARCGIS_FEATURESERVICE_Config) state.getConfig() : null;
	}

	public String getConfigId() {
		return state.getQueryId();
	}

	public List<String> getAddedIds() {
		// Null before the first applySelection.
		return addedIds;
	}

	public List<String> getRemovedIds() {
		return removedIds;
	}

	@Override
	public IPointColl getGeometry() {
		return geometry;
	}

	public boolean hasAttachments() {
		// False when there is no descriptor or its data source is not an AttachmentFeature.
		return getFeatureOptional().filter(AttachmentFeature.class::isInstance).map(AttachmentFeature.class::cast).map(AttachmentFeature::hasAttachments).orElse(false);
	}

	public Optional<DataSource> getFeatureOptional() {
		return Optional.ofNullable(getDescriptor()).map(FeatureTable::getDataSource);
	}

	public void checkMaxFeatures(int limiter) {
		// Fails once the count reaches the limit: with limiter 100, 99 records pass and 100 throw;
		// a limiter of 0 always throws.
		if (getCount() >= limiter) {
			throw new UncheckedException("Cannot add features to current selection, maximum of " + limiter + " reached.", null, CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND, 0);
		}
	}
}
