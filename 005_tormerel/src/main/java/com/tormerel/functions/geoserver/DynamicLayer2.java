/*
 * Extends ServiceLayer with dynamic-layer info, dynamic options, a renderer and a visibility
 * setter, and narrows getSubLayers so every sublayer is itself a DynamicLayer2 of the same kind T.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.dynamic.DynamicOptions;

import java.util.List;

public interface DynamicLayer2<T extends ServiceMarker> extends ServiceLayer<T> {

    Type_Dynamic_Layer_Syn getDynamicLayerInfo();

    @Override
    List<? extends DynamicLayer2<T>> getSubLayers();

    boolean isDynamic();

    DynamicOptions getDynamicOptions();

    Renderer getRenderer();

    void setVisible(boolean visible);

}
