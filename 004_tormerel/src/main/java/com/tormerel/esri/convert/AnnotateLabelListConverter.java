/*
 * Converts whole label collections between a list of Type_Labelling_Info beans and an
 * IAnnotateLayerPropertiesCollection. Each element goes through the single-item conversions in
 * Converters, and element order is kept in both directions.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.carto.AnnotateLayerPropertiesCollection;
import com.esri.arcgis.carto.IAnnotateLayerProperties;
import com.esri.arcgis.carto.IAnnotateLayerPropertiesCollection;
import com.tormerel.arrays.AnnotateLayerPropertiesHolder;
import com.tormerel.comm.beans.esri.Type_Labelling_Info;
import com.tormerel.handler.ISoeContext;

import java.util.ArrayList;
import java.util.List;

class AnnotateLabelListConverter extends ConverterAdapter {
  AnnotateLabelListConverter() {
    super(IAnnotateLayerPropertiesCollection.class, Type_Labelling_Info.class);
  }

  final IAnnotateLayerPropertiesCollection toLayerPropertiesCollection(List<Type_Labelling_Info> list,
      ISoeContext context) {
    try {
      IAnnotateLayerPropertiesCollection newList = context.createObject(
          IAnnotateLayerPropertiesCollection.class, AnnotateLayerPropertiesCollection.class);
      // An empty list gives an empty collection; a null list throws here and is passed to
      // forwardError.
      for (Type_Labelling_Info info : list)
        newList.add(Converters.toAnnotateLayerProperties(info, context));
      return newList;
    } catch (Exception ioe) {
      throw forwardError(ioe);
    }
  }

  final List<Type_Labelling_Info> toLabellingInfoList(IAnnotateLayerPropertiesCollection collection,
      ISoeContext context, int... adjustByGeomType) {
    try {
      List<Type_Labelling_Info> I = new ArrayList<Type_Labelling_Info>();
      int count;
      count = collection.getCount();
      // One holder serves every item: queryItem fills it, and getFirst is read before the next
      // call overwrites it. Null is passed for the remaining two output arguments.
      AnnotateLayerPropertiesHolder labels = new AnnotateLayerPropertiesHolder();
      for (int c = 0; c < count; c++) {
        collection.queryItem(c, labels.getValues(), null, null);
        // The same geometry type hint is passed to every item.
        I.add(Converters.toTypeLabellingInfo((IAnnotateLayerProperties) labels.getFirst(), context, adjustByGeomType));
      }
      return I;
    } catch (Exception ioe) {
      throw reverseError(ioe);
    }
  }
}
