/*
 * Base for feature-service edit operations. It holds the applyEdits request bean and a lazily
 * built CommApplyEdits, plus static helpers that subclasses use to turn edit records into ESRI
 * features. Attribute building keeps only fields with edit permission and non-null values.
 * Template defaults then fill editable, non-visible layer columns still missing, taken from the
 * first template's prototype. checkEditResults turns an error on the first result of a group into
 * an exception. resetCachedResult drops the comm object so the next getApplyEdits call builds a
 * new one with the current token.
 */
package com.tormerel.functions.geoserver.agsrest.applyedits;

import com.tormerel.comm.ACommRESTService;
import com.tormerel.comm.CommApplyEdits;
import com.tormerel.comm.beans.comm.Type_Bean_Value_Null;
import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.comm.Type_Kvs;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Feature_Template;
import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.feat.Array_Of_Edit_Results;
import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.comm.beans.feat.Type_Request_ApplyEdits;
import com.tormerel.comm.util.CommBeansUtil;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.AbstractRestTableLayer;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.data.editor.TypeCheckedRecord;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class EditOperation<C extends ACommRESTService< ?, ?, ? >>
extends AuthRestOperation<C>
{
   /**
    * Package-private, so only classes in this package can extend it.
    */
   EditOperation( final RestFeatureService a_oSvc )
   {
      super( a_oSvc );
   }

   @Override
   protected void
   resetCachedResult()
   {
      f_oApplyEdits = null;
   }

   /**
    * Creates the comm object on the first call and caches it; later calls ignore a_strCommPathID,
    * so the first path stays in effect until resetCachedResult.
    */
   protected CommApplyEdits
   getApplyEdits( final String a_strCommPathID )
   {
      if ( f_oApplyEdits == null ) {
         f_oApplyEdits = new CommApplyEdits( RestContext.getInstance(),
                                             ( ( ArcGisService )getService() ).getConnectionType(),
                                             getTokenParam(), editRequest, a_strCommPathID );
      }

      return f_oApplyEdits;
   }

   /**
    * Only the first result of the group is examined. The message falls back from message to
    * description to joined details, and stays null if all are void. A null group or empty list
    * passes without an exception.
    */
   static void
   checkEditResults( final Array_Of_Edit_Results a_arrEditResults )
   {
      Type_Error oEditError = null;
      //check results
      if ( hasEditError( a_arrEditResults ) ) {
         final Type_Edit_Result objEditResult = a_arrEditResults.getEdit_Results().get( 0 );
         oEditError = objEditResult.getError();
      }
      if ( oEditError != null ) {
         String strMessage = null;
         if ( !Objects.isVoid( oEditError.getMessage() ) ) {
            strMessage = oEditError.getMessage();
         } else if ( !Objects.isVoid( oEditError.getDescription() ) ) {
            strMessage = oEditError.getDescription();
         } else if ( !Objects.isVoid( oEditError.getDetails() ) ) {
            strMessage = StringUtil.concatCommaNoBrackets( oEditError.getDetails() );
         }
         throw ThrowableUtil.create( String.format( "edit operation failed. Code: %s, Details: %s ",
                                                    oEditError.getCode(), strMessage ), null );
      }
   }

   private static boolean
   hasEditError( final Array_Of_Edit_Results a_arrEditResults )
   {
      return a_arrEditResults != null &&
             !a_arrEditResults.getEdit_Results().isEmpty() &&
             a_arrEditResults.getEdit_Results().get( 0 ).getError() != null;
   }

   /**
    * Looks up the layer by the edit layer's identifier and casts it; a non-null layer of another
    * type throws ClassCastException.
    */
   protected static FeatureLayerRest
   lookupLayer( final RestFeatureService a_oSvc,
                final FeatureEdit< ? > a_oData )
   {
      return ( FeatureLayerRest )a_oSvc.getLayerByName( a_oData.getEditLayer().getIdentifier() );
   }

   /**
    * Converts the point collection in the current map service's primary spatial reference; unlike
    * setGeometry for updates, hasM is not set here.
    */
   protected static void
   applyGeometry( final TypeCheckedRecord a_oData,
                  final Feature a_oFeature )
   {
      final Type_Geometry oGeometry =
         EsriGeometryAdapter.toEsriGeometry( MapServiceContext.getCurrent().getPrimarySpatialReference(),
                                             a_oData.getPointColl() );
      a_oFeature.setGeometry( oGeometry );
   }

   /**
    * A null record yields an empty list; fields lacking edit permission are logged and left out.
    */
   static List< Type_Kv >
   buildAttributes( final TypeCheckedRecord a_oData )
   {
      if ( a_oData == null ) {
         return new Type_Kvs().getKvs();
      }

      final Type_Kvs arrKvs = new Type_Kvs();

      for( EditInputField< ? > oField : a_oData.getColumns() ) {
         if ( oField.getPermission().getValue() ) {
            addAttribute( oField, a_oData, arrKvs );
         } else {
            Logs.GEOSERVER.warn( "skipping field value because the field is not editable (field name: " + oField.getName() + ")" );
         }
      }

      return arrKvs.getKvs();
   }

   /**
    * Values that come back as Type_Bean_Value_Null are not added, so such a field is simply absent
    * from the feature.
    */
   private static void
   addAttribute( final EditInputField< ? > a_oField,
                 final TypeCheckedRecord a_oData,
                 final Type_Kvs a_arrArrayOfKvs )
   {
      Type_Kv oKv = CommBeansUtil.createType_Kv( a_oField.getColumn().getName(),
                                                 a_oData.getValue( a_oField ) );
      if ( !( oKv.getValue() instanceof Type_Bean_Value_Null ) ) {
         a_arrArrayOfKvs.getKvs().add( oKv );
      }
   }

   /**
    * A null layer or one without templates leaves a_kvs unchanged. Defaults are collected
    * separately and appended after the scan, so hasAttribute only checks the record's own keys.
    */
   protected static void
   addTemplateDefaults( final AbstractRestTableLayer a_oLayer,
                        final Type_Kvs a_kvs )
   {
      if ( a_oLayer == null ) {
         return;
      }
      if ( a_oLayer.getTemplates().isEmpty() ) {
         return;
      }
      final Type_Kvs arrKvs = new Type_Kvs();

      for( AbstractRestField oField : a_oLayer.getColumns() ) {
         if ( isSkippedColumn( oField ) ) {
            continue;
         }
         if ( hasAttribute( oField, a_kvs ) ) {
            continue;
         }
         final Type_Kv oKv = findPrototypeValue( a_oLayer, oField );
         if ( oKv != null ) {
            arrKvs.getKvs().add( oKv );
         }
      }

      if ( !arrKvs.getKvs().isEmpty() ) {
         a_kvs.getKvs().addAll( arrKvs.getKvs() );
      }
   }

   /**
    * A column is skipped when it is not editable and also when it is visible; only editable,
    * non-visible columns can receive defaults.
    */
   private static boolean
   isSkippedColumn( final AbstractRestField a_oField )
   {
      if ( !a_oField.getEditability().getValue() ) {
         return true;
      }

      return a_oField.isVisible();
   }

   /**
    * Matches the field identifier against each key by exact string equality.
    */
   private static boolean
   hasAttribute( final AbstractRestField a_oField,
                 final Type_Kvs a_kvs )
   {
      for( Type_Kv objKv : a_kvs.getKvs() ) {
         if ( a_oField.getIdentifier().equals( objKv.getKey() ) ) {
            return true;
         }
      }

      return false;
   }

   /**
    * Only the first template is consulted, and a template without a prototype yields no default.
    * The prototype's own Type_Kv object is returned, not a new one.
    */
   private static Type_Kv
   findPrototypeValue( final AbstractRestTableLayer a_oLayer,
                       final AbstractRestField a_oField )
   {
      final Feature_Template oTmpl = a_oLayer.getTemplates().get( 0 );
      if ( oTmpl.getPrototype() == null ) {
         return null;
      }
      for( Type_Kv objKv : oTmpl.getPrototype().getAttributes().getKvs() ) {
         if ( objKv.getKey().equals( a_oField.getIdentifier() ) ) {
            return objKv;
         }
      }
      return null;
   }

   protected List< Type_Edit_Result > editResults = new ArrayList<Type_Edit_Result>();
   protected CommApplyEdits f_oApplyEdits;
   /**
    * Filled by subclass constructors and handed to CommApplyEdits when that object is created.
    */
   protected Type_Request_ApplyEdits editRequest = new Type_Request_ApplyEdits();

   public List< Type_Edit_Result >
   getEditResults()
   {
      return editResults;
   }
}
