/*
 * Runs the start, restart and stop sequences around one static instance and one static Guice
 * injector, both built by init or startup from ServiceBindings. startApplication brings up
 * logging, resources, schedulers, localization, configuration, licensing and the background
 * services in a fixed order inside one timed action. stopApplication shuts them down step by step,
 * and most steps catch and log their own failures. The configuration loaded at start supplies the
 * project-initialization settings that drive the interval, delay, thread count and
 * scheduled-restart queries. Start, restart and stop times are kept so callers can tell whether a
 * restart is still pending.
 */
package com.tormerel.core.application;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.BuildInfo;
import com.tormerel.core.Component;
import com.tormerel.core.authorization.license.LicenseFile;
import com.tormerel.core.authorization.license.ProductClient;
import com.tormerel.core.config.appli.FTS_INDEX_Config;
import com.tormerel.core.config.appli.LOG_Config;
import com.tormerel.core.config.appli.PROJECT_INITIALIZATION;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.controller.AppContext;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.controller.ServiceBindings;
import com.tormerel.core.data.connect.ConnectionManager;
import com.tormerel.core.data.connect.DatabaseRegistry;
import com.tormerel.core.data.connect.jdbc.DriverRegistry;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.thread.ThreadManager;
import com.tormerel.core.util.GarbageCollector;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.NetworkInfo;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.logging.tasks.TimedActionRegistry;
import com.tormerel.core.util.net.UrlCommunicator;
import com.tormerel.core.util.net.proxy.ProxyManager;
import com.tormerel.core.util.version.KnownVersion;
import com.tormerel.custom.SynCustomExtensions;
import com.tormerel.functions.geoserver.bing.BingServiceRegistry;
import com.tormerel.functions.impl.fts.FtsSearchService;
import com.tormerel.functions.impl.fts.admin.SubindexManager;
import com.tormerel.functions.impl.fts.admin.SubindexRecreationJob;
import com.tormerel.functions.impl.fts.config.FtsSettings;
import com.tormerel.functions.impl.propsbundle.MultiLanguageLegend;
import com.tormerel.util.version.Build_Comm;

import org.apache.commons.lang3.StringUtils;

/** Starts, restarts and stops the application. */
public class ApplicationLifecycle implements Application {

	/** Milliseconds per minute. */
	private static final long MINUTE_MILLIS = 60_000;
	/** Seconds per minute. */
	private static final int SECONDS_PER_MINUTE = 60;
	/** Must be in each displayed product name. */
	public static final String PRODUCT_NAME = "WebOffice";
	/** The single instance. */
	private static ApplicationLifecycle instance;
	/** Name with the product name. */
	private final String identifier;
	/** Name as given, without the product name. */
	private final String baseName;
	/** Disables multiple invocations. */
	private boolean stopInProgress;

	/** If an uncaught exception occurs at startup. */
	private UncheckedException startupError;
	/** Thread properties for initialization. */
	private PROJECT_INITIALIZATION projectInitialization;
	/** Application configuration parameters. */
	private ApplicationContext2 configuration;
	/** Background project initialization thread. */
	private ProjectInitializer initializationThread;
	/** Resources of the application. */
	private ResourceManager resources;

	/** Holds all localized strings. */
	private Messages localization;
	/** Manages and stores web sessions. */
	private Websessions sessions;
	/** Holds information about the licensing process. */
	private LicenseFile licensing;
	/** Time of the first start. */
	private Long startTimeMillis;
	/** Time of the last restart. */
	private Long restartTimeMillis;
	private Long stopTimeMillis;
	/** Set once the application has been restarted. */
	private boolean restarting;

	// ----------------------------------------------------------------------
	// Lifecycle
	// ----------------------------------------------------------------------

	/** Standard constructor, expects the name without product name. */
	private ApplicationLifecycle(String apppliName) {
		// The identifier always contains the product name, matched without regard to case: a name
		// that already contains it is kept as is, and any other name gets the product name and a
		// space in front of it.
		this.identifier = withProductName(apppliName);
		this.baseName = apppliName;
		restarting = false;
	}
	
	public static ApplicationLifecycle getInstance() {
		return instance;
	}

	/** Creates the instance only. The instance will not start. */
	public static void init(String apppliName) {
		// Replaces any existing injector and instance, and leaves the start time null because
		// nothing is started here.
		injector = Guice.createInjector(new ServiceBindings());
		instance = new ApplicationLifecycle(apppliName);
	}

	/** Creates and starts the instance. */
	static synchronized void startup(String apppliName) {
		injector = Guice.createInjector(new ServiceBindings());
		instance = new ApplicationLifecycle(apppliName);
		// The time is taken before startApplication runs, so the start time marks when startup was
		// called and not when it finished.
		long currentTimeMillis = System.currentTimeMillis();
		instance.startApplication();
		// This is set only after startApplication returns, so that startApplication still sees a
		// null start time and records no restart time for the first start.
		instance.startTimeMillis = currentTimeMillis;
	}

	/**
	 * Shared by all callers. It stays null until init or startup runs, and each of those calls
	 * builds a new one.
	 */
	private static Injector injector;

	/** Provides all available services. */
	public static Injector getInjector() {
		return injector;
	}

	/** With the product name. */
	public String getDisplayName() {
		return identifier;
	}
	
	public String getBaseName() {
		return baseName;
	}

	/** The start and restart are not the same. */
	public Long getStartTime() {
		return startTimeMillis;
	}

	/** The time of the last restart. */
	public Long getRestartTime() {
		return restartTimeMillis;
	}

	/** The time of the last shutdown. */
	public Long getStopTime() {
		return stopTimeMillis;
	}

	public boolean isRestartPending() {
		// A restart is pending when a stop has been recorded and no restart came after it. For
		// example, a stop at 1000 and a restart at 900 give true, while a restart at 1200 gives
		// false.
		if (getStopTime() == null) {
			return false;
		}
		if (getRestartTime() == null) {
			return true;
		}
		return getStopTime() > getRestartTime();
	}

	public void setStartupError(UncheckedException exception) {
		this.startupError = exception;
	}

	public UncheckedException getStartupError() {
		return startupError;
	}

	// ----------------------------------------------------------------------
	// General configuration access
	// ----------------------------------------------------------------------

	public static String withProductName(String apppliName) {
		// A null or blank name fails this check, so it also gets the prefix; for null, the result
		// ends in the text "null".
		if (StringUtils.isNotBlank(apppliName) && apppliName.toUpperCase().contains(PRODUCT_NAME.toUpperCase()))
			return apppliName;
		return PRODUCT_NAME + " " + apppliName;
	}

	private LOG_Config getLogConfig() {
		LOG_Config logConfig = null;
		// The configuration is null before loadConfiguration runs and after clearReferences. In
		// those cases, and when the configuration has no log section, a default LOG_Config is
		// used.
		if (configuration != null)
			logConfig = configuration.getConfigParameter(LOG_Config.class);
		if (logConfig == null)
			logConfig = new LOG_Config();
		return logConfig;
	}

	public boolean isUserTrackingEnabled() {
		return getLogConfig().isTracking_User();
	}

	public boolean isObjectAccessTracked() {
		// Both conditions must hold: user management must be active and object-access tracking
		// must be on in the log configuration.
		return UserManager.isUserManagementActive() && getLogConfig().isTracking_Object_Access();
	}	

	
	public int getInitIntervalSeconds() {
		// The configured interval is in minutes and is converted to seconds here, so an interval
		// of 5 gives 300.
		return SECONDS_PER_MINUTE * getProjectInitialization().getInit_Interval();
	}

	public Long getInitDeadline() {
		// The delay is in minutes: a delay of 2 gives 120000 ms. It returns null when there is no
		// delay or when more time than the delay has passed since start. For example, with a start
		// at T and a check at T+60000, it returns T+120000. The start time is unboxed here, so a
		// nonzero delay needs the start time that startup sets.
		long millis = getProjectInitialization().getInit_Delay() * MINUTE_MILLIS;
		if (millis == 0)
			return null;
		if (System.currentTimeMillis() - getStartTime() > millis)
			return null;
		return getStartTime() + millis;
	}

	public int getInitThreadCount() {
		return getProjectInitialization().getInit_Thread_Count();
	}

	public PROJECT_INITIALIZATION getProjectInitialization() {
		// The field is read once, so the null check and the returned value refer to the same
		// object. Defaults are used before any configuration is loaded and after a stop.
		var pi = projectInitialization;
		return (pi != null) ? pi : new PROJECT_INITIALIZATION();
	}

	public boolean isLazyInitialization() {
		return getProjectInitialization().isUse_Lazy_Initialization();
	}

	// ----------------------------------------------------------------------
	// Startup
	// ----------------------------------------------------------------------

	public void startApplication() {
		// A restart time is recorded only after a first start has set the start time, so the first
		// call from startup records none.
		if (startTimeMillis != null)
			restartTimeMillis = System.currentTimeMillis();
		// Clears the guard so the next stopApplication call runs in full.
		stopInProgress = false;
		TimedActionRegistry.clearAll();
		// The order matters. Logging starts first so the later steps can log. The configuration is
		// loaded before licensing, because startLicensing reads its init exception. Project
		// initialization and the index schedule come last because they read the loaded
		// configuration.
		try (TimedAction __ = new TimedAction("application start", Logs.CONTROLLER)) {
			__.log("Starting " + getDisplayName() + "...");
			__.setInfoLevel();
			startLogging(__);
			logEnvironment(__);
			startJvmErrorHandling(__);
			startResources(__);
			startThreadManagement(__);
			startLocalization(__);
			readNetworkInterfaces(__);
			loadConfiguration(__);
            
			// An exception thrown from here skips every remaining start step.
			startLicensing(__);
			checkWebContext(__);
			startOutputManager(__);
			startBingServer(__);
			startFullTextSearch(__);
			startCustomExtensions(__);
			startProjectInitialization(__);
			scheduleFtsIndexRecreation(__);
		} catch (UncheckedException e) {
			setStartupError(e);
			e.log();
			new UncheckedException("Failed to start WebOffice", e, LOG_ERROR_CODE.APPLI_CAN_NOT_START).log();
		}
	}

	/** Now that we know the configuration. */
	private void scheduleFtsIndexRecreation(TimedAction __) {
		__.log("scheduling automatic FTS-Index recreation...");
		FTS_INDEX_Config ftsConfig = configuration.getConfigParameter(FTS_INDEX_Config.class);
		String indexingTime = ftsConfig != null ? ftsConfig.getIndexing_Time() : null;
		if (StringUtils.isNotBlank(indexingTime)) {
			// parseDuration gives null for unparsable text, and then only a warning is logged.
			// Otherwise the delay goes to scheduleMinutes, which takes it as a count of minutes.
			Long delay = DateFormatter.parseDuration(indexingTime);
			if (delay == null)
				Logs.CONFIG.warn("Can not schedule an FTS-Index recreation because the configured time can not be parsed: " + indexingTime);
			else {
				__.log("FTS-index will be automatically recreated in " + DateFormatter.formatDuration(delay) + " minutes.");
				ThreadManager.getInstance().scheduleMinutes(new SubindexRecreationJob(indexingTime), delay);
			}
		} else
			__.log("FTS-index will not be automatically recreated.");
	}

	/** Starts the background project initialization and schedules the automatic restart. */
	private void startProjectInitialization(TimedAction __) {
		__.log("Projects initialization, in background starting...");
		PROJECT_INITIALIZATION pi = getProjectInitialization();
		// The restarting flag is false only until restart() first runs, and nothing shown resets
		// it, so every initializer created after a restart gets true.
		initializationThread = new ProjectInitializer(pi, this.restarting);
		// The thread runs in the background, so startApplication goes on to schedule the restart
		// without waiting for the projects.
		initializationThread.start();
		// Uses projectInitialization from loadConfiguration, or the default when the configuration
		// has no such section.
		__.log("Projects initialization, in background started: " + (pi.getInit_Delay() > 0 ? " in " + pi.getInit_Delay() + " minutes" : ""));
		String restartTimeString = pi.getRestart_Time();
		if (StringUtils.isNotBlank(restartTimeString)) {
			// This follows the same pattern as the index recreation: unparsable text only logs a
			// warning, and a valid delay schedules one ApplicationRestartTask.
			Long delay = DateFormatter.parseDuration(restartTimeString);
			if (delay == null)
				Logs.CONFIG.warn("Can not schedule an application restart because the configured time can not be parsed: " + restartTimeString);
			else {
				__.log("Application restart in " + DateFormatter.formatDuration(delay));
				ThreadManager.getInstance().scheduleMinutes(new ApplicationRestartTask(), delay);
			}
		}
	}
	
	private static void startCustomExtensions(TimedAction __) {
		__.log("Custom extensions, resetting...");
		SynCustomExtensions.getInstance().reset();
		__.log("Custom extensions, done!");
	}
	
	private static void startFullTextSearch(TimedAction __) {
		// When full-text search is disabled, no messages are logged and nothing is initialized.
		// Otherwise the search service is initialized before the settings.
		if (!FtsSettings.isEnabled())
			return; // disabled
		__.log("Full text search, initializing...");
		FtsSearchService.initialize();
		FtsSettings.initialize();
		__.log("Full text search, done!");
	}
	
	private static void startBingServer(TimedAction __) {
		__.log("Bing server, resetting...");
		BingServiceRegistry.clearTokenErrors();
		__.log("Bing server, done!");
	}

	private static void startOutputManager(TimedAction __) {
		__.log("Output Manager (outgoing files), initializing...");
		OutputManager.init();
		__.log("Output Manager (outgoing files), done!");
	}

	/** Checks the integrity of the web context (web.xml). */
	private static void checkWebContext(TimedAction __) {
		__.log("Web context (web.xml), integrity checking...");
		AppContext.checkWebXmlUnmodified();
		__.log("Web context (web.xml), done!");
	}
	
	/** Throws the licensing or configuration error, if any. */
	private void startLicensing(TimedAction __) {
		__.log("Licensing, instantiating...");
		licensing = LicenseFile.getInstance();
		// The license error takes precedence. The configuration's init exception is used only when
		// the license has no error. Either one, when thrown, ends startApplication through its
		// catch block.
		UncheckedException licenseError = licensing.getError();
		if (licenseError == null) {
			licenseError = configuration.getInitException();
		}
		if (licenseError != null) {
			throw licenseError;
		}
		__.log("Licensing, done!");
	}

	/** Loads the application configuration. */
	private void loadConfiguration(TimedAction __) {
		__.log("Licensing and application configuration, checking and loading...");
		// Initialization must run before getInstance. The project-initialization section may be
		// missing, which leaves the field null, and getProjectInitialization then supplies
		// defaults.
		ApplicationContext2.initialize(__);
		configuration = ApplicationContext2.getInstance();
		__.log("Licensing and application configuration, done!");
		projectInitialization = configuration.getConfigParameter(PROJECT_INITIALIZATION.class);
	}
	
	private static void readNetworkInterfaces(TimedAction __) {
		__.log("Network interfaces, reading...");
		NetworkInfo.init();
		__.log("Network interfaces, done!");
	}

	private void startLocalization(TimedAction __) {
		__.log("Localization (user messages), initializing...");
		Messages.createInstance();
		localization = Messages.getInstance();
		__.log("Localization (user messages), done!");
	}
	
	private static void startThreadManagement(TimedAction __) {
		__.log("Thread management (schedulers), starting...");
		ThreadManager.getInstance().startSchedulers(__);
		__.log("Thread management (schedulers), done!");
	}

	private void startResources(TimedAction __) {
		__.log("Resources, instantiating...");
		resources = ResourceManager.getInstance();
		__.log("Resources, done!");
	}

	/** Only when debug logging is enabled. */
	private static void startJvmErrorHandling(TimedAction __) {
		// The uncaught-exception handlers are installed only if debug logging is on at the moment
		// of start.
		if (Logs.UTIL.isDebugEnabled()) {
			__.log("JVM error handling, initializing...");
			GarbageCollector.installUncaughtHandlers();
			__.log("JVM error handling, done!");
		}
	}

	private static void logEnvironment(TimedAction __) {
		__.log("Environment, describing...");
		var environment = new LogBuffer("Environment");
		// Writes one label-value entry for each product client and each component, and then logs
		// the whole buffer as a single info message.
		for (ProductClient productClient: ProductClient.values()) {
			environment.append(productClient.toString() + " " + productClient.getVersionNumber() + " build", productClient.getVersionText());
		}
		environment.append("Production mode", ! BuildInfo.isDevelopmentBuild());
		environment.append("Contoso SOE COMM", Build_Comm.SOE_VERSION.toString());
		environment.append("ArcGIS Server (last supported version)", KnownVersion.getLatest().toString());
		for (Component component: Component.values()) {
			environment.append(component.toString(), component.getVersion());
		}
		environment.append("Servlet Engine", AppContext.getServerInfo());
		environment.append("Number of logical cores", NetworkInfo.getProcessorCount());
		Logs.CONTROLLER.info(environment.toString());
		__.log("Environment, done!");
	}

	private static void startLogging(TimedAction __) {
		__.log("Logging, initializing...");
		Logs.init();
		__.log("Logging, done!");
	}

	// ----------------------------------------------------------------------
	// Shutdown
	// ----------------------------------------------------------------------

	public void restart() {
		// The flag is set before stopping so the new initializer created by startApplication
		// receives it. The stop is not graceful, so pending URL requests are canceled, and JDBC
		// drivers stay registered.
		restarting = true;
		stopApplication(false);
		startApplication();
	}

	public void stop() {
		stopApplication(true);
		// Drivers are deregistered only on a final stop, after all the stop steps have run.
		DriverRegistry.deregisterAll();
	}

	private void stopApplication(boolean graceful) {
		// Guards against running a stop twice. The flag is cleared only by startApplication, so a
		// second stop without a start between them does nothing.
		if (stopInProgress) {
			return;
		}
		stopInProgress = true;
		// The stop time is recorded before any step runs. trackServerStop and isRestartPending
		// both read it.
		stopTimeMillis = System.currentTimeMillis();
		boolean interruptThreads = false;
		try (TimedAction __ = new TimedAction("application stop", Logs.CONTROLLER)) {
			__.setInfoLevel();
			__.log("Stopping " + getDisplayName() + "...");
			// Tracking runs first, while logging is still fully set up.
			trackServerStop();
			// Each step below catches and logs its own failure so later steps still run.
			stopSubindexManager(__);
			clearSessions(__);
			destroyOutputManager(__);
			stopInitializationThreads(__);
			closeUserManagement(__);
			closeJdbcConnections(__);
			clearLegends(__);
			unregisterProxyManager(__);
			clearResources(__);
			clearReferences();
			stopUrlCommunicator(graceful, __);
			resetLicensing(__);
			// ThreadManager.shutdown runs last among the steps. Its result decides whether the
			// current thread is marked as interrupted once the timed action has closed and the
			// logs have been reset.
			boolean interruptThreads2 = stopThreadManagement(__);
			__.log("After logging all these steps, the log system resets itself!");
			if (interruptThreads2) {
				interruptThreads = true;
			}

		}
		// The logs are reset outside the try block, so the closing output of the timed action is
		// written before the reset. Clearing projectInitialization makes its getters return
		// defaults until the next configuration load.
		resetLogs();
		projectInitialization = null;
		if (interruptThreads) {
			// Sets the current thread's interrupt flag only after all cleanup, so no cleanup step
			// sees an interrupted thread.
			Thread.currentThread().interrupt();
		}
	}

	private void trackServerStop() {
		// Tracking happens only when logging tracking is on and a start time exists, which only
		// startup provides.
		if (!Logs.isTrackingEnabled() || startTimeMillis == null)
			return;
		// The stop action is stored in the current thread's log context before tracking. The
		// tracked duration is the stop time minus the start time: a start at 1000 and a stop at
		// 61000 track 60000 ms.
		LogKey.ACTION.put(EServerAction.SERVER_STOP.name());
		// Needs startTimeMillis set; after startApplication alone it is null and nothing is tracked.
		Logs.trackActionSavedInCurrentThread(stopTimeMillis - startTimeMillis);
	}

	private static void resetLogs() {
		Logs.reset();
	}

	private static boolean stopThreadManagement(TimedAction __) {
		__.log("Thread management (threads, schedulers), stopping...");
		// Returns the result of ThreadManager.shutdown unchanged; stopApplication uses it to
		// decide whether to set the interrupt flag.
		boolean graceful = ThreadManager.getInstance().shutdown(__);
		__.log("Thread management (threads, schedulers), done!");
		return graceful;
	}

	private void clearReferences() {
		// Drops the configuration and localization and clears the startup error, so a later start
		// begins without an old error.
		configuration = null;
		localization = null;
		setStartupError((UncheckedException) null);
	}

	private static void resetLicensing(TimedAction __) {
		__.log("Licensing, resetting...");
		LicenseFile.reset();
		__.log("Licensing, done!");
	}

	/** Stops or cancels the URL communicator. */
	private static void stopUrlCommunicator(boolean graceful, TimedAction __) {
		// graceful is true only from stop(); restart() passes false, which cancels pending
		// requests instead of stopping the pool.
		if (graceful) {
			__.log("URL communicator, stopping...");
			UrlCommunicator.stopPool();
		} else {
			__.log("URL communicator, canceling...");
			UrlCommunicator.cancelAll();
		}
		__.log("URL communicator, done!");
	}

	private void clearResources(TimedAction __) {
		__.log("Resources, clearing...");
		try {
			if (resources != null) {
				resources.clearAll();
			}
		} catch (Exception ex) {
			ThrowableUtil.create("Failed to clear the resources", ex).log();
		} finally {
			// The field is dropped even if clearAll fails, so a later start gets a new instance
			// from ResourceManager.
			resources = null;
			__.log("Resources, done!");
		}
	}

	private static void unregisterProxyManager(TimedAction __) {
		__.log("Proxy manager, unregistering...");
		try {
			// A failure here, including one from getInstance, is logged and the stop continues.
			ProxyManager proxyManager = ApplicationContext2.getInstance().getProxyManager();
			if (proxyManager != null) {
				proxyManager.unregister();
			}
		} catch (Exception ex) {
			ThrowableUtil.create("Failed to unregister the proxy manager", ex).log();
		} finally {
			__.log("Proxy manager, done!");
		}
	}

	private static void clearLegends(TimedAction __) {
		__.log("Legends, clearing...");
		try {
			MultiLanguageLegend.clearAll();
		} catch (Exception ex) {
			ThrowableUtil.create("Failed to clear the legends", ex).log();
		} finally {
			__.log("Legends, done!");
		}
	}

	private static void closeUserManagement(TimedAction __) {
		__.log("User management, closing...");
		try {
			// When no user manager exists, there is nothing to disconnect and the step only logs.
			if (UserManager.getInstance() != null)
				UserManager.getInstance().disconnect();
		} catch (Exception ex) {
			ThrowableUtil.create("Failed to close the user management", ex).log();
		} finally {
			__.log("User management, done!");
		}
	}

	private static void closeJdbcConnections(TimedAction __) {
		__.log("JDBC connections, closing...");
		try {
			ConnectionManager.shutdown();
			DatabaseRegistry.clearDatabases();
		} catch (Exception ex) {
			ThrowableUtil.create("Failed to close all JDBC connections", ex).log();
		} finally {
			__.log("JDBC connections, done!");
		}
	}

	private void stopInitializationThreads(TimedAction __) {
		__.log("Initialization threads, stopping ...");
		// This default name is logged when no initialization thread exists or when the lookup
		// fails before the real name is read.
		String threadName = "initialization thread";
		try {
			if (initializationThread != null) {
				threadName = initializationThread.getName();
				initializationThread.interruptWorkers();
			}
		} catch (Exception ex) {
			ThrowableUtil.create("Failed to stop " + threadName, ex).log();
		} finally {
			__.log(threadName);
			// The reference is cleared even when interrupting the workers fails, so the next start
			// creates a new initializer.
			initializationThread = null;
			__.log("Initialization threads, done!");
		}
	}

	private static void stopSubindexManager(TimedAction __) {
		__.log("Full text search, Subindex Manager, stopping...");
		try {
			// The shutdown is skipped when no manager has been instantiated.
			if (SubindexManager.isInstantiated()) {
				SubindexManager.getInstance().shutdown();
				__.log("Stopping the Subindex Manager");
			}
		} catch (Exception ex) {
			ThrowableUtil.create("Failed to stop the Subindex Manager", ex).log();
		} finally {
			__.log("Full text search, Subindex Manager, done!");
		}
	}

	private static void destroyOutputManager(TimedAction __) {
		__.log("Output manager, destroying...");
		try {
			OutputManager.shutdown();
		} catch (Exception ex) {
			ThrowableUtil.create("Failed to destroy the output manager", ex).log();
		} finally {
			__.log("Output manager, done!");
		}
	}

	private void clearSessions(TimedAction __) {
		__.log("Sessions, clearing...");
		try {
			Websessions.invalidateAll();
		} catch (Exception ex) {
			ThrowableUtil.create("Failed to clear the sessions", ex).log();
		} finally {
			__.log("Sessions, done!");
		}
	}

	// ----------------------------------------------------------------------
	// Utility
	// ----------------------------------------------------------------------

	@Override
	public String getIdentifier() {
		return this.identifier;
	}

}
