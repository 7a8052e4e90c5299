/*
 * Builds an applyEdits request for a feature service from three edit queries and reads back the
 * per-edit results. The constructor turns adds into features that must have geometry and get
 * template defaults. It turns updates into features whose attributes start with an ID value, and
 * deletes into one comma-joined string. It also stores the layer ID used as the request path.
 * Response reading goes through the lazily created CommApplyEdits cached in EditOperation.
 * parseResponse copies the three result lists and, when rollback on failure was requested, throws
 * if the first entry of a list carries an error.
 */
package com.tormerel.functions.geoserver.agsrest.applyedits;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommApplyEdits;
import com.tormerel.comm.beans.comm.Type_Bean_Value_Null;
import com.tormerel.comm.beans.comm.Type_Bean_Value_Real_Null;
import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.comm.Type_Kvs;
import com.tormerel.comm.beans.esri.Array_Of_Feature;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.comm.beans.feat.Type_Response_ApplyEdits;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.util.CommBeansUtil;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.editing.kv.ColumnKvs;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.AbstractRestTableLayer;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.feature.FeatureLayerEdits;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.data.editor.TypeCheckedRecord;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * applyEdits operation of AGS REST API for feature services
 */
public class ApplyEditsOperation
extends EditOperation
{
   /**
    * All request parts are built eagerly here, so an add without geometry or an update count
    * mismatch throws at construction, before processResponse first creates the comm object.
    */
   public
   ApplyEditsOperation( final RestFeatureService a_oSvc,
                        final UserLayerEditQuery<EditDimensionQuery> a_oAdds,
                        final UserLayerEditQuery<EditDimensionQuery> a_oUpdates,
                        final UserLayerEditQuery<EditDimensionQuery> a_oDeletes,
                        final boolean a_bExecuteRollbackOnFailure )
   {
      super( a_oSvc );

      editRequest.setAdds( buildAddFeatures( ( RestFeatureService )getGisService(), a_oAdds ) );
      editRequest.setUpdates( buildFeatures( a_oUpdates ) );
      // Deletes go out as a single comma-separated string, or null when no delete query was given.
      editRequest.setDeletes( joinIds( a_oDeletes ) );
      editRequest.setRollbackOnFailure( a_bExecuteRollbackOnFailure );
      // Derived from all three queries; this value is later handed to CommApplyEdits as its path
      // ID.
      f_strCommPathID = FeatureLayerEdits.getLayerId( a_oAdds, a_oUpdates, a_oDeletes );
   }

   /**
    * Returns the comm object cached by getApplyEdits, the same instance createRest returns, so
    * sending and parsing share one exchange until resetCachedResult clears it.
    */
   protected CommApplyEdits
   processResponse()
   {
      return getApplyEdits( f_strCommPathID );
   }

   @Override
   protected RestOperationKind
   getOperationType()
   {
      return RestOperationKind.ApplyEditsFeatures;
   }

   @Override
   protected void
   parseResponse()
   {
      final Type_Response_ApplyEdits oResponse = processResponse().getResponseREST();
      
      // Each result group is optional in the response; a missing group leaves the stored list as
      // it was, initially empty.
      if ( oResponse.getAddResults() != null ) {
         // With rollback requested, an error in the first add result throws before the list is
         // stored, so the getters keep their earlier contents.
         if ( editRequest.isRollbackOnFailure() ) {
            checkEditResults( oResponse.getAddResults() );
         }
         f_astrAddResults = oResponse.getAddResults().getEdit_Results();
      }
      
      if ( oResponse.getUpdateResults() != null ) {
         if ( editRequest.isRollbackOnFailure() ) {
            checkEditResults( oResponse.getUpdateResults() );
         }
         f_astrUpdateResults = oResponse.getUpdateResults().getEdit_Results();
      }
      
      if ( oResponse.getDeleteResults() != null ) {
         if ( editRequest.isRollbackOnFailure() ) {
            checkEditResults( oResponse.getDeleteResults() );
         }
         f_astrDeleteResults = oResponse.getDeleteResults().getEdit_Results();
      }
      
   }
   
   /**
    * Returns the add results stored by parseResponse, or an empty list if none have been parsed.
    */
   public List< Type_Edit_Result >
   findTokenAuthority()
   {
      return f_astrAddResults;
   }
   
   public List< Type_Edit_Result >
   getUpdateResults()
   {
      return f_astrUpdateResults;
   }
   
   public List< Type_Edit_Result >
   getDeleteResults()
   {
      return f_astrDeleteResults;
   }

   /**
    * Produces one feature per edit value, in edit order; a null query gives an empty array rather
    * than null, so setAdds always receives an object. Each edit's layer is resolved from its edit
    * layer identifier so template defaults can be looked up.
    */
   private static Array_Of_Feature
   buildAddFeatures( final RestFeatureService a_oSvc,
                     final UserLayerEditQuery<EditDimensionQuery> a_oEdit )
   {
      final Array_Of_Feature arrFeatures = new Array_Of_Feature();
      
      if (a_oEdit != null) {
         for( FeatureEdit< ? > oData : a_oEdit.getEditValues() ) {
            arrFeatures.getFeatures().add(buildFeature(lookupLayer( a_oSvc, oData ), oData, true));
         }
      }
      
      return arrFeatures;
   }
   
   /**
    * Geometry is applied when the record has a point collection. When a_bGeometryRequired is true,
    * a missing one throws and names the record identifier. Attributes are filled after geometry in
    * both cases.
    */
   private static Feature
   buildFeature( final AbstractRestTableLayer a_oLayer,
                 final TypeCheckedRecord a_oData,
                 final boolean a_bGeometryRequired )
   {
      final Feature oFeature = new Feature();
      
      if ( a_oData.getPointColl() != null ) {
         applyGeometry( a_oData, oFeature );
      } else if ( a_bGeometryRequired ) {
         throw ThrowableUtil.create( "feature which should be created (in '" + a_oData.getIdentifier() + "') has no geometry. aborting edit operation. no features will be created", null );
      }
      
      fillAttributes( a_oLayer, a_oData, oFeature );
      
      return oFeature;
   }
   
   /**
    * Record attributes are added first and template defaults only afterwards for columns not yet
    * present, so explicit values take precedence over prototype values.
    */
   private static void
   fillAttributes( final AbstractRestTableLayer a_oLayer,
                   final TypeCheckedRecord a_oData,
                   final Feature a_oFeature )
   {
      final Type_Kvs arrArrayOfKvs = new Type_Kvs();
      arrArrayOfKvs.getKvs().addAll( buildAttributes( a_oData ) );
      addTemplateDefaults( a_oLayer, arrArrayOfKvs );
      
      a_oFeature.setAttributes( arrArrayOfKvs );
   }
   
   /**
    * Joins the query's field names with a comma separator to form the delete parameter; without a
    * query the result is null.
    */
   public static String
   joinIds( final UserLayerEditQuery<EditDimensionQuery> a_omEdits )
   {
      if (a_omEdits != null) {
         return TextUtil.concat( a_omEdits.getQuery().getFieldNames() , ",");   
      }
      
      return null;
   }

   /**
    * Pairs edit i with ID i from the query's field names, so both lists must be the same length; a
    * mismatch throws before any feature is built. Null values become Type_Bean_Value_Real_Null and
    * stay in the attributes, whereas addAttribute drops nulls when building adds.
    */
   @SuppressWarnings( "rawtypes" )
   public static Array_Of_Feature
   buildFeatures( final UserLayerEditQuery<EditDimensionQuery> a_omEdits )
   {
      Array_Of_Feature oFeatures = new Array_Of_Feature();
      
      if (a_omEdits == null) {
         return oFeatures;
      }
      
      // Counted once; a query is required for the ID lookup inside the loop below.
      final int iEditCount = a_omEdits.getEditValues().size();
      if (a_omEdits.getQuery() != null) {
         final int iEditIDs = a_omEdits.getQuery().getFieldNames().size();
         if ( iEditCount != iEditIDs ) {
            throw ThrowableUtil.create( String.format( "the number of features data to be created (%d) does not correspond with the number of feature IDs given (%d). aborting edit operation. no features will be created.", iEditCount, iEditIDs ), null );
         }
      }
      
      // Any failure while building a feature is logged and aborts the edit operation, so the update
      // request never holds fewer features than edits.
      try {
         for( int iFeature = 0; iFeature < iEditCount; ++iFeature ) {
            final Feature oFeature = new Feature();
            final FeatureEdit oData = a_omEdits.getEditValues().get(iFeature);
            final String strObjectID = a_omEdits.getQuery().getFieldNames().get(iFeature);
            
            // Key-values come from the edit and are changed in place where a value is
            // Type_Bean_Value_Null.
            final List< Type_Kv> aKvsCurrent = ColumnKvs.getColumnKvs( oData );
            for( Type_Kv objKv : aKvsCurrent ) {
               if ( objKv.getValue() instanceof Type_Bean_Value_Null ) {
                  objKv.setValue( new Type_Bean_Value_Real_Null() );
               }
            }
            
            // Geometry is optional for updates; the ID key-value is inserted ahead of every other
            // attribute.
            setGeometry( a_omEdits, oData, oFeature );
            setIdAndAttributes( a_omEdits, aKvsCurrent, strObjectID, oFeature );
            
            oFeatures.getFeatures().add( oFeature );
         }
      } catch( Exception e ) {
         Logs.FUNCTIONS_EDITING.error( e );
         throw ThrowableUtil.create( "features which should be updated could not be built. aborting edit operation. no features will be updated.", e );
      }

      return oFeatures;
   }
   
   /**
    * Unlike applyGeometry, this also sets hasM: false only when the user layer's M status is
    * HAS_NO_VALUES, true for any other status. A null point collection leaves the feature without
    * geometry.
    */
   private static void
   setGeometry( final UserLayerEditQuery<EditDimensionQuery> a_omEdits, 
      			final FeatureEdit< ? > a_oData,
                final Feature a_oAddFeature )
   {
	   if (null == a_oData.getPointColl()) {
		   //no geometry
	   } else {
		   final Type_Geometry oGeometry =
				   EsriGeometryAdapter.toEsriGeometry( MapServiceContext.getCurrent().getPrimarySpatialReference(),
                                               a_oData.getPointColl() );
		   oGeometry.setHasM( a_omEdits.getUserLayer().getMStatus() == IAxisAware.EGeometryStatus.HAS_NO_VALUES ? false : true );
                                               
                                               
      	  a_oAddFeature.setGeometry( oGeometry );
      }
   }


   /**
    * The attribute list begins with the primary-column ID, followed by the edit's key-values in
    * their original order.
    */
   private static void
   setIdAndAttributes( final UserLayerEditQuery<EditDimensionQuery> a_omEdits, 
		   			   final List< Type_Kv> a_aKvsCurrent,
		   			   final String a_strObjectID,
                       final Feature a_oUpdateFeature )
   {
      final Type_Kvs arrArrayOfKvs = new Type_Kvs();
      //idfield
      arrArrayOfKvs.getKvs().add( createIdKv( a_omEdits, a_strObjectID ) );
      //attributes
      arrArrayOfKvs.getKvs().addAll( a_aKvsCurrent );
      
      a_oUpdateFeature.setAttributes( arrArrayOfKvs );
   }


   /**
    * The ID is parsed with Integer.valueOf, so a non-numeric or out-of-int-range string throws
    * NumberFormatException, which buildFeatures wraps in its abort exception; for example "42"
    * becomes 42 under the primary column name.
    */
   private static Type_Kv
   createIdKv( final UserLayerEditQuery<EditDimensionQuery> a_omEdits, 
               final String strObjectID )
   {
      return CommBeansUtil.createType_Kv( a_omEdits.getUserLayer().getPrimaryColumn().getName(), Integer.valueOf( strObjectID ) );
   }

   /**
    * Path ID fixed at construction and reused every time the comm object is requested.
    */
   private final String f_strCommPathID;
   /**
    * Result lists start empty and are replaced, not appended to, by parseResponse.
    */
   private List< Type_Edit_Result > f_astrAddResults = new ArrayList<Type_Edit_Result>();
   private List< Type_Edit_Result > f_astrUpdateResults = new ArrayList<Type_Edit_Result>();
   private List<Type_Edit_Result> f_astrDeleteResults = new ArrayList<Type_Edit_Result>();

   /**
    * Returns the same cached comm object as processResponse, so the base class and parseResponse
    * work on one exchange.
    */
   @Override
   protected ACommREST
   createRest()
   {
      return processResponse();
   }
}
