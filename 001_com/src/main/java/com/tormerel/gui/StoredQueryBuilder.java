package com.tormerel.gui;

import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.functions.impl.userqueries.UserStoredQuery;
import com.tormerel.gui5.criteria.SearchField;
import com.tormerel.gui5.criteria.SearchIterator;
import com.tormerel.gui5.criteria.SynOperator;

import org.apache.commons.lang3.tuple.Pair;

public abstract class StoredQueryBuilder extends QueryComponentBuilder {

   private final SearchIterator queryConfig;

   private final UserStoredQuery storedQuery;

   abstract void populateStoredQuery( final ComponentRenderer wrapperQuery, final STOREDQUERY_Config searchOption );

   StoredQueryBuilder( final SearchIterator queryConfig, final UserStoredQuery storedQuery ) {
      this.queryConfig = queryConfig;
      this.storedQuery = storedQuery;
   }

   /**
    * This method sets the details for the query in the GUI.
    *
    * @param componentQuery
    *           the CompQuery-Rendering
    * @param queryConfig
    *           contains the query details (logical operator etc.)
    */
   protected void populateQueryConfig( final ComponentRenderer componentQuery, final SearchIterator queryConfig ) {
      // collect possible input values (empty or default) within search
      // mask
      this.getFunctions().collect( queryConfig, queryConfig.getLogicalOperator() );
   }

   /*
    * Methods of super class
    */

   @Override
   final ComponentRenderer buildComponent() {
      // generate CompQuery-Rendering from QueryComponentBuilder's component
      final ComponentRenderer componentQuery = this.getComponent();
      // When search values are not to be cached, the component is marked clean so ComponentRequest
      // will not put it in the form cache.
      if( !this.storedQuery.getUserQuery().getQueryConfig().isCache_Search_Values() ) {
         componentQuery.markClean();
      }
      // Functions must be collected first; the loop below populates one field per collected pair.
      this.populateQueryConfig( componentQuery, this.queryConfig );
      for( final Pair pair : this.getFunctions().getPairs() ) {
         this.populate( componentQuery, (SearchField) pair.getLeft(), (SynOperator) pair.getRight() );
      }
      // Stored query details are applied last, after all fields exist.
      this.populateStoredQuery( componentQuery, this.storedQuery.getStoredQuery() );
      return componentQuery;
   }

   /*
    * Access to attributes
    */

   protected UserStoredQuery getStoredQuery() {
      return this.storedQuery;
   }
}
