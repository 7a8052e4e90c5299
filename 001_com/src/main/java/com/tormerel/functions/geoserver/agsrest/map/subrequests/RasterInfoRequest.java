/*
 * Asks the server for raster information about one layer at a selected point, using a single
 * RasterInfo subrequest that also names the remote service and map. buildSubrequests converts the
 * point into the service geometry with the current map service context. handleSubresponses keeps
 * the first subresponse, and getRasterInfos turns its strings into an array.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.ssc.Type_Service_Info_Remote;
import com.tormerel.comm.beans.ssc.Type_Subrequest_RasterInfo;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_RasterInfo;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;

import java.util.List;

public class RasterInfoRequest extends SscOperation {

    /**
     * Source of the service name and map name; the separate mapService constructor argument goes
     * only to the base class.
     */
    private MapServiceRest map;
    /**
     * Starts at -1 but is always overwritten by the constructor.
     */
    private int layerId = -1;
    private IPointColl selectionPoint;
    private Type_Subresponse_RasterInfo rasterInfoResponse;

    public RasterInfoRequest(MapServiceRest map, MapServiceRest mapService,
            int layerId, IPointCollSinglepoint selectionPoint) {

        super(mapService);

        this.map = map;
        this.layerId = layerId;
        this.selectionPoint = selectionPoint;
    }

    @Override
    protected Type_Subrequest_Ssc[] buildSubrequests() {

        Type_Subrequest_RasterInfo subrequest = new Type_Subrequest_RasterInfo();

        try {
            subrequest.setLayerID(layerId);
            MapServiceContext mapServiceCtx = MapServiceContext.getCurrent();
            // The primary spatial reference is read from the context that is current when
            // subrequests are built. The adapter result is cast to Type_Point, and any other
            // geometry type fails the cast, which is wrapped below.
            subrequest.setSelectionPoint(
                    (Type_Point) EsriGeometryAdapter.toEsriGeometry(mapServiceCtx.getPrimarySpatialReference(), selectionPoint));

            //Service info
            Type_Service_Info_Remote info = new Type_Service_Info_Remote();
            info.setService_Name(map.getServer().getSetting(ServiceSetting.SERVICE));
            info.setMap_Name(map.getTypeName());
            subrequest.setService_Info_Remote(info);
        }
        catch (Exception e) {
            // Any failure during assembly, including the cast or the setting lookup, is rethrown
            // with this message and the cause attached.
            throw ThrowableUtil.create("unable to assemble request", e);
        }

        return new Type_Subrequest_Ssc[]{subrequest};
    }

    @Override
    protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses) {
        if (subresponses != null && !subresponses.isEmpty()) {
            // Only the first subresponse is used, and it is cast without a type check. A null or
            // empty list leaves rasterInfoResponse null.
            rasterInfoResponse = (Type_Subresponse_RasterInfo) subresponses.get(0);
        }
    }

    @Override
    protected RestOperationKind getOperationType() {

        return RestOperationKind.RasterLayerData;
    }

    /**
     * Returns an empty array when no response was stored; otherwise it returns the response's
     * strings as an array in list order.
     */
    public String[] getRasterInfos() {
        if (rasterInfoResponse != null) {
            List<String> rasterInfos = rasterInfoResponse.getRasterInfos();
            return rasterInfos.toArray(new String[rasterInfos.size()]);
        }
        return new String[]{};
    }
}
