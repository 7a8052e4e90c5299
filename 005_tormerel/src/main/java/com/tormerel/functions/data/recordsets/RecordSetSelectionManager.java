/*
 * Manages the session's selection recordsets. It resolves or creates a recordset for each query
 * selection, applies the ADD, SUBTRACT and NEW modes to individual records, and gathers overlay
 * graphics and selected features across all registered selections. Before a new buffer recordset
 * is registered, existing BufferRecordset entries are removed; taking or removing a buffer
 * registers its geo layer recordset again in its place. selectRecords leads through
 * resolveRecordSet, which picks the result kind and layer name, to buildRecordSet, which reuses or
 * creates the recordset and applies the selection. The keepSelection flag decides whether a new
 * plain query selection first clears all earlier results.
 */
package com.tormerel.functions.data.recordsets;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.ColumnDescriptor;
import com.tormerel.core.data.DataIdentifier;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.data.DataRecord;
import com.tormerel.functions.data.keys.RecordKey;
import com.tormerel.functions.data.keys.RecordsetRefParser;
import com.tormerel.functions.data.keys.ResultKind;
import com.tormerel.functions.data.keys.SelectionItem;
import com.tormerel.functions.data.query.AbstractSelection;
import com.tormerel.functions.data.query.BufferRecordset;
import com.tormerel.functions.data.query.RecordsetFactory;
import com.tormerel.functions.data.selection.SelectionBuilder;
import com.tormerel.functions.data.selection.SelectionContainer;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.wms.WmsAppRegistry;
import com.tormerel.functions.geoserver.wms.WmsSource;
import com.tormerel.functions.impl.FeatureTable;
import com.tormerel.functions.impl.ResultFieldsQuerySuggestions;
import com.tormerel.functions.impl.externalapps.ExternalAppResult;
import com.tormerel.functions.impl.overlay.OverlayGraphic;
import com.tormerel.functions.impl.projections.CentroidProjections;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.wmsresult.WmsResult;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.functions.controller.factory.ControllerFactoryAware;
import com.tormerel.gui.formatting.ValueFormatter;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class RecordSetSelectionManager
    extends RecordSetRegistry<QueryResult, AbstractSelection>
    implements ControllerFactoryAware, OverlayGraphicsHolder {

  /**
   * Written by setBufferEnabled and exposed to the package through isBufferEnabled. No other
   * method of this class reads it.
   */
  private boolean bufferEnabled;

  /**
   * When false, resolveRecordSet clears every registered recordset before building a NEW selection
   * of kind QUERY. RELATE results and the ADD and SUBTRACT modes never trigger that clear.
   */
  private boolean keepSelection;

  @Override
  public List<OverlayGraphic> getOverlayGraphics() {
    return collectResults(AbstractSelection::getOverlayGraphics);
  }

  public List<OverlayGraphic> copySelections() {
    return collectResults(AbstractSelection::getSelectionsCopy);
  }

  private List<OverlayGraphic> collectResults(
      Function<? super AbstractSelection, ? extends List<OverlayGraphic>> resolver) {
    // Works on a snapshot from stream2 and concatenates each selection's list in registry order.
    return stream2().map(resolver).flatMap(List::stream).collect(Collectors.toList());
  }

  public void applySelection(final SELECTION_Client selectionClient) {

    // A void fidset leaves every recordset unchanged. Otherwise the SelectionBuilder resolves the
    // client's selection against this manager before the changes are applied.
    if (!Objects.isVoid(selectionClient.getFidset())) {
      final SelectionContainer<DataRecord> selectionContainer = new SelectionBuilder()
          .setSelection(selectionClient, this).build();

      processSelectionChanges(selectionContainer);
    }
  }

  public void processSelectionChanges(
      final SelectionContainer<DataRecord> selectionContainer) {

    boolean additive;

    // NEW first calls setAllActive(false) on every selection and then proceeds like ADD. An
    // unhandled type fails the assertion when assertions are enabled; otherwise it is treated like
    // SUBTRACT.
    switch (selectionContainer.getSelectionType()) {
      case ADD:
        additive = true;
        break;

      case SUBTRACT:
        additive = false;
        break;

      case NEW:
        setAllActive(false);

        additive = true;
        break;

      default:
        assert false : "processIds, unhandled mode: " + selectionContainer.getSelectionType();
        additive = false;
    }

    // Each record must belong to a registered selection. The first record without one throws, and
    // records processed before it stay changed.
    for (final DataItem<?> dataRecord : selectionContainer.getAllRecords()) {
      final RecordKey recordKey = dataRecord.getRecordKey();

      if (containsRecordSet(recordKey)) {
        final AbstractSelection selection = getRecordSet(recordKey);
        selection.setFeatureSelected(recordKey, additive);

      } else {
        final String exceptionText = "resolved recordKey (" + recordKey
            + ") could not be matched to a ClientRecordSet";
        throw ThrowableUtil.create(exceptionText, null);

      }
    }
  }

  public SelectionContainer<DataRecord> collectSelectionIds() {
    // Collecting into a Set means a record returned by two selections appears once, according to
    // DataRecord equality.
    final Set<DataRecord> recordSet = stream2()
        .map(AbstractSelection::getSelectedFeatures)
        .flatMap(Collection::stream)
        .collect(Collectors.toSet());

    return new SelectionBuilder<DataRecord>().addRecords(recordSet).build();
  }

  public boolean hasMatches() {

    return stream2().anyMatch(AbstractSelection::hasSelection);
  }

  public final void setAllActive(boolean active) {
    // Calls setAllVisible on each selection in a snapshot. Selections added while this runs are
    // not touched.
    stream2().forEach(queryResult -> queryResult.setAllVisible(active));
  }

  public AbstractSelection selectRecords(Selection_Type_List selectionMode,
      LayerSource<?> source, QueryResult result, final ConfigParameter config,
      final Cursor cursor, final SELECTION_Client selectionClient,
      final RecordKey opt_nLayerRef,
      final Optional<CentroidProjections> opt_centroidProj) {

    // Only ResultFieldsQuerySuggestions results have the suggestions-only flag switched on while
    // the selection is resolved. The finally block restores it even when resolveRecordSet throws.
    ResultFieldsQuerySuggestions rfQs = null;
    if (result instanceof ResultFieldsQuerySuggestions) {
      rfQs = (ResultFieldsQuerySuggestions) result;
    }

    try {
      if (rfQs != null) {
        rfQs.setSuggestionsOnly(true);
      }

      return resolveRecordSet(selectionMode, source, result, config, cursor,
          selectionClient, opt_nLayerRef, opt_centroidProj);

    } finally {
      if (rfQs != null) {
        rfQs.restoreSuggestionsOnly();
      }
    }
  }

  public RESULTS_Client createRecordSetClient(LayerSource<?> source, QueryResult searchQuery,
      final LAYER_Config config, Cursor geometrycursor, BufferSource bufferSource,
      boolean keepBaseLayerSelection, AbstractSelection baseRecordset,
      Set<RecordKey> baseRecordsRefs) {

    // on new buffer, discard any existing intermediate bufferbases
    removeBufferBases();

    // The buffer recordset gets a fresh identifier from the search query's data source and takes
    // the query's layer name. It is registered before the geometry cursor is applied to it as a
    // NEW selection.
    final BufferRecordset bufferRecordSet = new BufferRecordset(source,
        searchQuery.getDataSource().getNewGenIdentifier(),
        searchQuery.getLayerName(), searchQuery,
        config, bufferSource, keepBaseLayerSelection, baseRecordset, baseRecordsRefs);
    addRecordSet(bufferRecordSet);

    Selection_Type_List selectionMode = Selection_Type_List.NEW;

    bufferRecordSet
        .applySelection(selectionMode, geometrycursor);

    // Converts the buffer recordset into the client results bean through the controller factory's
    // results controller.
    return getControllerFactory().getResultsController().toResultsClient(bufferRecordSet);
  }

  public RESULTS_Client createRecordSetClient(LayerSource<?> source, QueryResult searchQuery,
      final LAYER_Config config, Cursor geometrycursor) {

    // Delegates with no buffer source, base recordset or base record refs, and with
    // keepBaseLayerSelection set to false.
    return createRecordSetClient(source, searchQuery, config, geometrycursor, null, false, null,
        null);
  }

  /**
   * Registers a buffer recordset in the same way as the first overload, but applies no selection
   * and returns no client bean.
   */
  public void createRecordSetClient(LayerSource<?> source, QueryResult searchQuery,
      final LAYER_Config config, BufferSource bufferSource, boolean keepBaseLayerSelection,
      AbstractSelection baseRecordset, Set<RecordKey> baseRecordsRefs) {

    // on new buffer, discard any existing intermediate bufferbases
    removeBufferBases();

    final BufferRecordset bufferRecordSet = new BufferRecordset(source,
        searchQuery.getDataSource().getNewGenIdentifier(),
        searchQuery.getLayerName(), searchQuery,
        config, bufferSource, keepBaseLayerSelection, baseRecordset, baseRecordsRefs);

    addRecordSet(bufferRecordSet);
  }

  /**
   * Returns the first selection in registry order whose matchesQuery accepts identifier, or null
   * when none does.
   */
  public AbstractSelection findByQuery(final String identifier) {
    return stream2().filter(
        selection -> selection.matchesQuery(identifier))
        .findFirst()
        .orElse(null);
  }

  /**
   * Returns the first BufferRecordset in registry order, or null when none is registered.
   * takeBufferBase relies on that null.
   */
  public BufferRecordset findBufferResult() {
    return bufferResults().findFirst().orElse(null);
  }

  private Stream<BufferRecordset> bufferResults() {
    return this
        .stream2()
        .filter(selection -> selection instanceof BufferRecordset)
        .map(selection -> (BufferRecordset) selection);
  }

  /**
   * getRecordSet throws for an unknown key. For a buffer recordset, every buffer entry is removed
   * and its geo layer recordset is registered again. Other kinds of recordset are left alone.
   */
  public void removeRecordSetByKey(RecordKey recordKey) {
    AbstractSelection qr = getRecordSet(recordKey.getKey());

    if (qr != null && qr instanceof BufferRecordset) {

      AbstractSelection geoRecordset = ((BufferRecordset) qr).findGeoLayer();
      removeBufferBases();
      addRecordSet(geoRecordset);

    }
  }

  /**
   * The geo layer is read from the buffer before removeBufferBases runs, so it is still reachable.
   * It is then registered again under its own name and returned. Throws when no buffer is
   * registered.
   */
  public AbstractSelection takeBufferBase() {

    BufferRecordset lastBuffer = findBufferResult();
    if (lastBuffer != null) {
      final AbstractSelection basequeryRecordset = lastBuffer.findGeoLayer();

      removeBufferBases();
      //clean buffer intermediates and add base layer again

      addRecordSet(basequeryRecordset);
      return basequeryRecordset;
    }

    throw ThrowableUtil
        .create("attempting to get buffer results base records even though no buffer results are available", null);
  }

  public void removeBufferBases() {
    // Collects the buffer names from a snapshot first, then removes them in a single locked call.
    removeRecordSets(bufferResults()
        .map(BufferRecordset::getRecordsetName)
        .collect(Collectors.toSet()));
  }

  public RESULTS_Client sortRecordSet(final String recordsetName, final boolean asc,
      final String fieldName) {
    // getRecordSet already throws for an unknown name.
    final AbstractSelection softRecordSet = getRecordSet(recordsetName);

    if (softRecordSet == null) {
      throw ThrowableUtil.create("cannot resolve recordset (" + recordsetName + ") for sorting", null);
    }

    final FeatureTable<?> featureDescriptor = softRecordSet.getDescriptor();
    // The field name is resolved against the recordset's descriptor. The results bean is built
    // with a single-column sort, ascending when asc is true.
    Column column = ValueFormatter.resolveColumn(featureDescriptor, fieldName);

    final ColumnDescriptor descriptor = ColumnDescriptor.create(asc, new Column[] {column});
    final RESULTS_Client resultsClient = getControllerFactory().getResultsController().toResultsClient(softRecordSet, descriptor);

    return resultsClient;
  }

  public void setBufferEnabled(boolean bufferEnabled) {
    this.bufferEnabled = bufferEnabled;
  }

  public void setKeepSelection(boolean keepSelection) {
    this.keepSelection = keepSelection;
  }

  boolean isBufferEnabled() {
    return bufferEnabled;
  }

  private AbstractSelection resolveRecordSet(
      Selection_Type_List selectionMode,
      LayerSource<?> source,
      QueryResult queryResult,
      final ConfigParameter config,
      final Cursor geometrycursor,
      final SELECTION_Client selectionClient,
      final RecordKey nLayerRef,
      final Optional<CentroidProjections> opt_centroidProj) {

    ResultKind resultKind = ResultKind.QUERY;
    // Uses the cursor's table identifier when it has one; otherwise the query result, which is
    // itself a DataIdentifier, is used. A newly generated identifier derived from it becomes part
    // of the recordset key.
    final DataIdentifier featureTableIdentifier = geometrycursor.getTableIdentifier() != null
        ? geometrycursor.getTableIdentifier()
        : queryResult;

    final DataIdentifier dataIdentifier = featureTableIdentifier.getNewGenIdentifier();
    String layer;

    // Switches off the results builder obtained from FtsSession before any selection is resolved.
    FtsSession.getResultsBuilder().setActive(false);

    // Without nLayerRef, the query's own layer is used with kind QUERY, and a ref naming the same
    // layer also keeps QUERY. A ref naming another layer gives kind RELATE. SUBTRACT keeps the
    // ref's layer name; other modes join configName, ResultKind.RELATE.toString() and the record
    // id. For example, "roads", that text and id 7 form one name, so each related record gets its
    // own recordset.
    if (nLayerRef == null) {
      layer = queryResult.getLayerName();

    } else {
      String configName = queryResult.getLayerName();

      layer = nLayerRef.getLayerName();

      if (!configName.equals(layer)) {
        resultKind = ResultKind.RELATE;

        if (selectionMode == Selection_Type_List.SUBTRACT) {
          layer = nLayerRef.getLayerName();
        } else {
          //add the id to provide uniqueness for every individually related record
          layer = configName + ResultKind.RELATE.toString() + nLayerRef.getRecordId();
        }
      }
    }

    // without keepSelection, a new QUERY selection replaces all previous results
    if (!keepSelection && resultKind == ResultKind.QUERY
        && selectionMode == Selection_Type_List.NEW) {
      // clearAll also clears the records of every recordset it drops.
      clearAll();
    }

    // build local selection recordset out of queryResult and selectionClient
    return buildRecordSet(selectionMode, source, queryResult, config, geometrycursor,
        selectionClient, opt_centroidProj, resultKind, dataIdentifier, layer);
  }

  private AbstractSelection buildRecordSet(Selection_Type_List selectionMode,
      LayerSource<?> source, QueryResult queryResult, final ConfigParameter config,
      final Cursor geometrycursor, final SELECTION_Client selectionClient,
      final Optional<CentroidProjections> opt_centroidProj, final ResultKind resultKind,
      final DataIdentifier dataIdentifier, final String layer) {
    // A null source gives the service key "NoID", so all selections without a source share that
    // part of the key.
    final String serviceKey = (source != null) ? source.getId() : "NoID";
    final SelectionItem selKeyRef = RecordsetRefParser
        .createRef(resultKind, serviceKey, dataIdentifier, layer);

    final AbstractSelection recordset;
    // The key built from result kind, service key, identifier and layer decides reuse. An existing
    // recordset is kept and only receives WMS options when the result is a WmsResult. Otherwise
    // RecordsetFactory creates a new recordset, which is then registered.
    if (!containsRecordSet(selKeyRef)) {

      recordset = RecordsetFactory
          .create(source, queryResult, config, geometrycursor, resultKind, dataIdentifier, layer,
              opt_centroidProj);
      addRecordSet(recordset);

    } else {
      recordset = getRecordSet(selKeyRef);

      if (queryResult instanceof WmsResult) {
        applyWmsOptions((WmsResult) queryResult, recordset);
      }
    }

    // The selection is applied to reused and newly created recordsets alike.
    recordset.applySelection(selectionMode, geometrycursor);

    // A client SUBTRACT that leaves a buffer recordset with no records is answered with its base
    // recordset. Taking that base also removes the buffer entries.
    if (selectionClient != null && !recordset.hasRecords()
        && selectionMode == Selection_Type_List.SUBTRACT) {
      if (recordset instanceof BufferRecordset) {
        // if the buffer selection is empty, drop the buffer and return its base recordset instead
        return takeBufferBase();
      }
    }

    // For the FlexJs client, the returned recordset is made fully visible. The buffer fallback
    // above returns before reaching this step.
    if (GuiResolver.isFlexJs()) {
      recordset.setAllVisible(true);
    }

    return recordset;
  }

  private static void applyWmsOptions(WmsResult queryLayer, AbstractSelection recordSet) {
    // Requires the recordset's descriptor to be a WmsResult whose source is a WmsSource, and each
    // sub field's app key to resolve to a WmsAppRegistry; any other type raises
    // ClassCastException. Each external app result is added to the registry found under its app
    // key.
    WmsSource wms = (WmsSource) ((WmsResult) recordSet
        .getDescriptor()).getWmsSource();

    for (final ExternalAppResult exAppQueryResult : queryLayer.getSubFields()) {
      ((WmsAppRegistry) wms.lookup(exAppQueryResult.getAppKey())).addExternalApp(exAppQueryResult);
    }
  }
}
