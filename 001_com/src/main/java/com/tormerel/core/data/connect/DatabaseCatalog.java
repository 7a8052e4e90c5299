/*
 * Groups the schemas of one database catalog by name and resolves schema lookups for a
 * JdbcDatabase. Besides the schemas passed in, the constructor adds one named
 * "syn_schema_default". That schema is the fallback for empty names and for the current schema.
 */
package com.tormerel.core.data.connect;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.SchemaNameFilter;
import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DatabaseCatalog implements Iterable<Schema2> {
   static final String CATALOG_DEFAULT = "syn_catalog_default";
   static final String CATALOG_UNKNOWN = "syn_catalog_unknown";
   private final HashMap<String, Schema2> schemas = new HashMap<>();
   private final String catalogName;
   private final JdbcDatabase provider;

   /**
    * Duplicate names in schemaNames collapse to one entry, and a listed "syn_schema_default" is
    * replaced by the one added last.
    */
   DatabaseCatalog(JdbcDatabase prov, String catalogName, List<String> schemaNames) {
      this.provider = prov;
      this.catalogName = catalogName;
      Iterator it = schemaNames.iterator();

      while(it.hasNext()) {
         String name = (String)it.next();
         this.schemas.put(name, new Schema2(this, name));
      }

      this.schemas.put("syn_schema_default", new Schema2(this, "syn_schema_default"));
   }

   @Override
   public Iterator<Schema2> iterator() {
      return this.schemas.values().iterator();
   }

   /**
    * Placeholder and empty catalog names are reported as "".
    */
   public String getName() {
      return this.isNamed()?this.catalogName:"";
   }

   // the placeholder catalog names are compared by identity
   boolean isNamed() {
      return this.catalogName != CATALOG_DEFAULT && this.catalogName != CATALOG_UNKNOWN && !Objects.isVoid(this.catalogName);
   }

   /**
    * Tries the exact key first. If that misses and the map holds a single schema, that schema is
    * returned whatever the name; otherwise names are compared ignoring case. Example: with "DBO"
    * and the default schema present, "dbo" finds "DBO", while with only the default present any
    * name returns the default. Returns null if nothing matches.
    */
   public Schema2 getSchema(String schemaName) {
      String name = schemaName;
      if(Objects.isVoid(schemaName)) {
         name = "syn_schema_default";
      }

      Schema2 schema = this.schemas.get(name);
      if(schema == null) {
         if(this.schemas.size() == 1) {
            schema = this.schemas.values().iterator().next();
         } else {
            Iterator it = this.iterator();

            while(it.hasNext()) {
               Schema2 sc = (Schema2)it.next();
               if(sc.getName().equalsIgnoreCase(name)) {
                  schema = sc;
                  break;
               }
            }
         }
      }

      return schema;
   }

   public List<Schema2> findSchemas(SchemaNameFilter sfilter) {
      ArrayList result = new ArrayList();
      Iterator it = this.iterator();

      while(it.hasNext()) {
         Schema2 sch = (Schema2)it.next();
         if(sfilter.matches(sch.getName())) {
            result.add(sch);
         }
      }

      return result;
   }

   /**
    * Falls back from the provider's current schema to the user name, and then to the default
    * schema when neither names a known schema.
    */
   public Schema2 currentSchema() {
      String schemaName = this.provider.getCurrentSchema();
      if(Objects.isVoid(schemaName)) {
         schemaName = this.provider.getUser();
      }

      Schema2 sch = this.getSchema(schemaName);
      if(sch == null) {
         Logs.JDBC.trace("No " + this.provider.getSchemaTerm() + " named after the db user " + schemaName + ". Get the default schema.");
         sch = this.getSchema((String)null);
      }

      return sch;
   }

   public JdbcDatabase getProvider() {
      return this.provider;
   }

   @Override
   public String toString() {
      return this.catalogName;
   }
}
