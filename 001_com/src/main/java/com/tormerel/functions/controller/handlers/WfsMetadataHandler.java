/*
 * Fetches the capabilities of a WFS service given by URL and credentials, saves each feature
 * type's description schema as a local file, and returns the file paths as WFS metadata.
 * fillWfsMetadata reads the capabilities and fails if they carry an error. It then requests every
 * registered feature type and hands each usable response to saveFeatureDescription, which reuses
 * or creates a schema file keyed by target namespace. A failure for one feature type is logged and
 * skipped, while a failure of the service as a whole ends the call. A TimedAction records the
 * steps and is closed in every case, and an Exception escaping the processing is wrapped by
 * ThrowableUtil.create.
 */
package com.tormerel.functions.controller.handlers;

import com.tormerel.comm.beans.wocomm_cs.GET_WFS_METADATA_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.WFS_METADATA_Client;
import com.tormerel.comm.beans.wocomm_cs.WFS_SCHEMA_Client;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.cache.SchemaResource;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.DomResponse;
import com.tormerel.core.util.xml.NamespaceKey;
import com.tormerel.functions.geoserver.wfs.WfsCapabilities;
import com.tormerel.functions.geoserver.wfs.WfsUrlSource;
import com.tormerel.util.StringUtil;

import java.io.File;
import java.net.URI;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class WfsMetadataHandler extends AbstractAuthorizedController
{

  private static final long serialVersionUID = -1868441783394801361L;


  public void fillWfsMetadata( final GET_WFS_METADATA_Client source, final RES_Client target )
  {
    final WfsUrlSource metadataSource =
        new WfsUrlSource( source.getUrl(), source.getUser(), new Password( source.getPassword() ) );

    try
    {
      final TimedAction processing = new TimedAction( "Fetching WFS metadata from " + source.getUrl(), Logs.UTIL );
      Throwable primaryError = null;

      try
      {

        WfsCapabilities caps = WfsCapabilities.create( metadataSource );
        final UncheckedException error = caps.getError();

        if ( error != null )
        {
          processing.record( "=== WFS service not available :: " + error.getMessage() );

          // The capabilities error is thrown as it is and reaches the outer catch, where it is
          // wrapped.
          throw error;
        }

        // retry once when no feature types were registered
        if ( CollectionUtils.isEmpty( caps.getRegisteredNames() ) )
        {
          // The second result is used whatever it returns; if it is still empty, the loop below
          // adds no schemas and empty metadata is returned.
          caps = WfsCapabilities.create( metadataSource );
        }

        processing.record( "=== WFS service found." );

        WFS_METADATA_Client metadata = new WFS_METADATA_Client();

        for ( NamespaceKey name : (Set<NamespaceKey>) caps.getRegisteredNames() )
        {

          // Each feature type has its own try, so a failure is logged and the loop goes on with
          // the next name.
          try
          {
            String schemaFile = null;

            final AUrlResponse response = caps.requestFeatureType( name );
            // Only responses without a request error are treated as DomResponse and saved;
            // otherwise schemaFile stays null and the name is skipped.
            if ( !caps.hasRequestError( response ) )
            {
              processing.record( "=== Fetching the feature description..." );
              schemaFile = saveFeatureDescription( name, null, (DomResponse) response, processing );
            }
            if ( schemaFile == null )
            {
              processing.record( String.format( "=== Feature description schema not available for WFS service: %s ",
                  caps.getIdentifier() ) );

              continue;
            }

            WFS_SCHEMA_Client schema = new WFS_SCHEMA_Client();
            schema.setFile( schemaFile );

            metadata.getWFS_SCHEMAS().add( schema );
          }
          catch ( Exception ex )
          {
            ThrowableUtil.logError( Logs.GEOSERVER, "Error :: ", ex );
          }
        }

        target.setWFS_METADATA( metadata );
        clearUserMessage();
        processing.record( "=== Metadata processing finished." );

      }
      catch ( Throwable th )
      {
        // Kept so that a failure while closing the TimedAction is attached as a suppressed
        // exception instead of replacing this one.
        primaryError = th;
        throw th;
      }
      finally
      {
        if ( processing != null )
        {
          if ( primaryError != null )
          {
            try
            {
              processing.close();
            }
            catch ( Throwable closeError )
            {
              primaryError.addSuppressed( closeError );
            }
          }
          else
          {
            processing.close();
          }
        }
      }

    }
    catch ( Exception ex )
    {
      // Only Exceptions are wrapped here; Errors rethrown above pass through unchanged.
      throw ThrowableUtil.create( "Metadata processing failed :: ", ex );
    }
  }


  /**
   * Saves the feature description for the feature type to a local file and
   * records that in the processing steps.
   * 
   * @param name The feature type name.
   * @param version The schema version, may be null.
   * @param description The feature description to save.
   * @param processing The processing steps so far.
   * @return The path to the schema file, or null if the name or the description is missing.
   */
  private static String saveFeatureDescription( final NamespaceKey name, final String version,
      final DomResponse description, final TimedAction processing )
  {
    if ( name == null )
    {
      return null;
    }

    if ( description == null )
    {
      return null;
    }

    URI targetNamespace;

    targetNamespace = UrlUtils.toUri( description.getTargetNamespace() );

    if ( targetNamespace == null )
    {
      // A description without a usable namespace gets a generated one under localhost, so it gets
      // its own file name.
      targetNamespace = UrlUtils.toUri( String.format( "http://localhost/targetns/%s", StringUtil.createUID() ) );
    }

    File file = SchemaResource.fileFor( targetNamespace.toString(), version );

    // A file already present for the namespace and version is reused rather than rewritten, and
    // its path is returned.
    if ( file.exists() )
    {
      processing.record( "=== Feature Description already exists for namespace: " + targetNamespace );
      return file.toPath().toString();
    }

    // Otherwise a SchemaResource is built from the description, and the path of its file is
    // returned.
    file = new SchemaResource( targetNamespace.toString(), version, description ).getFile();

    final String path = file.toPath().toString();
    processing.record( "=== Feature Description saved to: " + path );

    return path;

  }


  @Override
  public void process( final Request request, final RES_Client response )
  {
    // The request is cast to GET_WFS_METADATA_Client, so another request type fails here with
    // ClassCastException.
    this.fillWfsMetadata( (GET_WFS_METADATA_Client) request, response );
  }

}
