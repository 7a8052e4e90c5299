/*
 * Per service type, lists layer information for a context and service, and looks up a single
 * layer's title within a context.
 */
package com.tormerel.functions.geoserver.tasks;

import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.functions.geoserver.entity.ServiceType;

import java.util.List;

public interface LayerInfoProvider<T extends ServiceType> {
    
    List<Type_Layer_Info_Syn> listLayerInfos(final String context, final String service);
    
    /**
     * resolves actual title
     */
    String resolveTitle(final String context, final String layer);
    
}
