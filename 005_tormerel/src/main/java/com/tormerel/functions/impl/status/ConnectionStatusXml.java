/*
 * Builds client data for a database connection status report and for a sorted option list.
 * buildConnectionReport turns each connection into one record with its URL, login, driver details
 * and projects. When the connection has an init error or fails a live test, the record also gets
 * an error code and message. buildOptionList puts a no-selection entry with value -1 ahead of the
 * sorted items.
 */
package com.tormerel.functions.impl.status;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.connectivity.ErrorReport;
import com.tormerel.core.data.access.jdbc.DatabaseConnection;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.jdbc.connection.CheckedConnection;
import com.tormerel.functions.impl.jdbc.connection.UmDatabaseConnection;
import com.tormerel.gui.data.DataClientFactory;
import com.tormerel.gui.data.ValueFormatter;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class ConnectionStatusXml
{

  private ConnectionStatusXml()
  {
    // Suppress default constructor for noninstantiability
  }


  public static Data_Client buildConnectionReport( List<DatabaseConnection> list )
  {
    Data_Client client = DataClientFactory.create();
    List<String> projects;
    StringBuilder builder;
    // Record ids start at 1 and advance only for connections that produce a record, so skipped
    // entries leave no gaps.
    int jsxid = 1;
    for ( DatabaseConnection entry : list )
    {
      if ( entry == null )
      {
        continue;
      }

      projects = entry.getProjects().getValidReferences();

      // UM-database and application-configured connections are listed even without projects,
      // tagged by a label added to the project names; other connections with no valid projects are
      // skipped.
      if ( entry.isUmDatabase() )
      {
        StringBuilder b = new StringBuilder("(application_config.xml : UM-DB");
        if ( ( ( UmDatabaseConnection ) entry ).getDescriptor() != null )
        {
          b.append(" " + ((UmDatabaseConnection) entry).getDescriptor().toString());
        }
        b.append(")");
        projects.add(b.toString());
      }
      else if ( entry.isApplicationConfigured() )
      {
        projects.add( "(application_config.xml)" );
      }
      else if ( CollectionUtils.isEmpty( projects ) )
      {
        continue;
      }

      builder = new StringBuilder();
      for ( String project : projects )
      {
        if ( builder.length() > 0 )
        {
          builder.append( ", " );
        }
        builder.append( project );
      }

      AnyElement anyElement = new AnyElement( "record" );
      anyElement.setAttribute( "jsxid", String.valueOf( jsxid++ ) );
      anyElement.setAttribute( "url", entry.getUrl() );
      anyElement.setAttribute( "login", entry.getLogin() );

      // Driver, database and remote user may fail to load; any Throwable is only logged, so the
      // record is still produced without the attributes not yet set.
      try
      {
        anyElement.setAttribute( "driver", entry.getDriver() );
        anyElement.setAttribute( "database", entry.getDatabase() );
        anyElement.setAttribute( "user", entry.getRemoteUser() );
      }
      catch ( Throwable e )
      {
        ThrowableUtil.log( Logs.JDBC, "Can not get the JDBC remote user", e);
      }

      UncheckedException error = null;
      // Reading the init error can itself throw; that exception then counts as the error.
      try
      {
        error = entry.getInitError();
      }
      catch ( UncheckedException e )
      {
        error = e;
      }

      if ( error == null )
      {
        // The live test runs only when there is no init error; a failure is hidden from the client
        // and reported like an init error.
        try
        {
          entry.testConnection();
        }
        catch ( UncheckedException e )
        {
          e.hideFromClient();
          error = e;
        }
      }

      if ( error != null )
      {
        Throwable cause = error.getCause();
        String errorCode = error.getId();
        // A missing error id is shown as ?.
        if ( errorCode == null )
        {
          anyElement.setAttribute( "error_code", "?" );
        }
        else
        {
          anyElement.setAttribute( "error_code", errorCode );
        }

        String errorMessage = null;
        if ( cause instanceof UncheckedException )
        {
          // A wrapped UncheckedException is unwrapped to its origin, so SQL, IO or
          // unsupported-operation causes show their own message. Any other cause, or a blank
          // message, falls back to the admin message for the error.
          cause = ( ( UncheckedException ) cause ).getOrigin();
        }
        if ((cause != null) && ( cause instanceof SQLException    ||
                                 cause instanceof IOException     ||
                                 cause instanceof UnsupportedOperationException ))
        {
          errorMessage = ThrowableUtil.getMessage( cause );
        }
        if ( StringUtils.isBlank( errorMessage ) )
        {
          errorMessage = ErrorReport.getAdminMessage( error );
        }
        anyElement.setAttribute( "error_message", errorMessage );
      }
      else if ( entry instanceof CheckedConnection )
      {
        // A checked connection without errors reports its status message in place of an error.
        anyElement.setAttribute( "error_message", ( ( CheckedConnection ) entry ).getStatusMessage() );
      }
      anyElement.setAttribute( "projects", builder.toString() );
      client.getAnies().add( anyElement );
    }
    return client;
  }

  public static Data_Client buildOptionList( String[] items, String noSelectionText )
  {
    if ( null == items )
    {
      return DataClientFactory.create();
    }

    // Sorts the caller's array in place; the no-selection entry is added first, so {b, a} gives
    // -1, a, b.
    Arrays.sort( items );
    Data_Client client = DataClientFactory.create();
    client.getAnies().add( ValueFormatter.format( "-1", noSelectionText ) );

    for( String str : items )
    {
      client.getAnies().add( ValueFormatter.format( str, str ) );
    }
    return client;
  }

}
