/*
 * Queries one table layer for statistics on a column, grouped by and ordered by that same column,
 * and maps each group value to its statistics. The constructor fixes the where clause, using
 * CompNull.of on the group column when no condition is given. getStatistics lazily builds and
 * caches the request that createRest supplies, and prepareAuthentication clears that cache.
 * parseResponse splits each returned feature into its group value and its prefixed statistic
 * attributes.
 */
package com.tormerel.functions.geoserver.agsrest.map.statistics;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommFeatureStatistics;
import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.esri.Array_Of_Feature;
import com.tormerel.comm.beans.esri.Enum_Statistic_Function;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Statistic_Description;
import com.tormerel.comm.beans.feat.Type_Request_Query_Statistics;
import com.tormerel.comm.beans.feat.Type_Response_Query_Statistics;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.comm.json.JSONFieldKeyValue;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.query.condition.CompNull;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.ArcGisConnection;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.geoserver.agsrest.layer2.TableLayer;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestOperationType;
import com.tormerel.functions.geoserver.agsrest.operation.AuthRestOperation;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The <b>statistics</b> can be counted for a field in the table, grouped by the values of that field.
 */
public class GroupedStatisticsOperation extends AuthRestOperation {

	/**
	 * Must match the output field names sent in getStatistics, because parseResponse strips it to
	 * recover the function name.
	 */
	private static final String statFieldPrefix = "syn_stat_field_";
	private final ArcGisConnection<? extends AEndpointEsriService> endpoint;
	private final String groupField;
	private final TableLayer layer;
	private final String whereClause;
	/**
	 * Iterated in enum order when the request is built; the set is stored as given, not copied.
	 */
	private final EnumSet<Enum_Statistic_Function> statisticFunctions;
	private CommFeatureStatistics statistics;
	
	/**
	 * Null until parseResponse sees a non-null feature array. The key is the group value as text,
	 * which is null for a feature that has no group attribute.
	 */
	private Map<String, Map<Enum_Statistic_Function, Double>> resultsByGroup;
	/**
	 * 
	 * @param service
	 * @param groupField
	 * @param layer
	 * @param condition If the condition is null then {@link CompNull#of} on the group field will be used.
	 * @param statisticTypes 
	 */
	public GroupedStatisticsOperation(final MapService service, final ArcGisColumn groupField, final TableLayer layer, final Condition condition, final EnumSet<Enum_Statistic_Function> statisticTypes) {
		super(service);
		this.groupField = groupField.getName();
		this.layer = layer;
		Condition c = condition;
		if(c == null) {
			c = CompNull.of(groupField);
		}
		// Rendered once here in the layer's SQL syntax, so later changes to the condition have no
		// effect.
		this.whereClause = c.toString(layer.getSqlSyntax());
		// Only null is rejected; an empty set passes.
		if(statisticTypes == null) {
			throw UncheckedException.ni("At least one statisticsType must be set to use to use this operation, not null.");
		}
		this.statisticFunctions = statisticTypes;
		this.endpoint = service.getEndpoint();
	}
	
	/**
	 * Forces the next getStatistics call to rebuild the request and its token parameter.
	 */
	@Override
	protected void prepareAuthentication() {
		this.statistics = null;
	}
	
	/**
	 * Builds the request once per cache lifetime and fails early when the layer reports no
	 * statistics support. Each function is applied to the group column itself, so COUNT, for
	 * example, gives the number of rows for each distinct value.
	 */
	protected CommFeatureStatistics getStatistics() {
		if(this.statistics == null) {
			
			String l = layer.getNativeQueryID();
			getLogger().log("Layer " + layer.toString() + ", id " + layer.getIdentifier());
			
			if(layer.isSupportingStatistics() == false) {
				getLogger().log("The layer does not support statistics");
				throw new UncheckedException("The layer " + layer.getName() + " from the service " + layer.getMapService().getIdentifier() + " does not support statistics", null, LOG_ERROR_CODE.REST_LAYER_DOES_NOT_SUPPORT_STATISTICS);
			}
			Type_Request_Query_Statistics stats = new Type_Request_Query_Statistics();
			stats.setWhere(this.whereClause);
			stats.setGroupByFieldsForStatistics(this.groupField);
			stats.setOrderByFields(this.groupField);
			for(final Enum_Statistic_Function type : statisticFunctions) {
				final Statistic_Description statDec = new Statistic_Description();
				statDec.setOnStatisticField(groupField);
				statDec.setStatisticType(type);
				statDec.setOutStatisticFieldName(statFieldPrefix + type);
				stats.getOutStatistics().add(statDec);
			}
			getLogger().log("retrieving (using the query method with outStatistics) the statistics '" + statisticFunctions + "' of the field " + groupField + " where " + whereClause);
			// The dynamic-layer flag is always false here, unlike in FieldStatisticsOperation.
			this.statistics = new CommFeatureStatistics(AgsRestConfig.getInstance(), endpoint.getEndpointService(), l, false, createTokenParam(), stats);
		}
		return this.statistics;
	}
	
	@Override
	protected AgsRestOperationType getConfig() {
		return AgsRestOperationType.QueryTableStatisticsGrouped;
	}
	
	/**
	 * In each feature, the attribute whose key equals the group column, ignoring case, supplies
	 * the group value, and every other key must start with the prefix. For example,
	 * syn_stat_field_count becomes count and then COUNT. A response without features leaves the
	 * results null.
	 */
	@Override
	protected void parseResponse() {
		final Type_Response_Query_Statistics response = (Type_Response_Query_Statistics) getStatistics().getResponseREST();
		final Array_Of_Feature array = response.getFeatures();
		if(array == null) {
			return;
		}
		final List<Feature> list = array.getFeatures();
		// Created fresh on each parse, replacing the results of an earlier parse.
		resultsByGroup = new HashMap<String, Map<Enum_Statistic_Function, Double>>();
		for(Feature f : list) {
			final List<Type_Kv> attributes = f.getAttributes().getKvs();
			String groupValue = null;
			Map<Enum_Statistic_Function, Double> statisticsByGroup = new EnumMap<Enum_Statistic_Function, Double>(Enum_Statistic_Function.class);
			for(Type_Kv att : attributes) {
				final String fieldKey = att.getKey();
				if(groupField.equalsIgnoreCase(fieldKey)) {
					groupValue = JSONFieldKeyValue.parseValueAsString(att.getValue());
					continue;
				}
				String anyKeyName = att.getKey().toLowerCase();
				// The key is lowercased before the prefix test, so the comparison ignores case.
				if(anyKeyName.startsWith(statFieldPrefix)) {
					// replaceFirst reads the prefix as a regular expression, and since it has no
					// special characters only its first occurrence is removed.
					anyKeyName = anyKeyName.replaceFirst(statFieldPrefix, "");
					String valueAsString = JSONFieldKeyValue.parseValueAsString(att.getValue());
					Double value = null;
					// Values that Objects.isVoid reports stay null instead of being parsed.
					if(Objects.isVoid(valueAsString) == false) {
						value = Double.parseDouble(valueAsString);
					}
					// valueOf throws if the remaining text names no function.
					statisticsByGroup.put(Enum_Statistic_Function.valueOf(anyKeyName.toUpperCase()), value);
				} else {
					throw UncheckedException.ni("Unexpected REST Response. Key name '" + att.getKey() + "' does not start with '" + statFieldPrefix + "' as it should.");
				}
			}
			// When two features share a group value, the later one replaces the earlier one.
			resultsByGroup.put(groupValue, statisticsByGroup);
		}
	}
	
	public Map<String, Map<Enum_Statistic_Function, Double>> getResults() {
		return resultsByGroup;
	}
	
	/**
	 * Returns the COUNT for each group, with null for a group that has none. It reads
	 * resultsByGroup, so parseResponse must have produced results first.
	 */
	public Map<String, Double> getCharset() {
		Map<String, Double> result = new HashMap<String, Double>();
		for(Map.Entry<String, Map<Enum_Statistic_Function, Double>> entry : resultsByGroup.entrySet()) {
			Double d = entry.getValue().get(Enum_Statistic_Function.COUNT);
			result.put(entry.getKey(), d);
		}
		return result;
	}

	/**
	 * Supplies the cached request, the same one that parseResponse reads.
	 */
	@Override
	protected ACommREST createRest() {
		return getStatistics();
	}

}
