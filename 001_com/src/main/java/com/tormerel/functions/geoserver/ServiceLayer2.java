/*
 * A layer of a service: it gives its service source, its sub-layers, its layer info and the
 * hierarchical group it has in a given map document.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.functions.geoserver.entity.ServiceType;

import java.util.List;

public interface ServiceLayer2<T extends ServiceType> extends Layer2<T> {

  public HierarchicalLayer<T> findGroupFor( MapDocument<T> mapDocument );

  public ServiceSource<T> getServiceRef();

  public List<? extends ServiceLayer2<T>> getSubLayers2();

  public Type_Layer_Info_Syn getLayerInfo();

}
