package com.tormerel.functions.lookup;

import com.tormerel.comm.beans.wocomm_cs.MARKUP_IMAGE_Client;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.selection.MapTipRecordSet;

/**
 * A map-tip data container returning one geoserver feature description.
 *
 */
public class MapTipResult extends RecordSetView<AbstractQueryResult> {

   private static final long serialVersionUID = -3377175194776492592L;

   public MapTipResult( MapTipRecordSet layer, String identifier, String title, FeatureGeometryProvider context) {
      super( layer, ViewId.of( identifier), title, context);
   }

   /**
    * Not applicable, returns always <code>null</code>
    *
    * {@inheritDoc}
    */
   @Override
   public MARKUP_IMAGE_Client getMarkupImage() {
      return null;
   }

   /**
    * Returns the {@link EnvelopeSyn envelope} of the geoserver feature description.
    *
    * @see FeatureDescription#getExtent()
    *
    * {@inheritDoc}
    */
   @Override
   public EnvelopeSyn getEnvelope() {
      // The envelope comes from a fresh feature fetch on every call, with no cached description.
      return getGeoserverObject().getExtent();
   }

   /**
    * Fetches the geoserver feature description.
    *
    * @see #record
    *
    * {@inheritDoc}
    */
   @Override
   public FeatureDescription getGeoserverObject() {
      // This cast assumes the provider passed to the constructor was a FeatureGeometryProvider.
      final FeatureGeometryProvider p = (FeatureGeometryProvider) this.record;

      // The guard avoids building the trace string when tracing is off.
      if( Logs.SELECTION.isTraceEnabled()) {
         Logs.SELECTION.trace( toString() +": get feature desc from "+ p.toString());
      }

      return p.fetchFeatureDescription();
   }


   /**
    * @return a specific {@link String}-representation
    * @see RecordSetView#toString()
    */
   @Override
   public String toString() {
      return "MAPTIP "+ super.toString();
   }
}
