/*
 * Ties a BaseLayer to its LayerSource and layer info, returns a LayerRenderer for a given Layer2,
 * and lists sublayers; subtypes such as DynamicLayer2 narrow the sublayer type.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;

import java.util.List;

public interface ServiceLayer<T extends ServiceMarker> extends BaseLayer<T> {

    LayerSource<T> getLayerSource();

    Type_Layer_Info_Syn getLayerInfo();

    LayerRenderer<T> getLayerView(Layer2<T> layer);

    List<? extends ServiceLayer<T>> getSubLayers();

}
