/*
 * Builds groups of records, each paired with a condition that fetches related data for the result
 * tabs, a label or a map tip. fromSelection parses the client's selection into feature keys and
 * looks up each record. It picks one relate source from the first record it finds, then gives each
 * record its own group or pools it for createBatches. Each constructor sets the source first, then
 * builds the condition through buildRelateCondition, buildLabelCondition or buildTipCondition, and
 * calls initResult or initFromConfig last. All three builders end in buildCondition, which yields
 * a null test, an equality or a choice over the collected key values.
 */
package com.tormerel.functions.impl.querying;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RELATE_Config;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.condition.CompBase;
import com.tormerel.core.data.query.condition.CompChoice;
import com.tormerel.core.data.query.condition.CompNull;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.data.query.condition.operator.ValueMatchMode;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.lookup.ClientRecordSet;
import com.tormerel.functions.lookup.ConfigLookup;
import com.tormerel.functions.lookup.MapTipResult;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.compositekeys.CompositeKeys;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.selection.LayerSelection;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.RelationshipLayer;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.impl.AbstractRelateQuery;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.QueryContext;
import com.tormerel.functions.impl.RelateTableBinding;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * A set of relate results to be displayed in the Result Tabs for a specific target.
 */
public class QueryResultGroup extends AbstractRelateQuery {
   /**
    * Upper bound on the records in one batched group; for example, 650 pooled records become
    * groups of 300, 300 and 50.
    */
   private static final int BATCH_SIZE = 300;
   
   /**
    * Null only in groups built from a QUERYRESULT_Config; otherwise this is what both
    * getRelateCondition and getCondition return.
    */
   private final CompBase condition;
   /**
    * Null in label and map-tip groups, so getResults returns null for them.
    */
   private List<ClientRecordSet> results = new ArrayList<>();
   
   /**
    * Group for a single record whose condition is built from that record's key value alone.
    */
   private QueryResultGroup(ClientRecordSet recordSet, QueryContext source, UserQueryContainer queryContainer) {
      super(DisplayTarget.RESULTS);
      this.setSource(source);
      this.results.add(recordSet);
      this.condition = QueryResultGroup.buildRelateCondition(source, queryContainer, recordSet);
      initResult();
   }
   
   /**
    * Group for one batch; addAll copies the elements out of the subList view, and all records of
    * the batch go to buildRelateCondition so their keys end up in one condition.
    */
   private QueryResultGroup(List<ClientRecordSet> recordSets, QueryContext source, UserQueryContainer queryContainer) {
      super(DisplayTarget.RESULTS);
      this.setSource(source);
      this.results.addAll(recordSets);
      this.condition = QueryResultGroup.buildRelateCondition(source, queryContainer, recordSets.toArray(new ClientRecordSet[recordSets.size()]));
      initResult();
   }
   
   /**
    * Used when relate-browser results are shown directly: the source is a new RelationshipLayer
    * and no condition is built. config may be null here, because fromSelection passes it on even
    * when no config was read.
    */
   private QueryResultGroup(ClientRecordSet recordSet, QUERYRESULT_Config config) {
      super(DisplayTarget.RESULTS);
      this.setSource(new RelationshipLayer());
      this.results.add(recordSet);
      this.condition = null;
      initFromConfig(config, recordSet.getAlternateIdentifier());
   }
   
   /**
    * Label group: it holds no records, only a condition derived from one data row.
    */
   private QueryResultGroup(QueryContext source, UserQueryContainer queryContainer, DataRow row) {
      super(DisplayTarget.LABEL);
      this.setSource(source);
      this.results = null;
      this.condition = buildLabelCondition(source, queryContainer, row);
      initResult();
   }
   
   /**
    * Map-tip group: it holds no records, only a condition derived from the tip's values.
    */
   private QueryResultGroup(QueryContext source, UserQueryContainer queryContainer, MapTipResult tipResult) {
      super(DisplayTarget.MAPTIP);
      this.setSource(source);
      this.results = null;
      this.condition = QueryResultGroup.buildTipCondition(source, queryContainer, tipResult);
      initResult();
   }
   
   public static List<QueryResultGroup> fromSelection(GET_RESULTS_Client reqData) {
      // Reassigned for each found record, so after the loop it holds the container of the last
      // found record, and createBatches uses that container for every pooled record.
      UserQueryContainer queryContainer = null;
      
      // If basic relates is active, we must be careful that we don't combine data from the normal
      // relates with the selection and the browser relates.
      // Because of this we must do an explicit split here.
      List<ClientRecordSet> noRelate = new ArrayList<>();
      List<QueryResultGroup> relateQueries = new ArrayList<>();
      
      // source and config are fixed by the first found record; later records reuse them even if
      // they come from another container.
      QueryContext source = null;
      QUERYRESULT_Config config = null;
      boolean first = true;
      
      // Entries whose key maps to no record are logged and skipped, and they do not count as the
      // first record.
      for (String raw : ImageZoomResolver.splitFidset(reqData.getSELECTION())) {
         FeatureKey compositeKey = CompositeKeys.parseFeatureKey(raw);
         LayerSelection container = RecordSetManager.getRecordSetList().getRecordSetFor(compositeKey);
         ClientRecordSet recordSet = container.getRecord(compositeKey);
         
         if (recordSet == null) {
            Logs.SELECTION.warn("The record with the id: " + compositeKey + ", could not be found, it will be skipped.");
         } else {
            queryContainer = UserQueryContainer.findForResource(container);
            
            // Configured relates are listed before the layer's relationships, so if findRelate
            // meets equal titles it picks the configured relate.
            if (first) {
               first = false;
               
               String name = queryContainer != null ? queryContainer.toString() : container.toString();
               LogKey.RESOURCE.put(name);
               config = container.getRecordset().getQueryResultConfig();
               
               List<QueryContext> userQueries = new ArrayList<>();
               List<RelateTableBinding> defaultRelates = collectRelates(config);
               List<RelationshipLayer> relationsShips = collectRelationships(queryContainer);
               
               userQueries.addAll(defaultRelates);
               userQueries.addAll(relationsShips);
               source = QueryResultGroup.findRelate(userQueries, reqData.getRelate_Id(), reqData.getSubaction(), reqData.isIsUseRelateFidsetAsResult());
            }
            
            // Each record takes one of four routes. Relate-browser results used directly are kept
            // only when the config has no relates. With no source, a group is built through the
            // config's default relate, or none if forQueryResult returns null. A RelationshipLayer
            // source gives one group per record. Any other source pools the record for batching.
            if ((Subaction_List.GET___RESULTS___RELATEBROWSER == reqData.getSubaction()) && reqData.isIsUseRelateFidsetAsResult()) {
               // Results of the Relate Browser which should directly be used as display results:
               if ((config == null) || CollectionUtils.isEmpty(config.getRELATES())) {
                  // There is only one RecordSet in this context, the actual result from the original selection.
                  relateQueries.add(new QueryResultGroup(recordSet, config));
               }
            } else if (source == null) {
               RelateTableBinding relateDef = RelateTableBinding.forQueryResult(config);
               
               if (relateDef != null) {
                  // The default relate binding itself serves as this group's source.
                  relateQueries.add(new QueryResultGroup(recordSet, relateDef, queryContainer));
               }
            } else if (source instanceof RelationshipLayer) {
               relateQueries.add(new QueryResultGroup(recordSet, source, queryContainer));
            } else {
               noRelate.add(recordSet);
            }
         }
      }
      
      // The guard is needed because an empty list would still produce one batch: (0 − 1) / 300
      // truncates to 0 in integer division.
      if (!noRelate.isEmpty()) {
         List<QueryResultGroup> batches = QueryResultGroup.createBatches(noRelate, queryContainer, source);
         relateQueries.addAll(batches);
      }
      
      return relateQueries;
   }
   
   /**
    * Splits the records into batches of at most 300 records, each with its own relate condition.
    *
    * @param noRelate       The records to split
    * @param queryContainer The user query of the records
    * @param source         The source for the relate data
    * @return One result group per batch
    */
   private static List<QueryResultGroup> createBatches(List<ClientRecordSet> noRelate, UserQueryContainer queryContainer, QueryContext source) {
      List<QueryResultGroup> result = new ArrayList<>();
      // Index of the last batch: 300 records give 299 / 300 = 0, which is one batch, while 301
      // give 1, which is a batch of 300 plus a batch of 1.
      int iterations = (noRelate.size() - 1) / BATCH_SIZE;
      
      for (int i = 0; i <= iterations; i++) {
         // Only the last batch runs to the end of the list; every earlier one spans exactly
         // BATCH_SIZE records.
         if (i == iterations) {
            result.add(new QueryResultGroup(noRelate.subList(i * BATCH_SIZE, noRelate.size()), source, queryContainer));
         } else {
            result.add(new QueryResultGroup(noRelate.subList(i * BATCH_SIZE, (i * BATCH_SIZE) + BATCH_SIZE), source, queryContainer));
         }
      }
      
      return result;
   }
   
   /**
    * This selects the relate which is used to execute the request for the relate data - the "source".
    *
    * @param userQueries               The available userQueries
    * @param relateId                  The ID of the Relate which was provided from the Client
    * @param sub                       The subaction
    * @param isUseRelateFidsetAsResult Whether the relate fidset is used directly as result
    * @return The selected Source for the Relate Data.
    */
   private static QueryContext findRelate(List<QueryContext> userQueries, String relateId, Subaction_List sub, boolean isUseRelateFidsetAsResult) {
      QueryContext result = null;
      
      // An explicit id wins: the first query whose title equals it is used. With no match a
      // warning is logged and null is returned, which sends fromSelection into the default-relate
      // route.
      if (StringUtils.isNotBlank(relateId)) {
         for (QueryContext userQuery : userQueries) {
            if (StringUtils.equals(relateId, userQuery.getTitle())) {
               result = userQuery;
               break;
            }
         }
         
         if (result == null) {
            ThrowableUtil.logWarning(Logs.CLIENT, "Ignoring the requested Relate with id '" + relateId + "' because it could not be found in the config.", null);
         }
      } else if (CollectionUtils.isNotEmpty(userQueries)) {
         // There are relate queries:
         if (Subaction_List.GET___RESULTS___RELATENAMES == sub) {
            // For relate Names take the first relate:
            result = userQueries.get(0);
         }
         
         // With no id, both subaction checks take the first entry; every other subaction leaves
         // the result null.
         if (Subaction_List.GET___RESULTS___RELATEBROWSER == sub && !isUseRelateFidsetAsResult) {
            // Relate Browser needs a Relation, we try the first one
            result = userQueries.get(0);
         }
      }
      
      return result;
   }
   
   /**
    * Converts every relate of the config and drops those for which forRelation returns null; a
    * null config yields an empty list.
    */
   private static List<RelateTableBinding> collectRelates(QUERYRESULT_Config config) {
      List<RelateTableBinding> result = new ArrayList<>();
      
      if (config != null) {
         for (RELATE_Config rel : config.getRELATES()) {
            RelateTableBinding relateDef = RelateTableBinding.forRelation(rel);
            
            if (relateDef != null) {
               result.add(relateDef);
            }
         }
      }
      
      return result;
   }
   
   /**
    * Relationships are collected only when the container's project is a FeatureLayerRest; in every
    * other case the list is empty.
    */
   private static List<RelationshipLayer> collectRelationships(UserQueryContainer queryContainer) {
      List<RelationshipLayer> result = new ArrayList<>();
      
      if (queryContainer != null) {
         ApplicationLayer layer = queryContainer.getProject();
         
         if ((layer != null) && (layer instanceof FeatureLayerRest)) {
            for (RelationshipLayer l : ((FeatureLayerRest) layer).getRelationships()) {
               result.add(l);
            }
         }
      }
      
      return result;
   }
   
   public static QueryResultGroup forLabel(QueryContext source, UserQueryContainer queryContainer, DataRow row) {
      return new QueryResultGroup(source, queryContainer, row);
   }
   
   public static QueryResultGroup forMapTip(QueryContext source, UserQueryContainer queryContainer, MapTipResult tipResult) {
      return new QueryResultGroup(source, queryContainer, tipResult);
   }
   
   /**
    * The number of values decides the condition type. When Objects.isVoid reports the values as
    * void, the result is a null test on the column. One value gives column = value, and more
    * values give a choice; for example, keys 4 and 9 give a CHOICE over both.
    */
   private static CompBase buildCondition(DataColumn name, Comparable<?>... values) {
      CompBase result;
      
      if (Objects.isVoid(values)) {
         result = CompNull.nullOn(name);
      } else if (values.length == 1) {
         result = new CompOneParam(name, ComparisonOperator.EQUAL, false, values[0]);
      } else {
         result = new CompChoice(name, ValueMatchMode.CHOICE, false, values);
      }
      
      return result;
   }
   
   /**
    * For a RelationshipLayer, the row's value in the container's primary column is matched against
    * that same column. Otherwise the row's value in the column named like the source is matched
    * against the source's extra-data column. When that column has a ConfigLookup domain, the value
    * must be a String, and it is replaced by what the lookup returns for it.
    */
   private CompBase buildLabelCondition(QueryContext source, UserQueryContainer queryContainer, DataRow row) {
      CompBase result;
      
      if (source instanceof RelationshipLayer) {
         DataColumn column = queryContainer.getPrimaryColumn();
         Object value = row.get(column);
         Comparable<?> c = (Comparable<?>) value;
         result = buildCondition(column, c);
      } else {
         DataColumn column = queryContainer.getColumn(source.getName());
         Object value = row.get(column);
         
         if (column.getDomain() instanceof ConfigLookup) {
            value = ((ConfigLookup) column.getDomain()).getValue((String) value);
         }
         
         result = buildCondition(source.getExtraData(), (Comparable<?>) value);
      }
      
      return result;
   }
   
   /**
    * recordSets must hold at least one record, since only the first one decides the key column and
    * whether values are read locally or fetched from the server.
    */
   private static CompBase buildRelateCondition(QueryContext source, UserQueryContainer queryContainer, ClientRecordSet... recordSets) {
      CompBase result;
      ApplicationLayer layer = queryContainer.getProject();
      
      if (layer instanceof MapLayer) {
         MapLayer mapLayer = (MapLayer) layer;
         DataColumn layerColumn = resolveKeyColumn(source, mapLayer, recordSets[0]);
         List<Comparable> uids = new ArrayList<>();
         // Whether this column exists on the first record's alternate identifier decides the route
         // for all records of the group.
         DataColumn otherColumn = recordSets[0].getAlternateIdentifier().getColumn(layerColumn.getName());
         
         if (otherColumn != null) {
            addColumnValues(uids, otherColumn, recordSets);
         } else {
            // If the record lacks the column, take the values as "Selection" from the server.
            List<String> ids = new ArrayList<>();
            
            for (ClientRecordSet recordSet : recordSets) {
               ids.add(recordSet.getIdentifier());
            }
            
            // One select covers all identifiers at once, and the key values are then read from the
            // returned rows.
            Cursor selection = mapLayer.select(new ResultFieldsQueryConfig(mapLayer, null, null, ids, false));
            
            collectValuesFromRelated(layerColumn, uids, selection);
         }
         
         // Key values are gathered from the records' side, but the condition is placed on the
         // column chosen by pickKeyColumn.
         result = buildCondition(pickKeyColumn(mapLayer, source), uids.toArray(new Comparable[uids.size()]));
      } else {
         // Layers that are not map layers read the key from the column named by the relation's
         // source field.
         DataColumn layerColumn = layer.getColumn(RelateTableBinding.getSourceFieldName(source.getRelation()));
         List<Comparable> uids = new ArrayList<>();
         
         addColumnValues(uids, layerColumn, recordSets);
         
         result = buildCondition(QueryResultGroup.columnOf(source), uids.toArray(new Comparable[uids.size()]));
      }
      
      return result;
   }
   
   /**
    * The current row is read before next2 is first called, so the cursor must already stand on its
    * first row; null values are skipped.
    */
   private static void collectValuesFromRelated(DataColumn layerColumn, List<Comparable> uids, Cursor selection) {
      do {
         DataRow row = selection.getCurrent();
         Object value = row.get(layerColumn);
         
         if (value != null) {
            uids.add((Comparable) value);
         }
      } while (selection.next2());
   }
   
   /**
    * Null values are skipped, so three records with one null key yield two values; if all are
    * null, buildCondition receives an empty array.
    */
   private static void addColumnValues(List<Comparable> uids, DataColumn otherColumn, ClientRecordSet... recordSets) {
      for (int i = 0; i < recordSets.length; i++) {
         ClientRecordSet r = recordSets[i];
         Object value = r.get(otherColumn);
         
         if (value != null) {
            uids.add((Comparable) value);
         }
      }
   }
   
   /**
    * Works like buildRelateCondition but for a single map tip, so the condition always gets
    * exactly one value, which may be null.
    */
   private static CompBase buildTipCondition(QueryContext source, UserQueryContainer queryContainer, MapTipResult tipResult) {
      CompBase result;
      ApplicationLayer layer = queryContainer.getProject();
      
      if (layer instanceof MapLayer) {
         MapLayer mapLayer = (MapLayer) layer;
         DataColumn layerColumn = resolveTipKeyColumn(source, mapLayer, tipResult);
         Comparable value;
         
         if (tipResult.getAlternateIdentifier().getColumn(layerColumn.getName()) != null) {
            Object v = tipResult.get(tipResult.getAlternateIdentifier().getColumn(layerColumn.getName()));
            value = (Comparable) v;
         } else {
            // If the record lacks the column, take the value as "Selection" from the server.
            Cursor selection = mapLayer.select(new ResultFieldsQueryConfig(mapLayer, null, null, Collections.singletonList(tipResult.getIdentifier()), false));
            // Only the cursor's current row is read, with no advance, since exactly one identifier
            // was requested.
            Object v = selection.getCurrent().get(layerColumn);
            value = (Comparable) v;
         }
         
         result = buildCondition(pickKeyColumn(mapLayer, source), value);
      } else {
         DataColumn layerColumn = layer.getColumn(RelateTableBinding.getSourceFieldName(source.getRelation()));
         Object value = tipResult.get(layerColumn);
         
         // As with labels, a ConfigLookup domain requires a String value and swaps it for the
         // lookup's result.
         if (layerColumn.getDomain() instanceof ConfigLookup) {
            value = ((ConfigLookup) layerColumn.getDomain()).getValue((String) value);
         }
         
         result = buildCondition(QueryResultGroup.columnOf(source), (Comparable<?>) value);
      }
      
      return result;
   }
   
   /**
    * A RelationshipLayer source keys on the record's own primary column; any other source keys on
    * the layer column named like the source.
    */
   private static DataColumn resolveKeyColumn(QueryContext source, ApplicationLayer layer, ClientRecordSet record) {
      DataColumn result;
      
      if (source instanceof RelationshipLayer) {
         result = record.getAlternateIdentifier().getPrimaryColumn();
      } else {
         result = layer.getColumn(source.getName());
      }
      
      return result;
   }
   
   /**
    * Same choice as resolveKeyColumn, but taken from a map tip's alternate identifier.
    */
   private static DataColumn resolveTipKeyColumn(QueryContext source, ApplicationLayer layer, MapTipResult tipResult) {
      DataColumn result;
      
      if (source instanceof RelationshipLayer) {
         result = tipResult.getAlternateIdentifier().getPrimaryColumn();
      } else {
         result = layer.getColumn(source.getName());
      }
      
      return result;
   }
   
   /**
    * The condition column is the layer's primary column for a RelationshipLayer source, and the
    * source's extra-data column otherwise.
    */
   private static DataColumn pickKeyColumn(ApplicationLayer layer, QueryContext source) {
      DataColumn redlinId = source.getExtraData();
      DataColumn owner = layer.getPrimaryColumn();
      DataColumn result;
      
      if (source instanceof RelationshipLayer) {
         result = owner;
      } else {
         result = redlinId;
      }
      
      return result;
   }
   
   public List<ClientRecordSet> getResults() {
      return results;
   }
   
   public CompBase getRelateCondition() {
      return condition;
   }
   
   /**
    * Exposes the relate condition as the general condition, which is null for config-built groups.
    */
   @Override
   public Condition getCondition() {
      return getRelateCondition();
   }
}
