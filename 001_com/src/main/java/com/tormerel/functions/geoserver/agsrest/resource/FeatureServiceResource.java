/*
 * Reads a feature service's root description through an authenticated REST call. It keeps the
 * service's capabilities, spatial reference, version label, and ID-to-name maps for its layers and
 * tables. The CommFeatureServer is built lazily from the service's FeatureServerConfig endpoint
 * and cached until resetCachedResult. parseResponse fills the fields; before it runs, the getters
 * return null or empty maps.
 */
package com.tormerel.functions.geoserver.agsrest.resource;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommFeatureServer;
import com.tormerel.comm.beans.esri.Enum_Capability;
import com.tormerel.comm.beans.esri.Type_Id_Name;
import com.tormerel.comm.beans.esri.Type_Layer_Info;
import com.tormerel.comm.beans.feat.Type_Response_Featureserver;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.version.VersionLabeled;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.RestUnknownSystem;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.base.exception.AgsRestException;
import com.tormerel.functions.geoserver.agsrest.base.exception.ExtensionNotFoundException;
import com.tormerel.functions.geoserver.agsrest.base.exception.TokenRequiredException;
import com.tormerel.functions.geoserver.agsrest.feature.FeatureServerConfig;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FeatureServiceResource
extends AuthRestOperation
implements VersionLabeled
{
   public
   FeatureServiceResource( final RestFeatureService a_oSvc )
   {
      super( a_oSvc );
   }

   @Override
   protected void
   resetCachedResult()
   {
      f_oRest = null;
   }

   protected CommFeatureServer
   getFeatureServer()
   {
      // Casts the service to FeatureServerConfig; the token is captured when the comm object is
      // created.
      if ( f_oRest == null ) {
         f_oRest = new CommFeatureServer( RestContext.getInstance(),
                                          ( ( FeatureServerConfig )getService() ).createEndpoint(),
                                          getTokenParam() );
      }

      return f_oRest;
   }

   @Override
   protected void
   parseResponse()
   {
      final Type_Response_Featureserver resp = getFeatureServer().getResponseREST();

      f_lstCapabilities = resp.getCapabilities();
      f_oSR = new RestUnknownSystem( resp.getSpatialReference() );
      f_strCurrentVersion = resp.getCurrentVersion();
      // A void version is replaced by the UNKNOWN version string, so getLabel returns that
      // placeholder instead.
      if ( Objects.isVoid( f_strCurrentVersion ) ) {
         f_strCurrentVersion = VersionNumberMisc.UNKNOWN.toString();
      }
      // Layers and tables are both optional. Map order follows the response, and a repeated ID
      // keeps its first position but takes the later name.
      if ( resp.getLayers() != null ) {
         for( Type_Layer_Info layer : resp.getLayers() ) {
            f_mapLayerNames.put( layer.getId(), layer.getName() );
         }
      }
      if ( resp.getTables() != null ) {
         for( Type_Id_Name table : resp.getTables().getMappings() ) {
            f_mapTablesNames.put( table.getId(), table.getName() );
         }
      }
   }

   @Override
   protected void
   reportFailure( final AgsRestException a_oEx )
   {
      // Token-required and extension-not-found failures pass silently; any other failure calls
      // setInfoLevel on the operation's logger.
      if ( a_oEx instanceof TokenRequiredException ||
           a_oEx instanceof ExtensionNotFoundException
           ) {
         //expected exceptions are not reported
      } else {
         getLogger().setInfoLevel();
      }
   }

   public List< Enum_Capability >
   processResponse()
   {
      return f_lstCapabilities;
   }

   /**
    * Returns the layer ID-to-name map filled by parseResponse, in response order.
    */
   public Map< String, String >
   findTokenAuthority()
   {
      return f_mapLayerNames;
   }
   
   public Map< String, String > getTableNames()
   {
      return f_mapTablesNames;
   }

   public SpatialReferences
   getSpatialReference()
   {
      return f_oSR;
   }
   
   @Override
   public String
   getLabel()
   {
     return f_strCurrentVersion; 
   }

   /**
    * Insertion-ordered maps, so callers see layers and tables in the order the service listed
    * them.
    */
   private Map< String, String > f_mapLayerNames = new LinkedHashMap<String, String>();
   private Map< String, String > f_mapTablesNames = new LinkedHashMap<String, String>();
   /**
    * Null until parseResponse has run.
    */
   private SpatialReferences f_oSR;
   private CommFeatureServer f_oRest;
   /**
    * Set directly from the response and may be null if the response has no capabilities.
    */
   private List< Enum_Capability > f_lstCapabilities;
   private String f_strCurrentVersion;

   @Override
   protected RestOperationKind
   getOperationType()
   {
      return RestOperationKind.InitFeatureService;
   }

   @Override
   protected ACommREST
   createRest()
   {
      return getFeatureServer();
   }
}
