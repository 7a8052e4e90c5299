package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

import com.tormerel.comm.beans.esri.Array_Of_Feature;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurecollection;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordset;
import com.tormerel.comm.beans.esri.Type_Spatial_Analysis_Feature_Set;
import com.tormerel.comm.beans.esri.Type_Spatial_Analysis_Layer_Definition;

/**
 * Turns the feature collection that a spatial analysis job returns (layer definition plus feature set)
 * into the feature record set of a geoprocessing result, so that it is added to the map like any other.
 */
public final class FeatureCollectionConverter {

   private FeatureCollectionConverter() {
   }

   /**
    * @param collection the analysis output, not null
    * @return a record set with the fields, display field and geometry type of the layer definition and the
    *         features and spatial reference of the feature set (the definition's when the set has none)
    */
   public static Type_Gp_Value_Featurerecordset toRecordset(final Type_Gp_Value_Featurecollection collection) {
      final Type_Gp_Value_Featurerecordset recordset = new Type_Gp_Value_Featurerecordset();
      final Type_Spatial_Analysis_Layer_Definition definition = collection.getLayerDefinition();
      final Type_Spatial_Analysis_Feature_Set featureSet = collection.getFeatureSet();
      // A new feature array is always set, so the record set gets an empty one when the collection
      // has no feature set.
      final Array_Of_Feature features = new Array_Of_Feature();
      // The definition's values are set first, so that the feature set's geometry type and spatial
      // reference override them when they are not null.
      if (definition != null) {
         recordset.getFields().addAll(definition.getFields());
         recordset.setDisplayFieldName(definition.getDisplayFieldName());
         recordset.setGeometryType(definition.getGeometryType());
         recordset.setSpatialReference(definition.getSpatialReference());
      }
      if (featureSet != null) {
         features.getFeatures().addAll(featureSet.getFeatures());
         if (featureSet.getGeometryType() != null) {
            recordset.setGeometryType(featureSet.getGeometryType());
         }
         if (featureSet.getSpatialReference() != null) {
            recordset.setSpatialReference(featureSet.getSpatialReference());
         }
         // Without a feature set, the transfer limit flag keeps the record set's default.
         recordset.setExceededTransferLimit(featureSet.isExceededTransferLimit());
      }
      recordset.setFeatures(features);
      // a geoprocessing value is its own complex part, as the binder gives it (JSONFieldMixedValue), which the upload writes
      recordset.setComplex(recordset);
      return recordset;
   }
}
