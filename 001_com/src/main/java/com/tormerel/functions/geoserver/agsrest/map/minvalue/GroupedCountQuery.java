/*
 * Gets feature counts per distinct value combination for up to three fields of a layer, through
 * the generateRenderer operation with a unique-value classification. The constructor copies
 * everything the request needs: the field list, the where text in the layer's SQL syntax, the
 * native query id, the dynamic flag and the service configuration, so the layer itself is not
 * kept. getRenderer builds and caches the request until resetCachedResult. parseResponse stores
 * the unique value infos, which processResponse returns and which stay null until then.
 */
package com.tormerel.functions.geoserver.agsrest.map.minvalue;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommGenerateRenderer;
import com.tormerel.comm.beans.esri.Enum_Classification_Type;
import com.tormerel.comm.beans.esri.Type_Classification_Unique;
import com.tormerel.comm.beans.esri.Type_Unique_Value_Info;
import com.tormerel.comm.beans.maps.Type_Request_Generate_Renderer;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceLayer2;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

import java.util.ArrayList;
import java.util.List;

public class GroupedCountQuery extends AuthRestOperation {
    private CommGenerateRenderer renderer;
    private final ArcGisService<? extends AEndpointEsriService> serviceConfig;
    private final List<String> fieldNames;
    private final String whereClause;
    private final String nativeQueryId;
    private final boolean dynamicLayer;
    private List<Type_Unique_Value_Info> uniqueValueInfos;

    public GroupedCountQuery(MapServiceRest service, MapLayer<LocalServiceType> layer, List<String> fields,
            Condition condition) {
        super(service);
        // Copied, so later changes to the caller's list do not alter the request.
        this.fieldNames = new ArrayList<>(fields);
        // The condition must be non-null; it is rendered once here, in the layer's SQL syntax.
        this.whereClause = condition.toString(layer.getSqlSyntax());

        this.serviceConfig = service.getServiceConfig();
        this.nativeQueryId = layer.getNativeQueryID();
        // The dynamic flag is true only for ServiceLayer2 instances, unlike the other queries,
        // which ask layer.isDynamicLayer.
        this.dynamicLayer = layer instanceof ServiceLayer2;
    }

    @Override
    protected void resetCachedResult() {
        renderer = null;
    }

    /**
     * Builds the request lazily and reuses it. For example, fields A, B, C, D classify on A, B, C
     * only, and an empty list sends no classification fields.
     */
    protected CommGenerateRenderer getRenderer() {
        if (renderer == null) {
            var request = new Type_Request_Generate_Renderer();
            var cf = new Type_Classification_Unique();
            // only the first three fields are used for the classification
            for (int i = 0; i < Math.min(3, fieldNames.size()); i++) {
                cf.getUniqueValueFields().add(fieldNames.get(i));
            }
            cf.setType(Enum_Classification_Type.UNIQUE_VALUE_DEF);
            request.setClassificationDef(cf);
            String where = whereClause;
            request.setWhere(where);
            getLogger().addEntry("retrieving (using the generateRenderer method) the feature counts fors field " + fieldNames
                    + " where " + where);
            renderer = new CommGenerateRenderer(RestContext.getInstance(), serviceConfig.getConnectionType(),
                    nativeQueryId, dynamicLayer, getTokenParam(), request);
        }
        return renderer;
    }


    public List<Type_Unique_Value_Info> processResponse() {
        return uniqueValueInfos;
    }

    @Override
    protected RestOperationKind getOperationType() {
        return RestOperationKind.GenerateRenderer;
    }


    @Override
    protected void parseResponse() {

        // Replaces any earlier result each time a response is parsed.
        uniqueValueInfos = getRenderer().getResponseREST().getUniqueValueInfos();
    }

    @Override
    protected ACommREST createRest() {
        return getRenderer();
    }

}
