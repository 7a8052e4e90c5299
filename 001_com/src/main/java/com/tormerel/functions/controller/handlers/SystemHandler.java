/*
 * Gathers runtime facts about the server into label and value pairs and returns them as the SYSTEM
 * part of the response. fillSystemInfo calls the add steps in a fixed order, and each one appends
 * to the shared rows list through addRow, which drops pairs whose value is blank. The list order
 * is therefore the order in which rows appear in the result. The sources are memory statistics,
 * session timeout, startup times, base directories, host and network data, XML parser details,
 * scheduler and cache statistics, application server and Spring versions, JVM proxy settings, and
 * finally all system properties sorted by name. GuiResultsBuilder turns the collected rows into
 * the response data at the end.
 */
package com.tormerel.functions.controller.handlers;

import com.tormerel.comm.beans.wocomm_cs.GET_SYSTEM_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SYSTEM_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.controller.AppContext;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.thread.ThreadManager;
import com.tormerel.core.thread.scheduler.SchedulerTimer;
import com.tormerel.core.util.CacheInfo;
import com.tormerel.core.util.CacheStatsRegistry;
import com.tormerel.core.util.GarbageCollector;
import com.tormerel.core.util.GarbageCollector.SslProperty;
import com.tormerel.core.util.MemoryStats;
import com.tormerel.core.util.NetworkInfo;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.xml.XmlParserUtil;
import com.tormerel.gui.results.GuiResultsBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.SpringVersion;

public class SystemHandler extends AbstractAuthorizedController
{

  private static final long serialVersionUID = 2871156664470119909L;

  private static final String LABEL_AVAILABLE_MEMORY = "Available memory";

  private static final String LABEL_MAX_MEMORY = "Max memory";

  private static final String LABEL_SESSION_TIMEOUT = "Session timeout";

  private static final String LABEL_XML_PARSER = "XML parser factory";

  private static final String LABEL_XERCES_VERSION = "Xerces version";

  private static final String LABEL_CONFIG_DIRECTORY = "WebOffice configuration directory";

  private static final String LABEL_WORKSPACE_DIRECTORY = "WebOffice workspace directory";

  private static final String LABEL_STARTUP_TIME = "WebOffice Startup time";

  private static final String LABEL_RESTART_TIME = "WebOffice Restart";

  private static final String LABEL_HOST_IP = "Host IP";

  private static final String LABEL_HOST_NAME = "Host Name";

  private static final String LABEL_NETWORK_INTERFACES = "Network Interfaces";

  private static final String LABEL_SPRING_FRAMEWORK = "Spring Framework";

  public static final String LABEL_LOGICAL_CORES = "Number of logical cores";

  private static final String CACHE_LABEL_PREFIX = "Cached ";

  private static final String APP_SERVER_LABEL = "Application server ";

  private static final String JVM_PROXY_LABEL = "JVM proxy";

  /**
   * Divisors and thresholds for the cache size text built in describeCache.
   */
  private static final long BYTES_PER_MEGABYTE = 1048576l;

  private static final long BYTES_PER_KILOBYTE = 1024l;

  /**
   * Key and value pairs in insertion order; every add step writes here, and fillSystemInfo reads
   * the list once all steps have run.
   */
  private final ArrayList<String[]> rows = new ArrayList<String[]>();

  public void fillSystemInfo( final GET_SYSTEM_Client source, final RES_Client target )
  {
    addMemoryInfo();

    // The value always ends in " min.", so it is never blank and this row is always present.
    addRow( LABEL_SESSION_TIMEOUT, String.valueOf( Websessions.getTimeoutMinutes() ) + " min." );

    addStartupTimes();

    addRow( LABEL_CONFIG_DIRECTORY, FileUtil.BaseDirectory.CONFIGURATION.getDirectory().getAbsolutePath() );
    addRow( LABEL_WORKSPACE_DIRECTORY, FileUtil.BaseDirectory.WORKSPACE.getDirectory().getAbsolutePath() );

    addHostInfo();

    addRow( LABEL_XML_PARSER, GarbageCollector.getProperty( SslProperty.SAX_FACTORY ) );

    addXercesVersion();

    addThreadInfo();

    addCacheInfo();
    
    addAppServerInfo();

    // Adds the Spring Framework version row.
    resolveUserMessage();
    
    addProxyInfo();

    // System properties come last, after all labeled rows.
    addSystemProperties();

    final SYSTEM_Client system = new SYSTEM_Client();
    system.setData( GuiResultsBuilder.buildPairRecords( rows ) );

    target.setSYSTEM( system );
  }

  private void resolveUserMessage()
  {
    addRow( LABEL_SPRING_FRAMEWORK, SpringVersion.getVersion() );

  }

  private void addAppServerInfo()
  {
    addRow( APP_SERVER_LABEL , AppContext.getServerInfo() );
  }

  private void addXercesVersion( )
  {
    // A null version means no Xerces row; addRow would also drop a blank one.
    String version = XmlParserUtil.getXercesVersion();
    if( version != null )
    {
      addRow( LABEL_XERCES_VERSION, version );
    }    
  }

  private void addStartupTimes()
  {
    final ApplicationLifecycle lifecycle = ApplicationLifecycle.getInstance();
    Long startupTime = lifecycle.getStartTime();
    // Without a start time, neither the startup row nor the restart row is added, even if a
    // restart time exists.
    if ( startupTime == null )
    {
      return;
    }

    // The Long is unboxed for formatTime; a negative time would give an empty string, which addRow
    // drops.
    addRow( LABEL_STARTUP_TIME, ResourcesHandler.formatTime( startupTime ) );

    Long restartTime = lifecycle.getRestartTime();
    if ( restartTime != null )
    {
      addRow( LABEL_RESTART_TIME, ResourcesHandler.formatTime( restartTime ) );
    }

  }

  private void addHostInfo()
  {
    addRow( LABEL_HOST_NAME, NetworkInfo.getHostName() );
    addRow( LABEL_HOST_IP, NetworkInfo.getHostAddress() );
    addRow( LABEL_NETWORK_INTERFACES, NetworkInfo.getInterfaceSummary() );
    addRow( LABEL_LOGICAL_CORES, String.valueOf( NetworkInfo.getProcessorCount() ) );
    
  }

  private void addSystemProperties()
  {
    final Map<String, String> properties = GarbageCollector.getSystemProperties();

    // Names are copied to an array and sorted, so the properties appear alphabetically; each value
    // is looked up by its name.
    final String[] names = properties.keySet().toArray( new String[] {} );
    Arrays.sort( names );

    for ( String name : names )
    {
      addRow( name, properties.get( name ) );
    }
  }

  private void addProxyInfo()
  {
    // No proxy row is added at all unless an HTTP proxy host is set.
    if ( Objects.isVoid( GarbageCollector.getProperty( SslProperty.HTTP_PROXY_HOST ) ))
    {
      return;
    }
    
    String proxySetup = GarbageCollector.getProperty( SslProperty.HTTP_PROXY_HOST ) + ":" +
        GarbageCollector.getProperty( SslProperty.HTTP_PROXY_PORT );
    
    String proxySetupSsl =  GarbageCollector.getProperty( SslProperty.HTTPS_PROXY_HOST ) + ":" +
        GarbageCollector.getProperty( SslProperty.HTTPS_PROXY_PORT );
        
    // The SSL part is appended only when it differs, ignoring case, from the HTTP one; e.g. p:8080
    // and p:8443 give "p:8080, ssl: p:8443", while equal settings give just "p:8080".
    if (! proxySetup.equalsIgnoreCase(proxySetupSsl))
    {
      proxySetup += ", ssl: " + proxySetupSsl;
    }
    
    String excludeDomain = GarbageCollector.getProperty( SslProperty.HTTP_PROXY_EXCLUDED );
    if (!Objects.isVoid( excludeDomain ))
    {
      proxySetup += ", exclusion: " + excludeDomain;
    }
    
    
    addRow( JVM_PROXY_LABEL , proxySetup );
  }

  private void addCacheInfo()
  {
    for ( CacheInfo info : CacheStatsRegistry.getInstance().getAllStats() )
    {
      final String describeCache = describeCache( info );

      // describeCache returns an empty string for caches with no objects, so those are left out.
      if ( StringUtils.isBlank( describeCache ) )
      {
        continue;
      }

      addRow( CACHE_LABEL_PREFIX + info.getName(), describeCache );
    }
  }

  private static String describeCache( final CacheInfo info )
  {
    if ( info.getCount() <= 0 )
    {
      return "";
    }

    String sizeInfo = "";
    // The size estimate is only computed and shown when MEMORY trace logging is on. Integer
    // division truncates: 3,000,000 bytes gives 2 MB, 5,000 bytes gives 4 KB, and exactly 1,024
    // bytes falls through to "1024 B"; zero or negative leaves the size out.
    if ( Logs.MEMORY.isTraceEnabled() )
    {
      final long estimateBytes = info.estimateBytes();
      if ( estimateBytes > BYTES_PER_MEGABYTE )
      {
        sizeInfo = String.format( " estimated size: %d MB,", estimateBytes / BYTES_PER_MEGABYTE );
      }
      else if ( estimateBytes > BYTES_PER_KILOBYTE )
      {
        sizeInfo = String.format( " estimated size: %d KB,", estimateBytes / BYTES_PER_KILOBYTE );
      }
      else if ( estimateBytes > 0 )
      {
        sizeInfo = String.format( " estimated size: %d B,", estimateBytes );
      }
    }
    // With no size this yields e.g. "12 object(s) in 2 cache(s), retention: 30 min" for count 12,
    // 2 caches and getSize 30; a size text is inserted before the retention.
    return String.format( "%d object(s) in %d cache(s),%s retention: %d min", info.getCount(), info.countCaches(),
        sizeInfo, info.getSize() );
  }

  private void addThreadInfo()
  {
    for ( final SchedulerTimer timer : ThreadManager.getInstance().getSchedulers() )
    {
      // One row per scheduler, labeled by its toString.
      addRow( timer.toString(), timer.describeStats() );
    }
  }

  private void addMemoryInfo()
  {
    MemoryStats info = GarbageCollector.getMemoryManager().getMemoryStats();

    addRow( LABEL_AVAILABLE_MEMORY, MemoryStats.formatBytes( info.getFreeMemory() ) );
    addRow( LABEL_MAX_MEMORY, MemoryStats.formatBytes( info.getMaxMemory() ) );
  }

  protected void addRow( final String key, final String value )
  {
    // Null, empty or whitespace-only values are dropped; keys are not checked.
    if ( StringUtils.isBlank( value ) )
    {
      return;
    }

    rows.add( new String[] { key, value } );
  }

  @Override
  public void process( final Request request, final RES_Client response )
  {
    // The request is cast to GET_SYSTEM_Client, so another request type fails here with
    // ClassCastException.
    this.fillSystemInfo( (GET_SYSTEM_Client) request, response );
  }

}
