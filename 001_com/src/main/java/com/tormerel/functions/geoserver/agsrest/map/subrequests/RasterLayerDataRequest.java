/*
 * Requests raster layer data for one layer of a remote map service in a single subrequest, then
 * keeps the first subresponse for getResponse. The map argument supplies the service and map
 * names, while mapService goes to the base class.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.ssc.Type_Service_Info_Remote;
import com.tormerel.comm.beans.ssc.Type_Subrequest_RasterLayerData;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_RasterLayerData;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;

import java.util.List;

public class RasterLayerDataRequest extends SscOperation {

    private MapServiceRest map;
    private int layerId = -1;
    private Type_Subresponse_RasterLayerData response;

    public RasterLayerDataRequest(MapServiceRest map, MapServiceRest mapService, int layerId) {

        super(mapService);

        this.map = map;
        this.layerId = layerId;
    }

    @Override
    protected Type_Subrequest_Ssc[] buildSubrequests() {

        Type_Subrequest_RasterLayerData subrequest = new Type_Subrequest_RasterLayerData();

        // Assembly here is not wrapped in a try block, so a failing setting lookup propagates
        // unchanged instead of as "unable to assemble request".
        subrequest.setLayerID(layerId);

        //Service info
        Type_Service_Info_Remote info = new Type_Service_Info_Remote();
        info.setService_Name(map.getServer().getSetting(ServiceSetting.SERVICE));
        info.setMap_Name(map.getTypeName());
        subrequest.setService_Info_Remote(info);

        return new Type_Subrequest_Ssc[]{subrequest};
    }

    @Override
    protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses) {
        // Only the first subresponse is taken and cast; with none, response stays null and
        // getResponse returns null.
        if (subresponses != null && subresponses.size() > 0) {
            response = (Type_Subresponse_RasterLayerData) subresponses.get(0);
        }
    }

    @Override
    protected RestOperationKind getOperationType() {

        return RestOperationKind.RasterLayerData;
    }

    public Type_Subresponse_RasterLayerData getResponse() {

        return response;
    }
}
