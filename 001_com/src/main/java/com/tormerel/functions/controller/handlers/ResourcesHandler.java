/*
 * Answers a resources request by optionally reloading one resource and then listing the status of
 * every resource of the requested kind. fillResources first maps the request type to a resource
 * class and keeps it in the resourceType field, which the later steps read, so it must be set
 * before reloading or listing. A RELOAD subaction leads to reloadResource, which dispatches on
 * that class to the matching ProjectReloader call. The listing comes from ProjectManager for
 * project and GIS-service kinds or from ResourceManager otherwise. Each handle becomes a Resource
 * entry with load time, status, error details and client flags. One TimedAction records the steps
 * and is closed when fillResources ends, whether it succeeded or failed.
 */
package com.tormerel.functions.controller.handlers;

import com.tormerel.comm.beans.wocomm_cs.GET_RESOURCES_Client;
import com.tormerel.comm.beans.wocomm_cs.RESOURCES_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Resource;
import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Application;
import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.application.ManagedResource;
import com.tormerel.core.application.Project;
import com.tormerel.core.application.ProjectManager;
import com.tormerel.core.application.ResourceManager;
import com.tormerel.core.application.reload.ProjectReloader;
import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.project.SYNXML_Config;
import com.tormerel.core.config.project.WEBGIS_Config;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.connectivity.ErrorReport;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.format.Granularity;
import com.tormerel.functions.geoserver.GisService;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ResourcesHandler extends AbstractAuthorizedController
{

  private static final long serialVersionUID = 2871156664470119909L;

  private static final String QUERY_CENTER_DESCRIPTION = "querycenter";

  private static final String WEBOFFICE_DESCRIPTION = "weboffice";

  /**
   * Set at the start of each fillResources call from the request type; reloadResource,
   * listReferences, addLoadTime and buildResourceStatuses all branch on it.
   */
  private Class<? extends Application> resourceType;

  /**
   * Shared by every step of a request; most records are guarded by isEnabled, except the failure
   * record, and fillResources closes it in its finally block.
   */
  private final TimedAction logger =
      new TimedAction( "HandlerResources, processing...", Logs.CONTROLLER );

  public void fillResources( GET_RESOURCES_Client source, RES_Client target )
  {
    try
    {
      resourceType = resourceTypeOf( source );

      // The reload runs before the listing is built, so the returned statuses already reflect it.
      if ( Subaction_List.RELOAD.equals( source.getSubaction() ) )
      {
        reloadIfRequested( source );
      }

      target.setRESOURCES( resolveUserMessage() );
    }
    catch ( final Exception ex )
    {
      // Records the failure and rethrows the same exception unchanged; the finally block still
      // logs Done! and closes the logger.
      logger.record( "Failed: " + ex.toString() );

      throw ex;
    }
    finally
    {
      if ( logger.isEnabled() )
      {
        logger.record( "Done!" );
      }
      logger.close();
    }
  }

  private RESOURCES_Client resolveUserMessage()
  {
    // Statuses are built first, and the project init time is then added onto the same response
    // object.
    final RESOURCES_Client target = buildResourceStatuses( listReferences() );

    addLoadTime( target );

    return target;
  }

  /**
   * Does the action Add load time only when getting a list of projects.
   */
  private void addLoadTime( final RESOURCES_Client client )
  {
    if ( resourceType != Project.class )
    {
      return;
    }

    // With a null deadline no Load_Time is set.
    final Long initDeadline = ApplicationLifecycle.getInstance().getInitDeadline();

    if ( initDeadline == null )
    {
      return;
    }

    if ( logger.isEnabled() )
    {
      logger.record( "Adding project init time to the response: " + initDeadline );
    }

    // formatTime takes a primitive long, so the Long is unboxed here; the null check above guards
    // that.
    client.setLoad_Time( formatTime( initDeadline ) );
  }

  private RESOURCES_Client buildResourceStatuses( final List<ApplicationHandle> references )
  {
    if ( logger.isEnabled() )
    {
      logger.record( "Preparing status response of the referenced resources..." );
    }

    RESOURCES_Client target = new RESOURCES_Client();

    for ( ApplicationHandle reference : references )
    {
      Resource resource = new Resource();
      // Id and name are both the handle's string form; only handles whose application is a
      // ManagedResource get more fields.
      resource.setId( reference.getHandle().toString() );
      resource.setName( resource.getId() );

      final Application application = reference.getApplication();

      if ( application != null )
      {
        // Applications that are not ManagedResource are skipped entirely and do not appear in the
        // response, unlike handles with no application.
        if ( !( application instanceof ManagedResource ) )
        {
          continue;
        }

        final ManagedResource liver = (ManagedResource) application;

        resource.setLoadtime( formatTime( reference.getCreatedTime() ) );
        resource.setStatus( liver.getResourceStatus() );
        resource.setCan_Reload( liver.getInitError() );

        final UncheckedException exception = liver.getError();

        if ( logger.isEnabled() )
        {
          logger.recordNested( "Resource " + liver.getIdentifier() + ", status: " + liver.getResourceStatus() );
        }
        if ( exception != null )
        {
          resource.setError_Id( exception.getId() );
          resource.setError_Time( exception.getClientDate() );

          String adminMessage = null;
          final Throwable cause = exception.getCause();

          // The admin message prefers a description of the wrapped cause, falls back to
          // ErrorReport when that is void, and is trimmed before it is set; if both are missing,
          // no message is set.
          if ( cause != null )
          {
            adminMessage = ThrowableUtil.describe( cause );
          }

          if ( Objects.isVoid( adminMessage ) )
          {
            adminMessage = ErrorReport.getAdminMessage( exception );
          }

          if ( null != adminMessage )
          {
            resource.setError_Message( adminMessage.trim() );
          }
        }

        // Description and client flags are only filled for project and GIS-service listings, whose
        // resources are treated as ProjectConfigFile here.
        if ( resourceType == Project.class || resourceType == GisService.class)
        {
          // An enabled WEBGIS configuration marks the entry weboffice; without it, any status
          // other than INVALID marks it querycenter, and INVALID leaves the description unset.
          if ( !Objects.isVoid( ( (ProjectConfigFile) liver ).getEnabledParameters( WEBGIS_Config.class ) ) )
          {
            // The Allowed flags negate the disable switches of the first enabled SYNXML
            // configuration, e.g. isDisable_Mobile_Client true gives Allowed_Mobile false; without
            // a SYNXML configuration the flags stay unset.
            if ( !Objects.isVoid( ( (ProjectConfigFile) liver ).getEnabledParameters( SYNXML_Config.class ) ) )
            {
              resource.setAllowed_Flex( !( (ProjectConfigFile) liver )
                  .getEnabledParameters( SYNXML_Config.class )[0].isDisable_Flex_Client() );
              resource.setAllowed_Mobile( !( (ProjectConfigFile) liver )
                  .getEnabledParameters( SYNXML_Config.class )[0].isDisable_Mobile_Client() );
              resource.setAllowed_Mapwidget( !( (ProjectConfigFile) liver )
                  .getEnabledParameters( SYNXML_Config.class )[0].isDisable_Mapwidget_Client() );
            }

            resource.setDescription( WEBOFFICE_DESCRIPTION );
          }
          else if ( liver.getResourceStatus() != Resource_Status.INVALID )
          {
            resource.setDescription( QUERY_CENTER_DESCRIPTION );
          }
        }

        // For a project that has no error id and is still PENDING or INITIALIZING, the status name
        // itself becomes the error message, so the client sees e.g. PENDING in that field.
        if ( resourceType == Project.class && Objects.isVoid( resource.getError_Id() )
            && ( resource.getStatus() == Resource_Status.PENDING
            || resource.getStatus() == Resource_Status.INITIALIZING ) )
        {
          resource.setError_Message( resource.getStatus().name() );
        }
      }
      else
      {
        // A handle whose application is null gets only id, name and Can_Reload true.
        resource.setCan_Reload( true );
      }

      target.getRESOURCES().add( resource );
    }

    if ( logger.isEnabled() )
    {
      logger.record( "Preparing status response of the referenced resources, done!" );
    }

    return target;
  }

  private List<ApplicationHandle> listReferences()
  {
    // Project and GIS-service kinds both list all project references; other kinds ask
    // ResourceManager by class.
    if ( resourceType == Project.class || resourceType == GisService.class )
    {
      return getProjectReferences();
    }
    return getTypeReferences();
  }

  private List<ApplicationHandle> getProjectReferences()
  {
    if ( logger.isEnabled() )
    {
      logger.record( "Getting project references..." );
    }

    return ProjectManager.getInstance().parseAllReferences();
  }

  private List<ApplicationHandle> getTypeReferences()
  {
    if ( logger.isEnabled() )
    {
      logger.record( "Getting references for the resources of type " + resourceType.getSimpleName() + "..." );
    }

    // Arrays.asList wraps the returned array in a fixed-size list view.
    return Arrays.<ApplicationHandle>asList( ResourceManager.referencesOf( resourceType ) );
  }

  private void reloadIfRequested( final GET_RESOURCES_Client source )
  {
    // The action goes into the log context for every reload; the resource key goes in only when an
    // id was sent.
    LogKey.ACTION.put( EServerAction.SERVER_RELOAD.name() );

    final String resourceId = source.getId();

    if ( resourceId != null )
    {
      LogKey.RESOURCE.put( resourceId );
    }

    reloadResource( resourceId );
  }

  private static Class<? extends Application> resourceTypeOf( final GET_RESOURCES_Client listResources )
  {
    // A missing type and any type other than PROJECT, APPLICATION or USERMANAGEMENT both map to
    // GisService.
    if ( listResources.getType() == null )
    {
      return GisService.class;
    }

    switch ( listResources.getType() )
    {
      case PROJECT:
      {
        return Project.class;
      }
      case APPLICATION:
      {
        return ApplicationLifecycle.class;
      }
      case USERMANAGEMENT:
      {
        return UserGroup.class;
      }
      default:
      {
        return GisService.class;
      }

    }
  }

  /**
   * Package-visible so SystemHandler formats its times the same way; negative times give an empty
   * string, e.g. -1 gives "", and other values are formatted to second precision.
   */
  static String formatTime( final long time )
  {
    if ( time < 0 )
    {
      return "";
    }

    return DateFormatter.getInstance().format( new Date( time ), Granularity.SECOND );
  }

  private void reloadResource( final String resourceId )
  {
    if ( logger.isEnabled() )
    {
      logger.record( "Reloading " + resourceType.getSimpleName() + " resource " + resourceId + "..." );
    }

    // Dispatches on the resource kind: whole application, user groups through reloadSystem, GIS
    // services, projects, or any other ManagedResource type by id and class; other types raise
    // IllegalArgumentException.
    if ( resourceType == ApplicationLifecycle.class )
    {
      ProjectReloader.reloadApplication();
    }
    else if ( resourceType == UserGroup.class )
    {
      ProjectReloader.reloadSystem();
    }
    else if ( resourceType == GisService.class )
    {
      // A GIS-service reload runs two steps in order, first the project's resources and then the
      // project or its configuration; both results are only logged.
      final boolean reloadedResources = ProjectReloader.reloadProject( resourceId );
      if ( logger.isEnabled() )
      {
        logger.recordNested( "Reloading project resources (map services, tables, " +
            "geoprocessing services, GEONIS net trace services, ... of project " + resourceId
            + ", done with result: " + reloadedResources );
      }

      final boolean result = ProjectReloader.reloadProjectOrConfig( resourceId );
      if ( logger.isEnabled() )
      {
        logger.recordNested( "Reloading project " + resourceId + ", done with result: " + result );
      }
    }
    else if (resourceType == Project.class)
    {
      final boolean result = ProjectReloader.reloadProjectOrConfig(resourceId);
      if (logger.isEnabled())
      {
        logger.recordNested("Reloading project " + resourceId + ", done with result: " + result);
      }
    }
    else if ( ManagedResource.class.isAssignableFrom( resourceType ) )
    {
      // The unchecked cast rests on the isAssignableFrom test just above.
      ProjectReloader.reloadResource( resourceId, (Class<? extends ManagedResource>) resourceType );
    }
    else
    {
      throw new IllegalArgumentException( "Resource identified with " + resourceId + " of type " +
          resourceType.getCanonicalName() + " cannot be reloaded. Only Application.class, UserGroup.class, "
          + "GisService.class, Project.class and classes extending ILiveResources"
          + " interface are supported!" );
    }

    if ( logger.isEnabled() )
    {
      logger.record( "Reloading " + resourceType.getSimpleName() + " resource " + resourceId + ", done!" );
    }
  }

  @Override
  public void process( final Request request, final RES_Client response )
  {
    // The request is cast to GET_RESOURCES_Client, so another request type fails here with
    // ClassCastException.
    this.fillResources( (GET_RESOURCES_Client) request, response );
  }
}
