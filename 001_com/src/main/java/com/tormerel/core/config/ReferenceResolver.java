/*
 * Links configuration parameters by their id/ref pairs in two passes over the flat list.
 * indexPrimaryKeys groups each item that has a primary key by key name and then by dataset name.
 * createResolver then hands each foreign key name, with the table of the same name, to
 * item.resolveReference. All indexing ends before any resolving starts, so references to items
 * later in the list also resolve.
 */
package com.tormerel.core.config;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.toc.entries.MapViewNode;

import java.util.Hashtable;
import java.util.List;
import java.util.function.Consumer;

import org.apache.log4j.Logger;

/**
 * Resolves the id/ref relations between configuration parameters.
 */
class ReferenceResolver {

   private static final Logger logger = Logs.CONFIG;

   private ReferenceResolver() {
   }

   static void resolveReferences(TimedAction timing, List<ConfigParameter> allItems) {
      timing.record("Resolving the id / ref relations...!");
      Hashtable<String, Hashtable<Object, ConfigParameter>> index = indexPrimaryKeys(allItems);
      if (logger.isTraceEnabled()) {
         traceIndex(index);
      }

      // Foreign key names are looked up in a map keyed by primary key names, so the two names must
      // match. A name that no item defines makes index.get return null, and resolveReference
      // receives that null.
      allItems.stream().forEach(createResolver(index));
      timing.record("Resolving the id / ref relations, done!");
   }

   private static Consumer<? super ConfigParameter> createResolver(Hashtable<String, Hashtable<Object, ConfigParameter>> index) {
      return item -> {
         //for all foreign key fields..
         for (String foreignKeyName : item.getForeignKeyNames()) {
            //set ref*
            item.resolveReference(foreignKeyName, index.get(foreignKeyName));
         }
      };
   }

   private static Hashtable<String, Hashtable<Object, ConfigParameter>> indexPrimaryKeys(List<ConfigParameter> allItems) {
      Hashtable<String, Hashtable<Object, ConfigParameter>> map = new Hashtable<>();

      for (ConfigParameter item : allItems) {
         ConfigParameterKey key = item.getPrimaryKey();

         Hashtable<Object, ConfigParameter> keyMap;
         if (key != null) {
            // The table is created for the key name even when the item then turns out to have no
            // id.
            keyMap = map.get(key.getName());
            if (keyMap == null) {
               keyMap = new Hashtable<>();
               map.put(key.getName(), keyMap);
            }

            Object id = item.getDatasetName();
            // An item without a dataset name is not indexed, so no reference can point at it.
            if (id == null) {
               logger.trace("No id defined. Parameter not indexed: " + item);
               continue;
            }
            // If two items share the id "x", the later one replaces the earlier in the table. The
            // INVALID_CONFIG error is created and logged, not thrown, and parsing goes on.
            ConfigParameter value = keyMap.put(id, item);

            if (value != null) {
               ThrowableUtil.create(
                     "Two configuration elements have the same identifier " + id + ": " + item.toString() + " and "
                           + value.toString()
                           + ". This may lead to unexpected references by project parsing. Please use only WebOffice author for editing a project configuration.", null,
                     LOG_ERROR_CODE.INVALID_CONFIG).log();
            }

         }
      }
      return map;
   }

   /**
    * Writes one line for each index: its name converted by MapViewNode.toMapViewText, then its ids
    * separated by spaces.
    */
   private static void traceIndex(Hashtable<String, Hashtable<Object, ConfigParameter>> map) {
      StringBuilder builder = new StringBuilder();

      for (Object key : map.keySet()) {
         String indexName = MapViewNode.toMapViewText(key.toString());
         builder.append(FileUtil.LINE_SEPARATOR).append(indexName).append(": ");

         for (Object param : map.get(key).keySet()) {
            builder.append(param.toString()).append(" ");
         }
      }

      logger.trace("Indexed primary keys: " + builder.toString());
   }
}
