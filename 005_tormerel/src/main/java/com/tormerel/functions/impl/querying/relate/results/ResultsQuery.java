/*
 * Builds the queries that fetch related records, from relates or relationships, for records a
 * client selected, for a single label row, or for a maptip item. fromClient resolves each
 * selection reference to a record, picks one result item from the first record's query result
 * config and parent layer, and then either creates one query per record or gathers records into
 * batches of BATCH_SIZE. Each constructor stores the result item and derives a field condition.
 * That condition matches the related key column against values taken from the source records.
 * Projection and query are then built through the base class.
 */
package com.tormerel.functions.impl.querying.relate.results;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RELATE_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.DomainValueResolver;
import com.tormerel.core.data.Row;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.condition.AbstractFieldCondition;
import com.tormerel.core.data.query.condition.CompNull;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.ConditionBuilder;
import com.tormerel.core.data.query.condition.operator.CompareOperator;
import com.tormerel.core.data.query.condition.operator.ConditionMode;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.DataRecord;
import com.tormerel.functions.data.MaptipRecord;
import com.tormerel.functions.data.result.item.ConfigResultItem;
import com.tormerel.functions.data.result.item.ResultItem;
import com.tormerel.functions.data.reference.RecordKey;
import com.tormerel.functions.data.reference.RecordsetRefParser;
import com.tormerel.functions.data.query.AbstractSelection;
import com.tormerel.functions.data.recordsets.ClientSessionHolder;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.agsrest.RelationshipLayer2;
import com.tormerel.functions.geoserver.agsrest.layer.FeatureLayerRest;
import com.tormerel.functions.impl.LayerQueryResult;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.SelectionUtil;
import com.tormerel.functions.impl.lookup2.FunctionField;
import com.tormerel.functions.impl.querying.relate.AbstractResultQuery;
import com.tormerel.functions.impl.querying.user.FtsQueryable;
import com.tormerel.functions.impl.querying.user.UserLayer;
import com.tormerel.functions.impl.querying.user.UserQueryLookup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class ResultsQuery extends AbstractResultQuery
{


	/** Count of records to be query */
	private static final int BATCH_SIZE = 300;

	/**
	 * Null only for queries built from a saved result config.
	 */
	private final AbstractFieldCondition fieldCondition;
	/**
	 * Source records of the query. Label and maptip constructors replace this list with null, so
	 * getRecords returns null for them.
	 */
	private List<DataRecord> records = new ArrayList<>();


	private ResultsQuery(DataRecord record, ResultItem resultItem, UserLayer layer)
	{
		super(QueryKind.RESULTS);
		setResultItem(resultItem);
		records.add(record);
		// parentLayer must be non-null here, because buildRecordCondition reads its data source
		// first.
		fieldCondition = buildRecordCondition(resultItem, layer, record);
		initProjection();
		initQuery(getQueryResult());
	}


	private ResultsQuery(List<DataRecord> records, ResultItem resultItem, UserLayer layer)
	{
		super(QueryKind.RESULTS);
		setResultItem(resultItem);
		this.records.addAll(records);
		// The whole batch yields one condition holding the key values of every record in it.
		fieldCondition = buildRecordCondition(resultItem, layer,
				records.toArray(new DataRecord[records.size()]));
		initProjection();
		initQuery(getQueryResult());
	}


	/**
	 * Create from a record and a saved queryresult
	 */
	private ResultsQuery(DataRecord record, QUERYRESULT_Config config)
	{
		super(QueryKind.RESULTS);
		// A bare RelationshipLayer2 serves as result item. Projection and query come from the
		// saved config and the record's own data source instead of from this item.
		setResultItem(new RelationshipLayer2());
		records.add(record);
		fieldCondition = null;
		initFromResult(config, record.getDataSource());
	}


	/**
	 * Construct for a label from a row.
	 */
	private ResultsQuery(ResultItem resultItem, UserLayer layer, Row row)
	{
		super(QueryKind.LABEL);
		setResultItem(resultItem);
		records = null;
		// buildRowCondition reads getResultItem, so setResultItem above must run first.
		fieldCondition = buildRowCondition(resultItem, layer, row);
		initProjection();
		initQuery(getQueryResult());
	}


	/**
	 * Construct from an item in maptip of the client.
	 */
	private ResultsQuery(ResultItem resultItem, UserLayer layer, MaptipRecord maptip)
	{
		super(QueryKind.MAPTIP);
		setResultItem(resultItem);
		records = null;
		fieldCondition = buildMaptipCondition(resultItem, layer, maptip);
		initProjection();
		initQuery(getQueryResult());
	}


	public static List<ResultsQuery> fromClient(GET_RESULTS_Client clientBean)
	{
		List<DataRecord> records = new ArrayList<>();
		boolean firstRecord = true;
		UserLayer parentLayer = null;
		List<ResultsQuery> result = new ArrayList<>();
		ResultItem resultItem = null;

		for (String record : SelectionUtil.splitSelection(clientBean.getSELECTION()))
		{

			// Declared inside the loop, so it is null for every record after the first one found.
			QUERYRESULT_Config queryresult = null;

			// Each reference is parsed to a key, resolved to its selection through the session
			// holder, and then to the record itself.
			RecordKey recordId = RecordsetRefParser.parse(record);
			AbstractSelection selection = ClientSessionHolder.getInstance().getSelection(recordId);
			DataRecord dataObject = selection.getRecord(recordId);

			if (dataObject == null)
			{
				Logs.SELECTION.warn("The record with the id: " + recordId + ", could not be found, it will be skipped.");
				continue;
			}

			// Reassigned for every found record, so the batches created after the loop use the
			// layer of the last record.
			parentLayer = UserQueryLookup.findByDataObject(selection).orElse(null);

			// Only the first record found sets the log context and loads the query result config.
			// It also picks the single result item shared by all later records.
			if (firstRecord)
			{
				firstRecord = false;
				LogContext.setContext(LockType.RESOURCE, parentLayer != null ? parentLayer.toString() : selection.toString());
				// Loaded by the selection's base result id from the current group project's
				// config.
				queryresult = GroupProjectSession.requireGroupProject()
						.getProjectConfig()
						.getConfigById(QUERYRESULT_Config.class, selection.getBaseResultId());
				List<ResultItem> allItems = new ArrayList<>();
				List<ConfigResultItem> resolveRelates = resolveRelates(queryresult);
				List<RelationshipLayer2> resolveRelationships = relationshipsOf(parentLayer);
				// Relates are added before relationships, so "first item" in selectResultItem
				// means the first configured relate when there is one.
				allItems.addAll(resolveRelates);
				allItems.addAll(resolveRelationships);
				resultItem = selectResultItem(allItems, clientBean.getRelate_Id(), clientBean.getSubaction(),
						clientBean.isIsUseRelateFidsetAsResult());
			}


			// In relate browser mode with fidset-as-result, a query is added only when no config
			// was loaded or the config lists no relates. Otherwise the record adds nothing.
			if (Subaction_List.GET___RESULTS___RELATEBROWSER == clientBean.getSubaction()
					&& clientBean.isIsUseRelateFidsetAsResult())
			{
				// Query the record itself when no relates are configured.
				if (queryresult == null || CollectionUtils.isEmpty(queryresult.getRELATES()))
				{
					result.add(new ResultsQuery(dataObject, queryresult));
				}
			}
			else if (resultItem == null)
			{
				// No relate selected: use the query result of the selection
				ConfigResultItem configResultItem = ConfigResultItem.fromConfig(queryresult);
				// fromConfig may return null, in which case this record is dropped.
				if (configResultItem != null)
				{
					result.add(new ResultsQuery(dataObject, configResultItem, parentLayer));
				}

			}
			else if (resultItem instanceof RelationshipLayer2)
			{
				// This is a relationship
				result.add(new ResultsQuery(dataObject, resultItem, parentLayer));
			}
			else
			{
				// All other records are batched after the loop with the shared result item.
				records.add(dataObject);
			}

		}

		if (!records.isEmpty())
		{
			result.addAll(createBatches(records, parentLayer, resultItem));
		}

		return result;
	}


	private static List<ResultsQuery> createBatches(List<DataRecord> records, UserLayer layer,
			ResultItem resultItem)
	{
		List<ResultsQuery> result = new ArrayList<>();
		// Index of the last batch. Example: 650 records give 649 / 300 = 2, so the batches cover
		// 0–300, 300–600 and 600–650. Callers pass a non-empty list.
		int batchIndex = (records.size() - 1) / BATCH_SIZE;

		for (int i = 0; i <= batchIndex; i++)
		{
			if (i == batchIndex)
			{
				// The last batch takes the remainder, between 1 and 300 records. The constructor
				// copies each subList view into its own list.
				result.add(new ResultsQuery(records.subList(i * BATCH_SIZE, records.size()), resultItem, layer));
			}
			else
			{
				result.add(new ResultsQuery(records.subList(i * BATCH_SIZE, i * BATCH_SIZE + BATCH_SIZE), resultItem,
						layer));
			}
		}
		return result;
	}

	private static ResultItem selectResultItem(List<ResultItem> configs, String id, Subaction_List subaction,
			boolean isUseRelateFidsetAsResult)
	{
		ResultItem result = null;

		// An explicit id wins: the first item whose relate id matches is used. If none matches,
		// the result is null and a log entry is written.
		if (StringUtils.isNotBlank(id))
		{
			for (ResultItem config : configs)
			{
				if (StringUtils.equals(id, config.getRelateId()))
				{
					result = config;
					break;
				}
			}
			if (result == null)
			{
				ThrowableUtil.log(Logs.CLIENT,
						"Ignoring the requested Relate with id '" + id + "' because it could not be found in the config.",
						null);
			}
		}
		else
		{
			// Without an id, the first item is chosen only for relate names, or for relate browser
			// when the fidset is not used as result. Any other subaction leaves the item null.
			if (CollectionUtils.isNotEmpty(configs))
			{
				if (Subaction_List.GET___RESULTS___RELATENAMES == subaction)
				{
					result = configs.get(0);
				}

				// If mode is relate browser and no fidset is given, choose the first available item.
				if (Subaction_List.GET___RESULTS___RELATEBROWSER == subaction
						&& !isUseRelateFidsetAsResult)
				{
					result = configs.get(0);
				}

			}
		}

		return result;
	}


	private static List<ConfigResultItem> resolveRelates(QUERYRESULT_Config queryResult)
	{
		ArrayList<ConfigResultItem> result = new ArrayList<>();

		if (queryResult != null)
		{
			// Relates for which fromConfig yields null are left out.
			for (RELATE_Config relate : queryResult.getRELATES())
			{
				Optional.ofNullable(ConfigResultItem.fromConfig(relate))
						.ifPresent(result::add);
			}
		}

		return result;
	}


	/**
	 * Relationships of a layer
	 */
	private static List<RelationshipLayer2> relationshipsOf(UserLayer layer)
	{
		List<RelationshipLayer2> result = new ArrayList<>();

		if (layer != null)
		{
			DataSource dataSource = layer.getDataSource();
			// Only REST feature layers contribute relationships; any other layer contributes none.
			if (dataSource != null && dataSource instanceof FeatureLayerRest agsLayer)
			{
				for (RelationshipLayer2 relationship : agsLayer.getRelationships())
				{
					result.add(relationship);
				}
			}
		}

		return result;
	}

	public static ResultsQuery fromRow(ResultItem resultItem, FtsQueryable layer, Row row)
	{
		return new ResultsQuery(resultItem, layer, row);
	}


	public static ResultsQuery fromMaptip(ResultItem resultItem, UserLayer layer, MaptipRecord record)
	{
		return new ResultsQuery(resultItem, layer, record);
	}

	/**
	 * One value gives an EQUAL comparison, several give a CHOICE condition over all of them. For
	 * example, {7} gives column = 7, and {7, 9} a choice of 7 or 9. Input that Objects.isVoid
	 * judges void becomes a null test on the column.
	 */
	private static AbstractFieldCondition choiceCondition(Column column, Comparable<?>... values)
	{
		if (Objects.isVoid(values))
		{
			return CompNull.forColumn(column);
		}
		else if (values.length == 1)
		{
			return new CompOneParam(column, CompareOperator.EQUAL, false, values[0]);
		}
		else
		{
			return new ConditionBuilder(column, ConditionMode.CHOICE, false, values);
		}
	}


	private AbstractFieldCondition buildRowCondition(ResultItem resultItem, UserLayer layer, Row row)
	{

		// For relationships, the row's primary key value is matched against the layer's primary
		// column, with no decoding.
		if (resultItem instanceof RelationshipLayer2)
		{
			// DE Select the key from the table of the layer.
			Column primaryKeyColumn = layer.getPrimaryColumn();
			Object candidate = row.getValue(primaryKeyColumn);

			return choiceCondition(primaryKeyColumn, (Comparable<?>) candidate);
		}

		// Otherwise the parent column named by the item's field name supplies the value, and the
		// condition targets the related table's result column.
		Column column = layer.getColumn(getResultItem().getFieldName());
		Object value = row.getValue(column);

		DomainValueResolver resolver = DomainValueResolver.forColumn(column);
		if (resolver instanceof FunctionField fieldVpd)
		{
			// Function field values are decoded before comparison.
			value = fieldVpd.decodeValue((String) value);
		}

		return choiceCondition(getResultColumn(), (Comparable<?>) value);
	}


	/**
	 * For dynamic layers the key values are looked up in the layer when the records do not carry the key field.
	 *
	 * @param parentLayer
	 * @param records
	 */
	private static AbstractFieldCondition buildRecordCondition(ResultItem resultItem, UserLayer parentLayer,
			DataRecord... records)
	{

		DataSource dataSource = parentLayer.getDataSource();
		if (dataSource instanceof DynamicLayer dynamicLayer)
		{
			// The key column is resolved from records[0] only, so records must be non-empty.
			Column fkField = resolveColumn(resultItem, dynamicLayer, records[0]);
			List<Comparable> comparables = new ArrayList<>();

			// If the records' data source has a column with the same name, values are read
			// straight from the records. Otherwise the dynamic layer is queried by record
			// identifier to fetch them.
			Column column = records[0].getDataSource().getColumn(fkField.getName());
			if (column != null)
			{
				// DE The records carry the key field themselves.
				addValues(comparables, column, records);
			}
			else
			{

				List<String> ids = new ArrayList<>();
				for (DataRecord record : records)
				{
					ids.add(record.getIdentifier());
				}

				// Queries the dynamic layer for exactly the records' identifiers, with no
				// parameter and no result config.
				LayerQueryResult layerQueryResult = new LayerQueryResult(dynamicLayer, null, null,
						ids, false);
				Cursor foreignCursor = dynamicLayer.query(layerQueryResult);
				collectValues(fkField, comparables, foreignCursor);
			}
			return choiceCondition(resolveKeyColumn(dynamicLayer, resultItem),
					comparables.toArray(new Comparable[comparables.size()]));
		}
		else
		{

			// For a layer that is not dynamic, the parent column named in the item's config holds
			// the values, and the condition goes on the related result column.
			Column column = dataSource.getColumn(ConfigResultItem.columnNameOf(resultItem.getConfig()));
			List<Comparable> comparables = new ArrayList<>();
			// Null values are skipped and duplicates kept. Records with keys 5, 5 and null give
			// the list {5, 5}.
			addValues(comparables, column, records);
			return choiceCondition(columnOf(resultItem), comparables.toArray(new Comparable[comparables.size()]));
		}
	}


	private static AbstractFieldCondition buildMaptipCondition(ResultItem resultItem, UserLayer parentLayer,
			MaptipRecord record)
	{

		DataSource dataSource = parentLayer.getDataSource();
		if (dataSource instanceof DynamicLayer dynamicLayer)
		{
			Column fkField = resolveColumn(resultItem, dynamicLayer, record);
			Comparable comparable = null;

			// Same lookup as for records, but for one value. When the key is fetched from the
			// layer, only the cursor's current row is read.
			if (record.getDataSource().getColumn(fkField.getName()) != null)
			{
				// DE The record carries the key field itself.
				Object value = record.getValue(record.getDataSource().getColumn(fkField.getName()));
				comparable = (Comparable) value;
			}
			else
			{
				// DE we need to resolve the key value for the join field
				List<String> ids = Collections.singletonList(record.getIdentifier());
				LayerQueryResult layerQueryResult = new LayerQueryResult(dynamicLayer, null, null,
						ids, false);

				Cursor foreignCursor = dynamicLayer.query(layerQueryResult);
				Object value = foreignCursor.getRow().getValue(fkField);
				comparable = (Comparable) value;
			}

			return choiceCondition(resolveKeyColumn(dynamicLayer, resultItem), comparable);
		}
		else
		{

			Column column = dataSource.getColumn(ConfigResultItem.columnNameOf(resultItem.getConfig()));
			Object value = record.getValue(column);
			// A function field value is decoded before it reaches choiceCondition, as in
			// buildRowCondition.
			DomainValueResolver resolver = DomainValueResolver.forColumn(column);
			if (resolver instanceof FunctionField fieldVpd)
			{
				value = fieldVpd.decodeValue((String) value);
			}
			return choiceCondition(columnOf(resultItem), (Comparable<?>) value);
		}
	}


	/**
	 * Relationships key on the record's own primary column. Other items key on the layer column
	 * named by the item's field name.
	 */
	private static Column resolveColumn(ResultItem resultItem, DataSource domain, DataRecord record)
	{
		Column candidate = null;
		if (resultItem instanceof RelationshipLayer2)
		{
			candidate = record.getDataSource().getPrimaryColumn();
		}
		else
		{
			candidate = domain.getColumn(resultItem.getFieldName());
		}

		return candidate;
	}


	/**
	 * Same choice as the DataRecord overload, applied to a maptip record.
	 */
	private static Column resolveColumn(ResultItem resultItem, DataSource domain, MaptipRecord record)
	{
		Column candidate = null;
		if (resultItem instanceof RelationshipLayer2)
		{
			candidate = record.getDataSource().getPrimaryColumn();
		}
		else
		{
			candidate = domain.getColumn(resultItem.getFieldName());
		}

		return candidate;
	}


	/**
	 * Uses the item's own column unless the item is a relationship, in which case the domain's
	 * primary column is used.
	 */
	private static Column resolveKeyColumn(DataSource domain, ResultItem resultItem)
	{
		Column candidate = resultItem.getColumn();

		// Relationships use the primary column of the layer.
		Column primaryColumn = domain.getPrimaryColumn();

		if (resultItem instanceof RelationshipLayer2)
		{
			candidate = primaryColumn;
		}

		return candidate;
	}


	/**
	 * Reads the current row before advancing, so the cursor must already stand on its first row.
	 * Null values are skipped.
	 */
	private static void collectValues(Column fkField, List<Comparable> comparables, Cursor foreignCursor)
	{
		do
		{
			Object value = foreignCursor.getRow().getValue(fkField);
			if (value != null)
			{
				comparables.add((Comparable) value);
			}
		}
		while (foreignCursor.moveNext());
	}


	/**
	 * Reads fkField from each record in order, skipping nulls.
	 */
	private static void addValues(List<Comparable> comparables, Column fkField, DataRecord... records)
	{
		for (int i = 0; i < records.length; i++)
		{
			Object value = records[i].getValue(fkField);
			if (value != null)
			{
				comparables.add((Comparable) value);
			}
		}
	}


	/**
	 * @return the records
	 */
	public List<DataRecord> getRecords()
	{
		return records;
	}

	public AbstractFieldCondition getFieldCondition()
	{
		return fieldCondition;
	}

	/**
	 * Exposes the field condition as the plain Condition that the base query expects.
	 */
	@Override
	public Condition getCondition()
	{
		return getFieldCondition();
	}
}
