/*
 * Base for operations that work on one column of a layer. It keeps the column, the filter
 * condition and the service's endpoint, and from them gives subclasses the layer and the SQL where
 * clause.
 */
package com.tormerel.functions.geoserver.agsrest.map.statistics;

import com.tormerel.comm.ACommRESTService;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.core.data.query.condition.CompConstant;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.agsrest.ArcGisConnection;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.operation.AuthRestOperation;

public abstract class LayerOperation<C extends ACommRESTService<?, ?, ?>> extends AuthRestOperation<C> {
	
	private final ArcGisColumn field;
	private final Condition condition;
	private final ArcGisConnection<? extends AEndpointEsriService> endpoint;

	/**
	 * 
	 * @param service
	 * @param field
	 * @param condition If the condition is null then {@link CompConstant#matchAll()} will be used, to query all records.
	 */
	protected LayerOperation(final MapService service, final ArcGisColumn field, final Condition condition) {
		super(service);
		this.field = field;
		// A null condition becomes a match-all condition, so getWhereClause always has something
		// to render.
		if(condition == null) {
			this.condition = CompConstant.matchAll();
		} else {
			// Stores condition.copy() rather than the caller's object.
			this.condition = condition.copy();
		}
		this.endpoint = service.getEndpoint();
	}
	
	/**
	 * The layer comes from the column itself, not from the service.
	 */
	protected GeoserverLayer<?> getLayer() {
		return field.getLayer();
	}
	
	protected ArcGisConnection<? extends AEndpointEsriService> getEndpoint() {
		return endpoint;
	}

	protected ArcGisColumn getField() {
		return field;
	}

	/**
	 * Rendered anew on each call in the SQL syntax of the column's layer.
	 */
	protected String getWhereClause() {
		final String where = condition.toString(getLayer().getSqlSyntax());
		return where;
	}

}
