package com.tormerel.functions.lookup;

import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.crs.ProjectionSelectionResult;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.compositekeys.CompositeKey;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.compositekeys.KeyType;
import com.tormerel.functions.selection.AbstractRecordset;
import com.tormerel.functions.selection.LayerSelection;

import java.util.Optional;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 * Layer selections made in the current session.
 *
 */
public class SelectionRecords extends RecordSetManager {

   /**
    * The type of the current selection, or <code>null</code> if not
    * in the <code>{@link #queryRecordSet(Selection_Type_List, ServiceSource, AbstractQueryResult, ConfigParameter, Cursor, SELECTION_Client, FeatureKey, Optional)} method</code>
    */
   private Selection_Type_List selectionType;

   /**
    * @return the selections from the current session.
    *       Will be constructed lazily, if this subsession has no selection records attribute
    *       of this type.
    */
   public static SelectionRecords bufferResultStream() {
      // An attribute of another type under the same ID is removed and replaced, so the cast below
      // cannot fail.
      if( Subsessions.hasAttribute( SessionAttribute.ID.CLIENT_RECORDS)) {
         final SessionValue result = Subsessions.getAttributeValue( SessionAttribute.ID.CLIENT_RECORDS);

         if( result instanceof SelectionRecords ) {
            return (SelectionRecords) result;

         } else {
            Subsessions.removeAttribute( SessionAttribute.ID.CLIENT_RECORDS);
         }
      }

      final SelectionRecords result = new SelectionRecords();
      Subsessions.setAttribute( SessionAttribute.ID.CLIENT_RECORDS, result);

      return result;
   }

   /**
    * Queries the record set; if no feature key is given, the first key of the
    * selection client is used.
    */
   @Override
   public LayerSelection queryRecordSet(
         final Selection_Type_List selectionType, final ServiceSource<?> serviceSource,
         final AbstractQueryResult result, final ConfigParameter layerConfig, final Cursor single,
         final SELECTION_Client selectionClient, final FeatureKey featureKey,
         Optional<ProjectionSelectionResult> spatialReference ) {

      // The selection type is exposed through isAddSelection() only while the super call runs. The
      // finally block resets it even when that call throws.
      this.selectionType = selectionType;

      try {
         FeatureKey aFeatureKey = featureKey;
         // An explicit feature key takes precedence over the keys of the selection client. If the
         // client yields no keys, the key passed on stays null.
         if( aFeatureKey == null && selectionClient != null ) {
            final Set featureKeys = FeatureKey.fromSelection( selectionClient);

            if( CollectionUtils.isNotEmpty( featureKeys)) {
               // The set is raw, so its iteration order decides which key is used, and the cast is
               // unchecked.
               aFeatureKey = (FeatureKey) featureKeys.iterator().next();
            }
         }

         return super.queryRecordSet(
               selectionType, serviceSource, result, layerConfig, single, selectionClient, aFeatureKey, spatialReference);

      } finally {
         this.selectionType = null;
      }
   }

   /**
    * @return <code>true</code> iff the (current) selection action should be
    *       adding up previous selections
    */
   boolean isAddSelection() {
      return this.selectionType == Selection_Type_List.ADD;
   }


   /**
    * @see #resolveRelateQuery(CompositeKey)
    */
   @Override
   public boolean containsRecordSet( CompositeKey key ) {
      return super.containsRecordSet( resolveRelateQuery( key));
   }

   /**
    * @param featureKey resolves query keys also for {@link KeyType#RELATE relate} keys
    * @return the selection for the specified feature key, if any
    * @see #resolveRelateQuery(CompositeKey)
    * @see RecordSetManager#getRecordSetFor(CompositeKey)
    */
   public LayerSelection getLayerSelection( CompositeKey featureKey ) {
      return super.getRecordSetFor( resolveRelateQuery( featureKey));
   }

   /**
    * Default implementation delegating to {@link #getLayerSelection(CompositeKey)}.
    *
    * {@inheritDoc}
    */
   @Override
   public LayerSelection getRecordSetFor( CompositeKey featureKey ) {
      return getLayerSelection( featureKey);
   }

   /**
    * Uses the RELATE variant of a QUERY key if no selection exists for the
    * key itself but one exists for its RELATE variant.
    */
   private CompositeKey resolveRelateQuery( CompositeKey key ) {
      // Only QUERY keys fall back to their RELATE variant, and only when no selection exists for
      // the exact key.
      if( !super.containsRecordSet( key) && key.getType() == KeyType.QUERY) {
         final CompositeKey key2 = key.withType( KeyType.RELATE);

         if( super.containsRecordSet( key2)) {
            return key2;
         }
      }
      return key;
   }

}
