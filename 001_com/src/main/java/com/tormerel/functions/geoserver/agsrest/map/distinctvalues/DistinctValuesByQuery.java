/*
 * Fetches the distinct values of one layer field, or only their count, with a single REST query
 * that uses the field as out-field and the filter's where clause. getDataStore builds the request
 * lazily and caches it in query until resetCachedResult clears it. createRest hands that same
 * object to the base operation, and parseResponse later reads its response. setCountOnly must be
 * called before the first getDataStore call, because the flag is read only when the request is
 * built. A values response is stored with samples in the base class; a count response goes to
 * count.
 */
package com.tormerel.functions.geoserver.agsrest.map.distinctvalues;

import com.tormerel.comm.ACommQuery;
import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommFieldDistinctValues;
import com.tormerel.comm.CommFieldDistinctValuesCountOnly;
import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.feat.Type_Request_Query_Distinct_Values;
import com.tormerel.comm.beans.feat.Type_Response_Query_Distinct_Values;
import com.tormerel.comm.beans.feat.Type_Response_Query_Layer_Count;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.impl.filter.Filter2;

import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

public class DistinctValuesByQuery extends DistinctValuesRequest {

	/**
	 * Holds either a count-only request or a values request; it is null until built and again
	 * after resetCachedResult.
	 */
	private ACommQuery<Type_Request_Query_Distinct_Values, ? extends Type_Response_Base> query;
	private boolean countOnly;
	/**
	 * Set only from a count response; it stays 0 when a values response was parsed.
	 */
	private long count;
	/**
	 * Read from the service at construction and used only in the transfer-limit error message.
	 */
	private final long maxRecordCount;
	private final String serviceName;
	/**
	 * Makes createConnectionConfig pick the JSON connector; DistinctValuesFactory passes false.
	 */
	private final boolean jsonConnector;

	public DistinctValuesByQuery(final MapServiceRest service, final AbstractRestField layer,
			ResultDescription queryContext, final Filter2 filter,
			boolean jsonConnector) {
		super(service, layer, queryContext, filter);
		this.maxRecordCount = service.getTotalCount();
		this.serviceName = service.getTypeName();
		this.jsonConnector = jsonConnector;
	}

	@Override
	protected ConnectionConfig createConnectionConfig() {
		// The connection level still comes from the operation type, DistinctValues, as in the
		// default config.
		if (jsonConnector) {
			return ConnectionConfig.of(ConnectorType.CONNECTOR_JSON,
					getOperationType().getConnectionLevel());
		} else {
			return super.createConnectionConfig();
		}
	}

	@Override
	protected void resetCachedResult() {
		this.query = null;
	}

	public void setCountOnly(boolean b) {
		countOnly = b;
	}

	protected ACommQuery<Type_Request_Query_Distinct_Values, ? extends Type_Response_Base> getDataStore() {
		if (query == null) {
			final MapLayer mapLayer = getMapLayer();
			final String layerPath = mapLayer.getNativeQueryID();
			getLogger().log("Layer " + mapLayer.toString() + ", id " + mapLayer.getIdentifier());

			final Type_Request_Query_Distinct_Values bean = new Type_Request_Query_Distinct_Values();
			final String whereClause = getWhereClause();
			bean.setWhere(whereClause);
			final String outFields = getOutField();
			bean.setOutFields(outFields);
			bean.setReturnCountOnly(countOnly);
			getLogger().log("return count only " + countOnly);
			getLogger().log("count distinct " + outFields + " values where " + whereClause);
			getLogger().log("retrieving (using the query method with returnDistinctValues) the distinct values of field " + outFields
					+ " where " + whereClause);
			// The flag picks the request class; both classes get the same bean, which also carries
			// returnCountOnly.
			if (countOnly) {
				query = new CommFieldDistinctValuesCountOnly(RestContext.getInstance(),
						findTokenAuthority(), layerPath, mapLayer.isDynamicLayer(), getTokenParam(), bean);
			} else {
				query = new CommFieldDistinctValues(RestContext.getInstance(),
						findTokenAuthority(), layerPath, mapLayer.isDynamicLayer(), getTokenParam(), bean);
			}
		}
		return query;
	}

	@Override
	protected void parseResponse() {
		final Type_Response_Base  bean = getDataStore().getResponseREST();
		// The response type, not the countOnly flag, decides the branch; any other response type
		// leaves both the stored values and count unchanged.
		if (bean instanceof Type_Response_Query_Distinct_Values) {
			final Type_Response_Query_Distinct_Values rbean = (Type_Response_Query_Distinct_Values) bean;
			// A null flag counts as not exceeded. A server-truncated value list is refused with an
			// error naming the service's record limit rather than stored.
			if (BooleanUtils.isTrue(rbean.isExceededTransferLimit())) {
				final String logMsg = String.format("The Rest request to evaluate '%s' exceeded the transfer limit %s defined by the AGS administrator - please adjust the value at the service '%s'",
						"MaxRecordCount", this.maxRecordCount, this.serviceName);
				throw new UncheckedException(logMsg, null, CLIENT_ERROR_CODE.CAN_NOT_GET_POSSIBLE_VALUES);
			}

			final List<String> values = DistinctValuesUtil.extractStrings(rbean.getFeatures(), getLayer());
			getLogger().log("found " + values.size() + " distinct values");
			// Strings and concrete cell values come from the same features in the same order; if
			// the concrete values fail to parse, that list is empty and only the strings carry the
			// values.
			storeValuesWithSamples(values.toArray(new String[values.size()]),
					DistinctValuesUtil.extractConcreteValues(rbean.getFeatures(), getLayer()));
		} else if (bean instanceof Type_Response_Query_Layer_Count) {
			count = ((Type_Response_Query_Layer_Count)bean).getCount();
		}
	}

	public long getCount() {
		return count;
	}

	@Override
	protected ACommREST<?, ?, ?> createRest() {
		return this.getDataStore();
	}
}
