/*
 * Shared base for the distinct-values operations on one column of a map service layer. The
 * constructor fixes the column, the query builder and a condition. The condition is the filter's
 * expression, or a null-comparison condition on the column when the filter is empty. Subclasses
 * build their REST request from getWhereClause and handleSuccess. In parseResponse they store
 * their findings through setValues or setValuesWithDetails, which wrap them with the query
 * builder's column descriptor. fetchValues executes the operation and returns that stored result.
 */
package com.tormerel.functions.geoserver.agsrest.map.relatedquery.distinctvalues;

import com.tormerel.comm.ACommRESTService;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.core.data.ColumnDescriptor;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.data.query.QueryStatement;
import com.tormerel.core.data.query.condition.CompNull;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.data.values.TypedValue;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.agsrest.AgsRestMapService;
import com.tormerel.functions.geoserver.agsrest.ArcGisConnection;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.Credentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.credential.CredentialResolver;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestOperationType;
import com.tormerel.functions.geoserver.agsrest.operation.AuthRestOperation;
import com.tormerel.functions.geoserver.servicekind.PlainKind;
import com.tormerel.functions.impl.filter.FilterExpression;

import java.util.List;
import java.util.Optional;

/**
 * Common class for all distinct-values operations
 * 
 * @param <C> The connector type
 */
public abstract class DistinctValuesQuery<C extends ACommRESTService<?, ?, ?>> extends AuthRestOperation<C> {
    private final QueryBuilder queryFilter;
    private final ArcGisColumn layerInfo;
    final private Condition condition;
    private final ArcGisConnection<? extends AEndpointEsriService> service2;
    /**
     * Null until a subclass's parseResponse stores a result.
     */
    private QueryResult values;

    protected DistinctValuesQuery(AgsRestMapService mapService, ArcGisColumn layerInfo, QueryBuilder queryFilter, FilterExpression filter) {
        super(mapService);
        this.layerInfo = layerInfo;
        this.queryFilter = queryFilter;

        this.service2 = mapService.getEndpoint();
        // The filter is only dereferenced in the else branch, so an empty filter never needs an
        // expression.
        if (QueryStatement.isEmpty(filter)) {
            this.condition = CompNull.create(layerInfo);
        } else {
            this.condition = filter.getExpression().toCondition();
        }
    }

    @Override
    protected Optional<Credentials> getCredentials() {
        // Credentials are always present; if resolveWithFallback returned null, Optional.of would
        // throw NullPointerException.
        return Optional.of(CredentialResolver.resolveWithFallback(getService2()));
    }

    /**
     * Runs the operation through the base execute and then returns what parseResponse stored,
     * which is null if nothing was stored.
     */
    public QueryResult fetchValues() {
        this.execute();
        return this.getValues();
    }

    public final QueryResult getValues() {
        return this.values;
    }

    @Deprecated
    protected final void setValues(String[] distinctValues) {
        this.values = QueryResult.create(this.getLayerHandler(), distinctValues, this.getSqlFilter());
    }

    /**
     * Like setValues, but also keeps the typed values read from the same features.
     */
    protected final void setValuesWithDetails(String[] distinctValues, List<TypedValue> details) {
        this.values = QueryResult.create(this.getLayerHandler(), distinctValues, details, this.getSqlFilter());
    }

    /**
     * Returns the endpoint service of the map service's endpoint, which subclasses pass to their
     * REST clients.
     */
    protected AEndpointEsriService getCharset() {
        return this.service2.getEndpointService();
    }

    /**
     * Returns the column name, which subclasses use as the out, group-by or classification field.
     */
    protected final String handleSuccess() {
        return this.layerInfo.getName();
    }

    protected final ArcGisColumn getLayerHandler() {
        return this.layerInfo;
    }

    protected final GeoserverLayer<PlainKind> getLayer() {
        return this.layerInfo.getLayer();
    }

    private ColumnDescriptor getSqlFilter() {
        return this.queryFilter.getColumnDescriptor();
    }

    @Override
    final protected AgsRestOperationType getConfig() {
        return AgsRestOperationType.DistinctValues;
    }

    /**
     * Renders the condition in the SQL syntax of the column's layer, so the same condition can
     * give different text on different layers.
     */
    protected final String getWhereClause() {
        return this.condition.toString(this.getLayer().getSqlSyntax());
    }

    /**
     * True only for a DynamicLayer that reports itself as dynamic; any other layer type gives
     * false.
     */
    protected static boolean isDynamicLayer2(GeoserverLayer<?> layerHandler) {
        return layerHandler instanceof DynamicLayer && ((DynamicLayer) layerHandler).isDynamicLayer();
    }
}
