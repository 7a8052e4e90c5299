/*
 * Publishes the geometry service endpoint to the client response, but only when toolbars are
 * enabled. The endpoint is joined from three capability settings of the project's vector service:
 * service URL, then "/rest/services/", then service name, then "/", then service type. If the
 * project has no vector service or no geometry service, null is stored on the response instead of
 * a bean.
 */
package com.tormerel.functions.controller.clientbeans;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Geometry_Service;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.functions.geoserver.GeometryOperations;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.response.GeometryService;

public class GeometryServiceBuilder extends BaseHandler<Type_Gui5_Geometry_Service> {

    public GeometryServiceBuilder(ControllerContext authorization) {
        super(authorization);
    }

    public Type_Gui5_Geometry_Service publishGeometryService() {
        // With toolbars disabled, nothing is logged or written, so the response field keeps its
        // earlier value.
        if (!getAuthorization().isToolbarsEnabled()) return null;
        logStart();
        try {
            getAuthorization().getClientResponse().setGEOMETRY_SERVICE(buildGeometryService());
            return null;
        } finally {
            logEnd();
        }
    }

    private Type_Gui5_Geometry_Service buildGeometryService() {
        final String endpoint = getServiceEndpoint();
        // A missing endpoint yields null rather than a bean with no endpoint.
        if (endpoint == null) return null;
        final Type_Gui5_Geometry_Service result = new Type_Gui5_Geometry_Service();
        result.setEndpoint(endpoint);
        return result;
    }

    private String getServiceEndpoint() {
        final GeometryOperations geomconf =
                getAuthorization().getProject().getMapServiceContext().getVectorService();
        if (geomconf == null) return null;
        final GeometryService service = geomconf.getGeometryService();
        if (service == null) return null;

        // Example: the settings "base", "Geo" and "Geometry" give
        // "base/rest/services/Geo/Geometry". A null service URL makes the StringBuilder
        // constructor throw a NullPointerException, while a null service or type is appended as
        // the text null.
        final StringBuilder builder = new StringBuilder(service.getCapability().getSetting(ServiceSetting.SERVICE_URL));
        builder.append("/rest/services/");
        builder.append(service.getCapability().getSetting(ServiceSetting.SERVICE));
        builder.append("/");
        builder.append(service.getCapability().getSetting(ServiceSetting.SERVICE_TYPE));
        return builder.toString();
    }

    @Override
    public AGui5Bean createResponse() {
        return publishGeometryService();
    }

}
