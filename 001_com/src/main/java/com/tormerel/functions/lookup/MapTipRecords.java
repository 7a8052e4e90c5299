package com.tormerel.functions.lookup;

import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.compositekeys.CompositeKey;
import com.tormerel.functions.compositekeys.CompositeKeys;
import com.tormerel.functions.compositekeys.KeyType;
import com.tormerel.functions.selection.AbstractRecordset;
import com.tormerel.functions.selection.MapTipRecordSet;

/**
 * The map tip records of the current session.
 *
 */
public class MapTipRecords extends RecordSetCollection {

   /**
    * @return the map tip records of the current session. Will be constructed lazily if the
    *       subsession has no map tips attribute.
    */
   public static MapTipRecords getInstance() {
      // The record set is created on first access and stored in the subsession, so later calls in
      // the same subsession share one instance.
      if( !Subsessions.hasAttribute( SessionAttribute.ID.MAPTIP_RECORDS)) {
         Subsessions.setAttribute( SessionAttribute.ID.MAPTIP_RECORDS, new MapTipRecords());
      }

      return (MapTipRecords) Subsessions.getAttributeValue( SessionAttribute.ID.MAPTIP_RECORDS);
   }

   /**
    * Adds a map tip record set for the given query result, replacing a previous one with the same key.
    */
   public void addQuery( ServiceSource<?> serviceSource, AbstractQueryResult result, LAYER_Config layerConfig, Cursor single) {
      final ViewId identifier = single.getTable().getNewGenIdentifier();
      final String title = result.getLayerName();
      // A missing service source still yields a key, built with "NoID" as the service identifier.
      final String serviceIdentifier = (serviceSource != null ? serviceSource.getId() : "NoID");

      final CompositeKey compositeKey = CompositeKeys.createKey( KeyType.QUERY, serviceIdentifier, identifier, title);

      // Any existing record set with the same service, identifier and title is unloaded before the
      // new one is added, so a key never holds two sets.
      unloadIfPresent( compositeKey);
      addRecordSet( new MapTipRecordSet( serviceSource, identifier, title, result, layerConfig, single));
   }

   /**
    * @return the map tip record set for the base key of the given key
    */
   public MapTipRecordSet getQueryLayer( CompositeKey key) {
      // Lookups go through the base key, so any key variant finds the set stored under its base
      // key.
      return (MapTipRecordSet) super.getRecordSet( key.getBaseKey());
   }

   @Override
   public AbstractRecordset getRecordSetFor( CompositeKey key ) {
      return getQueryLayer( key);
   }
}
