/*
 * Computes one or more aggregate statistics over a single layer column through the service's query
 * endpoint with outStatistics, and returns them keyed by statistic function. The constructor
 * rejects statistic and column-type pairs that cannot work before any request is made.
 * getStatistics lazily builds and caches the request, and createRest hands that request to the
 * base operation. prepareAuthentication clears the cache, so the next call rebuilds it and calls
 * createTokenParam again. parseResponse turns the returned feature attributes into an EnumMap,
 * converting each value to the type its statistic yields, and a 400 response becomes an error that
 * describes likely causes.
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
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.json.JSONFieldKeyValue;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.TimeZoneConstants;
import com.tormerel.core.util.format.ErrorMessages;
import com.tormerel.core.util.request.UrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.geoserver.agsrest.layer.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestOperationType;
import com.tormerel.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class FieldStatisticsOperation extends LayerOperation {
	
	/**
	 * The request names each output field with this prefix plus the function, and
	 * putStatisticValue matches response keys against this prefix plus the function name, ignoring
	 * case.
	 */
	private static final String statFieldPrefix = "syn_stat_field_";
	
	/**
	 * Requested functions in caller order; each entry, duplicates included, adds one outStatistics
	 * entry to the request.
	 */
	private final List<Enum_Statistic_Function> functions;
	
	/**
	 * Request built by getStatistics; it is null until first use and again after
	 * prepareAuthentication.
	 */
	private CommFeatureStatistics statistics;
	/**
	 * Filled by parseResponse and null until a response has been parsed.
	 */
	private EnumMap<Enum_Statistic_Function, Object> results;

	/**
	 * 
	 * @param service
	 * @param field
	 * @param condition If the condition is null then all records are queried.
	 * @param statisticType
	 */
	public FieldStatisticsOperation(final MapService service, final ArcGisColumn field, final Condition condition, final Enum_Statistic_Function statisticType) {
		// Wraps the single function in an array, so both constructors share the same checks.
		this(service, field, condition, new Enum_Statistic_Function[] {statisticType});
	}
	
	/**
	 * 
	 * @param service
	 * @param field
	 * @param condition If the condition is null then all records are queried.
	 * @param statisticsTypes
	 */
	public FieldStatisticsOperation(final MapService service, final ArcGisColumn field, final Condition condition, final Enum_Statistic_Function[] statisticsTypes) {
		// The base class stores the column and keeps a match-all condition in place of a null one.
		super(service, field, condition);
		// Only a null array is rejected; an empty array passes and yields a request without
		// outStatistics.
		if(statisticsTypes == null) {
			throw UncheckedException.ni("At least one statisticsType must be set to use to use this operation, not null.");
		}
		// Copied into a new list, so later changes to the caller's array do not reach this
		// operation.
		this.functions = new ArrayList<Enum_Statistic_Function>(Arrays.asList(statisticsTypes));
		// Runs after the list is set because it reads both the column type and the functions.
		validateFieldType();
	}
	
	/**
	 * Binary columns never pass. Date, string and boolean columns pass only when none of AVG,
	 * STDDEV, SUM or VAR is requested, and both numeric types accept every function. For example,
	 * a STRING column with [COUNT, SUM] throws, while the same column with [COUNT] alone passes.
	 */
	private void validateFieldType() {
		switch(getField().getType()) {
		case DATE:
		case STRING:
		case BOOLEAN:
			if(requiresNumericField()) {
				throw new UncheckedException(buildTypeErrorMessage(), null, null);
			}
			break;
		case BINARY:
			throw new UncheckedException(buildTypeErrorMessage(), null, null);
		case NUMBER_FIXED:
			break; //Allows all operations
		case NUMBER_FLOATING:
			break; //Allows all operations
		// Any other column type is rejected as unexpected.
		default:
			throw UncheckedException.ni("invalid state, type '" + getField().getType() + "' was not expected.");
		}
	}
	
	/**
	 * Lists all requested functions, not only the offending one, together with the column name and
	 * type, the layer name and the service identifier.
	 */
	private String buildTypeErrorMessage() {
		final StringBuilder sb = new StringBuilder();
		StringUtil.appendToSb(sb, functions);
		return "At least one of the statistic types '" + sb + "' is not possible on the field '" + getField().getName() + "' (which is of type '" + getField().getType() + "') on the layer '" + getLayer().getName() + "' from the service '" + getLayer().getMapService().getIdentifier() + "'.";
	}

	/**
	 * True when any requested function needs numeric input; functions other than these four never
	 * make it true.
	 */
	private boolean requiresNumericField() {
		//For the DATE, STRING and BOOLEAN types they are not possible for all operations
		if(functions.contains(Enum_Statistic_Function.AVG)) {
			return true;
		}
		if(functions.contains(Enum_Statistic_Function.STDDEV)) {
			return true;
		}
		if(functions.contains(Enum_Statistic_Function.SUM)) {
			return true;
		}
		if(functions.contains(Enum_Statistic_Function.VAR)) {
			return true;
		}
		return false;
	}

	/**
	 * Drops the cached request, so the next getStatistics call builds a new one with a newly
	 * created token parameter.
	 */
	@Override
	protected void prepareAuthentication() {
		this.statistics = null;
	}
	
	/**
	 * Builds the request once and reuses it until prepareAuthentication clears it. It fails before
	 * sending anything if the layer reports no statistics support. Otherwise it sets the where
	 * clause from the condition and adds one output statistic per function, all on the same column
	 * and each named with the prefix plus the function.
	 */
	protected CommFeatureStatistics getStatistics() {
		if(this.statistics == null) {
			final GeoserverLayer<?> layer = getLayer();
			getLogger().log("Layer " + layer.toString() + ", id " + layer.getIdentifier());
			if(layer.isSupportingStatistics() == false) {
				getLogger().log("The layer does not support statistics");
				throw new UncheckedException("The layer " + layer.getName() + " from the service " + layer.getMapService().getIdentifier() + " does not support statistics", null, LOG_ERROR_CODE.REST_LAYER_DOES_NOT_SUPPORT_STATISTICS);
			}
			final Type_Request_Query_Statistics stats = new Type_Request_Query_Statistics();
			stats.setWhere(getWhereClause());
			for(final Enum_Statistic_Function type : functions) {
				final Statistic_Description statDec = new Statistic_Description();
				statDec.setOnStatisticField(getField().getName());
				statDec.setStatisticType(type);
				statDec.setOutStatisticFieldName(statFieldPrefix + type);
				stats.getOutStatistics().add(statDec);
			}
			getLogger().log("retrieving (using the query method with outStatistics) the statistics '" + Arrays.toString(functions.toArray(new Enum_Statistic_Function[functions.size()])) + "' of the field " + getField().getName() + " where '" + getWhereClause() + "'");
			// Uses the shared config instance, the endpoint's service and the layer's native query
			// id.
			this.statistics = new CommFeatureStatistics(AgsRestConfig.getInstance(), getEndpoint().getEndpointService(), layer.getNativeQueryID(), isDynamicLayer4(layer), createTokenParam(), stats);
		}
		return this.statistics;
	}
	
	/**
	 * True only for a DynamicLayer whose isDynamicLayer() is true; layers of any other class count
	 * as not dynamic.
	 */
	private static boolean isDynamicLayer4(final GeoserverLayer<?> layer) {
		if(layer instanceof DynamicLayer) {
			final DynamicLayer dl = (DynamicLayer) layer;
			return dl.isDynamicLayer();
		}
		return false;
	}
	
	@Override
	protected void parseResponse() {
		// The cast assumes the request built in getStatistics produced a query-statistics
		// response.
		final Type_Response_Query_Statistics response = (Type_Response_Query_Statistics) getStatistics().getResponseREST();
		results = parseStatistics(response.getFeatures(), getField());
	}
	
	/**
	 * Merges the attributes of every returned feature into one map keyed by function, and a null
	 * feature array gives an empty map. If several features carry the same function, the one read
	 * last wins.
	 */
	protected static EnumMap<Enum_Statistic_Function, Object> parseStatistics(Array_Of_Feature features, final ArcGisColumn field) {
		final EnumMap<Enum_Statistic_Function, Object> statMap = new EnumMap<Enum_Statistic_Function, Object>(Enum_Statistic_Function.class);
		if(features == null) {
			return statMap;
		}
		List<Feature> fs = features.getFeatures();
		for(final Feature f : fs) {
			final List<Type_Kv> kvs = f.getAttributes().getKvs();
			for(final Type_Kv kv : kvs) {
				putStatisticValue(statMap, kv, field);
			}
		}
		return statMap;
	}

	/**
	 * Finds the function whose prefixed name, lowercased, ends the lowercased key. For example,
	 * the key SYN_STAT_FIELD_MAX becomes syn_stat_field_max and matches MAX. The first match in
	 * enum order is used, and a key that matches no function throws, so every attribute in the
	 * response must be a statistic field.
	 */
	private static void putStatisticValue(final EnumMap<Enum_Statistic_Function, Object> statMap, final Type_Kv kv, final ArcGisColumn field) {
		final String key = kv.getKey().toLowerCase();
		boolean found = false;
		for(final Enum_Statistic_Function stat : Enum_Statistic_Function.values()) {
			final String ident = (statFieldPrefix + stat.name()).toLowerCase();
			if(key.endsWith(ident)) {
				final String valueStr = JSONFieldKeyValue.parseValueAsString(kv.getValue());
				final Object value = parseStatisticValue(valueStr, stat, field);
				statMap.put(stat, value);
				found = true;
				break;
			}
		}
		if(found == false) {
			throw UncheckedException.ni("Unexpected REST Response. Key name '" + kv.getKey() + "' does not contain a '" + statFieldPrefix + "' as it should.");
		}
	}
	
	/**
	 * Values that Objects.isVoid reports become null; all other values are converted by the type
	 * that statisticValueType picks.
	 */
	private static Object parseStatisticValue(final String valueStr, final Enum_Statistic_Function stat, final ArcGisColumn field) {
		if(Objects.isVoid(valueStr) == true) {
			return null;
		}
		final EGenericType type = statisticValueType(stat, field);
		switch(type) {
		case DATE:
			return TimeZoneConstants.parseDate(valueStr);
		case STRING:
		case BOOLEAN:
			return valueStr;
		case NUMBER_FIXED:
			// Parsing through BigDecimal accepts forms such as 12.0 or 1E3; longValue then drops
			// any fraction, so 12.7 becomes 12.
			BigDecimal dec = new BigDecimal(valueStr);
			return dec.longValue();
		case NUMBER_FLOATING:
			return Double.parseDouble(valueStr);
		case BINARY:
			return valueStr;
		default:
			throw UncheckedException.ni("invalid state, type '" + type + "' was not expected.");
		}
	}
	
	/**
	 * COUNT always yields a whole number, and AVG, STDDEV and VAR always yield floating values.
	 * Any other function, SUM included, keeps the column type, so SUM on a fixed-number column is
	 * returned as a long.
	 */
	private static EGenericType statisticValueType(final Enum_Statistic_Function stat, final ArcGisColumn field) {
		final EGenericType fieldType = field.getType();
		EGenericType type = fieldType;
		if(stat == Enum_Statistic_Function.COUNT) {
			type = EGenericType.NUMBER_FIXED;
		} else if(stat == Enum_Statistic_Function.AVG || stat == Enum_Statistic_Function.STDDEV || stat == Enum_Statistic_Function.VAR) {
			type = EGenericType.NUMBER_FLOATING;
		}
		//All other functions keep the column type.
		return type;
	}
	
	/**
	 * Null before parseResponse; the map holds keys only for functions found in the response.
	 */
	public Map<Enum_Statistic_Function, Object> getResults() {
		return results;
	}

	@Override
	protected AgsRestOperationType getConfig() {
		return AgsRestOperationType.DistinctValues;
	}

	@Override
	protected void throwUrlError(final UrlRequest req, final AUrlResponse response) {
		final String errorCode = String.format("%s (%s)", response.getResponseCode().getCode(), response.getResponseCode().name());
		// The formatted code reads as the numeric code followed by its name in parentheses, so
		// this test checks for a numeric code of 400.
		if(errorCode.startsWith("400")) {
			final String url = req.getUrlWorker().getUrl();
			final StringBuilder sb = new StringBuilder();
			sb.append(String.format("RESTOperation, got URLResponse, contains an ERROR :: code: %s :: message: %s :: URL: %s", errorCode, response.getErrorMessage(), url));
			sb.append(ErrorMessages.NEW_LINE);
			sb.append(describeUnsupportedReason(getLayer()));
			getLogger().log(sb.toString());
			throw new UncheckedException(sb.toString(), null, LOG_ERROR_CODE.REST_LAYER_DOES_NOT_SUPPORT_STATISTICS, errorCode, response.getErrorMessage(), url);
		}
		// Responses other than 400 use the base handling.
		super.throwUrlError(req, response);
	}
	
	/**
	 * Chooses one of two explanations. A FeatureLayerRest that reports no order-by-object-id
	 * support gets the hidden object id explanation, and every other layer gets a list of general
	 * conditions under which statistics queries fail. Each line ends with the shared newline
	 * constant.
	 */
	public static String describeUnsupportedReason(final GeoserverLayer<?> layer) {
		final StringBuilder sb = new StringBuilder();
		
		if(layer instanceof FeatureLayerRest && ((FeatureLayerRest)layer).isSupportingOrderByOid() == false) {
			sb.append("Possible reason: query statistics fails because the OBJECTID is hidden on the layer (in the MXD-file). Note: The REST API always describes the OBJECTID as visible).");
			sb.append(ErrorMessages.NEW_LINE);
			sb.append("Proposed solution: Opening the corresponding MXD-file, setting the OBJECTID as visible and re-publishing the service.");
			sb.append(ErrorMessages.NEW_LINE);
		} else {
			sb.append("Possible reason: @see http://resources.arcgis.com/en/help/arcgis-rest-api/index.html#//02r3000000zr000000");
			sb.append(ErrorMessages.NEW_LINE);
			sb.append("query statistics fails in the following scenarios:");
			sb.append(ErrorMessages.NEW_LINE);
			sb.append(" *      The layer/table resides in a workspace other than an ArcSDE or File Geodatabase.");
			sb.append(ErrorMessages.NEW_LINE);
			sb.append(" *      The layer/table is a Query Layer - a layer/table that is defined by a SQL query, e.g. a layer from an enterprise database without ArcSDE (not a Geodatabase), a Geodatabase archived layer, etc.");
			sb.append(ErrorMessages.NEW_LINE);
			sb.append(" *      The layer/table has more than one join defined on it.");
			sb.append(ErrorMessages.NEW_LINE);
			sb.append(" *      The layer/table is joined with another layer/table from a different workspace.");
			sb.append(ErrorMessages.NEW_LINE);
			sb.append(" *      The layer/table has an 'outer' join and where the workspace is a pre-10.1 Geodatabase and application server connection is used.");
			sb.append(ErrorMessages.NEW_LINE);
			sb.append("Proposed solution: Migrating the data to a FGDB or a SDE102 (using ArcMap 10.2).");
			sb.append(ErrorMessages.NEW_LINE);
		}
		
		return sb.toString();
	}

	/**
	 * The base operation takes its request from here, and it is the same cached instance that
	 * parseResponse later reads.
	 */
	@Override
	protected ACommREST createRest() {
		return getStatistics();
	}

}
