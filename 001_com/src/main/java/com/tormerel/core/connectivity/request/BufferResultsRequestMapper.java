/*
 * Builds a GET_BUFFER_RESULTS_Client in one pass over the parameters. Each parameter is offered to
 * SubactionMapper and is also checked for the spatial relation, the buffer display flag and the
 * buffer distance. The selection is built afterwards from the whole list in MODE_ALL.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_BUFFER_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

/**
 * provides factory method for BufferResults instance
 */
public class BufferResultsRequestMapper {
    
    private BufferResultsRequestMapper() {
    }
    
    public static GET_BUFFER_RESULTS_Client toBufferResults(ParameterList paramList) {
        
        GET_BUFFER_RESULTS_Client b = new GET_BUFFER_RESULTS_Client();
        
        for (Parameter2 param : paramList) {
            
            // selection
            SubactionMapper.applyParameter(param, b);
            
            // tune SELECTION-SPATIAL
            if ("spatial_rel".equals(param.getName())) {
                b.setSpatial_Rel(Spatial_Rel_List.fromValue(param.getValue()));
            } else if ("show_buffer".equals(param.getName())) {
                // parseBoolean never throws; anything but true, in any case, gives false.
                b.setShow_Buffer(Boolean.parseBoolean(param.getValue()));
            } else if ("bufferdistance".equals(param.getName())) {
                // Non-numeric text makes parseDouble throw NumberFormatException out of this
                // method.
                b.setBufferdistance(Double.parseDouble(param.getValue()));
            }
        }
        
        // This runs after the loop, so the request carries this selection even if an earlier step
        // set one.
        b.setSELECTION(SelectionBuilder.buildSelection(paramList, SelectionMode.MODE_ALL));
        
        return b;
    }
    
}
