/*
 * Wraps a geoprocessing tool configuration, using its extcallid as both identifier and name, and
 * converts the input parameters of that tool's GP service into Extcallid_Info descriptors. The
 * static conversion builds a service layer from the tool config and resolves it through the shared
 * ServiceDispatcher. It reads the parameter list only when the resolved service's request builder
 * is available, and otherwise returns an empty list. Each parameter's DataType maps one-to-one
 * onto a Gp_Param_Type_List constant, and a type with no mapping raises an exception.
 */
package com.tormerel.functions.impl.results;

import com.tormerel.comm.beans.wocomm_cs.Extcallid_Info;
import com.tormerel.comm.beans.wocomm_cs.Extcallid_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Gp_Param_Type_List;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.connectivity.Named;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.ServiceMetadata;
import com.tormerel.functions.geoserver.agsrest.gpservice.DataType;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpParameter;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a geoprocessing tool configuration.
 */
public class GpParamTypeConverter implements AuthorizationContext, Named {

    private final TOOL_GEOPROCESSING_Config config;

    public GpParamTypeConverter(TOOL_GEOPROCESSING_Config config) {
        this.config = config;
    }

    public final TOOL_GEOPROCESSING_Config getConfig() {
        return config;
    }

    @Override
    public String getIdentifier() {
        return config.getExtcallid();
    }

    @Override
    public String getName() {
        return config.getExtcallid();
    }

    /**
     * Returns the input parameters of the tool's GP service.
     */
    public static List<Extcallid_Info> toExtcallidInfos(TOOL_GEOPROCESSING_Config toolGp) {
        List<Extcallid_Info> infos = new ArrayList<>();

        ServiceLayer layerDefs = GpServiceFactory.fromGeoprocessingTool(toolGp);
        // The resolved service is cast to ServiceMetadata, so a resolver that returns another type
        // fails here with ClassCastException.
        ServiceMetadata metadata = (ServiceMetadata) ServiceDispatcher.INSTANCE.resolveService(layerDefs);

        // When the service is unavailable nothing is read and the new empty list is returned, not
        // an error.
        if (metadata.getRequestBuilder().isAvailable()) {
            // The layer definitions of a GP service are treated as GpParameter objects; the cast
            // is unchecked, so a wrong element type surfaces only inside the loop.
            List<GpParameter> params = (List<GpParameter>) metadata.getLayerDefinitions();
            for (GpParameter p : params) {
                Extcallid_Info info = new Extcallid_Info();
                info.setExtcallid(p.getIdentifier());
                info.setExtcallid_Type(Extcallid_Type_List.GP___PARAM);
                info.setGp_Param_Mandatory(p.isRequired());
                // Every descriptor is marked as an input with the fixed text "input", and the
                // mandatory flag is copied from the parameter.
                info.setGp_Param_Direction("input");
                info.setGp_Param_Type(toGpParamType(p.getDataType()));
                infos.add(info);
            }
        }

        return infos;
    }

    private static Gp_Param_Type_List toGpParamType(DataType dataType) {
        // Switching on a null DataType throws NullPointerException before any case is tested.
        return switch (dataType) {
            case BOOLEAN -> Gp_Param_Type_List.BOOLEAN;
            case DATE -> Gp_Param_Type_List.DATE;
            case FEATURE_RECORDSET_LAYER -> Gp_Param_Type_List.FEATURE___RECORDSET___LAYER;
            case DATAFILE -> Gp_Param_Type_List.DATAFILE;
            case LENGTH_UNIT -> Gp_Param_Type_List.LENGTH___UNIT;
            case MULTI_VALUE -> Gp_Param_Type_List.MULTI___VALUE;
            case NONE -> Gp_Param_Type_List.NONE;
            case NUMBER_FIXED -> Gp_Param_Type_List.NUMBER___FIXED;
            case NUMBER_FLOATING -> Gp_Param_Type_List.NUMBER___FLOATING;
            case RASTER_DATA -> Gp_Param_Type_List.RASTER___DATA;
            case RASTER_DATA_LAYER -> Gp_Param_Type_List.RASTER___DATA___LAYER;
            case RECORDSET_LAYER -> Gp_Param_Type_List.RECORDSET___LAYER;
            case STRING -> Gp_Param_Type_List.STRING;
            // Any DataType constant not listed above ends here, and the thrown exception stops the
            // whole conversion, so no partial list is returned.
            default -> throw ThrowableUtil.create("not supported GP parameter type: " + dataType, null);
        };
    }

}
