/*
 * Keeps one process-wide context that reads the application configuration file from the
 * configuration directory and builds the services that depend on it, in a fixed order:
 * configuration, proxy manager, user manager (only when loading left no error), session guard,
 * license flag and landing page provider. Failures during this sequence are stored in
 * initException instead of being thrown, so callers check getInitException after getInstance.
 * Other queries read the parsed configuration through loadConfigParameter, either as null when a
 * parameter is absent (find methods) or as a default instance (get methods). Switch destinations
 * are cached in a field between calls.
 */
package com.tormerel.core.application;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.timeout.ActionTimeouts;
import com.tormerel.core.application.landingpage.LandingPageProvider;
import com.tormerel.core.authorization.license.LicenseChecker;
import com.tormerel.core.authorization.license.LicenseFile;
import com.tormerel.core.config.AConfigFile;
import com.tormerel.core.config.ApplicationConfigFile;
import com.tormerel.core.config.ConfigFileParser;
import com.tormerel.core.config.ConfigFileType;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.ProjectReference;
import com.tormerel.core.config.appli.APPLICATION_INTEGRATION;
import com.tormerel.core.config.appli.CLEANUP_AGS_SERVICES_Config;
import com.tormerel.core.config.appli.CLEANUP_AGS_SERVICE_Config;
import com.tormerel.core.config.appli.CLEANUP_DATA_SHARES_Config;
import com.tormerel.core.config.appli.CLEANUP_DATA_SHARE_Config;
import com.tormerel.core.config.appli.DATA_SHARES_Config;
import com.tormerel.core.config.appli.DATA_SHARE_Config;
import com.tormerel.core.config.appli.EDITING_Config;
import com.tormerel.core.config.appli.FTS_INDEX_Config;
import com.tormerel.core.config.appli.HTTP_PROXY_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_PROJECT_TILES_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_PROJECT_TILE_Config;
import com.tormerel.core.config.appli.MEMBERPROJECT_Config;
import com.tormerel.core.config.appli.OGC_PARAMETER_WHITELIST_Config;
import com.tormerel.core.config.appli.PROJECTGROUPS_Config;
import com.tormerel.core.config.appli.PROJECTGROUP_Config;
import com.tormerel.core.config.appli.PROJECTSWITCHINGS_Config;
import com.tormerel.core.config.appli.PROJECTSWITCHING_Config;
import com.tormerel.core.config.appli.PROJECTS_Config;
import com.tormerel.core.config.appli.PROJECT_INFO_Config;
import com.tormerel.core.config.appli.PROJECT_INITIALIZATION;
import com.tormerel.core.config.appli.PUBLISHERS_Config;
import com.tormerel.core.config.appli.PUBLISHER_Config;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.config.appli.Project_Choice_Skin_List;
import com.tormerel.core.config.appli.SECURITY_Config;
import com.tormerel.core.config.appli.SWITCH_DESTINATION_Config;
import com.tormerel.core.config.appli.SwitchDestination;
import com.tormerel.core.config.appli.SwitchDestinationFactory;
import com.tormerel.core.config.appli.TIMEOUT_QUERY_Config;
import com.tormerel.core.config.appli.USERMANAGEMENT_Config;
import com.tormerel.core.config.appli.landingpage.FeedbackTile;
import com.tormerel.core.config.appli.landingpage.Footer;
import com.tormerel.core.config.appli.landingpage.GenericTileGroup;
import com.tormerel.core.config.appli.landingpage.Header;
import com.tormerel.core.config.appli.landingpage.InfoTile;
import com.tormerel.core.config.appli.landingpage.LandingPage;
import com.tormerel.core.config.appli.landingpage.NewsTickerTile;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.core.util.net.proxy.ProxyManager;
import com.tormerel.core.util.url.SessionSpoofingGuard;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Application Context & Cache Singleton holding the application configuration and the services built from it.
 */
public final class ApplicationContext2 implements ConfigFileParser
{

  private static final String WORKSPACE_PATH = "client_workspace%2FJSXAPPS%2Fweboffice%2F";

  public static final String APPLICATION_CONFIG_FILE_NAME = "application_config.xml";

  /**
   * Replaced by each call to initialize; volatile makes the newest assignment visible to every
   * thread.
   */
  private static volatile ApplicationContext2 INSTANCE;

  private ApplicationConfigFile configuration;
  private UserManager userManagement;
  private final ProjectManager configDirectory;
  private SessionSpoofingGuard security;
  /**
   * Each failing construction step overwrites this field, so only the most recent failure is kept;
   * its value also decides whether the user manager is created.
   */
  private UncheckedException initException;
  /**
   * Null until the first getSwitchDestinations call. It is then kept across calls, except when all
   * projects may be chosen, in which case it is rebuilt on every call.
   */
  private List<SwitchDestination> switchDestinations;
  private ProxyManager proxyManager;
  private final boolean queryBuilderLicensed;
  private LandingPageProvider landingPageController;

  private ApplicationContext2(final TimedAction action)
  {
    // Assigned before any other field, so a getInstance call on the constructing thread during
    // construction gets this object with the later fields still null.
    INSTANCE = this;
    configDirectory = new ProjectManager();
    // A timed action created here is reported to the controller log at the end; a supplied one is
    // left for the caller to report.
    final TimedAction taskAction = (action == null ? new TimedAction("Server initialization", Logs.UTIL) : action);

    // Must come first, because every config lookup below reads this field. While it is null, find
    // lookups yield null and get lookups yield default instances.
    configuration = loadConfiguration(taskAction);

    initProxyManager();

    // Skipped when loading the configuration failed, which leaves userManagement null.
    userManagement = initException == null ? createUserManagement(taskAction) : null;
    security = createSecurity();
    queryBuilderLicensed = checkQueryBuilderLicense(taskAction);
    initLandingPage(taskAction);

    if (action == null)
    {
      taskAction.reportTo(Logs.CONTROLLER);
    }
  }

  /**
   * Has three outcomes. With no file it returns null and leaves initException untouched. With a
   * parsed file it copies the file's own error into initException but still returns the file, so
   * its parameters stay usable. If reading throws, it returns null and stores a wrapped exception.
   */
  private ApplicationConfigFile loadConfiguration(final TimedAction action)
  {
    ApplicationConfigFile config = null;
    try
    {
      config = loadApplicationConfig();

      if (config == null)
      {
        action.record("No application configuration file. Continue with the default configuration.");
      }
      else
      {
        initException = config.getError();
        if (initException != null)
        {
          initException.setUserMessage(CLIENT_ERROR_CODE.INVALID_APPLI_CONFIG);
        }
      }
    }
    catch (final Exception e)
    {
      initException = ThrowableUtil.create("Failed to load the application configuration file", e);
    }
    return config;
  }

  /**
   * @return null if no application configuration file exists
   */
  private ApplicationConfigFile loadApplicationConfig()
  {
    final File[] confFile = listConfigFiles();
    if (confFile == null)
    {
      return null;
    }

    // Returns the first listed file whose name equals APPLICATION_CONFIG_FILE_NAME exactly and
    // case-sensitively; every other file in the directory is ignored here.
    for (final File tmpFile : confFile)
    {
      if (APPLICATION_CONFIG_FILE_NAME.equals(tmpFile.getName()))
      {
        return (ApplicationConfigFile) parseFile(tmpFile);
      }
    }
    return null;
  }

  private synchronized void initProxyManager()
  {
    // Receives null when no HTTP proxy parameter is configured. Synchronized because
    // getProxyManager can call this again after construction.
    proxyManager = new ProxyManager(findConfigParameter(HTTP_PROXY_Config.class));
  }

  private UserManager createUserManagement(final TimedAction timedAction)
  {
    UserManager userManagement = null;
    try
    {
      // Null when user management is not configured, and passed to the UserManager constructor as
      // is. Any exception from that constructor is stored in initException, and null is returned.
      final USERMANAGEMENT_Config userManagementParam = findConfigParameter(USERMANAGEMENT_Config.class);
      userManagement =  new UserManager(userManagementParam, timedAction);
    }
    catch (final Exception e)
    {
      initException = ThrowableUtil.create(e);
    }
    return userManagement;
  }

  /**
   * Creates the security guard from the security configuration, or from its defaults if none is configured.
   */
  private SessionSpoofingGuard createSecurity()
  {
    SessionSpoofingGuard result = null;
    try
    {
      // Only a failed instantiation reaches the catch. It overwrites any earlier initException and
      // leaves security null.
      final SECURITY_Config securityConfigParam = loadConfigParameter(SECURITY_Config.class, true);
      result = new SessionSpoofingGuard(securityConfigParam);
    }
    catch (final Exception e)
    {
      initException = ThrowableUtil.create(e);
    }
    return result;
  }

  private void initLandingPage(final TimedAction timedAction)
  {
    if (landingPageController != null)
    {
      landingPageController.clear();
    }
    // Created last, once configuration, user manager and security are set, and given this context.
    landingPageController = new LandingPageProvider(this);
    timedAction.record("Landing page instantiated");
  }

  /**
   * getInstance - retrieves the singleton instance
   *
   * @return the singleton instance
   */
  public static synchronized ApplicationContext2 getInstance()
  {
    // Synchronized like initialize, so other threads wait until construction ends; the field is set
    // at the start of the constructor, so only the constructing thread sees it early.
    if (INSTANCE == null)
    {
      initialize((TimedAction) null);
    }
    return INSTANCE;
  }

  private static boolean checkQueryBuilderLicense(final TimedAction timedAction)
  {
    boolean queryBuilderLicensed = false;
    try
    {
      final LicenseChecker authChecker = new LicenseChecker(LicenseFile.getInstance());
      // The flag becomes true only if require returns without throwing. An UncheckedException is
      // logged at trace level and leaves the flag false.
      authChecker.require(Product_Level_List.WEB_OFFICE___STANDARD);
      queryBuilderLicensed = true;
    }
    catch (final UncheckedException e)
    {
      ThrowableUtil.logTrace(Logs.AUTHORIZATION,
                             "Query Builder is not licensed. Required 'WebOffice Standard' product level or above.", e);
    }
    timedAction.record("Query Builder" + (queryBuilderLicensed ? "" : " not") + " licensed");
    return queryBuilderLicensed;
  }

  /**
   * Load singleton.
   * @param timedAction the action to record to, or null to create and report a new one
   */
  public static synchronized void initialize(final TimedAction timedAction)
  {
    // The constructor stores the new object in INSTANCE itself. Calling this again therefore
    // reloads the configuration and rebuilds every service.
    new ApplicationContext2(timedAction);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ConfigFileType getType()
  {
    return ApplicationConfigFile.APPLICATION;
  }

  /**
   * Null when no application configuration file exists or reading it threw.
   */
  public ApplicationConfigFile getConfiguration()
  {
    return configuration;
  }

  public ApplicationConfigFile createConfiguration(final File confFile, final ConfigParameter[] params)
  {
    return new ApplicationConfigFile(confFile, params);
  }

  /**
   * getUserManagement
   * @return the user management controller
   */
  public UserManager getUserManagement()
  {
    return userManagement;
  }

  public SessionSpoofingGuard getSecurity()
  {
    return security;
  }

  /**
   * @return The exception that occurred while loading the application configuration.
   */
  public UncheckedException getInitException()
  {
    return initException;
  }

  ProjectManager getConfigDirectory()
  {
    return configDirectory;
  }

  public static String getWorkspacePath()
  {
    return WORKSPACE_PATH;
  }

  public PUBLISHER_Config findPublisher(final String serviceUrl)
  {
    // Returns null when no publishers are configured or serviceUrl is blank. Each configured
    // server goes through UrlUtils.stripTrailingSlash and is compared case-insensitively with
    // serviceUrl, which itself is not stripped. Blank servers are skipped, and the first match
    // wins.
    final PUBLISHERS_Config publishers = findConfigParameter(PUBLISHERS_Config.class);
    if (publishers == null || StringUtils.isBlank(serviceUrl))
    {
      return null;
    }

    for (final PUBLISHER_Config publisher : publishers.getPUBLISHERS())
    {
      if (StringUtils.isBlank(publisher.getServer()))
      {
        continue;
      }
      if (UrlUtils.stripTrailingSlash(publisher.getServer()).equalsIgnoreCase(serviceUrl))
      {
        return publisher;
      }
    }
    return null;
  }

  /**
   * Finds all data shares with a {@linkplain DATA_SHARE_Config#getServer_Share()} matching the given host.
   */
  public Collection<DATA_SHARE_Config> findDataShares(final String host)
  {
    // Returns an unordered set. Unlike the cleanup lookups, a blank host is not checked first, so
    // stripTrailingSlashes throws IllegalArgumentException for it, and also for any configured
    // share whose Server_Share is blank. Example: host "share1//" and share "SHARE1/" reduce to
    // "share1" and "SHARE1", which match ignoring case.
    final Collection<DATA_SHARE_Config> result = new HashSet<DATA_SHARE_Config>();
    final String lookedUpHost = stripTrailingSlashes(host);
    final DATA_SHARES_Config dataShares = findConfigParameter(DATA_SHARES_Config.class);
    if (dataShares != null)
    {
      for (final DATA_SHARE_Config dataShare : dataShares.getDATA_SHARES())
      {
        if (StringUtils.equalsIgnoreCase(lookedUpHost, stripTrailingSlashes(dataShare.getServer_Share())))
        {
          result.add(dataShare);
        }
      }
    }
    return result;
  }

  public Collection<CLEANUP_DATA_SHARE_Config> findCleanupDataShares(final String host)
  {
    // The LinkedHashSet keeps configuration order and drops duplicates. A blank host returns the
    // empty set before any stripping.
    final Collection<CLEANUP_DATA_SHARE_Config> result = new LinkedHashSet<CLEANUP_DATA_SHARE_Config>();
    if (StringUtils.isBlank(host))
    {
      return result;
    }
    final String lookedUpHost = stripTrailingSlashes(host);
    final CLEANUP_DATA_SHARES_Config cleanupShares = findConfigParameter(CLEANUP_DATA_SHARES_Config.class);
    if (cleanupShares != null)
    {
      for (final CLEANUP_DATA_SHARE_Config cleanup : cleanupShares.getCLEANUP_DATA_SHARES())
      {
        // The Server_Share of the data share each cleanup entry references is what gets compared.
        // A blank value there makes stripTrailingSlashes throw.
        final DATA_SHARE_Config dataShare = (DATA_SHARE_Config) cleanup.getRef_Server_Share();
        if (StringUtils.equalsIgnoreCase(lookedUpHost, stripTrailingSlashes(dataShare.getServer_Share())))
        {
          result.add(cleanup);
        }
      }
    }
    return result;
  }

  public Collection<CLEANUP_AGS_SERVICE_Config> findCleanupAgsServices(final String host)
  {
    final Collection<CLEANUP_AGS_SERVICE_Config> result = new LinkedHashSet<CLEANUP_AGS_SERVICE_Config>();
    if (StringUtils.isBlank(host))
    {
      return result;
    }
    final String lookedUpHost = stripTrailingSlashes(host);
    final CLEANUP_AGS_SERVICES_Config services = findConfigParameter(CLEANUP_AGS_SERVICES_Config.class);
    if (services != null)
    {
      for (final CLEANUP_AGS_SERVICE_Config cleanup : services.getCLEANUP_AGS_SERVICES())
      {
        // The whole service value, minus trailing slashes, must equal the host ignoring case; a
        // host that is only part of the service value does not match.
        final String ags = cleanup.getService();
        if (StringUtils.equalsIgnoreCase(lookedUpHost, stripTrailingSlashes(ags)))
        {
          result.add(cleanup);
        }
      }
    }
    return result;
  }

  /**
   * @param hostName
   * @return hostName without any trailing slashes (i.e. /)
   */
  private static String stripTrailingSlashes(final String hostName)
  {
    // Blank input is rejected here, so callers that tolerate a blank host must check before
    // calling. The loop removes every trailing slash: "a///" becomes "a", while "///" is not blank
    // and becomes "".
    if (StringUtils.isBlank(hostName))
    {
      throw new IllegalArgumentException("hostName must not be blank");
    }
    String result = hostName;
    while (result.endsWith("/"))
    {
      result = result.substring(0, result.length() - 1);
    }
    return result;
  }

  public boolean hasDataShares()
  {
    final DATA_SHARES_Config dataShares = findConfigParameter(DATA_SHARES_Config.class);
    // False when the section is absent or lists no shares.
    return dataShares != null && CollectionUtils.isNotEmpty(dataShares.getDATA_SHARES());
  }

  public String getTargetName(final String id)
  {
    // getConfigParameter never yields null here, so an unconfigured section falls back to a
    // default APPLICATION_INTEGRATION. With a dynamic target, target "main" and id "7" give
    // "main_7"; otherwise the id is ignored.
    final APPLICATION_INTEGRATION applInteg = getConfigParameter(APPLICATION_INTEGRATION.class);
    final String targetName = applInteg.getHtml_Target();
    if (applInteg.isDynamic_Target())
    {
      return new StringBuilder(targetName).append("_").append(id).toString();
    }
    return targetName;
  }

  /**
   * Returns the value of {@link PROJECT_INITIALIZATION}.
   * @return {@linkplain PROJECT_INITIALIZATION#getInit_Trials_Count()} *
   * {@linkplain PROJECT_INITIALIZATION#getInit_Interval()}
   */
  public long getProjectInitTimeout()
  {
    final PROJECT_INITIALIZATION projectInitConfig = getConfigParameter(PROJECT_INITIALIZATION.class);
    // The cast to long happens before the multiplication, so the product cannot overflow int.
    // Example: 10 trials with an interval of 500 give 5000.
    return (long) projectInitConfig.getInit_Trials_Count() * projectInitConfig.getInit_Interval();
  }
  /**
   * These landing page getters delegate to the provider made in initLandingPage, so they need
   * construction to have finished.
   */
  public List<GenericTileGroup> getGenericTileGroups(final HttpServletRequest request)
  {
    return landingPageController.getGenericTileGroups(request);
  }

  public List<NewsTickerTile> getNewsTickerTiles(final HttpServletRequest request)
  {
    return landingPageController.getNewsTickerTiles(request);
  }

  public FeedbackTile getFeedbackTile(final HttpServletRequest request)
  {
    return landingPageController.getFeedbackTile(request);
  }

  public InfoTile getInfoTile(final HttpServletRequest request)
  {
    return landingPageController.getInfoTile(request);
  }

  public Footer getFooter(final HttpServletRequest request)
  {
    return landingPageController.getFooter(request);
  }

  public Header getHeader(final HttpServletRequest request)
  {
    return landingPageController.getHeader(request);
  }

  public LandingPage getLandingPage()
  {
    return landingPageController.getLandingPage();
  }

  /**
   * sourceProjectId must be non-null whenever the configured switchings produce destinations,
   * because equals is called on it. The returned list is a new copy, so callers may change it
   * without touching the cache.
   */
  public List<SwitchDestination> getSwitchDestinations(final String sourceProjectId)
  {
    final List<SwitchDestination> result;
    final PROJECTS_Config projectsConfig = getConfigParameter(PROJECTS_Config.class);
    boolean currentProjectMapped = false;

    /*
     * When all projects may be chosen, every loaded project becomes a switch destination;
     * otherwise the configured project switchings are used.
     */
    if (!projectsConfig.isProject_Choice_All())
    {
      // Configured switchings are read only when the cache is empty. Later calls reuse it until
      // the all-projects branch replaces it.
      if (switchDestinations == null)
      {
        final List<SwitchDestination> newDestinations = new ArrayList<>();
        final PROJECTS_Config projectsWrapper = findConfigParameter(PROJECTS_Config.class);
        if (projectsWrapper != null)
        {
          final PROJECTSWITCHINGS_Config switchings = projectsWrapper.getPROJECTSWITCHINGS();
          if (switchings != null)
          {
            for (final PROJECTSWITCHING_Config projectSwitching : switchings.getPROJECTSWITCHINGS())
            {
              // All destinations under one switching share the project id of its referenced
              // project info and its window name.
              final String destinationId = String.valueOf(
                ((PROJECT_INFO_Config) projectSwitching.getRef_Project_Info()).getProject_Id());

              for (final SWITCH_DESTINATION_Config destination : projectSwitching.getSWITCH_DESTINATIONS())
              {
                final SwitchDestination swDestination = SwitchDestinationFactory.create(destinationId, destination,
                  projectSwitching.getWindow_Name());

                // The factory may return null for a destination; such entries are left out.
                if (swDestination != null)
                {
                  newDestinations.add(swDestination);
                }
              }
            }
            Logs.CONFIG.info("Project switches: " + newDestinations.toString());
          }
        }
        switchDestinations = newDestinations;
      }
      result = new ArrayList<>(switchDestinations);

      if (!result.isEmpty())
      {
        for (final SwitchDestination destination : result)
        {
          // The source counts as mapped only when some destination both targets the source project
          // itself and is offered from it.
          if (sourceProjectId.equals(destination.getProjectId())
            && destination.isFromSource(sourceProjectId))
          {
            currentProjectMapped = true;
            break;
          }
        }
        if (!currentProjectMapped)
        {
          // When the source is not mapped, an entry for it, built as in the all-projects case, is
          // put at the head of the list.
          result.add(0,
            SwitchDestinationFactory.createFromAll(new ProjectReference(sourceProjectId)));
        }
      }
    }
    else
    {
      final List<SwitchDestination> newDestinations = new ArrayList<>();

      // Rebuilt on every call from the project manager's sorted references. A cached destination
      // with the same project id is reused; otherwise a new one is created.
      for (final ApplicationHandle<ProjectConfigFile> projectReference : ProjectManager.getInstance()
        .getSortedReferences())
      {
        final SwitchDestination switchDestination = findSwitchDestination(projectReference);

        if (switchDestination != null)
        {
          newDestinations.add(switchDestination);
        }
        else
        {
          final SwitchDestination createdDestination = SwitchDestinationFactory.createFromAll(projectReference);
          newDestinations.add(createdDestination);
        }
      }

      // Replaces the cache, so a later call in the switchings branch reuses this list instead of
      // reading the switchings configuration.
      switchDestinations = newDestinations;
      result = new ArrayList<>(switchDestinations);
      // Uses the natural ordering of SwitchDestination.
      Collections.sort(result);
    }

    final List<SwitchDestination> invalidDestinations = new ArrayList<>();
    final Iterator<SwitchDestination> iterator = result.iterator();
    while (iterator.hasNext())
    {
      final SwitchDestination switchDestination = iterator.next();

      // Destinations not offered from the source are dropped silently. Those whose isValid returns
      // Boolean.FALSE are dropped and collected for the debug log. A null from isValid keeps the
      // entry.
      if (!switchDestination.isFromSource(sourceProjectId))
      {
        iterator.remove();
      }
      else if (Boolean.FALSE == switchDestination.isValid())
      {
        invalidDestinations.add(switchDestination);
        iterator.remove();
      }
    }

    if (Logs.CLIENT.isDebugEnabled() && (!invalidDestinations.isEmpty()))
    {
      Logs.CLIENT.debug(
        "Remove the switch destinations to projects which are not available: " + invalidDestinations.toString());
    }

    // A single remaining entry is removed when the source was not mapped. In the all-projects
    // branch currentProjectMapped stays false, so one lone destination there also yields an empty
    // list, while two or more are returned.
    if (!currentProjectMapped && result.size() == 1)
    {
      result.clear();
    }

    return result;
  }

  public PROJECTGROUP_Config findProjectGroup(final String projectGroupId)
  {
    final List<PROJECTGROUP_Config> availableGroups = getAvailableProjectGroups();
    if (CollectionUtils.isNotEmpty(availableGroups))
    {
      for (final PROJECTGROUP_Config projectGroup : availableGroups)
      {
        // Searches only getAvailableProjectGroups, so groups with no existing member project are
        // never found. The comparison ignores case, and projectGroupId must be non-null when any
        // group is available.
        if (projectGroupId.equalsIgnoreCase(projectGroup.getGroup_Id()))
        {
          return projectGroup;
        }
      }
    }
    return null;
  }

  /**
   * Checks if the given project config file exists in the configuration directory.
   * @param projectConfFileName the base name of the project config file expected
   * @return true if the file exists
   */
  public boolean hasConfigFile(final String projectConfFileName)
  {
    boolean confFilePresent = false;
    final File[] foundConfFiles = getConfigDirectory().listConfigFiles();
    if (ArrayUtils.isNotEmpty(foundConfFiles))
    {
      // ".xml" is appended and the name compared exactly and case-sensitively, so "proj" matches
      // only "proj.xml".
      final String expectedFileName = projectConfFileName + ".xml";
      for (final File file : foundConfFiles)
      {
        if (file.getName().equals(expectedFileName))
        {
          return true;
        }
      }
    }
    return confFilePresent;
  }

  /**
   * Returns the project groups of which at least one member project has a config file.
   * Groups without such a member get a warning.
   * @return A newly created list (never null) of the available project groups.
   */
  public List<PROJECTGROUP_Config> getAvailableProjectGroups()
  {
    // Returns an empty list when the section is absent or no config files are listed.
    final PROJECTGROUPS_Config projectGroups = findConfigParameter(PROJECTGROUPS_Config.class);
    if (projectGroups == null)
    {
      return new ArrayList<PROJECTGROUP_Config>();
    }

    final File[] configFiles = getConfigDirectory().listConfigFiles();
    if (ArrayUtils.isEmpty(configFiles))
    {
      return new ArrayList<PROJECTGROUP_Config>();
    }
    final List<PROJECTGROUP_Config> result = new ArrayList<PROJECTGROUP_Config>();

    for (final PROJECTGROUP_Config projectGroup : projectGroups.getPROJECTGROUPS())
    {
      // Groups without member projects are neither returned nor warned about.
      if (CollectionUtils.isNotEmpty(projectGroup.getMEMBERPROJECTS()))
      {
        for (final MEMBERPROJECT_Config member : projectGroup.getMEMBERPROJECTS())
        {
          // The first member whose project id has a config file admits the group; hasConfigFile
          // lists the directory again for each member it checks.
          if (hasConfigFile(((PROJECT_INFO_Config) member.getRef_Project_Info()).getProject_Id()))
          {
            result.add(projectGroup);
            break;
          }
        }

        // The hasWarning check keeps repeated calls from adding the same warning to the group
        // again.
        if (!result.contains(projectGroup) && !projectGroup.hasWarning(LOG_ERROR_CODE.INVALID_CONFIG))
        {
          projectGroup.addWarning("ProjectGroup with the name '" + projectGroup.getDisplayName() + "' and rowID '"
            + projectGroup.getRowID() + "' skipped, because it contains no project that exists", null,
            LOG_ERROR_CODE.INVALID_CONFIG);
        }
      }
    }
    return result;
  }

  public PROJECTGROUP_Config getDefaultProjectGroup()
  {
    final PROJECTGROUPS_Config projectGroups = findConfigParameter(PROJECTGROUPS_Config.class);
    if (projectGroups == null)
    {
      return null;
    }
    // The group the section references as default, or null. It is not checked against the
    // available groups.
    final PROJECTGROUP_Config defaultGroup = (PROJECTGROUP_Config) projectGroups.getRef_Group();
    return defaultGroup;
  }

  private SwitchDestination findSwitchDestination(final ApplicationHandle<ProjectConfigFile> projectReference)
  {
    // Reads the list left by a previous call; when none exists, nothing is found and every
    // destination is created fresh.
    if (switchDestinations != null)
    {
      for (final SwitchDestination switchDestination : switchDestinations)
      {
        if (switchDestination.getProjectId().equals(projectReference.getHandle()))
        {
          return switchDestination;
        }
      }
    }
    return null;
  }

  /**
   * @return the timeout interval for querying data in milliseconds.
   */
  public int getQueryTimeout()
  {
    TIMEOUT_QUERY_Config config = getConfigParameter(TIMEOUT_QUERY_Config.class);
    if (config == null)
    {
      // create a default configuration with defaultValues in case not any settings defined
      config = new TIMEOUT_QUERY_Config();
    }
    return config.getTimeout();
  }

  public List<LANDING_PAGE_PROJECT_TILE_Config> getLandingPageProjectTiles()
  {
    final LANDING_PAGE_PROJECT_TILES_Config landingPageProjectTiles = findConfigParameter(LANDING_PAGE_PROJECT_TILES_Config.class);
    if (landingPageProjectTiles == null)
    {
      // Returns an immutable empty list when unconfigured; otherwise the configured list itself is
      // returned.
      return Collections.emptyList();
    }
    return landingPageProjectTiles.getLANDING_PAGE_PROJECT_TILES();
  }

  public Project_Choice_Skin_List getProjectChoiceSkin()
  {
    final PROJECTS_Config projects = findConfigParameter(PROJECTS_Config.class);
    if (projects != null)
    {
      // Null when the projects section is absent.
      return projects.getProject_Choice_Skin();
    }
    return null;
  }

  public ProxyManager getProxyManager()
  {
    // A manager without a proxy is rebuilt from the configuration on each call; a manager that has
    // a proxy is kept.
    if (proxyManager != null && proxyManager.getProxy() == null)
    {
      initProxyManager();
    }
    return proxyManager;
  }

  public boolean isQueryBuilderLicensed()
  {
    return queryBuilderLicensed;
  }

  /**
   * Uses only the first enabled parameter of the type. With throwException false, null is returned
   * only when none is found. With true, a missing parameter becomes a new instance made through
   * the public no-argument constructor. If that fails, UncheckedException is thrown with
   * MISSING_LIBRARY.
   */
  private <T extends ConfigParameter> T loadConfigParameter(final Class<T> type, final boolean throwException)
  {
    T result = null;

    ConfigParameter[] text = null;

    if (getConfiguration() != null)
    {
      /* load the parameter from the application configuration */
      text = getConfiguration().getEnabledParameters(type);
    }

    if (ArrayUtils.isEmpty(text))
    {
      if (!throwException)
      {
        return null;
      }
      try
      {
        result = type.newInstance();
      }
      catch(Exception e)
      {
        throw new UncheckedException("Can not instantiate " + type.getName(), e, LOG_ERROR_CODE.MISSING_LIBRARY);
      }
    }
    else
    {
      final ConfigParameter param = text[0];
      // A first entry marked disabled is replaced by a default instance in both modes, so a find
      // lookup returns non-null in that case too.
      if (param.isDisabled())
      {
        try
        {
          result = type.newInstance();
        }
        catch(Exception e)
        {
          throw new UncheckedException("Can not instantiate " + type.getName(), e, LOG_ERROR_CODE.MISSING_LIBRARY);
        }
      }
      else
      {
        // Unchecked cast that relies on getEnabledParameters returning parameters of the requested
        // type.
        result = (T) param;
      }
    }
    return result;
  }

  /**
   * Load config parameter from the application configuration.
   * @param type the parameter type
   * @return config parameter or an instance of the class if configuration is absent or disabled
   *         throws an exception if can not create it
   */
  public <T extends ConfigParameter> T getConfigParameter(final Class<T> type)
  {
    return loadConfigParameter(type, true);
  }

  /**
   * Load config parameter from the application configuration.
   * @param type the parameter type
   * @return config parameter, or null if not configured
   */
  public <T extends ConfigParameter> T findConfigParameter(final Class<T> type)
  {
    return loadConfigParameter(type, false);
  }

  public EDITING_Config getEditing()
  {
    // Null whenever user management is inactive, even if an EDITING section is configured.
    if (!UserManager.isUserManagementActive())
    {
      return null;
    }
    return findConfigParameter(EDITING_Config.class);
  }

  public boolean hasFtsIndex()
  {
    // True whenever findConfigParameter returns an object, including the default that replaces a
    // disabled first entry.
    return (null != findConfigParameter(FTS_INDEX_Config.class));
  }

  public FTS_INDEX_Config getFtsIndex()
  {
    // Never null: a missing section yields a default FTS_INDEX_Config.
    FTS_INDEX_Config config = getConfigParameter(FTS_INDEX_Config.class);
    return config;
  }

  @Override
  public void finalize() throws Throwable
  {
    // Runs only if the garbage collector finalizes this object, for example after initialize has
    // replaced it, and clears the landing page provider.
    if (landingPageController != null)
    {
      landingPageController.clear();
    }
    super.finalize();
  }

  /**
   * Fast check if a secure url is configured in the user manager.
   * @return true if a secure url is configured
   */
  public static boolean isSecureUrlConfigured()
  {
    return !StringUtils.isBlank(getSecureUrl());
  }
  /**
   * @return the configured secure url or null
   */
  public static String getSecureUrl()
  {
    // The LDAP section takes precedence: if present, its secure URL is returned even when blank.
    // The AUTHENTICATION_UM section is consulted only when LDAP is absent.
    if (UserManager.getInstance() != null)
    {
      final USERMANAGEMENT_Config userMngConf = UserManager.getInstance().getConfig();
      if (userMngConf != null)
      {
        if (userMngConf.getAUTHENTICATION_JNDI_LDAP() != null)
        {
          return userMngConf.getAUTHENTICATION_JNDI_LDAP().getSecure_Url();
        }
        if (userMngConf.getAUTHENTICATION_UM() != null)
        {
          return userMngConf.getAUTHENTICATION_UM().getSecure_Url();
        }
      }
    }
    return null;
  }

  public int runServerAction(final EServerAction action)
  {
   // Runs nothing itself; it returns the timeout ActionTimeouts computes for the action from this
   // context.
   return new ActionTimeouts(this).getTimeout2(action);
  }


  /**
   * All parameters matching the whitelist won't be altered or manipulated.
   * @return whitelist of parameters which should not be altered
   */
  public Set<String> getOgcParameterWhitelist()
  {
    Set<String> ret = new HashSet<>();

    // A missing section yields a default instance, so no null check is needed here.
    final String whitelist = getConfigParameter(OGC_PARAMETER_WHITELIST_Config.class).getParameters_Csv();

    if (!Objects.isVoid(whitelist))
    {
      // Entries are split on commas without trimming, so "a, b" yields "a" and " b"; duplicates
      // collapse in the set.
      ret = new HashSet<>(Arrays.asList(whitelist.split(",")));
    }

    return ret;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public AConfigFile buildObjectTree(File config, ConfigParameter[] conf) {
    // Delegates to createConfiguration, so the tree built here is an ApplicationConfigFile.
    return createConfiguration(config, conf);
  }

}
