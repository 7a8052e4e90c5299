/*
 * Holds one application-wide instance that runs the web application's startup and shutdown
 * sequences and records start, restart and stop times. launch creates the instance and calls
 * start, which runs a fixed chain of init steps under one progress log; an UncheckedException from
 * any step skips the rest and is stored as the init error instead of propagating. shutdown runs
 * release steps in a fixed order, many of which log and swallow their own failures, and the
 * stopped flag makes repeated calls do nothing. reload shuts down while keeping logs and tracking
 * alive, rebuilds the injector and starts again. The project-initialization getters fall back to a
 * default PROJECT_INITIALIZATION while no config is loaded.
 */
package com.tormerel.core.application;

import com.google.inject.ConfigurationException;
import com.google.inject.ProvisionException;
import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.DeploymentMode;
import com.tormerel.core.EnvironmentComponent;
import com.tormerel.core.application.lifecycle.restart.ApplicationReloadedEvent;
import com.tormerel.core.application.lifecycle.restart.RestartTask;
import com.tormerel.core.authorization.licensing.BuildComponent;
import com.tormerel.core.authorization.licensing.LicensingManager;
import com.tormerel.core.authorization.usermgmt.UserManagement;
import com.tormerel.core.config.appli.PROJECT_INITIALIZATION;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.controller.WebContext;
import com.tormerel.core.data.JdbcConnectionManager;
import com.tormerel.core.project.init.background.ProjectInitializer;
import com.tormerel.core.resource.Identifiable;
import com.tormerel.core.resource.ResourceRegistry;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.thread.ThreadContext;
import com.tormerel.core.thread.ThreadContextKey;
import com.tormerel.core.thread.ThreadManager;
import com.tormerel.core.util.ErrorReporter;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.arcgis.ArcGisServerVersions;
import com.tormerel.core.util.cache.CacheManager;
import com.tormerel.core.util.i18n.MessageLocalizer;
import com.tormerel.core.util.jvm.JvmErrorHandler;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.Log;
import com.tormerel.core.util.logging.progress.LogConfigurer;
import com.tormerel.core.util.net.authenticator.AuthenticatorInstaller;
import com.tormerel.core.util.net.authenticator.IwaSupport;
import com.tormerel.core.util.net.proxy.ProxyManager;
import com.tormerel.core.util.net.url.handler.factory.ProprietaryUrlStreamHandlerFactory;
import com.tormerel.core.util.net.url.handler.factory.ProtocolPackageRegistrar;
import com.tormerel.core.util.net.urlcommunicator.UrlCommunicator;
import com.tormerel.core.util.output.OutputManager;
import com.tormerel.core.util.system.CpuInfo;
import com.tormerel.core.util.time.DurationParser;
import com.tormerel.core.util.tls.MutualTlsKeyManagers;
import com.tormerel.core.util.tls.TlsLogs;
import com.tormerel.custom.SynCustomExtensions;
import com.tormerel.functions.geoserver.bing.BingServer;
import com.tormerel.functions.impl.fts.FtsSearchService;
import com.tormerel.functions.impl.fts.admin.FtsReindexTask;
import com.tormerel.functions.impl.fts.admin.FtsSubindexManager;
import com.tormerel.functions.impl.fts.config.application.FtsConfig;
import com.tormerel.functions.impl.fts.solr.HttpSolrClientFactory;
import com.tormerel.functions.impl.jdbc.JdbcPoolUtil;
import com.tormerel.functions.impl.jdbc.naming.NameParser;
import com.tormerel.functions.impl.propsbundle.PropertyBundles;
import com.tormerel.functions.impl.tracking.Tracking;
import com.tormerel.functions.impl.tracking.file.CsvStatisticsCache;
import com.tormerel.rest.api.clientjs.esri.EsriResourceProxy;
import com.tormerel.rest.api.clientjs.registry.IInjectableRestProjectContextRegistry;
import com.tormerel.util.version.Build_Comm;

import java.lang.reflect.Method;
import java.net.URLStreamHandlerFactory;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Provides an access point to the application and related data.
 */
public class Application implements Identifiable, IInjectableRestProjectContextRegistry {

	/**
	 * Compared case-insensitively in toMeaningfulName to decide whether the context name already
	 * carries the application name.
	 */
	public static final String APPLICATION_NAME = "WebOffice";

	/**
	 * Name of the application configuration file.
	 */
	public static final String APPLICATION_CONFIG = "application_config.xml";

	/**
	 * Assigned only by launch or initForTesting and read by getInstance without synchronization,
	 * so it is null until one of those has run.
	 */
	private static Application instance;

	/**
	 * The name of the application context the application is currently running in.
	 */
	private final String contextName;
	/**
	 * Derived from contextName by toMeaningfulName and also returned by getIdentifier.
	 */
	private final String name;

	/**
	 * start sets this false and shutdown sets it true, so each start allows exactly one effective
	 * shutdown.
	 */
	private boolean stopped;
	/**
	 * Holds the exception that aborted start; clearState resets it to null during shutdown.
	 */
	private UncheckedException initError;
	/**
	 * Loaded by loadLicensingAndConfig and set back to null at the end of shutdown; while it is
	 * null, getProjectInitConfig returns defaults.
	 */
	private PROJECT_INITIALIZATION projectInitConfig;
	private ApplicationSettings licensing;
	private ProjectInitializer projectInitializer;
	private MessageLocalizer messages;
	/**
	 * Set by launch only after start returns, so it is still null during the first start, which is
	 * how start tells a first start from a restart.
	 */
	private Long startTime;
	/**
	 * Set by start only when startTime is already set, which happens on a reload or on a second
	 * start call.
	 */
	private Long restartTime;
	/**
	 * Set at the beginning of each effective shutdown and compared with restartTime in isStopping.
	 */
	private Long stopTime;
	/**
	 * Set true by reload before it restarts, and passed to the ProjectInitializer that
	 * initProjects creates.
	 */
	private boolean reloading;

	/**
	 * Private, so instances come only from launch or initForTesting.
	 */
	private Application(String contextName) {
		this.name = toMeaningfulName(contextName);
		this.contextName = contextName;
		reloading = false;
	}

	public static Application getInstance() {
		return instance;
	}

	/**
	 * Replaces the singleton without calling start, so no init step runs and startTime stays null.
	 */
	public static synchronized void initForTesting(String contextName) {
		instance = new Application(contextName);
	}

	/**
	 * The time is captured before start but assigned after it, so startTime includes the whole
	 * startup and stays null while start runs.
	 */
	static synchronized void launch(String contextName) {
		long startTime = System.currentTimeMillis();

		instance = new Application(contextName);
		instance.start();
		instance.startTime = startTime;
	}

	public String getName() {
		return name;
	}

	public String getContextName() {
		return contextName;
	}

	public Long getStartTime() {
		return startTime;
	}

	public Long getRestartTime() {
		return restartTime;
	}

	public Long getStopTime() {
		return stopTime;
	}

	/**
	 * Returns true if the application is currently stopping,
	 * whose state is reached by invoking {@link #stop} or {@link #reload}.
	 */
	public boolean isStopping() {
		// A stop with no restart since means stopping; otherwise it is stopping only if the last
		// stop came after the last restart. Example: restart at 1000 and stop at 2000 gives true,
		// while stop at 500 and restart at 1000 gives false.
		if (getStopTime() == null) {
			return false;
		}

		if (getRestartTime() == null) {
			return true;
		}

		return getStopTime() > getRestartTime();
	}

	public void setInitError(UncheckedException initError) {
		this.initError = initError;
	}

	public UncheckedException getInitError() {
		return initError;
	}

	public static String toMeaningfulName(String contextName) {
		// A non-blank name containing the application name in any case is kept as is, e.g.
		// "weboffice-prod"; anything else gets the name and a space in front, e.g. "maps" becomes
		// "WebOffice maps", and null becomes "WebOffice null".
		if (StringUtils.isNotBlank(contextName) && contextName.toUpperCase(Locale.ENGLISH).contains(APPLICATION_NAME.toUpperCase(Locale.ENGLISH))) {
			return contextName;
		} else {
			return APPLICATION_NAME + ' ' + contextName;
		}
	}

	public Long getInitProjectTimeMs() {
		// Minutes are turned into milliseconds, e.g. 5 becomes 300000. No delay, or a delay window
		// since startTime that has already passed, gives null; otherwise the result is the
		// absolute due time, e.g. start 1000000 plus 300000 gives 1300000. With a nonzero delay,
		// startTime must be set, because unboxing a null getStartTime() throws
		// NullPointerException.
		long delayPeriodMinutes = getProjectInitConfig().getInit_Delay();
		long initProjectTimeMS = delayPeriodMinutes * 60 * 1000;

		if (initProjectTimeMS == 0) {
			return null;
		}

		if ((System.currentTimeMillis() - getStartTime()) > initProjectTimeMS) {
			return null;
		}

		return getStartTime() + initProjectTimeMS;
	}

	public int getInitThreadCount() {
		return getProjectInitConfig().getInit_Thread_Count();
	}

	public int getInitDelayMinutes() {
		return getProjectInitConfig().getInit_Delay();
	}

	/**
	 * Returns the minutes to wait between init trials.
	 */
	public int getInitIntervalMinutes() {
		// Values below 1, including 0 and negatives, become 1 minute, so the maximum duration
		// below always uses an interval of at least one minute.
		return getProjectInitConfig().getInit_Interval() < 1 ? 1 : getProjectInitConfig().getInit_Interval();
	}

	public int getInitTrialsCount() {
		return getProjectInitConfig().getInit_Trials_Count();
	}

	/**
	 * Returns the maximum duration of the project initialization
	 * if the init time was not delayed by {@link #getInitProjectTimeMs()}.
	 */
	public int getMaxInitDurationMinutes() {
		// Example: 4 trials at an interval of 15 minutes give 60; 3 trials with a configured
		// interval of 0 give 3.
		return getInitTrialsCount() * getInitIntervalMinutes();
	}

	private PROJECT_INITIALIZATION getProjectInitConfig() {
		// Nothing is cached: while the config is not loaded, each call builds a new default object
		// and the values come from its defaults.
		return projectInitConfig != null ? projectInitConfig : new PROJECT_INITIALIZATION();
	}

	public boolean isUsingLazyProjectInitialization() {
		return getProjectInitConfig().isUse_Lazy_Initialization();
	}

	public void start() {
		// A non-null startTime means this instance was already launched, so this call is a restart
		// and its time is recorded.
		if (startTime != null) {
			restartTime = System.currentTimeMillis();
		}

		stopped = false;

		LogConfigurer.prepare();

		// The try-with-resources closes the progress log however start ends. The steps run in
		// order: ThreadManager must be started before initProjects and scheduleFtsReindex schedule
		// tasks on it, and loadLicensingAndConfig must come before checkLicensing, which uses
		// licensing, and before initProjects, which reads projectInitConfig directly.
		try (Log appLog = new Log("application start", Logs.CONTROLLER)) {
			appLog.log("Starting " + getName() + "...");

			appLog.begin();

			logEnvironment(appLog);

			initTracking(appLog);

			initJvmErrorHandling(appLog);

			initCustomUrlProtocol(appLog);

			startThreadManagement(appLog);

			initLocalization(appLog);

			// Runs before loadLicensingAndConfig, which reads PROJECT_INITIALIZATION through
			// ApplicationConfig's injector.
			ApplicationConfig.init(appLog);

			EsriResourceProxy.initialize(appLog);

			syncTlsTruststores(appLog);

			loadLicensingAndConfig(appLog);

			checkLicensing(appLog);

			checkWebContext(appLog);

			initOutputManager(appLog);

			resetBingServer(appLog);

			initFullTextSearch(appLog);

			resetCustomExtensions(appLog);

			initProjects(appLog);

			scheduleFtsReindex(appLog);
		} catch (UncheckedException e) {
			setInitError(e);
			e.log();

			UncheckedException e2 = new UncheckedException("Failed to start WebOffice", e, LOG_ERROR_CODE.APPLI_CAN_NOT_START);
			e2.log();
		}
	}

	private static void scheduleFtsReindex(Log appLog) {
		appLog.log("scheduling automatic FTS-Index recreation...");

		final String atTime = ApplicationContext.getInjector().getInstance(FtsConfig.class).getRecreationTime();

		// A blank recreation time disables automatic reindexing. A result of Long.MAX_VALUE from
		// DurationParser.parse counts as an unparseable time, so it only produces a warning and
		// nothing is scheduled.
		if (StringUtils.isNotBlank(atTime)) {
			Long delay = DurationParser.parse(atTime, 2);
			if (delay == Long.MAX_VALUE) {
				Logs.CONFIG.warn("Can not schedule an FTS-Index recreation because the configured time can not be parsed: " + atTime);
			} else {
				appLog.log("FTS-index will be automatically recreated in " + DurationParser.format(delay) + " minutes.");
				ThreadManager.getInstance().schedule(new FtsReindexTask(atTime), delay);
			}
		} else {
			appLog.log("FTS-index will not be automatically recreated.");
		}
	}

	private void initProjects(Log appLog) {
		// Removes project contexts registered by an earlier run before the new initializer starts.
		registryProjectContext().removeAll();

		appLog.log("Projects initialization, in background starting...");
		// The interval is passed with its one-minute floor, while the delay and trials count are
		// passed as configured.
		projectInitializer = new ProjectInitializer(getInitIntervalMinutes(), getInitDelayMinutes(), getInitTrialsCount(), reloading);
		projectInitializer.start();
		// Reads projectInitConfig directly instead of through getProjectInitConfig, so it depends
		// on loadLicensingAndConfig having set it earlier in start.
		appLog.log("Projects initialization, in background started: "
				+ (projectInitConfig.getInit_Delay() > 0 ? " in " + projectInitConfig.getInit_Delay() + " minutes" : ""));

		// Works like scheduleFtsReindex: a blank time schedules nothing, an unparseable one only
		// warns, and otherwise a RestartTask runs on ThreadManager after the parsed delay.
		final String atTime = projectInitConfig.getRestart_Time();
		if (StringUtils.isNotBlank(atTime)) {
			Long delay = DurationParser.parse(atTime, 2);
			if (delay == Long.MAX_VALUE) {
				Logs.CONFIG.warn("Can not schedule an application restart because the configured time can not be parsed: " + atTime);
			} else {
				appLog.log("Application restart in " + DurationParser.format(delay));
				ThreadManager.getInstance().schedule(new RestartTask(), delay);
			}
		}
	}

	private static void resetCustomExtensions(Log appLog) {
		appLog.log("Custom extensions, resetting...");
		SynCustomExtensions.getInstance().reset();
		appLog.log("Custom extensions, done!");
	}

	private static void initFullTextSearch(Log appLog) {
		appLog.log("Full-text application config, initializing...");
		final FtsConfig ftsConfig = ApplicationContext.getInjector().getInstance(FtsConfig.class);
		appLog.log("Full-text application config, done!");

		appLog.log("Full-text HttpSolrClientFactory, initializing...");
		// The client factory is initialized even when full-text search is not configured; only the
		// search service and subindex manager depend on isConfigured.
		HttpSolrClientFactory.initialize();
		appLog.log("Full-text HttpSolrClientFactory, done!");

		if (ftsConfig.isConfigured()) {
			appLog.log("FtsSearchService, initializing...");
			FtsSearchService.start();
			appLog.log("FtsSearchService, done!");

			appLog.log("FtsSubindexManager, initializing...");
			try {
				// The return value is discarded. A failure here is written only to the progress
				// log and, unlike the other steps, does not abort start.
				FtsSubindexManager.getInstance();
				appLog.log("FtsSubindexManager, done!");
			} catch (UncheckedException e) {
				appLog.log("FtsSubindexManager failed with an error: " + e.getMessage());
			}
		} else {
			appLog.log("Full-text search is not configured, FtsSearchService and FtsSubindexManager will not be started!");
		}
	}

	private static void resetBingServer(Log appLog) {
		appLog.log("Bing server, resetting...");
		ApplicationContext.getInjector().getInstance(BingServer.class).reset();
		appLog.log("Bing server, done!");
	}

	private static void initOutputManager(Log appLog) {
		appLog.log("Output Manager (outgoing files), initializing...");
		OutputManager.initialize();
		appLog.log("Output Manager (outgoing files), done!");
	}

	private static void checkWebContext(Log appLog) {
		appLog.log("Web context (web.xml), integrity checking...");
		WebContext.checkIntegrity();
		appLog.log("Web context (web.xml), done!");
	}

	private void checkLicensing(Log appLog) {
		appLog.log("Licensing, initializing...");

		// An error already stored in the LicensingManager state wins, and licensing.checkLicense
		// runs only when that state has none. Any error found is thrown, which ends start through
		// its catch block.
		UncheckedException e = ApplicationContext.getInjector().getInstance(LicensingManager.class).getState().getError();

		if (e == null) {
			e = licensing.checkLicense();
		}

		if (e != null) {
			throw e;
		}

		appLog.log("Licensing, done!");
	}

	private void loadLicensingAndConfig(Log appLog) {
		appLog.log("Licensing and application configuration, checking and loading...");
		ApplicationSettings.load(appLog);

		licensing = ApplicationSettings.getInstance();

		appLog.log("Licensing and application configuration, done!");
		// Assigned only after the settings load succeeded; if loading throws, the field keeps its
		// previous value or null.
		projectInitConfig = ApplicationConfig.getInjector().getConfig(PROJECT_INITIALIZATION.class);
	}

	private static void syncTlsTruststores(Log appLog) {
		appLog.log("Synchronizing TLS/SSL truststores...");
		TlsLogs.synchronizeTruststores(appLog);
		appLog.log("Synchronizing TLS/SSL truststores, done!");
	}

	private void initLocalization(Log appLog) {
		appLog.log("Localization (user messages), initializing...");
		MessageLocalizer.init();
		// Kept as a field and dropped again by clearState during shutdown.
		this.messages = MessageLocalizer.getInstance();
		appLog.log("Localization (user messages), done!");
	}

	private static void startThreadManagement(Log appLog) {
		appLog.log("Thread management (schedulers), starting...");
		ThreadManager.getInstance().start(appLog);
		appLog.log("Thread management (schedulers), done!");
	}

	private static void initTracking(Log appLog) {
		appLog.log("Tracking, initializing...");
		Tracking.initialize();
		// Runs after Tracking.initialize because notifyServerStart checks Tracking.isEnabled
		// before recording a server-start event.
		notifyServerStart();
		appLog.log("Tracking, done!");
	}

	private static void initJvmErrorHandling(Log appLog) {
		// The handler is installed only when debug logging is on for Logs.UTIL; otherwise this
		// step logs nothing at all.
		if (Logs.UTIL.isDebugEnabled()) {
			appLog.log("JVM error handling, initializing...");
			JvmErrorHandler.install();
			appLog.log("JVM error handling, done!");
		}
	}

	/**
	 * Initializes the handling of the proprietary protocol 'roo://'.
	 */
	private static void initCustomUrlProtocol(Log appLog) {
		appLog.log("Custom URL protocol handling, initializing...");

		try {
			URLStreamHandlerFactory customFactory = new ProprietaryUrlStreamHandlerFactory();

			// Add custom URLStreamHandlerFactory to the TomcatURLStreamHandlerFactory.
			Class<?> tomcatURLStreamHandlerFactoryClass = Class.forName("org.apache.catalina.webresources.TomcatURLStreamHandlerFactory");
			// Any Exception from the lookup or the reflective calls, such as a missing container
			// class, leads to the fallback below. Both failure paths log a warning and report the
			// error, and start continues either way.
			Method getInstance = tomcatURLStreamHandlerFactoryClass.getDeclaredMethod("getInstance");
			Method addUserFactory = tomcatURLStreamHandlerFactoryClass.getDeclaredMethod("addUserFactory", URLStreamHandlerFactory.class);
			Object handlerFactory = getInstance.invoke(null);
			addUserFactory.invoke(handlerFactory, customFactory);
		} catch (Exception e) {
			String message = "Failed to add the custon handler to the TomcatURLStreamHandlerFactory. Url's starting with the proprietary scheme 'roo://' might not work.";
			appLog.log("Warning: " + message);
			ThrowableUtil.logWarning(Logs.CONTROLLER, message, e);
			ErrorReporter.report(e);

			try {
				// register our URL handler package (init triggers side effect)
				new ProtocolPackageRegistrar();
			} catch (Exception e2) {
				message = "Failed to add the package name 'com.tormerel.core.util.net.comm.protocol' to the system property 'java.protocol.handler.pkgs'. Url's starting with the proprietary scheme 'roo://' will not work.";
				appLog.log("Warning: " + message);
				ThrowableUtil.logWarning(Logs.CONTROLLER, message, e2);
				ErrorReporter.report(e2);
			}
		}

		appLog.log("Custom URL protocol handling , done!");
	}

	private static void logEnvironment(Log appLog) {
		// Returns early when info logging is off, which skips the version, servlet engine and CPU
		// lookups.
		if (!Logs.CONTROLLER.isInfoEnabled()) {
			return;
		}

		appLog.log("Environment, describing...");
		LogBuffer logBuffer = new LogBuffer("Environment");
		for (BuildComponent buildComponent : BuildComponent.values()) {
			logBuffer.append(buildComponent.toString() + " " + buildComponent.getVersion() + " build", buildComponent.getStatus());
		}
		// The flag is logged as is under the "Production mode" label.
		logBuffer.append("Production mode", DeploymentMode.isProduction());
		logBuffer.append("WebOffice SOE COMM", Build_Comm.SOE_VERSION.toString());
		logBuffer.append("ArcGIS Server (last supported version)", ArcGisServerVersions.getLastSupportedVersion().toString());
		for (EnvironmentComponent environmentComponent : EnvironmentComponent.values()) {
			logBuffer.append(environmentComponent.toString(), environmentComponent.getStatus());
		}
		logBuffer.append("Servlet Engine", WebContext.getServletEngine());
		logBuffer.append("Number of logical cores", ApplicationContext.getInjector().getInstance(CpuInfo.class).getLogicalCoreCount());

		if (Logs.CONTROLLER.isInfoEnabled()) {
			Logs.CONTROLLER.info(logBuffer.toString());
		}

		appLog.log("Environment, done!");
	}

	/**
	 * Reloads the application by stopping it and calling {@link #start}.
	 * Recreates the injector of the {@link ApplicationContext} before start.
	 */
	public synchronized void reload() {
		// reloading is set first so the start below passes true to the project initializer.
		// shutdown(true) keeps logs and tracking alive and cancels the URL communicator instead of
		// stopping it. The injector is rebuilt between shutdown and start, and the event is
		// published even if start recorded an init error, because start catches
		// UncheckedException.
		this.reloading = true;
		shutdown(true);

		ApplicationContext.recreateInjector();

		start();
		ApplicationContext.getInjector().getInstance(ApplicationEvents.class).getPublisher().publishEvent(new ApplicationReloadedEvent());
	}

	public void stop() {
		shutdown(false);
		// The NameParser cache is cleared only on a full stop, not on reload.
		NameParser.clearCache();
	}

	private void shutdown(boolean reload) {
		// A second shutdown without a start in between returns here, so stop after stop does
		// nothing.
		if (stopped) {
			return;
		}

		stopped = true;
		// Set before any step runs, so isStopping already returns true while shutdown is in
		// progress.
		stopTime = System.currentTimeMillis();

		// Holds the result of ThreadManager.stop; the interrupt status is restored only at the
		// very end, after logs and tracking are finished.
		boolean interrupted;

		try (Log appLog = new Log("application stop", Logs.CONTROLLER)) {
			appLog.begin();

			appLog.log("Stopping " + getName() + "...");

			// stop and release resources

			stopFtsSubindexManager(appLog);

			clearCsvStatisticsCache(appLog);

			clearSessions(appLog);

			destroyOutputManager(appLog);

			stopInitializationThreads(appLog);

			closeUserManagement(appLog);

			closeJdbcConnections(appLog);

			clearLegends(appLog);

			unregisterProxyManager(appLog);

			clearResources(appLog);

			// Drops licensing, messages and the init error once resources are released; the later
			// steps do not use these fields.
			clearState();

			// *** here the stop of resources is finished, but it's still possible to write a log entry *** //

			stopUrlCommunicator(!reload, appLog);

			resetLicensing(appLog);

			clearCaches(appLog);

			clearApplicationConfig(appLog);

			destroyMtlsKeyManager(appLog);

			// Thread management is stopped last, after every other step that might still use its
			// schedulers.
			interrupted = stopThreadManagement(appLog);

			appLog.log("After logging all these steps, the log system resets itself!");
		}

		notifyServerStop();

		// On reload, logs and tracking stay up because the following start uses them at once.
		if (!reload) {
			shutdownLogs();
			stopTracking();
		}


		// Cleared after the progress log is closed, so getProjectInitConfig returns defaults until
		// the next start loads the config.
		projectInitConfig = null;

		// Restores the interrupt status that was consumed while threads were stopped, so callers
		// still see the interruption.
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
	}

	private static void notifyServerStart() {
		if (!Tracking.isEnabled()) {
			return;
		}

		// Sets the SERVER_START action in the thread context, then tracks a server event with
		// duration 0.
		ThreadContext.put(ThreadContextKey.ACTION, EServerAction.SERVER_START.name());
		Tracking.trackServerEvent(0L);
	}

	private void notifyServerStop() {
		// Skipped when tracking is off or startTime is null, for example on an instance made by
		// initForTesting. Otherwise the duration is stopTime minus startTime, e.g. 5000 for a
		// start at 1000 and a stop at 6000, and it counts from the first launch even after
		// reloads.
		if (!Tracking.isEnabled() || startTime == null) {
			return;
		}

		ThreadContext.put(ThreadContextKey.ACTION, EServerAction.SERVER_STOP.name());
		Tracking.trackServerEvent(stopTime - startTime);
	}

	private static void shutdownLogs() {
		Logs.shutdown();
	}

	private static void stopTracking() {
		Tracking.shutdown();
	}

	private static boolean stopThreadManagement(Log appLog) {
		boolean interrupted;

		appLog.log("Thread management (threads, schedulers), stopping...");
		// ThreadManager.stop reports whether it was interrupted; shutdown passes that on to the
		// current thread.
		interrupted = ThreadManager.getInstance().stop(appLog);

		appLog.log("Thread management (threads, schedulers), done!");

		return interrupted;
	}

	private void clearState() {
		licensing = null;
		messages = null;
		setInitError(null);
	}

	private static void resetLicensing(Log appLog) {
		appLog.log("Licensing, resetting...");
		ApplicationContext.getInjector().getInstance(LicensingManager.class).reset();
		appLog.log("Licensing, done!");
	}

	private static void clearCaches(Log appLog) {
		try {
			appLog.log("Caches, clearing...");
			// If clearing fails, the error is wrapped and logged; the return in the catch still
			// runs the finally block, so "done" is logged in both cases and shutdown goes on.
			CacheManager.getInstance().clearAll();
		} catch (Exception e) {
			ThrowableUtil.wrap("Failed to clear the caches", e).log();
			return;
		} finally {
			appLog.log("Caches, done!");
		}
	}

	private static void clearApplicationConfig(Log appLog) {
		try {
			appLog.log("ApplicationConfig, clearing...");
			ApplicationConfig.clear();
		} catch (Exception e) {
			ThrowableUtil.wrap("Failed to clear the ApplicationConfig", e).log();
			return;
		} finally {
			appLog.log("ApplicationConfig, done!");
		}
	}

	private static void stopUrlCommunicator(boolean finish, Log appLog) {
		// finish is true on a full stop, which stops the communicator, and false on reload, which
		// cancels it. Both paths uninstall the authenticator and reset the IWA callback.
		if (finish) {
			appLog.log("URL communicator, stopping...");
			ApplicationContext.getInjector().getInstance(UrlCommunicator.class).stop();
		} else {
			appLog.log("URL communicator, canceling...");
			ApplicationContext.getInjector().getInstance(UrlCommunicator.class).cancel();
		}

		AuthenticatorInstaller.uninstall();
		IwaSupport.resetCallback();
		appLog.log("URL communicator, done!");
	}

	private static void clearResources(Log appLog) {
		appLog.log("Resources, clearing...");
		try {
			ApplicationContext.getInjector().getInstance(ResourceRegistry.class).clear();
		} catch (ConfigurationException | ProvisionException e) {
			ThrowableUtil.wrap("Failed to clear the resources", e).log();
			return;
		} finally {
			appLog.log("Resources, done!");
		}
	}

	private static void unregisterProxyManager(Log appLog) {
		appLog.log("Proxy manager, unregistering...");
		try {
			// Reads the proxy manager from ApplicationSettings.getInstance() rather than from the
			// licensing field; a null manager is skipped.
			ProxyManager pm = ApplicationSettings.getInstance().getProxyManager();
			if (pm != null) {
				pm.unregister();
			}
		} catch (Exception e) {
			ThrowableUtil.wrap("Failed to unregister the proxy manager", e).log();
			return;
		} finally {
			appLog.log("Proxy manager, done!");
		}
	}

	private static void clearLegends(Log appLog) {
		appLog.log("Legends, clearing...");
		try {
			PropertyBundles.clear();
		} catch (Exception e) {
			ThrowableUtil.wrap("Failed to clear the legends", e).log();
			return;
		} finally {
			appLog.log("Legends, done!");
		}
	}

	private static void closeUserManagement(Log appLog) {
		appLog.log("User management, closing...");
		try {
			// There is no catch here, so an exception from close propagates out of shutdown after
			// the finally block logs "done".
			if (UserManagement.getInstance() != null) {
				UserManagement.getInstance().close();
			}
		} finally {
			appLog.log("User management, done!");
		}
	}

	private static void closeJdbcConnections(Log appLog) {
		appLog.log("JDBC connections, closing...");
		try {
			ApplicationContext.getInjector().getInstance(JdbcConnectionManager.class).close();

			// Pools are closed after the connection manager and drivers are deregistered last; a
			// failure in any of these calls skips the rest of the block.
			JdbcPoolUtil.closePools();
			JdbcPoolUtil.deregisterDrivers();
		} catch (Exception e) {
			ThrowableUtil.wrap("Failed to close all JDBC connections", e).log();
			return;
		} finally {
			appLog.log("JDBC connections, done!");
		}
	}

	private void stopInitializationThreads(Log appLog) {
		appLog.log("Initialization threads, stopping...");

		// This default name is logged when no initializer exists. The finally block nulls the
		// field even after a failure, so a later start or shutdown never reuses the old
		// initializer.
		String name = "initialization thread";
		try {
			if (projectInitializer != null) {
				name = projectInitializer.getName();
				projectInitializer.shutdown();
			}
		} catch (Exception e) {
			ThrowableUtil.wrap("Failed to stop " + name, e).log();
			return;
		} finally {
			appLog.log(name);
			projectInitializer = null;
			appLog.log("Initialization threads, done!");
		}
	}

	private static void stopFtsSubindexManager(Log appLog) {
		appLog.log("Full-text search, Subindex Manager, stopping...");

		try {
			// isInitialized is checked first so a manager that was never set up, for example when
			// full-text search is not configured, is not reached through getInstance.
			if (FtsSubindexManager.isInitialized()) {
				FtsSubindexManager.getInstance().stop();
				appLog.log("Stopping the Subindex Manager");
			}
		} catch (Exception e) {
			ThrowableUtil.wrap("Failed to stop the Subindex Manager", e).log();
			return;
		} finally {
			appLog.log("Full-text search, Subindex Manager, done!");
		}
	}

	private static void clearCsvStatisticsCache(Log appLog) {
		appLog.log("Filebased tracking, clearing csv statistics cache...");
		try {
			CsvStatisticsCache.clear();
		} catch (Exception ex) {
			ThrowableUtil.wrap("Failed to clear the csv statistics cache", ex).log();
			return;
		} finally {
			appLog.log("Filebased tracking, clearing csv statistics cache, done!");
		}
	}

	private static void destroyOutputManager(Log appLog) {
		appLog.log("Output manager, destroying...");
		try {
			OutputManager.destroy();
		} catch (Exception e) {
			ThrowableUtil.wrap("Failed to destroy the output manager", e).log();
			return;
		} finally {
			appLog.log("Output manager, done!");
		}
	}

	private static void clearSessions(Log appLog) {
		appLog.log("Sessions, clearing...");
		try {
			ApplicationContext.getInjector().getInstance(WebSessionManager.class).clearAll();
		} catch (Exception e) {
			ThrowableUtil.wrap("Failed to clear the sessions", e).log();
			return;
		} finally {
			appLog.log("Sessions, done!");
		}
	}

	private static void destroyMtlsKeyManager(Log appLog) {
		appLog.log("mTLS Key Manager, destroying...");
		try {
			// Runs after the URL communicator is stopped or canceled; a failure is only logged, so
			// thread management is still stopped.
			MutualTlsKeyManagers.reset();
		} catch (Exception e) {
			ThrowableUtil.wrap("Failed to reset mTLS Key Manager", e).log();
			return;
		} finally {
			appLog.log("mTLS Key Manager, done!");
		}
	}


	/**
	 * The identifier equals the meaningful name, not the raw context name.
	 */
	@Override
	public String getIdentifier() {
		return name;
	}
}
