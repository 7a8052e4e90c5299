package com.tormerel.functions.lookup;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.Lookup_Descfield_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.Identifiable;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.tristate.TriState;
import com.tormerel.functions.table.RelationalTable;
import com.tormerel.functions.table.TableReferences;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 *
 * Class to prefetch the lookup ID column and the localized description
 * columns of the lookup table of a {@link LookupWrapper}.
 *
 */
public class LookupTableField implements Identifiable {

   final LookupWrapper owner;

   /** Handle of the lookup table */
   ApplicationHandle<RelationalTable> lookupTable;

   /** The prefetched Lookup table ID column */
   private DataColumn lookupColumn;

   /**
    * The prefetched description columns of the lookup table per project language.
    */
   private EnumMap<Language, LocalizedLookupField> localeColumns;


   /**
    * Constructs the lookup table fields for the given owner.
    *
    * @param owner the lookup wrapper this table field belongs to
    */
   public LookupTableField( LookupWrapper owner ) {
      this.owner = owner;
   }

   /**
    * Loads the lookup ID column and the description columns from the corresponding lookup
    * table.
    *
    */
   private void load() {
      // Cleared first so that a failure in the ID column lookup leaves the object unloaded, and
      // the next refresh() calls load() again.
      this.localeColumns = null;

      this.lookupTable = TableReferences.getTableReference( getTableConfig());

      try {
         // An unknown search field disables the owner's configuration before rethrowing. Any other
         // UncheckedException is rethrown unchanged, and localeColumns stays null.
         this.lookupColumn = this.lookupTable.getApplication().getColumn( this.owner.getSearchField().getSelfield());

      } catch( UncheckedException exc ) {
         if( exc.isCode( LOG_ERROR_CODE.FIELD_DOES_NOT_EXIST)) {
            this.owner.getConfigParameter().disable( "The Lookup ID field does not exist", exc, LOG_ERROR_CODE.INVALID_CONFIG);
         }

         throw exc;
      }

      final Lookup_Descfield_Config desc = this.owner.getDescriptionField();

      this.localeColumns = new EnumMap<>( Language.class);

      // A language whose description column cannot be resolved is logged and skipped, so
      // localeColumns can hold fewer languages than the project has, or none at all.
      for( final Language locale: Project.fromParameter( this.owner.getConfigParameter()).getLocaleIds()) {
         try {
            this.localeColumns.put( locale, new LocalizedLookupField( TextUtil2.translate( desc, locale)));

         } catch( Throwable th ) {
            StringBuilder sb = new StringBuilder( "Failed to get the Lookup value field");
            if( locale != null) {
               sb.append( " for the locale " ).append( locale.toString());
            }
            sb.append( " - ").append( this.owner.getConfigParameter().toString());
            ThrowableUtil.create( sb.toString(), th, LOG_ERROR_CODE.NO_LOOKUP_DESCRIPTION_FIELD).log();
         }
      }

      // isLoaded() only checks that localeColumns is non-null. A map left empty by failed
      // languages still counts as loaded.
      assert isLoaded();
   }

   private boolean isLoaded() {
      return this.localeColumns != null;
   }


   /**
    * Reloads the columns if they are not loaded yet, if the lookup table is no
    * more cached or not selectable, or if the table handle is out of date.
    */
   public void refresh() {
      // The configuration is checked before every refresh, including when the cached columns are
      // reused.
      this.owner.getConfigParameter().check();

      try {
         if( isLoaded()) {
            final RelationalTable table = this.lookupTable.getApplication();
            // A table that has left the cache or is no longer selectable falls through to load(),
            // which fetches a fresh table reference.
            if( table == null || !table.isSelectable()) {
               Logs.MEMORY.debug( "Lookup table " + this.lookupTable.getHandle() + " no more in cache");

            } else {
               return;
            }
         }
      } catch( UncheckedException exc ) {
         // An out-of-date handle is replaced by a new reference to the same handle, and the
         // columns are then reloaded from it.
         if( exc.isCode( LOG_ERROR_CODE.OUT_OF_DATE)) {
            this.lookupTable = TableReferences.getReference( this.lookupTable.getHandle());

         } else {
            throw exc;
         }
      }

      load();
   }


   /**
    * @return the identifier of {@link #owner}
    */
   @Override
   public String getIdentifier() {
      return this.owner.getIdentifier();
   }

   /**
    * @return the lookup id column, after refreshing this object
    */
   DataColumn getLookupColumn() {
      // Refreshing first keeps the returned column in step with the current table handle.
      refresh();
      return this.lookupColumn;
   }

   /**
    * @return the description columns per language
    * @see #getColumnForLocale(Language, Language)
    */
   Map<Language, ? extends DataColumn> getLocaleColumns() {
      // This returns the live map without refreshing, so it is null until the first refresh() or
      // load().
      return this.localeColumns;
   }

   /**
    * @param locale the targeted locale
    * @param substituteLocale the locale to choose if no description column
    *       for {@code locale} is available
    * @return the description column for {@code locale}, else for {@code substituteLocale},
    *       else the {@link #getDefaultColumn() default} column
    */
   DataColumn getColumnForLocale( Language locale, Language substituteLocale ) {
      // No refresh happens before the map is read here; getDefaultColumn() refreshes only when
      // both locales are missing.
      if( this.localeColumns.containsKey( locale)) {
         return this.localeColumns.get( locale);
      }

      if( this.localeColumns.containsKey( substituteLocale)) {
         return this.localeColumns.get( substituteLocale);
      }

      return getDefaultColumn();
   }

   /**
    * @return the description column for the default language of the project, or, if not found, the
    *       first available description column; or <code>null</code> if
    *       no description column is available at all
    */
   DataColumn getDefaultColumn() {
      refresh();

      final Language locale = Project.fromParameter( this.owner.getDescriptionField()).getLocaleIds().stream().findFirst()
            .orElse( Language.getDefault());
      if( this.localeColumns.containsKey( locale)) {
         return this.localeColumns.get( locale);
      }

      // no locale column matches the default locale - return any
      if( !this.localeColumns.isEmpty()) {
         // An EnumMap iterates in the enum's declaration order, so the fallback is the first
         // declared language that has a column.
         final Language fallbackLocale = this.localeColumns.keySet().iterator().next();

         ThrowableUtil.logWarning( Logs.CONFIG, "no lookup field available in lookup ("+ getIdentifier()
               +") for locale ("+ locale.name() +"), using first available locale instead ("+ fallbackLocale.name() +")",
               null);

         return this.localeColumns.get( fallbackLocale);
      }

      // With no description column for any language, the owner's configuration is disabled and
      // callers must handle the null result.
      this.owner.getConfigParameter().disable( "No Lookup DESC field available", null, CLIENT_ERROR_CODE.NO_LOOKUP);
      return null;
   }


   /**
    * @return the table config the search field of the owner belongs to
    */
   TABLE_Config getTableConfig() {
      return this.owner.getSearchField().getAncestor( TABLE_Config.class);
   }



   /**
    * @return the consistency check flag of the owner
    */
   boolean isAvailable() {
      return this.owner.isCheckConsistency();
   }


   /**
    * @return an array of all searchable lookup table columns that are not
    *       description columns
    *
    * @see DataColumn#isSearchable()
    */
   DataColumn[] getSearchColumns() {
      // This uses the current handle without refreshing, so the columns must already be loaded or
      // localeColumns is null.
      final RelationalTable table = this.lookupTable.getApplication();
      final ArrayList<DataColumn> result = new ArrayList<>();
      final ArrayList<DataColumn> locale = new ArrayList<>();

      for( final LocalizedLookupField desc: this.localeColumns.values()) {
         locale.add( desc.column);
      }

      for( final DataColumn attribute: table.getColumns()) {
         // Columns are compared with the wrapped column, not the LocalizedLookupField wrapper, so
         // every description column is excluded.
         if( !locale.contains( attribute)) {
            if( attribute.isSearchable()) {
               result.add( attribute);
            }
         }
      }

      return result.toArray( new DataColumn[result.size()]);
   }


   /**
    * Wraps a description column of the lookup table in order to provide
    * the same lookup-related attributes regardless of the wrapped column.
    *
    */
   class LocalizedLookupField implements DataColumn {

      final DataColumn column;

      LocalizedLookupField( String desc ) {
         // This reads the lookupTable field of the enclosing instance, so load() must set the
         // table before it creates any wrapper.
         this.column = LookupTableField.this.lookupTable.getApplication().getColumn( desc);
      }

      @Override
      public String getName() {
         return this.column.getName();
      }

      public int getSize() {
         return this.column.getLength();
      }

      @Override
      public EGenericType getGenericType() {
         return this.column.getGenericType();
      }

      @Override
      public boolean isSearchable() {
         return true;
      }

      public TriState getKeyState() {
         return TriState.FALSE;
      }

      @Override
      public boolean isVisible() {
         return true;
      }

      @Override
      public boolean isCaseSensitive() {
         // A column is case-insensitive only when it is a STRING column, the search field asks for
         // case-insensitive search, and the wrapped column itself is case-insensitive.
         return   (getGenericType() != EGenericType.STRING ||
                  !LookupTableField.this.owner.getSearchField().isSearch_Case_Insensitive()) ||
                   this.column.isCaseSensitive();
      }

      @Override
      public boolean isNullable() {
         return this.column.isNullable();
      }

      public boolean isGeometry() {
         return false;
      }

      @Override
      public String getIdentifier() {
         return getName();
      }

      /**
       * Always throws an exception as there is no QName defined here.
       *
       * @see DataColumn#getQName()
       * @see QName
       */
      @Override
      public QName getQName() {
         throw UncheckedException.ni( "no QName identifier defined here, maybe call getIdentifier() instead?");
      }

      @Override
      public String toString() {
         return getName();
      }
   }


   @Override
   public int hashCode() {
      final int prime = 31;
      int result = 1;
      // Equality and hash code depend on the loaded state, so both change after load() or
      // refresh().
      result = prime * result + (this.lookupColumn == null ? 0 : this.lookupColumn.hashCode());
      result = prime * result + (this.lookupTable == null ? 0 : this.lookupTable.hashCode());
      result = prime * result + (this.localeColumns == null ? 0 : this.localeColumns.hashCode());
      return result;
   }

   @Override
   public boolean equals( Object obj ) {
      if( this == obj )
         return true;
      if( obj == null )
         return false;
      if( getClass() != obj.getClass() )
         return false;
      LookupTableField other = (LookupTableField) obj;
      if( this.lookupTable == null ) {
         if( other.lookupTable != null )
            return false;
      } else if( !this.lookupTable.equals( other.lookupTable ) )
         return false;
      if( this.lookupColumn == null ) {
         if( other.lookupColumn != null )
            return false;
      } else if( !this.lookupColumn.equals( other.lookupColumn ) )
         return false;
      if( this.localeColumns == null ) {
         if( other.localeColumns != null )
            return false;
      } else if( !this.localeColumns.equals( other.localeColumns ) )
         return false;
      return true;
   }
}
