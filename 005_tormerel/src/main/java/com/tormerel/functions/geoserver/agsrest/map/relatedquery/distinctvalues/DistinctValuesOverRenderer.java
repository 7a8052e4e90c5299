/*
 * Gets the distinct values of one column from the generateRenderer operation, using a unique value
 * classification on that column. The renderer client is built lazily from the where clause and the
 * column name. prepareAuthentication clears it, so the next build uses a new token. parseResponse
 * turns the returned unique value infos into the value result, holding strings only and no typed
 * details.
 */
package com.tormerel.functions.geoserver.agsrest.map.relatedquery.distinctvalues;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommGenerateRenderer;
import com.tormerel.comm.beans.esri.Enum_Classification_Type;
import com.tormerel.comm.beans.esri.Type_Classification_Unique;
import com.tormerel.comm.beans.maps.Type_Request_Generate_Renderer;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.agsrest.AgsRestMapService;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.impl.filter.FilterExpression;

import java.util.List;

/**
 * Retrieves the distinct values of a field with the generateRenderer
 * operation, using a unique value classification on the field.
 */
public class DistinctValuesOverRenderer extends DistinctValuesQuery {

    /**
     * Cached client; null until first use and again after prepareAuthentication.
     */
    private CommGenerateRenderer renderer;

    public DistinctValuesOverRenderer(AgsRestMapService mapService, ArcGisColumn columnInfo, QueryBuilder where, FilterExpression filter) {
        super(mapService, columnInfo, where, filter);
    }

    @Override
    protected void prepareAuthentication() {
        // reset the query to create a new AUTH token
        this.renderer = null;
    }

    protected CommGenerateRenderer getSqlFilter() {
        if (this.renderer == null) {
            final GeoserverLayer<?> lh = this.getLayer();
            this.getLogger().log("Layer/table " + lh.toString() + ", id " + lh.getIdentifier());

            final Type_Request_Generate_Renderer kRequest = new Type_Request_Generate_Renderer();
            // The classification holds a single unique value field, the column name returned by
            // handleSuccess.
            final Type_Classification_Unique classifactionDef = new Type_Classification_Unique();
            classifactionDef.getUniqueValueFields().add(this.handleSuccess());
            classifactionDef.setType(Enum_Classification_Type.UNIQUE_VALUE_DEF);
            kRequest.setClassificationDef(classifactionDef);
            final String wClause = this.getWhereClause();
            kRequest.setWhere(wClause);
            this.getLogger().log("retrieving (using the generateRenderer method) the distinct values of field "
                    + this.handleSuccess() + " where " + wClause);

            // The client targets the layer's native query id and uses the dynamic-layer form when
            // isDynamicLayer2 holds.
            this.renderer = new CommGenerateRenderer(AgsRestConfig.getDefault(), this.getCharset(),
                    lh.getNativeQueryID(), isDynamicLayer2(lh), this.createTokenParam(), kRequest);
        }
        return this.renderer;
    }

    @Override
    protected void parseResponse() {
        final List<String> uniqueValues = this.getUniqueValues();
        this.getLogger().log("found " + uniqueValues.size() + " distinct values");
        // Uses the deprecated setter, so the stored result has no typed details.
        this.setValues(uniqueValues.toArray(new String[uniqueValues.size()]));
    }

    private List<String> getUniqueValues() {
        // A null list of unique value infos gives an empty list, so parseResponse then stores zero
        // values.
        final List<String> values = DistinctValuesUtil.valuesOf(this.getSqlFilter().getResponseREST().getUniqueValueInfos());
        return values;
    }

    @Override
    protected ACommREST createRest() {
        return this.getSqlFilter();
    }
}
