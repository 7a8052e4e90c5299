/*
 * Runs a GUI component request and returns the rendering with the tracker status attached. execute
 * stores the request bean, then checks whether FormCache treats the subaction as cacheable. If it
 * does, the rendering is looked up per session, subaction and form identifier, and the subclass's
 * buildComponent runs only when no entry is found. Otherwise buildComponent runs on every call.
 * Any exception during building or the duration check is replaced by the error dialog rendering
 * and logged together with the client request as XML.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.Get_Guicomponent_Base;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SYN_CS_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.request.ClientRequestParser;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.gui.handler.GuiPropertyHandler;
import com.tormerel.gui.queries.FormCache;

public abstract class ComponentRequest<G extends Get_Guicomponent_Base, P extends GuiPropertyHandler<P>> extends StatusTracker {

   private static final long serialVersionId = -645654965738899794L;

   /**
    * Client request bean, read only to write the request as XML into the error log; it is set
    * through setClient.
    */
   private SYN_CS_Client client;

   /**
    * Request bean of the latest execute call, returned by resolveUserMessage and getRequest; each
    * execute call overwrites it.
    */
   private G base;

   /**
    * Subclass hook that creates the rendering; it is called only on a cache miss or when the
    * subaction is not cacheable.
    */
   public abstract ComponentRenderer buildComponent( G base, P propertyHandler );

   public final void setClient( final SYN_CS_Client client ) {
      this.client = client;
   }

   public ComponentRenderer execute( final G base, final P propertyHandler ) {
      this.base = base;
      final ComponentRenderer result = this.executeCached( base, propertyHandler );
      // The status is attached to built and error renderings alike, because executeCached returns
      // normally in both cases.
      result.setAny2( this.getStatus() );
      return result;
   }

   private ComponentRenderer executeCached( final G base, final P propertyHandler ) {
      ComponentRenderer renderer;
      try {
         this.setRequestTimeout();
         if( FormCache.isAvailable( base.getSubaction() ) ) {
            final ProjectSession session = ProjectSession.getCurrent();
            final String identifier = propertyHandler.getFormIdentifier( base );
            renderer = FormCache.getCached( session, base.getSubaction(), identifier );
            if( renderer == null ) {
               renderer = this.buildComponent( base, propertyHandler );
               // Only renderings still marked dirty are cached, so a builder that calls markClean,
               // as StoredQueryBuilder does when search values are not to be cached, keeps its
               // result out of FormCache.
               if( renderer.isDirty() ) {
                  FormCache.putCached( session, base.getSubaction(), identifier, renderer );
               }
            }
         } else {
            renderer = this.buildComponent( base, propertyHandler );
         }
         //at this point the exception might occur
         this.checkDuration();
      } catch( final Exception e ) {
         renderer = TibcoRenderer.render( DialogTemplate.ERROR );
         this.addAndLogError( ThrowableUtil.create( "Request failed: " + ClientRequestParser.toXml( this.client ), e ) ).log();
         return renderer;
      } finally {
         // This runs after success and after the early return in the catch block, so the tracker
         // is always removed from the request.
         this.removeTrackerFromRequest();
      }
      return renderer;
   }

   public G resolveUserMessage() {
      return this.base;
   }

   @Override
   public Request getRequest() {
      return this.resolveUserMessage();
   }
}
