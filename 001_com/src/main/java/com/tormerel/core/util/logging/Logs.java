/*
 * Exposes a fixed set of named log4j loggers and manages their setup and teardown: init loads and
 * applies the properties file and then activates the appender setup, while reset closes
 * RootAppender files on four loggers before clearing the whole configuration. Tracking entries are
 * written as formatted rows to the TRACKING logger, but only when it is enabled for INFO and the
 * action maps to a non-blank label. The class also renders objects for log messages, checks
 * whether a group of loggers has output beyond a lone CONSOLE appender, and builds MultiLogger
 * instances over several loggers.
 */
package com.tormerel.core.util.logging;

import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.appenders.LogAppenderSetup;
import com.tormerel.core.util.logging.appenders.RootAppender;
import com.tormerel.functions.impl.result.Result;
import com.tormerel.functions.impl.tracking.file.TrackingLogAppender;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.log4j.Appender;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.varia.NullAppender;

/**
 * Provides access to the logging facility of the application.
 *
 */
@SuppressWarnings("boxing")
public class Logs {

	/**
	 * Logger names form log4j's dot-separated hierarchy, so each "com.tormerel..." logger inherits
	 * level and appenders from its nearest configured ancestor; for example NET is a child of
	 * UTIL, and UTIL is a child of ROOT_WO.
	 */
	public static final Logger UTIL = Logger.getLogger("com.tormerel.util");
	public static final Logger NET = Logger.getLogger("com.tormerel.util.net");
	public static final Logger XML = Logger.getLogger("com.tormerel.util.text.xml");
	public static final Logger ENCODING = Logger.getLogger("com.tormerel.util.text.encoding");

	public static final Logger MEMORY = Logger.getLogger("com.tormerel.memory");
	public static final Logger THREAD = Logger.getLogger("com.tormerel.thread");
	public static final Logger THREAD_ACTIVITY = Logger.getLogger("com.tormerel.thread.activity");

	public static final Logger JDBC = Logger.getLogger("com.tormerel.jdbc");
	public static final Logger LDAP = Logger.getLogger("com.tormerel.ldap");

	public static final Logger CLIENT = Logger.getLogger("com.tormerel.client");

	public static final Logger SELECTION = Logger.getLogger("com.tormerel.client.selection");

	public static final Logger CONFIG = Logger.getLogger("com.tormerel.config");

	public static final Logger GEOSERVER = Logger.getLogger("com.tormerel.geoserver");
	public static final Logger CONTROLLER = Logger.getLogger("com.tormerel.controller");
	public static final Logger GUI = Logger.getLogger("com.tormerel.controller.gui");
	public static final Logger AUTHORIZATION = Logger.getLogger("com.tormerel.authorization");
	public static final Logger USER = Logger.getLogger("com.tormerel.user");

	public static final Logger TRACKING = Logger.getLogger("com.tormerel.tracking");

	public static final Logger BRIDGE = Logger.getLogger("com.tormerel.bridge");

	/**
	 * This logger sits outside the "com.tormerel" namespace, so settings on ROOT_WO do not reach
	 * it.
	 */
	public static final Logger USERMANAGEMENT = Logger.getLogger("at.co.synergis");

	public static final Logger CUSTOM = Logger.getLogger("com.tormerel.custom");
	public static final Logger FTS_INDEX = Logger.getLogger("com.tormerel.ftsindex");

	public static final Logger FTS_QUERY = Logger.getLogger("com.tormerel.fts");

	/**
	 * Common ancestor of the "com.tormerel" loggers above; getDefault returns it, and an empty
	 * multi call wraps it.
	 */
	public static final Logger ROOT_WO = Logger.getLogger("com.tormerel");

	public static final Logger FUNCTIONS_NETTRACE = Logger.getLogger("com.tormerel.functions.nettrace");
	public static final Logger FUNCTIONS_EDITING = Logger.getLogger("com.tormerel.functions.editing");

	public static final Logger GUI_EVENT = Logger.getLogger("com.tormerel.gui.event");

	private Logs() {
		// empty
	}

	/**
	 * Initialize log. Load the properties file.
	 *
	 */
	public static synchronized void init() {

		// The method declares no checked exceptions, so any failure while loading or applying the
		// configuration is rethrown through ThrowableUtil.create.
		try {

			Properties props = FileUtil.loadProperties("log/log4j.properties"); //$NON-NLS-1$

			// configure log4j
			PropertyConfigurator.configure(props);

			// Runs only after PropertyConfigurator has applied the properties; if loading or
			// configuring throws, this call is skipped.
			LogAppenderSetup.activate();

		} catch (Exception e) {

			throw ThrowableUtil.create(e);
		}
	}

	/**
	 * Reset the logging configuration after closing the file appenders.
	 *
	 */
	public static void reset() {

		try {

			// Failures while adding null appenders or closing files are only printed to standard
			// error, so they cannot stop the reset.
			try {
				addNullAppenders();
				closeAllFileAppenders();

			} catch (Exception e) {
				System.err.println(e.toString());
			}

		} catch (Exception e) {
			System.err.println(e.toString());

		} finally {
			// Placed in finally, so the log4j configuration is cleared even when the steps above
			// throw.
			LogManager.resetConfiguration();
		}
	}

	/**
	 * Attaches log4j's shared null appender to the same four loggers whose RootAppender files are
	 * closed next.
	 */
	private static void addNullAppenders() {

		ROOT_WO.addAppender(NullAppender.getNullAppender());
		THREAD_ACTIVITY.addAppender(NullAppender.getNullAppender());

		TRACKING.addAppender(NullAppender.getNullAppender());

		GUI_EVENT.addAppender(NullAppender.getNullAppender());
	}

	private static void closeAllFileAppenders() {

		closeFileAppenders(ROOT_WO);
		closeFileAppenders(THREAD_ACTIVITY);
		closeFileAppenders(TRACKING);
		closeFileAppenders(GUI_EVENT);
	}

	/**
	 * Check, whether the Logger <code>com.tormerel.tracking</code> has been enabled for the
	 * <code>INFO</code> level.
	 *
	 * @return <code>true</code>, if tracking is enabled
	 */
	public static boolean isTrackingEnabled() {

		// Uses the logger's effective level, so an INFO or lower level inherited from ROOT_WO also
		// enables tracking.
		return TRACKING.isInfoEnabled();
	}

	/**
	 * If tracking is enabled, stores the action, resource and status of the current thread as new
	 * Tracking Log Entry. The duration <code>savingTime</code> is passed in milliseconds.
	 *
	 * @param savingTime
	 *            in milliseconds
	 */
	public static void trackActionSavedInCurrentThread(long savingTime) {

		if (isTrackingEnabled()) {

			// A blank action yields a null label, and an action whose tracking label is blank also
			// returns here; in both cases LogKey.ACTION is not taken.
			String label = trackingLabelOf(LogKey.ACTION.get());
			if (StringUtils.isBlank(label)) {
				return;
			}

			// The duration is logged as its decimal text, for example 1500 becomes "1500".
			String durationStr = String.valueOf(savingTime);
			logTracking(label, durationStr, LogKey.RESOURCE.get(), LogKey.STATUS.get());

			// clear the stored action once it has been tracked
			LogKey.ACTION.take();
		}
	}

	/**
	 * If tracking is enabled, stores the action, duration, resource and status of a batch task
	 * result as new Tracking Log Entry.
	 *
	 * @param result
	 *            the result of the batch task
	 */
	public static void trackBatchTaskExecution(Result result) {

		if (isTrackingEnabled()) {

			// Keys missing from the map come back as null and are passed to the row as they are.
			EnumMap<LogKey, String> keyword4values = result.getParams();

			String label = trackingLabelOf(keyword4values.get(LogKey.ACTION));
			if (StringUtils.isBlank(label)) {
				return;
			}

			logTracking(label, keyword4values.get(LogKey.DURATION), keyword4values.get(LogKey.RESOURCE),
					keyword4values.get(LogKey.STATUS));
		}
	}

	public static String toString(Object... objects) {

		// A null or empty array yields an empty string instead of a dump.
		if (ArrayUtils.isEmpty(objects)) {
			return "";
		}

		// Example: toString("a", null, "a", 5) keeps "a" and 5 and returns "***** object 1
		// *****\na\n***** object 2 *****\n5".
		LogDumper dumper = LogDumper.collect(objects);
		return dumper.toString();
	}

	public static String toString(Collection<?> objects) {

		// A null or empty collection also yields an empty string; otherwise its elements are
		// dumped in the collection's iteration order.
		if (CollectionUtils.isEmpty(objects)) {
			return "";
		}

		return toString(objects.toArray());
	}

/*
 * =====================================================================================================================
 */

	private static class LogDumper {

		/**
		 * Insertion-ordered set, so items equal to an earlier one are printed once, in first-seen
		 * order.
		 */
		private Set<Object> items = new LinkedHashSet<>();

		public static LogDumper collect(Object... objects) {

			LogDumper dumper = new LogDumper();
			for (Object object : objects) {
				dumper.add(object);
			}
			return dumper;
		}

		private void add(Object object) {

			// Null elements are dropped here, so numbering counts only the distinct non-null
			// items.
			CollectionUtils.addIgnoreNull(items, object);
		}

		@Override
		public String toString() {

			StringBuilder sb = new StringBuilder();
			int i = 0;
			for (Object item : items) {

				Class<? extends Object> itemClass = item.getClass();
				sb.append("***** object " + (++i) + " *****\n");

				// Strings, numbers and objects whose own class declares toString print through
				// toString; any other object is dumped field by field via reflection.
				if (String.class.isAssignableFrom(itemClass) || Number.class.isAssignableFrom(itemClass)
						|| isToStringOverridden(item)) {

					sb.append(item);
				} else {
					sb.append(ToStringBuilder.reflectionToString(item, ToStringStyle.MULTI_LINE_STYLE));
				}

				// The separator goes only between items, so the result does not end with a
				// newline.
				if (i < items.size()) {
					sb.append("\n");
				}
			}

			return sb.toString();
		}
	}

	/**
	 * Returns true only when the runtime class itself declares the public toString; a subclass of
	 * a class that overrides it returns false, and so does null.
	 */
	static boolean isToStringOverridden(Object obj) {

		if (obj == null) {
			return false;
		}

		Class<?> cls = obj.getClass();
		try {

			Method toString = cls.getMethod("toString");

			Class<?> definedIn = toString.getDeclaringClass();
			return cls == definedIn;

		} catch (SecurityException | NoSuchMethodException e) {
			// Lookup failures are printed to standard output and treated as not overridden.
			System.out.println("overridesToString: " + e);
			return false;
		}
	}

	private static void logTracking(String action, String duration, String resource, String status) {

		// The client IP is read from LogKey.IP when the row is written, not passed in by the
		// caller.
		TRACKING.info(TrackingLogAppender.formatRow(action, duration, resource, status, LogKey.IP.get()));
	}

	private static void closeFileAppenders(Logger logger) {

		// log4j returns only the appenders attached directly to this logger, not inherited ones,
		// and appenders that are not RootAppender are left untouched.
		Enumeration<?> enumeration = logger.getAllAppenders();
		while (enumeration.hasMoreElements()) {

			Object appender = enumeration.nextElement();
			if (appender instanceof RootAppender) {
				((RootAppender) appender).closeFile();
			}
		}
	}

	/**
	 * Eine Gruppe von Loggern ist gesetzt, wenn der erste Logger mit Appendern eine der beiden
	 * Bedingungen erfüllt:
	 * <li>sein erster Appender heißt nicht "CONSOLE".
	 * <li>er enthält mehr als einen Appender.
	 *
	 * @param keys
	 *            die zu prüfenden Logger
	 * @return <code>true</code>, wenn <code>keys</code> eine der Bedingungen erfüllen
	 */
	public static boolean isOutputSet(Logger... keys) {

		// Loggers without their own appenders are skipped, and the first logger that has any
		// decides the result alone: only CONSOLE gives false, CONSOLE plus a file appender gives
		// true, a single file appender gives true.
		for (Logger key : keys) {

			Enumeration<?> enumeration = key.getAllAppenders();
			if (enumeration.hasMoreElements()) {

				Appender first = (Appender) enumeration.nextElement();

				boolean isConsolaAppender = "CONSOLE".equals(first.getName());
				return isConsolaAppender ? enumeration.hasMoreElements() : true;
			}
		}

		return false;
	}

	private static String trackingLabelOf(String action) {

		// Null here makes both tracking methods return before writing anything.
		if (StringUtils.isBlank(action)) {
			return null;
		}

		// The action text is passed to EServerAction.valueOf unchanged, so it must match a
		// constant name exactly.
		return EServerAction.valueOf(action).getTrackingLabel();
	}

	public static MultiLogger multi(Logger... loggers) {

		// The varargs constructor reads loggers[0], so an empty call is routed to the no-arg
		// constructor, which wraps the default logger.
		if (loggers.length == 0) {
			return new MultiLogger();
		}

		return new MultiLogger(loggers);
	}

	public static Logger getDefault() {
		return ROOT_WO;
	}
}
