/*
 * Builds a terrain-statistics request for a geometry over several terrain layers, sends it as one
 * subrequest and keeps the first subresponse. It follows the same steps as the interpolation
 * request, but also sends each layer's terrain type and a units-per-dot value.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.ssc.Type_Service_Info_Remote;
import com.tormerel.comm.beans.ssc.Type_Subrequest_MeasureTerrainStatistics;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_MeasureTerrainStatistics;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_TerrainLayer;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.terrain.layer.TerrainLayer;

import java.util.List;

public class TerrainStatisticsRequest extends SscOperation {

    private MapServiceRest map;
    private List<TerrainLayer<LocalServiceType>> layers;
    private IPointColl geometry;
    /**
     * Passed through unchanged as the subrequest's units-per-dot value, and no range is checked
     * here.
     */
    private double unitsPerDot;
    private Type_Subresponse_MeasureTerrainStatistics response;

    public TerrainStatisticsRequest(MapServiceRest map, MapServiceRest mapService,
            List<TerrainLayer<LocalServiceType>> layers, IPointColl geometry, double unitsPerDot) {

        super(mapService);

        this.map = map;
        this.layers = layers;
        this.geometry = geometry;
        this.unitsPerDot = unitsPerDot;
    }

    @Override
    protected Type_Subrequest_Ssc[] buildSubrequests() {

        Type_Subrequest_MeasureTerrainStatistics subrequest = new Type_Subrequest_MeasureTerrainStatistics();

        try {
            // Each layer adds its parsed id, band index and terrain type, in list order; an empty
            // list sends no layers.
            for (TerrainLayer<LocalServiceType> layer : layers) {

                Type_TerrainLayer terrainLayer = new Type_TerrainLayer();
                // A non-numeric identifier throws NumberFormatException. The catch below wraps it,
                // so no subrequest is returned in that case.
                terrainLayer.setLayerId(Integer.parseInt(layer.getLayer().getIdentifier()));
                terrainLayer.setBandIndex(layer.getBandIndex());
                terrainLayer.setTerrainType(layer.getType());
                subrequest.getTerrainLayers().add(terrainLayer);
            }
            MapServiceContext mapServiceContext = MapServiceContext.getCurrent();
            subrequest.setGeometry(EsriGeometryAdapter.toEsriGeometry(mapServiceContext.getPrimarySpatialReference(), geometry));

            //Service info
            Type_Service_Info_Remote info = new Type_Service_Info_Remote();
            info.setService_Name(map.getServer().getSetting(ServiceSetting.SERVICE));
            info.setMap_Name(map.getTypeName());
            subrequest.setService_Info_Remote(info);
            // Set inside the same try block as the other fields, so any earlier failure stops the
            // whole subrequest from being returned.
            subrequest.setUnitsPerDot(unitsPerDot);
        }
        catch (Exception e) {
            throw ThrowableUtil.create("unable to assemble request", e);
        }

        return new Type_Subrequest_Ssc[]{subrequest};
    }

    @Override
    protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses) {
        // Null or empty input leaves response null; otherwise the first element is cast to the
        // statistics type without a type check.
        if (subresponses != null && !subresponses.isEmpty()) {
            response = (Type_Subresponse_MeasureTerrainStatistics) subresponses.get(0);
        }
    }

    @Override
    protected RestOperationKind getOperationType() {
        return RestOperationKind.MeasureTerrainStatistics;
    }

    public Type_Subresponse_MeasureTerrainStatistics getResponse() {
        return response;
    }
}
