/*
 * Fetches the distinct values of one layer field through a statistics query. The where clause
 * filters, the field is both the group-by and the order-by field, and a COUNT statistic on it is
 * requested, so each returned feature is one group, that is, one distinct value. The request is
 * built lazily, shared by createRest and parseResponse, and dropped by resetCachedResult. Layers
 * without statistics support fail as soon as the request would be built.
 */
package com.tormerel.functions.geoserver.agsrest.map.distinctvalues;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommFeatureStatistics;
import com.tormerel.comm.beans.esri.Enum_Statistic_Function;
import com.tormerel.comm.beans.esri.Statistic_Description;
import com.tormerel.comm.beans.feat.Type_Request_Query_Statistics;
import com.tormerel.comm.beans.feat.Type_Response_Query_Statistics;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.impl.filter.Filter2;

import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

public class DistinctValuesByStatistics extends DistinctValuesRequest {

	/**
	 * Output name of the COUNT statistic; parseResponse reads only the field's own attribute,
	 * never this count.
	 */
	private static final String STATISTIC_FIELD_NAME = "syn_stat_field";
	private CommFeatureStatistics statistics;
	private final long maxRecordCount;
	private final String serviceName;

	public DistinctValuesByStatistics(final MapServiceRest service, final AbstractRestField layer, ResultDescription queryContext,
			Filter2 filter) {
		super(service, layer, queryContext, filter);
		this.maxRecordCount = service.getTotalCount();
		this.serviceName = service.getTypeName();
	}

	@Override
	protected void resetCachedResult() {
		this.statistics = null;
	}

	protected CommFeatureStatistics getDataStore() {
		if (statistics == null) {
			final MapLayer mapLayer = getMapLayer();
			final String layerPath = mapLayer.getNativeQueryID();
			getLogger().log("Layer " + mapLayer.toString() + ", id " + mapLayer.getIdentifier());
			// Checked before anything is cached, so for an unsupported layer every call throws
			// again.
			if (!mapLayer.isSupportingStatistics()) {
				getLogger().log("The layer does not support statistics");
				throw UncheckedException.ni();
			}
					final Type_Request_Query_Statistics bean = new Type_Request_Query_Statistics();
			final String whereClause = getWhereClause();
			bean.setWhere(whereClause);
			final String outFields = getOutField();
			bean.setGroupByFieldsForStatistics(outFields);
			// Ordering by the grouped field asks the server to return the groups sorted by value.
			bean.setOrderByFields(outFields);
			final Statistic_Description statsDescr = new Statistic_Description();
			statsDescr.setOnStatisticField(outFields);
			statsDescr.setStatisticType(Enum_Statistic_Function.COUNT);
			statsDescr.setOutStatisticFieldName(STATISTIC_FIELD_NAME);
			// The statistic is what makes the request a grouped one; its value under
			// syn_stat_field is not read back.
			bean.getOutStatistics().add(statsDescr);
			getLogger().log("retrieving (using the query method with outStatistics) the distinct values of field " + outFields
					+ " where " + whereClause);
			statistics = new CommFeatureStatistics(RestContext.getInstance(),
					findTokenAuthority(), layerPath, mapLayer.isDynamicLayer(), getTokenParam(), bean);
		}
		return statistics;
	}

	@Override
	protected void parseResponse() {
		final Type_Response_Query_Statistics rbean = getDataStore().getResponseREST();
		// Same limit check as the query variant: a null flag means not exceeded, and a truncated
		// group list is refused.
		if (BooleanUtils.isTrue(rbean.isExceededTransferLimit())) {
			final String logMsg = String.format("The Rest request to evaluate '%s' exceeded the transfer limit %s defined by the AGS administrator - please adjust the value at the service '%s'",
					"MaxRecordCount", this.maxRecordCount, this.serviceName);
			throw new UncheckedException(logMsg, null, CLIENT_ERROR_CODE.CAN_NOT_GET_POSSIBLE_VALUES);
		}
		final List<String> values = DistinctValuesUtil.extractStrings(rbean.getFeatures(), getLayer());
		getLogger().log("found " + values.size() + " distinct values");
		// Only strings are stored, through the deprecated storeValues, so this value list has no
		// concrete cell samples.
		storeValues(values.toArray(new String[values.size()]));
	}

	@Override
	protected ACommREST<?, ?, ?> createRest() {
		return getDataStore();
	}

}
