/*
 * Base for the distinct-values requests. It holds the layer field, the query context and a
 * condition built once from the filter. It renders that condition as the layer's SQL where clause
 * and keeps the parsed outcome as a ValueList. Subclasses build and parse the REST call and fill
 * the result through storeValues or storeValuesWithSamples. fetchDistinctValues runs execute and
 * then returns whatever was stored, so result stays null if neither store method ran.
 */
package com.tormerel.functions.geoserver.agsrest.map.distinctvalues;

import com.tormerel.comm.ACommRESTService;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.core.data.SortOrder;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.query.QueryDataSet;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.CompNull;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.featurevalues.CellValue;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.filter.Filter2;

import java.util.List;

public abstract class DistinctValuesRequest<C extends ACommRESTService<?, ?, ?>> extends AuthRestOperation<C> {

	private final ArcGisService<? extends AEndpointEsriService> mapService;
	private final AbstractRestField layer;
	private final ResultDescription queryContext;
	/**
	 * Fixed in the constructor, so every getWhereClause call renders the same condition.
	 */
	private final Condition condition;

	private ValueList result;

	protected DistinctValuesRequest(final MapServiceRest service, final AbstractRestField layer,
			ResultDescription queryContext, Filter2 filter) {
		super(service);
		this.layer = layer;
		this.queryContext = queryContext;
		mapService  = service.getServiceConfig();
		// Without a filter a where clause is still needed; the not-null test on the field also
		// keeps null values out of the list.
		if (QueryDataSet.isNoFilter(filter)) {
			// without a filter, all values of the field: a not-null comparison on it
			condition = CompNull.notNullOn(layer);
		} else {
			// use a copy of the filter's condition
			condition = filter.getCondition().deepCopy();
		}
	}

	public ValueList fetchDistinctValues() {
		// result is read only after execute has run the REST operation.
		execute();
		return processResponse();
	}

	public final ValueList processResponse() {
		return result;
	}

	@Deprecated
	protected final void storeValues(String[] values) {
		result = ValueList.forValues(getLayer(), values, getSortOrder());
	}

	protected final void storeValuesWithSamples(String[] values, List<CellValue> values2) {
		// values and values2 come from the same features; both go into the list together with the
		// first sort of the query context.
		result = ValueList.create(getLayer(), values, values2, getSortOrder());
	}

	protected AEndpointEsriService findTokenAuthority() {
		return mapService.getConnectionType();
	}

	protected final String getOutField() {
		return layer.getName();
	}

	protected final AbstractRestField getLayer() {
		return layer;
	}

	protected final MapLayer<LocalServiceType> getMapLayer() {
		return layer.getLayer();
	}

	private SortOrder getSortOrder() {
		// Only the first sort of the query context orders the distinct values.
		return queryContext.getFirstSort();
	}

	@Override
	protected final RestOperationKind getOperationType() {
		return RestOperationKind.DistinctValues;
	}

	protected final String getWhereClause() {
		// Rendered in the layer's own SQL syntax on each call.
		return condition.toString(getMapLayer().getSqlSyntax());
	}

}
