/*
 * Both constructors pass their fields to BaseQuery and store the feature description; the layer id
 * is set separately. getFeatureDescription hands the stored description to GeometryFeature
 * callers.
 */
package com.tormerel.functions.geoserver.agsrest.featureservice;

import com.tormerel.core.data.QueryContext;
import com.tormerel.core.data.query.BaseQuery;
import com.tormerel.functions.data.attachment.Attachment;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.GeometryFeature;
import com.tormerel.functions.geoserver.agsrest.map.FeatureDescription;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Query that carries the map service it targets and an optional layer id.
 */
public class ServiceQuery extends BaseQuery implements GeometryFeature {

   private FeatureDescription mapService;
   /**
    * Null until setLayerId is called; getLayerId turns null into an empty Optional, and setting
    * null clears it again.
    */
   private Integer layerId;

   public ServiceQuery(final QueryContext queryContext, final Object[] returnFields, final Object[] fields, final FeatureDescription mapService) {
      super(queryContext, returnFields, fields);
      this.mapService = mapService;
   }

   public ServiceQuery(final QueryContext queryContext, final Object[] returnFields, final Object[] fields, final Attachment[] attachments, final FeatureDescription mapService) {
      super(queryContext, returnFields, fields, attachments);
      this.mapService = mapService;
   }

   public FeatureDescription getMapService() {
      return mapService;
   }

   public void setMapService(final FeatureDescription mapService) {
      // Replacing the description also changes what getFeatureDescription and toString report.
      this.mapService = mapService;
   }

   public void setLayerId(final Integer layerId) {
      this.layerId = layerId;
   }

   public Optional<Integer> getLayerId() {
      return Optional.ofNullable(layerId);
   }

   @Override
   public String toString() {
      final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
      // Only the description is printed; the base query fields and the layer id are left out.
      builder.append(mapService);
      return builder.toString();
   }

   @Override
   public BufferSource getFeatureDescription() {
      // The stored FeatureDescription is returned as the BufferSource, so one object serves as
      // both.
      return getMapService();
   }

}
