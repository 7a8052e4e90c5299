/*
 * Fetches one feature-service layer's description by ID through an authenticated REST call and
 * copies the response into a Layer_Featureserver bean. The CommLayerFeature is created on first
 * use with the connection type, token and layer ID. It stays cached until resetCachedResult, and
 * createRest and parseResponse share it. processResponse returns null until parseResponse has run.
 */
package com.tormerel.functions.geoserver.agsrest.resource;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommLayerFeature;
import com.tormerel.comm.beans.feat.Layer_Featureserver;
import com.tormerel.comm.beans.feat.Type_Response_Feature_Layer;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;

public class LayerResource
extends AuthRestOperation
{
   /**
    * The layer ID is fixed for the instance; another layer needs another resource object.
    */
   public
   LayerResource( final RestFeatureService a_oSvc,
                  final String a_strLayerID )
   {
      super( a_oSvc );
      f_strLayerID = a_strLayerID;
   }

   @Override
   protected void
   resetCachedResult()
   {
      f_oLayerFeature = null;
   }

   protected CommLayerFeature
   getLayerFeature()
   {
      // Built once per cache cycle, so the token read here stays in use until resetCachedResult
      // clears the object.
      if ( f_oLayerFeature == null ) {
         f_oLayerFeature = new CommLayerFeature( RestContext.getInstance(),
                                                 ( ( ArcGisService )getService() ).getConnectionType(),
                                                 getTokenParam(), f_strLayerID );
      }

      return f_oLayerFeature;
   }

   @Override
   protected RestOperationKind
   getOperationType()
   {
      return RestOperationKind.Layer;
   }

   @Override
   protected void
   parseResponse()
   {
      final Type_Response_Feature_Layer resp = getLayerFeature().getResponseREST();

      // A new bean per parse keeps repeated parses from accumulating list entries from earlier
      // responses.
      f_oLayer = new Layer_Featureserver();
      f_oLayer.setCurrentVersion( resp.getCurrentVersion() );
      f_oLayer.setId( resp.getId() );
      f_oLayer.setName( resp.getName() );
      f_oLayer.setType( resp.getType() );
      f_oLayer.setDisplayField( resp.getDisplayField() );
      f_oLayer.setDescription( resp.getDescription() );
      f_oLayer.setCopyrightText( resp.getCopyrightText() );
      f_oLayer.setDefaultVisibility( resp.isDefaultVisibility() );
      f_oLayer.setEditFieldsInfo( resp.getEditFieldsInfo() );
      f_oLayer.setOwnershipBasedAccessControlForFeatures( resp.getOwnershipBasedAccessControlForFeatures() );
      f_oLayer.setSyncCanReturnChanges( resp.isSyncCanReturnChanges() );
      // List-valued properties are appended into the bean's own lists rather than assigned, here
      // and for fields, types, templates and capabilities below.
      f_oLayer.getRelationships().addAll( resp.getRelationships() );
      f_oLayer.setIsDataVersioned( resp.isIsDataVersioned() );
      f_oLayer.setSupportsRollbackOnFailureParameter( resp.isSupportsRollbackOnFailureParameter() );
      f_oLayer.setSupportsStatistics( resp.isSupportsStatistics() );
      f_oLayer.setSupportsAdvancedQueries( resp.isSupportsAdvancedQueries() );
      f_oLayer.setGeometryType( resp.getGeometryType() );
      f_oLayer.setMinScale( resp.getMinScale() );
      f_oLayer.setMaxScale( resp.getMaxScale() );
      f_oLayer.setEffectiveMinScale( resp.getEffectiveMinScale() );
      f_oLayer.setEffectiveMaxScale( resp.getEffectiveMaxScale() );
      f_oLayer.setExtent( resp.getExtent() );
      f_oLayer.setDrawingInfo( resp.getDrawingInfo() );
      f_oLayer.setHasZ( resp.isHasZ() );
      f_oLayer.setHasM( resp.isHasM() );
      f_oLayer.setEnableZDefaults( resp.isEnableZDefaults() );
      f_oLayer.setZDefault( resp.getZDefault() );
      f_oLayer.setAllowGeometryUpdates( resp.isAllowGeometryUpdates() );
      f_oLayer.setTimeInfo( resp.getTimeInfo() );
      f_oLayer.setHasAttachments( resp.isHasAttachments() );
      f_oLayer.setHtmlPopupType( resp.getHtmlPopupType() );
      f_oLayer.setObjectIdField( resp.getObjectIdField() );
      f_oLayer.setGlobalIdField( resp.getGlobalIdField() );
      f_oLayer.setTypeIdField( resp.getTypeIdField() );
      f_oLayer.getFields().addAll( resp.getFields() );
      f_oLayer.getTypes().addAll( resp.getTypes() );
      f_oLayer.getTemplates().addAll( resp.getTemplates() );
      f_oLayer.setMaxRecordCount( resp.getMaxRecordCount() );
      f_oLayer.setSupportedQueryFormats( resp.getSupportedQueryFormats() );
      f_oLayer.setHasStaticData( resp.isHasStaticData() );
      f_oLayer.getCapabilities().addAll( resp.getCapabilities() );
   }

   /**
    * Returns the bean built by the last parseResponse, or null before the first parse.
    */
   public Layer_Featureserver
   processResponse()
   {
      return f_oLayer;
   }

   private final String f_strLayerID;
   /**
    * Cached comm object; null after construction and after resetCachedResult.
    */
   private CommLayerFeature f_oLayerFeature;
   private Layer_Featureserver f_oLayer;

   @Override
   protected ACommREST
   createRest()
   {
      return getLayerFeature();
   }
}
