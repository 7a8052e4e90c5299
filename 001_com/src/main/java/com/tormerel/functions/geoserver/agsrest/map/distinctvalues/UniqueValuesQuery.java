/*
 * Fetches the distinct values of one layer field through the service's generateRenderer operation
 * with a unique-value classification, rather than through a feature query. getDataStore builds the
 * request once and caches it. createRest hands that same object to the base class, and
 * parseResponse later reads its response, extracts the values and stores them as an array.
 * resetCachedResult drops the cached object, so the next call builds a fresh request from the
 * current field and where clause.
 */
package com.tormerel.functions.geoserver.agsrest.map.distinctvalues;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommGenerateRenderer;
import com.tormerel.comm.beans.esri.Enum_Classification_Type;
import com.tormerel.comm.beans.esri.Type_Classification_Unique;
import com.tormerel.comm.beans.maps.Type_Request_Generate_Renderer;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.impl.filter.Filter2;

import java.util.List;

public class UniqueValuesQuery extends DistinctValuesRequest {
    /**
     * Cached request object, shared by createRest and parseResponse; null until getDataStore first
     * runs or after resetCachedResult.
     */
    private CommGenerateRenderer renderer;

    public UniqueValuesQuery(MapServiceRest ms, AbstractRestField rf, ResultDescription qo, Filter2 fil) {
        super(ms, rf, qo, fil);
    }


    @Override
    protected void resetCachedResult() {
        renderer = null;
    }


    /**
     * Builds the request lazily, so repeated calls return the same instance. Field and where
     * clause are read only on that first call.
     */
    protected CommGenerateRenderer getDataStore() {
        if (renderer == null) {
            MapLayer<?> layer = getMapLayer();

            getLogger().addEntry("Layer " + layer.toString() + ", id " + layer.getIdentifier());
            var req = new Type_Request_Generate_Renderer();
            var cf = new Type_Classification_Unique();
            // Only the single output field is classified, so each unique value info stands for one
            // value of that field.
            cf.getUniqueValueFields().add(getOutField());
            cf.setType(Enum_Classification_Type.UNIQUE_VALUE_DEF);
            req.setClassificationDef(cf);
            String where = getWhereClause();
            req.setWhere(where);
            getLogger().addEntry("retrieving (using the generateRenderer method) the distinct values of field " + getOutField()
                    + " where " + where);

            renderer = new CommGenerateRenderer(RestContext.getInstance(), findTokenAuthority(), layer.getNativeQueryID(),
                    layer.isDynamicLayer(), getTokenParam(), req);

        }
        return renderer;
    }


    @Override
    protected void parseResponse() {
        List<String> vals = getDistinctValues();
        getLogger().addEntry("found " + vals.size() + " distinct values");
        // An empty list gives an empty array, so storeValues is always called, even when nothing
        // was found.
        String[] valueArray = vals.toArray(new String[vals.size()]);
        storeValues(valueArray);
    }

    private List<String> getDistinctValues() {
        return DistinctValuesUtil.extractValues(getDataStore().getResponseREST().getUniqueValueInfos());
    }


    @Override
    protected ACommREST createRest() {
        return getDataStore();
    }

}
