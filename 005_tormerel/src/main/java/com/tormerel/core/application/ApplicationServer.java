/*
 * Holds the single application server object and drives its lifecycle. A static factory builds the
 * Guice injector and the instance. startServer runs a fixed sequence of setup steps through one
 * progress log, and stopServer tears the subsystems down in its own order. Configuration read
 * during start (application manager, project initialization, log settings) is kept in fields and
 * read through getters that fall back to fresh default objects when nothing is loaded. Start,
 * ready and stop timestamps feed stop tracking and the initialization deadline. A restart is
 * stopServer followed by startServer on the same instance, and the stopping flag turns a repeated
 * teardown into a no-op.
 */
package com.tormerel.core.application;

import com.google.inject.ConfigurationException;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.ProvisionException;
import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.BuildInfo;
import com.tormerel.core.EnvironmentProperty;
import com.tormerel.core.application.restart.ScheduledRestartTask;
import com.tormerel.core.authorization.licensing.LicenseChecker;
import com.tormerel.core.authorization.licensing.ProductComponent;
import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.config.appli.FTS_INDEX_Config;
import com.tormerel.core.config.appli.LOG_Config;
import com.tormerel.core.config.appli.PROJECT_INITIALIZATION;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.controller.ServiceBindingModule;
import com.tormerel.core.controller.WebAppContext;
import com.tormerel.core.data.ConnectionRegistry;
import com.tormerel.core.project.initialization.background.ProjectInitializationThread;
import com.tormerel.core.reference.IdentifiedResource;
import com.tormerel.core.reference.ReferenceManager;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.thread.ThreadManager;
import com.tormerel.core.util.ContextHolder;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.SystemInfo;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.arcgis.ArcGisVersion;
import com.tormerel.core.util.date.DateFormats;
import com.tormerel.core.util.i18n.MessageResolver;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.LogTracking;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.core.util.net.ResponseExecutor;
import com.tormerel.core.util.net.proxy.ProxyManager;
import com.tormerel.core.util.output.FileStore;
import com.tormerel.custom.SynCustomExtensions;
import com.tormerel.functions.geoserver.bing.BingServer;
import com.tormerel.functions.impl.fts.FullTextSearchService;
import com.tormerel.functions.impl.fts.admin.FtsAdminThread;
import com.tormerel.functions.impl.fts.admin.SubindexRecreationTask;
import com.tormerel.functions.impl.fts.settings.IndexSettings;
import com.tormerel.functions.impl.jdbc.JdbcConnections;
import com.tormerel.functions.impl.jdbc.shutdown.JdbcShutdown;
import com.tormerel.functions.impl.propsbundle.LegendCache;
import com.tormerel.functions.impl.tracking.files.TrackingDirectory;
import com.tormerel.util.version.Build_Comm;

import org.apache.commons.lang3.StringUtils;

/**
 * Used as singleton
 */
public class ApplicationServer implements IdentifiedResource {

  /**
   * The name of this product.
   */
  public static final String PRODUCT_NAME = "WebOffice";

  /**
   * Set only by initialize or startTimed; each call replaces the previous instance and injector
   * rather than reusing them.
   */
  private static ApplicationServer instance;

  /**
   * Display form of the identifier, with the product name prepended unless the identifier already
   * contains it; name keeps the raw value passed in.
   */
  private final String identifier;
  private final String name;

  /**
   * True from the start of stopServer until the next startServer, so a second stop call returns at
   * once.
   */
  private boolean stopping;
  /**
   * Captured when startServer aborts on an UncheckedException, and cleared again by clearState
   * during a stop.
   */
  private UncheckedException startupError;

  /**
   * Null before the application configuration is loaded and again after a stop; the init getters
   * then use a fresh default object.
   */
  private PROJECT_INITIALIZATION projectInitialization;

  private ApplicationManager configuration;
  private ProjectInitializationThread initThread;
  private MessageResolver localization;
  private LicenseChecker licensing;

  /**
   * Epoch milliseconds. startTimed sets startTime after the first startServer returns, startServer
   * sets readyTime when it runs with startTime already set, and stopServer sets stopTime at its
   * beginning.
   */
  private Long startTime;
  private Long readyTime;
  private Long stopTime;

  /**
   * Passed to the project initialization thread; false after construction, switched to true by
   * startLazy and not set back to false afterwards.
   */
  private boolean lazy;
  private static Injector injector;

  private ApplicationServer(String identifier) {
    super();
    this.identifier = withProductName(identifier);
    this.name = identifier;
    this.lazy = false;
  }

  /**
   * Returns the instance created by {@link #initialize(String)} or {@link #startTimed(String)}.
   *
   * @return the {@link ApplicationServer} instance or <code>null</code> if none was created yet
   */
  public static ApplicationServer getInstance() {
    return instance;
  }

  /**
   * Creates the injector and the {@link ApplicationServer} instance without starting it.
   *
   * @param identifier e.g. ApplicationPath
   */
  public static void initialize(String identifier) {
    // Unlike startTimed this is not synchronized and never sets startTime, so stop tracking has no
    // start reference for this instance.
    injector = Guice.createInjector(new ServiceBindingModule());
    instance = new ApplicationServer(identifier);
  }

  static synchronized void startTimed(String identifier) {
    injector = Guice.createInjector(new ServiceBindingModule());
    instance = new ApplicationServer(identifier);

    // The start timestamp is taken before startServer but stored after it returns. During this
    // first start startTime is still null, so startServer does not set readyTime.
    long start = System.currentTimeMillis();
    instance.startServer();
    instance.startTime = start;
  }

  public static Injector getInjector() {
    return injector;
  }

  public String getDisplayName() {
    return identifier;
  }

  public String getName() {
    return name;
  }

  public Long getStartTime() {
    return startTime;
  }

  public Long getReadyTime() {
    return readyTime;
  }

  public Long getStopTime() {
    return stopTime;
  }

  /**
   * Example: ready at 5000 and stop at 9000 gives true. A stop with no recorded ready time counts
   * as after ready, and no stop at all gives false.
   */
  public boolean wasStoppedAfterReady() {
    if (getStopTime() == null) {
      return false;
    }
    if (getReadyTime() == null) {
      return true;
    }
    return getStopTime() > getReadyTime();
  }

  public void setStartupError(UncheckedException exception) {
    this.startupError = exception;
  }

  public UncheckedException getStartupError() {
    return startupError;
  }

  public static String withProductName(String identifier) {
    // Case-insensitive containment check: an identifier that already includes the product name is
    // returned unchanged. Otherwise the product name and a space are prepended, so a null
    // identifier yields the product name followed by " null".
    if (StringUtils.isNotBlank(identifier) && identifier.toUpperCase().contains(PRODUCT_NAME.toUpperCase())) {
      return identifier;
    }
    return PRODUCT_NAME + " " + identifier;
  }

  /**
   * Falls back to a default LOG_Config when no application configuration is loaded (before start
   * or after a stop cleared it) and when the required config lookup returns null.
   */
  private LOG_Config getLogConfig() {
    LOG_Config logConfig = null;
    if (configuration != null) {
      logConfig = configuration.getRequiredConfig(LOG_Config.class);
    }
    if (logConfig == null) {
      logConfig = new LOG_Config();
    }
    return logConfig;
  }

  public boolean isUserTracking() {
    return getLogConfig().isTracking_User();
  }

  public boolean isObjectAccessTracking() {
    // Both conditions must hold: the user management read connection and the object-access flag in
    // the log config.
    return UserManagementService.isReadConnected() && getLogConfig().isTracking_Object_Access();
  }

  public Long getInitDeadline() {
    // The configured delay is in minutes, so 5 gives 300000 ms. With a start at T and now at
    // T+120000 the method returns T+300000; at T+400000 the deadline has passed and it returns
    // null. Relies on startTime being set whenever the delay is non-zero.
    long initDelay = getProjectInitialization().getInit_Delay() * 60000L;
    if (initDelay == 0L) {
      return null;
    }
    if (System.currentTimeMillis() - getStartTime() > initDelay) {
      return null;
    }
    return getStartTime() + initDelay;
  }

  public int getInitThreadCount() {
    return getProjectInitialization().getInit_Thread_Count();
  }

  public int getInitDelay() {
    return getProjectInitialization().getInit_Delay();
  }

  public int getInitInterval() {
    // Clamped to at least 1, so a configured 0 or a negative interval is treated as 1.
    return getProjectInitialization().getInit_Interval() < 1 ? 1 : getProjectInitialization().getInit_Interval();
  }

  public int getInitTrialsCount() {
    return getProjectInitialization().getInit_Trials_Count();
  }

  /**
   * Returns the total wait time for the initialization, because interval and trials count must be considered.
   *
   * @return the trials count multiplied by the interval
   */
  public int getInitTotalWait() {
    // Uses the clamped interval: 3 trials with a configured interval of 0 give 3 * 1 = 3.
    return getInitTrialsCount() * getInitInterval();
  }

  /**
   * Returns the {@link PROJECT_INITIALIZATION} configurations or default values.
   *
   * @return the configurations or defaults
   */
  private PROJECT_INITIALIZATION getProjectInitialization() {
    // Builds a new default object on every call instead of caching it.
    return projectInitialization != null ?
      projectInitialization :
      new PROJECT_INITIALIZATION();
  }

  public boolean isLazyInitialization() {
    return getProjectInitialization().isUse_Lazy_Initialization();
  }

  public void startServer() {
    // True only on a restart of an instance first started by startTimed, so readyTime marks when
    // that restart began.
    if (startTime != null) {
      readyTime = System.currentTimeMillis();
    }
    // Reset here so that a stopServer after this start is no longer short-circuited.
    stopping = false;
    LogTracking.initialize();
    try (ProgressLog progressLog = new ProgressLog("application start", Logs.CONTROLLER)) {
      progressLog.log("Starting " + getDisplayName() + "...");

      progressLog.begin();
      // Steps run in dependency order: logging first, then threads and localization.
      // loadLicensingConfig must precede initLicensing, startProjectInitialization and
      // scheduleFtsRecreation, because those read configuration and projectInitialization.
      initLogging(progressLog);
      logEnvironment(progressLog);
      initErrorHandling(progressLog);
      startThreadManagement(progressLog);
      initLocalization(progressLog);
      initNetworkInterfaces(progressLog);
      loadLicensingConfig(progressLog);
      initLicensing(progressLog);
      checkWebContext(progressLog);
      initOutputManager(progressLog);
      initBingServer(progressLog);
      initFullTextSearch(progressLog);
      initCustomExtensions(progressLog);
      startProjectInitialization(progressLog);
      scheduleFtsRecreation(progressLog);
    } catch (UncheckedException e) {
      setStartupError(e);
      e.log();
      new UncheckedException("Failed to start WebOffice", e, LOG_ERROR_CODE.APPLI_CAN_NOT_START).log();
    }
  }

  private void scheduleFtsRecreation(ProgressLog progressLog) {
    progressLog.log("scheduling automatic FTS-Index recreation...");
    // configuration is non-null here because loadLicensingConfig ran earlier in the same
    // startServer.
    FTS_INDEX_Config ftsIndexConfig = configuration.getRequiredConfig(FTS_INDEX_Config.class);
    String recreate = ftsIndexConfig != null ? ftsIndexConfig.getIndexing_Time() : null;
    if (StringUtils.isNotBlank(recreate)) {
      Long delayMillis = DateFormats.delayUntil(recreate, 2);
      // A delayUntil result of Long.MAX_VALUE is treated as an unparseable time; only a warning is
      // logged and nothing is scheduled.
      if (delayMillis.equals(Long.MAX_VALUE)) {
        Logs.CONFIG.warn("Can not schedule an FTS-Index recreation because the configured time can not be parsed: " + recreate);
      } else {
        progressLog.log("FTS-index will be automatically recreated in " + DateFormats.formatDelay(delayMillis) + " minutes.");
        // The recreation task is scheduled once, to run after the computed delay from now.
        ThreadManager.getInstance().schedule(new SubindexRecreationTask(recreate), delayMillis);
      }
    } else {
      progressLog.log("FTS-index will not be automatically recreated.");
    }
  }

  private void startProjectInitialization(ProgressLog progressLog) {
    progressLog.log("Projects initialization, in background starting...");
    // Uses the clamped interval and the current lazy flag, so after startLazy the thread is
    // created in lazy mode.
    this.initThread = new ProjectInitializationThread(getInitInterval(), getInitDelay(), getInitTrialsCount(), lazy);
    this.initThread.start();
    progressLog.log("Projects initialization, in background started: " + (projectInitialization.getInit_Delay() > 0L ?
      " in " + projectInitialization.getInit_Delay() + " minutes" :
      ""));
    String cronRestart = projectInitialization.getRestart_Time();
    if (StringUtils.isNotBlank(cronRestart)) {
      // Same parse handling as the index recreation: Long.MAX_VALUE only warns, and any other
      // delay schedules a single restart task.
      Long delayMillis = DateFormats.delayUntil(cronRestart, 2);
      if (delayMillis.equals(Long.MAX_VALUE)) {
        Logs.CONFIG.warn("Can not schedule an application restart because the configured time can not be parsed: " + cronRestart);
      } else {
        progressLog.log("Application restart in " + DateFormats.formatDelay(delayMillis));
        ThreadManager.getInstance().schedule(new ScheduledRestartTask(), delayMillis);
      }
    }
  }

  private static void initCustomExtensions(ProgressLog progressLog) {
    progressLog.log("Custom extensions, resetting...");
    SynCustomExtensions.getInstance().reset();
    progressLog.log("Custom extensions, done!");
  }

  private static void initFullTextSearch(ProgressLog progressLog) {
    if (IndexSettings.isFtsEnabled()) {
      progressLog.log("Full text search, initializing...");
      FullTextSearchService.initialize();
      IndexSettings.validateSettings();
      progressLog.log("Full text search, done!");
    }
  }

  private static void initBingServer(ProgressLog progressLog) {
    progressLog.log("Bing server, resetting...");
    BingServer.reset();
    progressLog.log("Bing server, done!");
  }

  private static void initOutputManager(ProgressLog progressLog) {
    progressLog.log("Output Manager (outgoing files), initializing...");
    FileStore.initialize();
    progressLog.log("Output Manager (outgoing files), done!");
  }

  private static void checkWebContext(ProgressLog progressLog) {
    progressLog.log("Web context (web.xml), integrity checking...");
    WebAppContext.verifyWebXml();
    progressLog.log("Web context (web.xml), done!");
  }

  private void initLicensing(ProgressLog progressLog) {
    progressLog.log("Licensing, instantiating...");
    this.licensing = LicenseChecker.create();
    // A license error takes precedence over the configuration's init error. Whichever is found is
    // thrown and aborts startServer through its catch.
    UncheckedException error = this.licensing.getLicenseError();
    if (error == null) {
      error = this.configuration.getInitError();
    }
    if (error != null) {
      throw error;
    }
    progressLog.log("Licensing, done!");
  }

  private void loadLicensingConfig(ProgressLog progressLog) {
    progressLog.log("Licensing and application configuration, checking and loading...");
    ApplicationManager.initialize(progressLog);
    this.configuration = ApplicationManager.getInstance();
    progressLog.log("Licensing and application configuration, done!");
    // Assigned only after the configuration has loaded; until then the init getters return
    // defaults.
    this.projectInitialization = this.configuration.getRequiredConfig(PROJECT_INITIALIZATION.class);
  }

  private static void initNetworkInterfaces(ProgressLog progressLog) {
    progressLog.log("Network interfaces, reading...");
    SystemInfo.readNetworkInterfaces();
    progressLog.log("Network interfaces, done!");
  }

  private void initLocalization(ProgressLog progressLog) {
    progressLog.log("Localization (user messages), initializing...");
    MessageResolver.initialize();
    this.localization = MessageResolver.getInstance();
    progressLog.log("Localization (user messages), done!");
  }

  private static void startThreadManagement(ProgressLog progressLog) {
    progressLog.log("Thread management (schedulers), starting...");
    ThreadManager.getInstance().start(progressLog);
    progressLog.log("Thread management (schedulers), done!");
  }

  private static void initErrorHandling(ProgressLog progressLog) {
    // The JVM error handler is installed only when debug logging is enabled on the UTIL logger.
    if (Logs.UTIL.isDebugEnabled()) {
      progressLog.log("JVM error handling, initializing...");
      ContextHolder.installErrorHandler();
      progressLog.log("JVM error handling, done!");
    }
  }

  private static void logEnvironment(ProgressLog progressLog) {
    progressLog.log("Environment, describing...");
    // All entries are collected into one buffer and written as a single info message.
    LogBuffer environment = new LogBuffer("Environment");
    for (ProductComponent component : ProductComponent.values()) {
      environment.append(component.toString() + " " + component.getVersion() + " build", component.getBuild());
    }
    environment.append("Production mode", !BuildInfo.isDebugBuild());
    environment.append("Examplesoft SOE COMM", Build_Comm.SOE_VERSION.toString());
    environment.append("ArcGIS Server (last supported version)", ArcGisVersion.lastSupported().toString());
    for (EnvironmentProperty otherEnvironement : EnvironmentProperty.values()) {
      environment.append(otherEnvironement.toString(), otherEnvironement.getValue());
    }
    environment.append("Servlet Engine", WebAppContext.getServerInfo());
    environment.append("Number of logical cores", SystemInfo.getLogicalCoreCount());
    Logs.CONTROLLER.info(environment.toString());
    progressLog.log("Environment, done!");
  }

  private static void initLogging(ProgressLog progressLog) {
    progressLog.log("Logging, initializing...");
    Logs.init();
    progressLog.log("Logging, done!");
  }

  public void startLazy() {
    // Lazy mode stays on for every later restart of this instance.
    this.lazy = true;
    // Passing false cancels the URL communicator instead of shutting it down; the same instance
    // then starts again.
    stopServer(false);
    startServer();
  }

  public void stop() {
    // JdbcShutdown runs even when stopServer returned early because a stop was already in
    // progress.
    stopServer(true);
    JdbcShutdown.execute();
  }

  private void stopServer(boolean simpleStop) {
    if (this.stopping) {
      return;
    }
    // Ensures that no second stop can be initiated
    this.stopping = true;
    // Taken before trackServerStop, which measures stopTime minus startTime.
    stopTime = System.currentTimeMillis();
    // Whether the thread manager stop was interrupted; the interrupt status is restored on the
    // current thread at the very end.
    boolean wasInterrupted = false;
    try (ProgressLog progressLog = new ProgressLog("application stop", Logs.CONTROLLER)) {
      progressLog.begin();
      progressLog.log("Stopping " + getDisplayName() + "...");

      // Most steps catch and log their own exceptions, so one failing subsystem does not block the
      // rest. closeUserManagement catches nothing and clearResources catches only Guice lookup
      // errors, so other exceptions from them end the stop early.
      trackServerStop();
      stopSubindexManager(progressLog);
      clearCsvStatistics(progressLog);
      clearSessions(progressLog);
      destroyOutputManager(progressLog);

      stopInitThreads(progressLog);
      closeUserManagement(progressLog);
      closeJdbcConnections(progressLog);
      clearLegends(progressLog);
      unregisterProxyManager(progressLog);
      clearResources(progressLog);
      // Runs after every step that needs the loaded configuration; from here on getLogConfig
      // returns defaults.
      clearState();
      stopUrlCommunicator(simpleStop, progressLog);
      resetLicensing(progressLog);
      wasInterrupted = stopThreads(progressLog);
      progressLog.log("After logging all these steps, the log system resets itself!");
    }
    // Logs are reset only after the progress log has closed, because the progress log writes
    // through the logging system.
    resetLogs();
    // Clearing this makes the init getters fall back to defaults until the next configuration
    // load.
    projectInitialization = null;
    if (wasInterrupted) {
      Thread.currentThread().interrupt();
    }
  }

  private void trackServerStop() {
    // Skipped when tracking is off or no start time exists, as after initialize without
    // startTimed.
    if (!Logs.isTrackingEnabled() || this.startTime == null) {
      return;
    }
    LogContext.put(LockType.ACTION, EServerAction.SERVER_STOP.name());
    // Example: a start at 1000 and a stop at 61000 track a 60000 ms server action.
    Logs.trackActionSavedInCurrentThread(this.stopTime - this.startTime);
  }

  private static void resetLogs() {
    Logs.reset();
  }

  private static boolean stopThreads(ProgressLog progressLog) {
    progressLog.log("Thread management (threads, schedulers), stopping...");
    boolean wasInterrupted = ThreadManager.getInstance().stop(progressLog);
    progressLog.log("Thread management (threads, schedulers), done!");
    return wasInterrupted;
  }

  private void clearState() {
    this.configuration = null;
    this.localization = null;
    setStartupError((UncheckedException) null);
  }

  private static void resetLicensing(ProgressLog progressLog) {
    progressLog.log("Licensing, resetting...");
    LicenseChecker.reset();
    progressLog.log("Licensing, done!");
  }

  private static void stopUrlCommunicator(boolean simpleStop, ProgressLog progressLog) {
    // A plain stop shuts down the response executor; a restart through startLazy cancels it.
    if (simpleStop) {
      progressLog.log("URL communicator, stopping...");
      ResponseExecutor.shutdown();
    } else {
      progressLog.log("URL communicator, canceling...");
      ResponseExecutor.cancel();
    }
    progressLog.log("URL communicator, done!");
  }

  private static void clearResources(ProgressLog progressLog) {
    progressLog.log("Resources, clearing...");
    try {
      getInjector().getInstance(ReferenceManager.class).clear();
    } catch (ConfigurationException | ProvisionException e) {
      ThrowableUtil.wrap("Failed to clear the resources", e).log();
    } finally {
      progressLog.log("Resources, done!");
    }
  }

  private static void unregisterProxyManager(ProgressLog progressLog) {
    progressLog.log("Proxy manager, unregistering...");
    try {
      // Reads ApplicationManager directly rather than the configuration field, which clearState
      // nulls later in the stop.
      ProxyManager proxyManager = ApplicationManager.getInstance().getProxyManager();
      if (proxyManager != null) {
        proxyManager.unregister();
      }
    } catch (Exception e) {
      ThrowableUtil.wrap("Failed to unregister the proxy manager", e).log();
    } finally {
      progressLog.log("Proxy manager, done!");
    }
  }

  private static void clearLegends(ProgressLog progressLog) {
    progressLog.log("Legends, clearing...");
    try {
      LegendCache.clear();
    } catch (Exception e) {
      ThrowableUtil.wrap("Failed to clear the legends", e).log();
    } finally {
      progressLog.log("Legends, done!");
    }
  }

  private static void closeUserManagement(ProgressLog progressLog) {
    progressLog.log("User management, closing...");
    try {
      // Has no catch: an exception from disconnect leaves stopServer once the finally has logged.
      if (UserManagementService.getInstance() != null) {
        UserManagementService.getInstance().disconnect();
      }
    } finally {
      progressLog.log("User management, done!");
    }
  }

  private static void closeJdbcConnections(ProgressLog progressLog) {
    progressLog.log("JDBC connections, closing...");
    try {
      // Registry connections are closed first, then the static JDBC connections; a failure in the
      // first skips the second.
      getInjector().getInstance(ConnectionRegistry.class).closeAll();
      JdbcConnections.closeAll();
    } catch (Exception e) {
      ThrowableUtil.wrap("Failed to close all JDBC connections", e).log();
    } finally {
      progressLog.log("JDBC connections, done!");
    }
  }

  private void stopInitThreads(ProgressLog progressLog) {
    progressLog.log("Initialization threads, stopping...");
    // Default label used in the log and error messages when there is no init thread.
    String name = "initialization thread";
    try {
      if (this.initThread != null) {
        name = this.initThread.getName();
        this.initThread.shutdown();
      }
    } catch (Exception e) {
      ThrowableUtil.wrap("Failed to stop " + name, e).log();
    } finally {
      progressLog.log(name);
      // Cleared in finally so the reference is dropped even when shutdown fails.
      this.initThread = null;
      progressLog.log("Initialization threads, done!");
    }
  }

  private static void stopSubindexManager(ProgressLog progressLog) {
    progressLog.log("Full text search, Subindex Manager, stopping...");
    try {
      // Shutdown is attempted only when the admin thread was started.
      if (FtsAdminThread.isStarted()) {
        FtsAdminThread.getInstance().shutdown();
        progressLog.log("Stopping the Subindex Manager");
      }
    } catch (Exception e) {
      ThrowableUtil.wrap("Failed to stop the Subindex Manager", e).log();
    } finally {
      progressLog.log("Full text search, Subindex Manager, done!");
    }
  }

  private static void clearCsvStatistics(ProgressLog progressLog) {
    progressLog.log("Filebased tracking, clearing csv statistics cache...");
    try {
      TrackingDirectory.clearCaches();
    } catch (Exception e) {
      ThrowableUtil.wrap("Failed to clear the csv statistics cache", e).log();
    } finally {
      progressLog.log("Filebased tracking, clearing csv statistics cache, done!");
    }

  }

  private static void destroyOutputManager(ProgressLog progressLog) {
    progressLog.log("Output manager, destroying...");
    try {
      FileStore.destroy();
    } catch (Exception e) {
      ThrowableUtil.wrap("Failed to destroy the output manager", e).log();
    } finally {
      progressLog.log("Output manager, done!");
    }
  }

  private static void clearSessions(ProgressLog progressLog) {
    progressLog.log("Sessions, clearing...");
    try {
      // The session manager comes from the injector; any failure is logged and the stop continues.
      getInjector().getInstance(WebSessionManager.class).clearAll();
    } catch (Exception e) {
      ThrowableUtil.wrap("Failed to clear the sessions", e).log();
    } finally {
      progressLog.log("Sessions, done!");
    }
  }

  @Override
  public String getIdentifier() {
    return identifier;
  }

}
