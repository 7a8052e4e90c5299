/*
 * Per-subsession manager of the layer selections (record sets) that back query and buffer results,
 * created lazily on first access. Query results pass through queryRecordSet and buildRecordSet.
 * These derive a composite key, reuse or create the record set for that key, and apply the
 * selection type with the query cursor. Creating or adding a buffer record set first removes the
 * existing buffer sets. removeRecordSet and getBufferBaseRecords put a buffer's base layer back in
 * its place. Client selections go through processSelection and processIds, which switch the
 * selection flag of single features in the matching sets.
 */
package com.tormerel.functions.lookup;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.SortOrder;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.factory.ClientFactoryAccess;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.wms.WmsAttribute;
import com.tormerel.functions.geoserver.wms.WmsFeatureSchema;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.ResultFieldsQuerySuggestions;
import com.tormerel.functions.impl.crs.ProjectionSelectionResult;
import com.tormerel.functions.impl.externalapp.ExternalAppPopupFunction;
import com.tormerel.functions.impl.symbology.GeometryOverlay;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.wms.WmsResultFields;
import com.tormerel.functions.compositekeys.CompositeKey;
import com.tormerel.functions.compositekeys.CompositeKeys;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.compositekeys.KeyType;
import com.tormerel.functions.selection2.SelectionContainer;
import com.tormerel.functions.selection2.SelectionContainerBuilder;
import com.tormerel.functions.selection.AbstractRecordset;
import com.tormerel.functions.selection.BufferRecordSet;
import com.tormerel.functions.selection.LayerSelection;
import com.tormerel.functions.selection.RecordSetFactory;
import com.tormerel.gui.results.GuiResultsBuilder;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Manages the record sets of the client session.
 */
public class RecordSetManager extends RecordSetCollection<AbstractQueryResult, LayerSelection>
		implements ClientFactoryAccess, RecordSource {

	private boolean ignoreSubsets = false;

	private boolean autoCleanup = false;

	public static RecordSetManager getInstance() {
		if (!Subsessions.hasAttribute(SessionAttribute.ID.CLIENT_RECORDS)) {
			Subsessions.setAttribute(SessionAttribute.ID.CLIENT_RECORDS, new RecordSetManager());
		}
		return (RecordSetManager) Subsessions.getAttributeValue(SessionAttribute.ID.CLIENT_RECORDS);
	}

	/**
	 * The record sets of the current subsession: the same manager as {@link #getInstance()}.
	 */
	public static RecordSetManager getRecordSetList() {
		return getInstance();
	}

	@Override
	public List<GeometryOverlay> getRecords() {
		// Flattens the records of every record set, in stream order, into one new list.
		return collectRecords(LayerSelection::getRecords);
	}

	public List<GeometryOverlay> getPendingRecords() {
		// Same flattening as getRecords, but over each set's selection overlays.
		return collectRecords(LayerSelection::getSelectionOverlays);
	}

	private List<GeometryOverlay> collectRecords(
			final Function<? super LayerSelection, ? extends List<GeometryOverlay>> mapper) {
		return getRecordSetStream().map(mapper).flatMap(Collection::stream).collect(Collectors.toList());
	}

	/**
	 * Updates the record sets from a client selection.
	 */
	public void processSelection(final SELECTION_Client selection) {
		// A null selection or an empty fid set changes nothing.
		if (selection != null && !Objects.isVoid(selection.getFidset())) {
			processIds(new SelectionContainerBuilder().loadFromClient(selection, this).build());
		}
	}

	public void processIds(final SelectionContainer<ClientRecordSet> container) {
		boolean target = false;

		// NEW first clears the selection in every set and then selects, ADD selects without
		// clearing, and SUBTRACT deselects. Any other type fails the assertion when assertions are
		// enabled; with assertions disabled, target stays false and the call behaves like
		// SUBTRACT.
		switch (container.getSelectionType()) {
			case NEW:
				this.setAllRemoved(false);
				target = true;
				break;
			case ADD:
				target = true;
				break;
			case SUBTRACT:
				target = false;
				break;
			default:
				assert false : "processIds, unhandled mode: " + container.getSelectionType();
		}

		// Candidates are applied one by one, so if a later key has no record set, the exception
		// leaves the earlier candidates already changed.
		for (final RecordSetView candidate : container.getAllRecords()) {
			final FeatureKey recordKey = candidate.getDescriptor();
			if (containsRecordSet(recordKey)) {
				getRecordSetFor(recordKey).setFeatureSelected(recordKey, target);
			} else {
				throw ThrowableUtil
						.create("resolved recordKey (" + recordKey + ") could not be matched to a ClientRecordSet", null);
			}
		}
	}

	public SelectionContainer<ClientRecordSet> getSelectionIds() {
		// Collecting into a Set merges a feature that appears more than once across the record
		// sets.
		final Set<ClientRecordSet> records = getRecordSetStream().map(LayerSelection::getSelectedFeatures)
				.flatMap(Collection::stream).collect(Collectors.toSet());

		return new SelectionContainerBuilder<ClientRecordSet>().addRecords(records).build();
	}

	public boolean hasSelectedRecords() {
		return getRecordSetStream().anyMatch(LayerSelection::hasAnyGeometry);
	}

	public final void setAllRemoved(final boolean value) {
		// The value goes straight to setAllSelected on each record set; processIds passes false to
		// clear the selection before a NEW.
		getRecordSetStream().forEach(recordSet -> recordSet.setAllSelected(value));
	}

	public LayerSelection queryRecordSet(final Selection_Type_List selectionType, final ServiceSource<?> resource,
			final AbstractQueryResult queryResult, final ConfigParameter configuration, final Cursor queryable,
			final SELECTION_Client selection, final FeatureKey relationKey,
			final Optional<ProjectionSelectionResult> projection) {

		ResultFieldsQuerySuggestions resultField = null;
		// Only results that offer suggestions are put into suggestions-only mode. The finally
		// block restores the mode even when building the record set throws.
		if (queryResult instanceof ResultFieldsQuerySuggestions) {
			resultField = (ResultFieldsQuerySuggestions) queryResult;
		}
		try {
			if (resultField != null) {
				resultField.setSuggestionsOnly(true);
			}

			return buildRecordSet(selectionType, resource, queryResult, configuration, queryable, selection,
					relationKey, projection);
		} finally {
			if (resultField != null) {
				resultField.restoreSuggestionsOnly();
			}
		}
	}

	/**
	 * Creates a buffer record set and the results for it.
	 */
	public RESULTS_Client createResults(final ServiceSource<?> resource, final AbstractQueryResult resultField,
			final LAYER_Config config, final Cursor queryable, final FeatureDescription featureDescription,
			final boolean showBuffer, final LayerSelection baseRecordSet, final Set<FeatureKey> previousKeys) {
		// The buffer sets present before this call are removed first, so the set added next is the
		// one getBufferResults finds.
		updateSelectionSets();

		final BufferRecordSet buffer = new BufferRecordSet(resource, resultField.getNewGenIdentifier(),
				resultField.getLayerName(), resultField, config, featureDescription, showBuffer, baseRecordSet, previousKeys);
		addRecordSet(buffer);

		// The new buffer applies a NEW selection from the cursor before it is converted into
		// client results.
		buffer.applySelection(Selection_Type_List.NEW, queryable);

		return getClientFactory().getViewFactory().toClient(buffer);
	}

	/** Creates the results without buffer information. */
	public RESULTS_Client createResultsSimple(final ServiceSource<?> resource, final AbstractQueryResult resultField,
			final LAYER_Config config, final Cursor queryable) {
		// Same as createResults with no feature description, no buffer shown, and no base set or
		// previous keys.
		return createResults(resource, resultField, config, queryable, null, false, null, null);
	}

	/**
	 * Adds a buffer record set for the given query result.
	 */
	public void addRecordSet(final ServiceSource<?> resource, final AbstractQueryResult resultField,
			final LAYER_Config config, final FeatureDescription featureDescription, final boolean showBuffer,
			final LayerSelection baseRecordSet, final Set<FeatureKey> previousKeys) {
		// Like createResults, but no selection is applied and no client results are built.
		updateSelectionSets();

		addRecordSet(new BufferRecordSet(resource, resultField.getNewGenIdentifier(),
				resultField.getLayerName(), resultField, config, featureDescription, showBuffer, baseRecordSet, previousKeys));
	}

	public RESULTS_Client sortRecordSet(final String layerId, final boolean direction, final String primaryCol) {
		// An unknown layer id throws instead of returning empty results.
		final LayerSelection layer = this.getRecordSet(layerId);
		if (layer == null) {
			throw ThrowableUtil.create("cannot resolve recordset (" + layerId + ") for sorting", null);
		}

		final ParameterColumn fields = layer.getRecordset();
		// Sorting uses the single column found by primaryCol, and direction is passed unchanged to
		// SortOrder.create.
		final DataColumn[] fieldsArray = {GuiResultsBuilder.findColumnByKey(fields, primaryCol)};

		return getClientFactory().getViewFactory().toClientWithData(layer,
				SortOrder.create(direction, fieldsArray));
	}

	public void setIgnoreSubsets(final boolean ignoreSubsets) {
		this.ignoreSubsets = ignoreSubsets;
	}

	public void setAutoCleanup(final boolean autoCleanup) {
		this.autoCleanup = autoCleanup;
	}

	boolean isIgnoreSubsets() {
		return this.ignoreSubsets;
	}

	private LayerSelection buildRecordSet(final Selection_Type_List selectionType, final ServiceSource<?> resource,
			final AbstractQueryResult queryResult, final ConfigParameter configuration, final Cursor queryable,
			final SELECTION_Client selection, final FeatureKey relationKey,
			final Optional<ProjectionSelectionResult> projection) {

		KeyType keyType = KeyType.QUERY;
		// The view id comes from the cursor's table when it has one, otherwise from the query
		// result.
		final ViewId viewId = (queryable.getTable() != null ? queryable.getTable() : queryResult).getNewGenIdentifier();

		LayerSelection layerSelection;
		String layerName = queryResult.getLayerName();

		MultiLayerRecords.getLayerResultMap().setActive(false);

		// a query through a relation gets a record set key of its own
		if (relationKey != null && !layerName.equals(relationKey.getQualifier())) {
			keyType = KeyType.RELATE;
			if (selectionType == Selection_Type_List.SUBTRACT) {
				layerName = relationKey.getQualifier();
			} else {
				layerName += KeyType.RELATE.toString() + relationKey.toString();
			}
		}

		// a new plain query clears all record sets unless autoCleanup is set
		if (!this.autoCleanup && keyType == KeyType.QUERY && selectionType == Selection_Type_List.NEW) {
			// This runs before the key lookup below, so when it empties the collection, the lookup
			// creates a fresh record set rather than reusing an old one.
			unloadAll();
		}

		final CompositeKey recordKey = CompositeKeys.createKey(keyType,
				resource != null ? resource.getIdentifier() : "NoID", viewId, layerName);

		// A new key gets a record set from the factory, which is registered at once. An existing
		// set is reused, and for WMS results its schema gets the dynamic popup links.
		if (!containsRecordSet(recordKey)) {
			layerSelection = RecordSetFactory.create(
					resource, queryResult, configuration, queryable, keyType, viewId, layerName, projection);
			addRecordSet(layerSelection);
		} else {
			layerSelection = getRecordSetFor(recordKey);

			if (queryResult instanceof WmsResultFields) {
				linkWmsLayers((WmsResultFields) queryResult, layerSelection);
			}
		}

		// The selection is applied in both branches, to the newly created set and to the reused
		// one.
		layerSelection.applySelection(selectionType, queryable);

		// When a SUBTRACT with a client selection leaves a buffer set with no records, the base
		// records are restored and returned instead of the empty buffer.
		if (selection != null && !layerSelection.hasRecords() && selectionType == Selection_Type_List.SUBTRACT &&
				layerSelection instanceof BufferRecordSet) {
			return getBufferBaseRecords();
		}

		return layerSelection;
	}

	private static void linkWmsLayers(final WmsResultFields wmsResultFields, final LayerSelection recordSet) {
		// The existing set's fields are cast to WmsResultFields, so this requires the reused set
		// to come from WMS results. Each popup is added to the attribute whose column name equals
		// the popup's label.
		final WmsFeatureSchema schema = ((WmsResultFields) recordSet.getRecordset()).getSchema();
		for (final ExternalAppPopupFunction popup : wmsResultFields.initDynamicSegments()) {
			((WmsAttribute) schema.getColumnByName(popup.getLabel())).addEntry(popup);
		}
	}

	/**
	 * Replaces the buffer record set of the given key by its base record set.
	 */
	public void removeRecordSet(final FeatureKey seed) {
		// Resolved by the seed's base key; a missing or non-buffer set leaves everything
		// unchanged.
		final LayerSelection layer = getRecordSet(seed.getBaseKey());
		if (layer != null && layer instanceof BufferRecordSet) {
			final LayerSelection baseLayer = ((BufferRecordSet) layer).getGeoLayer();
			// All buffer sets are removed before the base layer is added back.
			updateSelectionSets();
			addRecordSet(baseLayer);
		}
	}

	/**
	 * Restores the base record set of the current buffer results and returns it.
	 */
	public LayerSelection getBufferBaseRecords() {
		// Takes the first buffer set in stream order; without one it throws instead of returning
		// null.
		final BufferRecordSet bufferLayer = getBufferResults();
		if (bufferLayer != null) {
			final LayerSelection baseLayer = bufferLayer.getGeoLayer();
			updateSelectionSets();
			addRecordSet(baseLayer);
			return baseLayer;
		}

		throw ThrowableUtil.create(
				"attempting to get buffer results base records even though no buffer results are available", null);
	}

	/** Removes all buffer record sets. */
	public void updateSelectionSets() {
		// Collects the layer name of every buffer set and removes the record sets under those
		// names.
		removeRecordSets(
				this.bufferResultStream().map(AbstractRecordset::getLayerName).collect(Collectors.toSet()));
	}

	public LayerSelection isRecordSetVisible(final String layerId) {
		// Returns the first record set whose query allows the given layer id, or null when none
		// does.
		return this.getRecordSetStream().filter(recordSet -> recordSet.isAllowedByQuery(layerId)).findFirst()
				.orElse(null);
	}

	public BufferRecordSet getBufferResults() {
		// Returns the first buffer set in stream order, or null when there is none.
		return this.bufferResultStream().findFirst().orElse(null);
	}

	private Stream<BufferRecordSet> bufferResultStream() {
		return getRecordSetStream().filter(recordSet -> recordSet instanceof BufferRecordSet)
				.map(recordSet -> (BufferRecordSet) recordSet);
	}
}
