/*
 * Builds a terrain-interpolation request for a geometry over a list of terrain layers and keeps
 * the server's answer. buildSubrequests turns each terrain layer into a layer id and band index.
 * It then converts the geometry with the current primary spatial reference and adds the remote
 * service and map names. handleSubresponses stores the first subresponse, which getResponse then
 * returns.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.ssc.Type_Service_Info_Remote;
import com.tormerel.comm.beans.ssc.Type_Subrequest_MeasureTerrainInterpolate;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_MeasureTerrainInterpolate;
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

public class TerrainInterpolateRequest extends SscOperation {

    private MapServiceRest map;
    /**
     * Layers are sent in list order, and an empty list yields a subrequest with no terrain layers.
     */
    private List<TerrainLayer<LocalServiceType>> layers;
    private IPointColl geometry;
    private Type_Subresponse_MeasureTerrainInterpolate response;

    public TerrainInterpolateRequest(MapServiceRest map, MapServiceRest mapService,
            List<TerrainLayer<LocalServiceType>> layers, IPointColl geometry) {

        super(mapService);

        this.map = map;
        this.layers = layers;
        this.geometry = geometry;
    }

    @Override
    protected Type_Subrequest_Ssc[] buildSubrequests() {

        Type_Subrequest_MeasureTerrainInterpolate subrequest = new Type_Subrequest_MeasureTerrainInterpolate();

        try {
            for (TerrainLayer<LocalServiceType> layer : layers) {

                Type_TerrainLayer terrainLayer = new Type_TerrainLayer();
                // The layer identifier has to parse as an int. A NumberFormatException, like any
                // other failure in this block, is rethrown as "unable to assemble request" and no
                // subrequest is returned.
                terrainLayer.setLayerId(Integer.parseInt(layer.getLayer().getIdentifier()));
                terrainLayer.setBandIndex(layer.getBandIndex());
                subrequest.getTerrainLayers().add(terrainLayer);
            }
            MapServiceContext mapServiceContext = MapServiceContext.getCurrent();
            // The geometry goes to the adapter unchanged and its result is set without a cast, so
            // any geometry kind the adapter supports can be sent.
            subrequest.setGeometry(EsriGeometryAdapter.toEsriGeometry(mapServiceContext.getPrimarySpatialReference(), geometry));

            //Service info
            Type_Service_Info_Remote info = new Type_Service_Info_Remote();
            info.setService_Name(map.getServer().getSetting(ServiceSetting.SERVICE));
            info.setMap_Name(map.getTypeName());
            subrequest.setService_Info_Remote(info);
        }
        catch (Exception e) {
            throw ThrowableUtil.create("unable to assemble request", e);
        }

        return new Type_Subrequest_Ssc[]{subrequest};
    }

    @Override
    protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses) {
        // The first subresponse is cast to the interpolate type; null or empty input leaves
        // response null.
        if (subresponses != null && !subresponses.isEmpty()) {
            response = (Type_Subresponse_MeasureTerrainInterpolate) subresponses.get(0);
        }
    }

    @Override
    protected RestOperationKind getOperationType() {
        return RestOperationKind.MeasureTerrainInterpolate;
    }

    public Type_Subresponse_MeasureTerrainInterpolate getResponse() {
        return response;
    }
}
