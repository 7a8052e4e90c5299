/*
 * Holds the application-wide configuration and the services built from it as one shared instance,
 * created by initialize() or lazily by getInstance(). The constructor locates and parses the
 * application config file, then builds the proxy manager, user management, security manager and
 * landing page cache in that order. Failures are stored in initError instead of being thrown, so
 * startup goes on with partial or default settings. Typed parameters are read through
 * getOrCreateConfig, which backs getRequiredConfig (default instance when absent) and
 * getOptionalConfig (null when absent). The remaining methods answer queries from that
 * configuration: data shares by host, cleanup targets, project switch destinations, project
 * groups, timeouts and whitelists.
 */
package com.tormerel.core.application;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.timeouts.ActionTimeouts;
import com.tormerel.core.application.timeouts.landingpage.LandingPageCache;
import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.config.AConfigFile;
import com.tormerel.core.config.ApplicationConfigFile;
import com.tormerel.core.config.ConfigFileParser;
import com.tormerel.core.config.ConfigFileType;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.ProjectConfigReference;
import com.tormerel.core.config.appli.APPLICATION_INTEGRATION;
import com.tormerel.core.config.appli.AUTHENTICATION_JNDI_LDAP_Config;
import com.tormerel.core.config.appli.AUTHENTICATION_UM_Config;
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
import com.tormerel.core.project.management.ProjectManager;
import com.tormerel.core.reference.Reference;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.core.util.net.proxy.ProxyManager;
import com.tormerel.core.util.security.SecurityManager;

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
 * Central access point of the application. Contains the access to the managers of the different
 * components.
 */
public class ApplicationManager implements ConfigFileParser {
    /**
     * Returned unchanged by getWorkspacePath(); its path separators are already percent-encoded,
     * so callers must not encode it again.
     */
    private static final String WORKSPACE_PATH = "client_workspace%2FJSXAPPS%2Fweboffice%2F";

    /**
     * Fixed name of the application config file
     */
    public static final String CONFIG_FILE_NAME = "application_config.xml";

    /**
     * Just one instance of ApplicationManager
     */
    private static volatile ApplicationManager instance;

    /**
     * Contains the basic configuration of the application
     */
    private ApplicationConfigFile applicationConfig;

    /**
     * All functionality for the user management is in this service
     */
    private UserManagementService userManagement;

    /**
     * Manages the project configurations
     */
    private final ProjectManager projectManager;

    /**
     * Cares about security checks
     */
    private SecurityManager securityManager;

    /**
     * Error in a critical part of the application initialization. Normally the whole web application can not run like
     * this and this field contains the complete and formatted error message.
     */
    private UncheckedException initError;

    /**
     * Cached switch destinations.
     *
     * @see #getSwitchDestinations(String)
     */
    private List<SwitchDestination> switchDestinations;


    /**
     * Configured HTTP proxy.
     */
    private ProxyManager proxyManager;

    /**
     * The landing page caching mechanism
     */
    private LandingPageCache landingPage;

    /**
     * Different behavior of the constructor for fast re-initialization and initialization just on startup
     */
    private ApplicationManager(ProgressLog initLog) {
        // Assigned first because both getInstance() and initialize() lock the class and the lock
        // is reentrant. A getInstance() call made during construction on the same thread then
        // returns this partly built object instead of starting another initialization.
        instance = this;
        this.projectManager = new ProjectManager();
        // When the caller passes no log, a local one is created here and written to
        // Logs.CONTROLLER at the end of the constructor; a log passed in stays the caller's to
        // write.
        ProgressLog log = initLog == null ? new ProgressLog("Server initialization", Logs.UTIL) : initLog;
        // Must run before the other steps, because every getOptionalConfig/getRequiredConfig call
        // below reads applicationConfig. A null result is allowed and leads to default or null
        // parameters.
        applicationConfig = loadConfig(log);
        initProxyManager();
        // User management is built only when loading the config raised no error; otherwise the
        // field stays null and callers of getUserManagement() must handle that.
        userManagement = initError == null ? initUserManagement(log) : null;
        // Runs even after an earlier failure. If it fails too, its error replaces any initError
        // already stored, so only the last failing step's error is kept.
        securityManager = initSecurityManager();
        initLandingPage(log);

        if (initLog == null) {
            log.writeTo(Logs.CONTROLLER);
        }
    }

    /**
     * Returns the parsed file or null, and never throws. A missing file only adds a log step,
     * while parse and load failures end up in initError.
     */
    private ApplicationConfigFile loadConfig(ProgressLog initLog) {
        ApplicationConfigFile config = null;
        try {
            config = findConfigFile();

            if (config == null) {
                initLog.addStep("No application configuration file. Continue with the default configuration.");
            } else {
                // A parsed file can carry its own load error; the file is still returned and used,
                // and the error is tagged with the client message for an invalid application
                // config.
                initError = config.getLoadError();

                if (initError != null) {
                    initError.setUserMessage(CLIENT_ERROR_CODE.INVALID_APPLI_CONFIG);
                }
            }
        } catch (Exception e) {
            // Any exception thrown while searching or parsing leaves config null, so the
            // application runs on default parameters with this error recorded.
            initError = ThrowableUtil.wrapWithMessage("Failed to load the application configuration file", e);
        }
        return config;
    }

    /**
     * Scans the parser's file list for the fixed CONFIG_FILE_NAME (exact, case-sensitive) and
     * parses only the first match. The cast expects parse to yield the ApplicationConfigFile type
     * that buildTree/createConfig create.
     */
    private ApplicationConfigFile findConfigFile() {
        File[] fileList = listConfigFiles();

        // A null listing is treated the same as a listing without the config file.
        if (fileList == null) return null;

        for (File file : fileList) {
            if (CONFIG_FILE_NAME.equals(file.getName())) {
                return (ApplicationConfigFile) parse(file);
            }
        }
        return null;
    }

    /**
     * Synchronized because getProxyManager() can rebuild the manager from request threads after
     * startup. HTTP_PROXY is optional, so the manager may be given null.
     */
    private synchronized void initProxyManager() {
        proxyManager = new ProxyManager(getOptionalConfig(HTTP_PROXY_Config.class));
    }

    /**
     * On failure the exception is wrapped into initError and null is returned, so construction
     * continues.
     */
    private UserManagementService initUserManagement(ProgressLog initLog) {
        try {
            return new UserManagementService(getOptionalConfig(USERMANAGEMENT_Config.class), initLog);
        } catch (Exception e) {
            initError = ThrowableUtil.wrap(e);
            return null;
        }
    }

    /**
     * getOrCreateConfig(…, true) supplies a default SECURITY_Config when none is configured or it
     * is disabled. A null return therefore means the SecurityManager constructor itself failed.
     */
    private SecurityManager initSecurityManager() {
        try {
            return new SecurityManager(this.getOrCreateConfig(SECURITY_Config.class, true));
        } catch (Exception e) {
            initError = ThrowableUtil.wrap(e);
            return null;
        }
    }

    /**
     * Any existing cache is cleared before a new LandingPageCache is bound to this manager, so no
     * cached tiles outlive the replacement.
     */
    private void initLandingPage(ProgressLog log) {
        if (this.landingPage != null) {
            this.landingPage.clearCache();
        }
        this.landingPage = new LandingPageCache(this);
        log.addStep("Landing page instantiated");
    }

    /**
     * @return {@link ApplicationManager#instance}
     */
    public static synchronized ApplicationManager getInstance() {
        // Synchronized with initialize(), so other threads wait until a running initialization
        // has finished; only the initializing thread itself can see the partly built instance.
        if (instance == null) {
            // Passing null makes the constructor create its own progress log and write it to
            // Logs.CONTROLLER.
            initialize((ProgressLog) null);
        }
        return instance;
    }

    /**
     * Initializes the entire application.
     *
     * @param initLog The log recorder of the initialization steps or <code>null</code>
     */
    public static synchronized void initialize(ProgressLog initLog) {
        // The constructor stores itself in instance, so nothing is kept here. Each call replaces
        // the shared instance, re-reads the config and starts with empty caches such as
        // switchDestinations.
        new ApplicationManager(initLog);
    }

    @Override
    public ConfigFileType getParserType() {
        return ConfigFileType.APPLI;
    }

    /**
     * @return {@link ApplicationManager#applicationConfig}
     */
    public ApplicationConfigFile getConfig() {
        // Null when no config file exists or loading it threw; the getters below then fall back to
        // defaults or null.
        return applicationConfig;
    }

    public ApplicationConfigFile createConfig(File configFile, ConfigParameter[] ownChildConfigs) {
        return new ApplicationConfigFile(configFile, ownChildConfigs);
    }

    /**
     * @return {@link ApplicationManager#userManagement}
     */
    public UserManagementService getUserManagement() {
        // Null when an error came before this step or the service constructor threw.
        return userManagement;
    }

    /**
     * @return {@link ApplicationManager#securityManager}
     */
    public SecurityManager getSecurityManager() {
        // Null only when constructing the SecurityManager threw.
        return securityManager;
    }

    /**
     * @return {@link ApplicationManager#initError}
     */
    public UncheckedException getInitError() {
        // Null when every initialization step succeeded.
        return initError;
    }

    /**
     * @return {@link ApplicationManager#projectManager}
     */
    public ProjectManager getProjectManager() {
        return projectManager;
    }

    public static String getWorkspacePath() {
        return WORKSPACE_PATH;
    }

    /**
     * Compares the normalized host of every configured share with the normalized argument,
     * ignoring case. For example, "SRV/data//" matches a share configured as "srv/data". A blank
     * argument or a blank configured Server_Share makes normalizeHostName throw. The HashSet gives
     * no ordering.
     */
    public Collection<DATA_SHARE_Config> getDataSharesForServer(String node1Server1Share) {
        Collection<DATA_SHARE_Config> ret = new HashSet<>();
        String hostName = normalizeHostName(node1Server1Share);
        DATA_SHARES_Config dataShares = this.getOptionalConfig(DATA_SHARES_Config.class);

        if (dataShares != null) {
            for (DATA_SHARE_Config dataShare : dataShares.getDATA_SHARES()) {
                if (StringUtils.equalsIgnoreCase(hostName, normalizeHostName(dataShare.getServer_Share()))) {
                    ret.add(dataShare);
                }
            }
        }
        return ret;
    }

    /**
     * Unlike getDataSharesForServer, a blank argument returns an empty set here instead of
     * throwing. The LinkedHashSet keeps the order of the configured cleanup entries.
     */
    public Collection<CLEANUP_DATA_SHARE_Config> getCleanupDataShares(String node1Server1Share) {
        Collection<CLEANUP_DATA_SHARE_Config> ret = new LinkedHashSet<>();
        if (StringUtils.isBlank(node1Server1Share)) return ret;
        String hostName = normalizeHostName(node1Server1Share);
        CLEANUP_DATA_SHARES_Config cleanupDataShares = this.getOptionalConfig(CLEANUP_DATA_SHARES_Config.class);

        if (cleanupDataShares != null) {
            for (CLEANUP_DATA_SHARE_Config cleanupDataShare : cleanupDataShares.getCLEANUP_DATA_SHARES()) {
                // Each cleanup entry is matched through the data share it references, so the
                // comparison uses that share's Server_Share rather than a field of the cleanup
                // entry.
                DATA_SHARE_Config dataShare = (DATA_SHARE_Config) cleanupDataShare.getRef_Server_Share();
                if (StringUtils.equalsIgnoreCase(hostName, normalizeHostName(dataShare.getServer_Share()))) {
                    ret.add(cleanupDataShare);
                }
            }
        }
        return ret;
    }

    /**
     * Blank input gives an empty set. Each entry's Service value is normalized and compared with
     * the address, ignoring case, and config order is kept.
     */
    public Collection<CLEANUP_AGS_SERVICE_Config> getCleanupAgsServices(String node1Address) {
        Collection<CLEANUP_AGS_SERVICE_Config> ret = new LinkedHashSet<>();
        if (StringUtils.isBlank(node1Address)) return ret;
        String hostName = normalizeHostName(node1Address);
        CLEANUP_AGS_SERVICES_Config cleanupAgsServices = this.getOptionalConfig(CLEANUP_AGS_SERVICES_Config.class);

        if (cleanupAgsServices != null) {
            for (CLEANUP_AGS_SERVICE_Config cleanupAgsService : cleanupAgsServices.getCLEANUP_AGS_SERVICES()) {
                if (StringUtils.equalsIgnoreCase(hostName, normalizeHostName(cleanupAgsService.getService()))) {
                    ret.add(cleanupAgsService);
                }
            }
        }
        return ret;
    }

    /**
     * Normalize the passed host name so that two host names that express the same host are the same after
     * normalization.
     *
     * @param hostName The host name to normalize.
     * @return The normalized host name.
     */
    private static String normalizeHostName(String hostName) {
        // Blank input is rejected here, so callers that may get a blank value must check for it
        // first, as the cleanup lookups do.
        if  (StringUtils.isBlank(hostName)) throw new IllegalArgumentException("hostName must not be blank");
        String ret = hostName;
        // Strips every trailing '/', so "host//" and "host" become equal. Case and backslashes are
        // left unchanged, and callers compare with equalsIgnoreCase.
        while(ret.endsWith("/")) {
            ret = ret.substring(0, ret.length()-1);
        }
        return ret;
    }

    /**
     * @return <code>true</code> iff shares are configured that could show in the landing page
     */
    public boolean hasDataShares() {
        // Returns false for a missing or empty share list. A disabled DATA_SHARES parameter
        // resolves to a default instance, and its list decides the result.
        DATA_SHARES_Config dataShares = this.getOptionalConfig(DATA_SHARES_Config.class);
        return dataShares != null && CollectionUtils.isNotEmpty(dataShares.getDATA_SHARES());
    }

    /**
     * @param applicationSuffix String to be added to the HTML target name, if configured so.
     */
    public String getHtmlTarget(String applicationSuffix) {
        // Required lookup, so a default APPLICATION_INTEGRATION is used when none is configured.
        APPLICATION_INTEGRATION applicationIntegration = this.getRequiredConfig(APPLICATION_INTEGRATION.class);
        String htmlTarget = applicationIntegration.getHtml_Target();

        if (applicationIntegration.isDynamic_Target()) {
            // With dynamic targets, target "map" and suffix "A1" give "map_A1"; a null suffix is
            // appended as the text "null".
            htmlTarget = new StringBuilder(htmlTarget).append("_").append(applicationSuffix).toString();
        }

        return htmlTarget;
    }

    /**
     * This getter and the ones below delegate to the landing page cache, passing the request
     * through where the cache needs it.
     */
    public List<GenericTileGroup> getGenericTileGroups(HttpServletRequest request) {
        return landingPage.getGenericTileGroups(request);
    }

    public List<NewsTickerTile> getNewsTickerTiles(HttpServletRequest request) {
        return landingPage.getNewsTickerTiles(request);
    }

    public FeedbackTile getFeedbackTile(HttpServletRequest request) {
        return landingPage.getFeedbackTile(request);
    }

    public InfoTile getInfoTile(HttpServletRequest request) {
        return landingPage.getInfoTile(request);
    }

    public Footer getFooter(HttpServletRequest request) {
        return landingPage.getFooter(request);
    }

    public Header getHeader(HttpServletRequest request) {
        return landingPage.getHeader(request);
    }

    public LandingPage getLandingPage() {
        return landingPage.getLandingPage();
    }

    /**
     * <p>
     * Provides the {@link SwitchDestination} for all direct project (or all) switches available in the given project.
     * </p>
     * <p>
     * If there is at least one project switch destination, the project itself is added to the result if it is not
     * already a destination of itself. Otherwise ('no (other) project switch destinations') an empty list is
     * returned.
     * </p>
     */
    public List<SwitchDestination> getSwitchDestinations(String currentProjectId) {
        // Set only in the configured-switching branch. It stays false in the all-projects branch,
        // which affects the final single-entry check.
        boolean hasRecursiveSwitch = false;
        List<SwitchDestination> ret;

        // Project_Choice_All selects the mode: false uses the configured project switchings, true
        // offers every known project.
        if (!this.getRequiredConfig(PROJECTS_Config.class).isProject_Choice_All()) {
            // Configured switchings are built once per manager instance and then reused;
            // re-initializing the application drops this cache.
            if (this.switchDestinations == null) {
                List<SwitchDestination> switches = new ArrayList<>();

                // Optional lookup, so a missing PROJECTS parameter leaves the cached list empty.
                PROJECTS_Config projects = this.getOptionalConfig(PROJECTS_Config.class);
                if (projects != null) {
                    PROJECTSWITCHINGS_Config projectSwitchings = projects.getPROJECTSWITCHINGS();

                    if (projectSwitchings != null) {
                        for (PROJECTSWITCHING_Config projectSwitching : projectSwitchings.getPROJECTSWITCHINGS()) {
                            PROJECT_INFO_Config projectInfo = (PROJECT_INFO_Config) projectSwitching.getRef_Project_Info();
                            // The source project id comes from the referenced project info and is
                            // converted to a string for later comparisons with currentProjectId.
                            String projectId = String.valueOf(projectInfo.getProject_Id());
                            for (SWITCH_DESTINATION_Config switchDestination : projectSwitching.getSWITCH_DESTINATIONS()) {
                                SwitchDestination switchDest = SwitchDestinationFactory.create(projectId, switchDestination,
                                        projectSwitching.getWindow_Name());
                                // The factory may return null for a destination; such entries are
                                // skipped.
                                if (switchDest != null) switches.add(switchDest);
                            }
                        }
                        Logs.CONFIG.info("Project switches: " + switches.toString());
                    }
                }
                this.switchDestinations = switches;
            }
            List<SwitchDestination> configSwitches = this.switchDestinations;
            // A copy, so the add and remove steps below never change the cached list.
            ret = new ArrayList<>(configSwitches);

            if (!ret.isEmpty()) {
                for (SwitchDestination switchDest : ret) {
                    // A destination counts as recursive when it targets the current project and is
                    // also reachable from it. In that case the current project is not added a
                    // second time.
                    if (currentProjectId.equals(switchDest.getProjectId()) && switchDest.isFromSource(currentProjectId)) {
                        hasRecursiveSwitch = true;
                        break;
                    }
                }
                if (!hasRecursiveSwitch) {
                    // Puts the current project first. Example: cache [A→B] with current project A
                    // gives [A, A→B] before filtering.
                    ret.add(0, SwitchDestinationFactory.createFromAll(new ProjectConfigReference(currentProjectId)));
                }
            }
        } else {
            // Create a switch destination for each project (or find existing 'switch-names' specified in the project-switches)
            List<SwitchDestination> ss = new ArrayList<>();
            // Reads the project list from the ProjectManager singleton, not from this manager's
            // projectManager field.
            Collection<Reference<ProjectConfigFile>> projects = ProjectManager.getInstance().getProjectEntries();

            for (Reference<ProjectConfigFile> project : projects) {
                // Reuses a destination with the same project id from the previously stored list,
                // so names from an earlier build are kept; projects without one get a generic
                // destination.
                SwitchDestination dest = this.findSwitchDestination(project);
                if (dest != null) {
                    ss.add(dest);
                } else {
                    ss.add(SwitchDestinationFactory.createFromAll(project));
                }
            }

            // In this mode the stored list is rebuilt and replaced on every call.
            this.switchDestinations = ss;

            List<SwitchDestination> configSwitches = this.switchDestinations;
            ret = new ArrayList<>(configSwitches);
            // Sorted by SwitchDestination's natural ordering.
            Collections.sort(ret);
        }

        // Filter out the switches that are not applicable to given project or that are invalid.
        List<SwitchDestination> invalidDests = new ArrayList<>();
        Iterator<SwitchDestination> iter = ret.iterator();
        while (iter.hasNext()) {
            SwitchDestination dest = iter.next();

            // Destinations that cannot be reached from the current project are dropped silently.
            if (!dest.isFromSource(currentProjectId)) {
                iter.remove();
                continue;
            }

            // Only an explicit false from isValid() removes a destination; these are collected for
            // the debug log below.
            if (Boolean.FALSE == dest.isValid()) {
                invalidDests.add(dest);
                iter.remove();
            }
        }

        if(Logs.CLIENT.isDebugEnabled() && !invalidDests.isEmpty()) {
            Logs.CLIENT.debug("Remove the switch destinations to projects which are not available: " + invalidDests
                .toString());
        }

        // A single remaining entry is cleared unless a recursive switch exists. Example: [A, A→B]
        // with B invalid leaves [A], which becomes empty. In the all-projects branch the flag is
        // always false, so one reachable project also yields an empty list.
        if (!hasRecursiveSwitch && ret.size() == 1) {
            // Only a single switch destination is left, so there is nothing to switch to
            ret.clear();
        }

        return ret;
    }

    /**
     * Searches only groups that have at least one existing project. Ids are matched ignoring case,
     * and groupId must be non-null whenever such a group exists.
     */
    public PROJECTGROUP_Config getProjectGroup(String groupId) {
        List<PROJECTGROUP_Config> groups = this.getProjectGroups();

        if(CollectionUtils.isNotEmpty(groups)) {
            for(PROJECTGROUP_Config group: groups) {
                if(groupId.equalsIgnoreCase(group.getGroup_Id())) return group;
            }
        }
        return null;
    }

    /**
     * @return true, if a project with the specified ID exists otherwise false
     */
    public boolean projectExists(String projectId) {
        // Lists the project config files again on each call and looks for an exact, case-sensitive
        // name of projectId plus ".xml".
        boolean isExisting = false;
        File[] projects = this.getProjectManager().listConfigFiles();

        if(ArrayUtils.isNotEmpty(projects)) {
            for(File project: projects) {
                if(project.getName().equals(projectId + ".xml")) {
                    isExisting = true;
                    break;
                }
            }
        }
        return isExisting;
    }

    /**
     * @return a list of groups which includes at least one valid configured project; if there is no group with at
     * least one valid project an empty list will returned
     */
    public List<PROJECTGROUP_Config> getProjectGroups() {
        // Search for all project-groups which have at least one project
        PROJECTGROUPS_Config allProjectGroups = this.getOptionalConfig(PROJECTGROUPS_Config.class);

        // No PROJECTGROUPS parameter means no groups.
        if (allProjectGroups == null) return new ArrayList<>();

        // return an empty list if there is no project built
        if(ArrayUtils.isEmpty(this.getProjectManager().listConfigFiles()))
        {
            return new ArrayList<>();
        }

        List<PROJECTGROUP_Config> groupsWithProjects = new ArrayList<>();

        for (PROJECTGROUP_Config group : allProjectGroups.getPROJECTGROUPS()) {
            // Groups without members are skipped and get no warning.
            if (CollectionUtils.isNotEmpty(group.getMEMBERPROJECTS())) {
                for (MEMBERPROJECT_Config project : group.getMEMBERPROJECTS()) {
                    PROJECT_INFO_Config projectInfo = (PROJECT_INFO_Config) project.getRef_Project_Info();
                    // The first member whose config file exists makes the group qualify; the
                    // remaining members are not checked.
                    if(projectExists(projectInfo.getProject_Id())) {
                        groupsWithProjects.add(group);
                        break;
                    }
                }

                // The hasWarning check keeps repeated calls from adding the same warning to a
                // skipped group again.
                if(!groupsWithProjects.contains(group) && !group.hasWarning(LOG_ERROR_CODE
                        .INVALID_CONFIG)) {
                    String message = "ProjectGroup with the name '" + group.getDisplayName() + "' and rowID '" + group.getRowID() + "' skipped, because it contains"
                            + " no project that exists";
                    group.addWarning(message, null, LOG_ERROR_CODE.INVALID_CONFIG);
                }
            }
        }

        return groupsWithProjects;
    }

    /**
     * @return the default project group if it is configured; otherwise <code>null</code>
     */
    public PROJECTGROUP_Config getDefaultProjectGroup() {
        // The referenced default group is returned even if it has no existing project;
        // getProjectGroups applies that check, this method does not.
        PROJECTGROUPS_Config allProjectGroups = this.getOptionalConfig(PROJECTGROUPS_Config.class);

        if (allProjectGroups == null) return null;
        return (PROJECTGROUP_Config) allProjectGroups.getRef_Group();
    }

    /**
     * Returns the first stored destination whose project id equals the reference key, or null when
     * nothing has been stored yet.
     */
    private SwitchDestination findSwitchDestination(Reference<ProjectConfigFile> project) {
        if(this.switchDestinations != null) {
            for (SwitchDestination switchDest : this.switchDestinations) {
                if (switchDest.getProjectId().equals(project.getKey())) return switchDest;
            }
        }
        return null;
    }

    /**
     * ApplicationConfig.TIMEOUT_QUERY
     */
    public int getQueryTimeout() {
        // Required lookup, so a default TIMEOUT_QUERY instance supplies the timeout when none is
        // configured or it is disabled.
        TIMEOUT_QUERY_Config timeoutQuery = this.getRequiredConfig(TIMEOUT_QUERY_Config.class);
        if (timeoutQuery == null) timeoutQuery = new TIMEOUT_QUERY_Config();
        return timeoutQuery.getTimeout();
    }

    public List<LANDING_PAGE_PROJECT_TILE_Config> getLandingPageProjectTiles() {
        LANDING_PAGE_PROJECT_TILES_Config tiles = this.getOptionalConfig(LANDING_PAGE_PROJECT_TILES_Config.class);
        // The empty list is immutable; callers must not add to it.
        if (tiles == null) return Collections.emptyList();
        return tiles.getLANDING_PAGE_PROJECT_TILES();
    }

    public Project_Choice_Skin_List getProjectChoiceSkin() {
        PROJECTS_Config projects = this.getOptionalConfig(PROJECTS_Config.class);
        if (projects != null) return projects.getProject_Choice_Skin();
        return null;
    }

    public ProxyManager getProxyManager() {
        // A manager whose getProxy() returns null is rebuilt from the current HTTP_PROXY parameter
        // before it is returned.
        if (proxyManager != null && proxyManager.getProxy() == null) initProxyManager();
        return proxyManager;
    }

    /**
     * Returns the first configured parameter of the given class. A disabled parameter is replaced by a new default
     * instance; a missing one too if <code>createIfMissing</code> is set, otherwise <code>null</code> is returned.
     */
    @SuppressWarnings("unchecked")
    private <T extends ConfigParameter> T getOrCreateConfig(Class<T> configClass, boolean createIfMissing) {
        // Example: with two FTS_INDEX entries, the first is returned when enabled. With none, a
        // required lookup gets a fresh default and an optional one gets null.
        ConfigParameter[] configs = null;

        // Without a loaded config file every parameter is treated as missing.
        if (this.getConfig() != null) {
            configs = this.getConfig().getParameters(configClass);
        }

        if (ArrayUtils.isEmpty(configs)) {
            if (createIfMissing) {
                try {
                    // newInstance needs an accessible no-argument constructor; failure is reported
                    // as UncheckedException with MISSING_LIBRARY.
                    return configClass.newInstance();
                } catch (Exception e) {
                    throw new UncheckedException("Can not instantiate " + configClass.getName(), e, LOG_ERROR_CODE.MISSING_LIBRARY);
                }
            } else {
                return null;
            }
        } else {
            // Only the first configured entry of a class is used; further entries are ignored.
            ConfigParameter config = configs[0];
            // A disabled entry yields a default instance even for optional lookups.
            // getOptionalConfig therefore returns null only when no entry exists.
            if (config.isDisabled()) {
                try {
                    return configClass.newInstance();
                } catch (Exception e) {
                    throw new UncheckedException("Can not instantiate " + configClass.getName(), e, LOG_ERROR_CODE.MISSING_LIBRARY);
                }
            } else {
                // The unchecked cast relies on getParameters(configClass) returning instances of
                // configClass.
                return (T) config;
            }
        }
    }

    public <T extends ConfigParameter> T getRequiredConfig(Class<T> configClass) {
        return getOrCreateConfig(configClass, true);
    }

    public <T extends ConfigParameter> T getOptionalConfig(Class<T> configClass) {
        return getOrCreateConfig(configClass, false);
    }

    public EDITING_Config getEditingConfig() {
        // Editing settings are offered only when UserManagementService.isReadConnected() reports
        // true; otherwise null is returned.
        if (!UserManagementService.isReadConnected()) {
            return null;
        } else {
            return this.getOptionalConfig(EDITING_Config.class);
        }
    }

    /**
     * @return true, if a <FTS_INDEX> is configured for this installation
     */
    public boolean hasFtsIndex() {
        // True whenever getOptionalConfig returns an instance, which includes a disabled FTS_INDEX
        // entry resolved to a default.
        return null != this.getOptionalConfig(FTS_INDEX_Config.class);
    }

    /**
     * @return The <FTS_INDEX> configured for this installation (use {@link #hasFtsIndex()} before calling this method).
     */
    public FTS_INDEX_Config getFtsIndexConfig() {
        // Required lookup, so this gives a default instance rather than null when nothing is
        // configured.
        return this.getRequiredConfig(FTS_INDEX_Config.class);
    }

    @Override
    public void finalize() throws Throwable {
        // Runs only when the garbage collector finalizes this object, at a time it chooses, and
        // clears the landing page cache.
        if (this.landingPage != null) {
            this.landingPage.clearCache();
        }
        super.finalize();
    }

    /**
     * @return true, if a secure url is configured
     */
    public static boolean hasSecureUrl() {
        // False for a null, empty or whitespace-only URL.
        return !StringUtils.isBlank(getSecureUrl());
    }

    /**
     * @return The configured secure URL
     */
    public static String getSecureUrl() {
        // Reads the user management singleton rather than this manager's field. An LDAP section
        // takes precedence over the UM section, and null is returned when neither exists.
        if(UserManagementService.getInstance() == null) {
            return null;
        }
        USERMANAGEMENT_Config config = UserManagementService.getInstance().getConfig();
        if(config == null) {
            return null;
        }
        AUTHENTICATION_JNDI_LDAP_Config ldapConfig = config.getAUTHENTICATION_JNDI_LDAP();
        if(ldapConfig != null) {
            return ldapConfig.getSecure_Url();
        }
        AUTHENTICATION_UM_Config umConfig = config.getAUTHENTICATION_UM();
        if(umConfig != null) {
            return umConfig.getSecure_Url();
        }
        return null;
    }

    /**
     * @return The configured timeout for the given server action.
     */
    public int getTimeoutMinutes(EServerAction action) {
        // A new ActionTimeouts is created on each call and reads its settings through this
        // manager.
        return new ActionTimeouts(this).getTimeoutMinutes(action);
    }

    public Set<String> getOgcParameterWhitelist() {
        Set<String> whiteList = new HashSet<>();
        // Required lookup, so a default whitelist parameter stands in when none is configured.
        String whiteListCsv = this.getRequiredConfig(OGC_PARAMETER_WHITELIST_Config.class).getParameters_Csv();

        if (! Objects.isVoid(whiteListCsv)) {
            // Splits on commas without trimming, so "a, b" yields "a" and " b". Duplicates
            // collapse in the set, and a void CSV gives an empty set.
            whiteList = new HashSet<>(Arrays.asList(whiteListCsv.split(",")));
        }

        return whiteList;
    }

    @Override
    public AConfigFile buildTree(File configFile, ConfigParameter[] ownChildConfigs) {
        // Parser callback that builds an ApplicationConfigFile through createConfig.
        return this.createConfig(configFile, ownChildConfigs);
    }
}
