/*
 * Base for builders that fill a query rendering. The constructor creates the condition collector
 * and renders the template named by getComponentType. buildAndRegister then runs the subclass's
 * buildComponent and stores every collected data field in the current session's cache under its
 * identifier.
 */
package com.tormerel.gui;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.functions.impl.DataField;
import com.tormerel.gui5.criteria.ConditionResults;
import com.tormerel.gui5.criteria.SearchField;
import com.tormerel.gui5.criteria.SynOperator;

public abstract class QueryComponentBuilder {

   private final ConditionResults functions;

   private final ComponentRenderer component;

   /**
    * Subclass hook that fills the collector returned by getFunctions.
    */
   abstract ComponentRenderer buildComponent();

   abstract DialogTemplate getComponentType();

   abstract void populate( ComponentRenderer renderer, SearchField field, SynOperator operator );

   /*
    * Instantiation
    */

   protected QueryComponentBuilder() {
      this.functions = new ConditionResults();
      this.component = TibcoRenderer.render( this.getComponentType() );
   }

   /*
    * Utilities
    */

   protected ConditionResults getFunctions() {
      return this.functions;
   }

   protected final ComponentRenderer getComponent() {
      return this.component;
   }

   final ComponentRenderer buildAndRegister() {
      // Building comes first, because it fills the collector whose data fields the loop below
      // caches.
      final ComponentRenderer renderer = this.buildComponent();
      //cache the used functions for session binding
      final ProjectSession session = ProjectSession.getCurrent();
      for( final DataField tempFunction : this.functions.getComponents() ) {
         session.putCachedValue( tempFunction.getIdentifier(), tempFunction );
      }
      return renderer;
   }
}
