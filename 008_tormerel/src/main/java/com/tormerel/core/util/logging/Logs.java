package com.tormerel.core.util.logging;

import com.tormerel.core.util.ExceptionLogger;
import com.tormerel.core.util.io.LicenseFiles;
import com.tormerel.core.util.logging.appenders.AppenderSetup;

import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.log4j.Appender;
import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Publicly accessible list of Loggers, as well as a number of convenience methods.
 */
public final class Logs {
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
	public static final Logger REST = Logger.getLogger("com.tormerel.rest");
	public static final Logger GUI = Logger.getLogger("com.tormerel.controller.gui");

	public static final Logger AUTHORIZATION = Logger.getLogger("com.tormerel.authorization");
	public static final Logger USER = Logger.getLogger("com.tormerel.user");
	public static final Logger BRIDGE = Logger.getLogger("com.tormerel.bridge");
	/** Base Logger for UserManagement. */
	public static final Logger USERMANAGEMENT = Logger.getLogger("at.co.synergis");

	public static final Logger CUSTOM = Logger.getLogger("com.tormerel.custom");

	// indexing and querying of the full text search log separately
	public static final Logger FTS_INDEX = Logger.getLogger("com.tormerel.ftsindex");
	public static final Logger FTS_QUERY = Logger.getLogger("com.tormerel.fts");

	/**
	 * Use sparingly!!!
	 */
	public static final Logger ROOT_WO = Logger.getLogger("com.tormerel");

	public static final Logger FUNCTIONS_NETTRACE = Logger.getLogger("com.tormerel.functions.nettrace");
	public static final Logger FUNCTIONS_EDITING = Logger.getLogger("com.tormerel.functions.editing");
	public static final Logger GUI_EVENT = Logger.getLogger("com.tormerel.gui.event");

	static {
		// Runs once when the class is first touched, so every logger constant above exists before
		// the configuration is read; later changes go through reset().
		configure();
	}

	/**
	 * hidden constructor
	 */
	private Logs() {
	}

	/**
	 * Attempt reading the log4j.properties file, deferring to basic configuration on failover.
	 */
	private static synchronized void configure() {
		try {
			// Any failure here, including a missing file or a failing appender setup, falls
			// through to the basic console configuration instead of propagating out of the static
			// initializer.
			PropertyConfigurator.configure(LicenseFiles.resolve("log/log4j.properties"));

			AppenderSetup.configure();
		} catch (Exception e) {
			useBasicConfig();
			// Logged only after the fallback is in place, so the warning has an appender to go to.
			Logs.CONFIG.warn(e);
		}
	}

	/**
	 * Falls back to the {@link BasicConfigurator}.
	 */
	private static void useBasicConfig() {
		BasicConfigurator.configure();
	}

	/**
	 * During the reset, the configuration will be temporarily set to empty, whose
	 * consequence is that any logging calls may not be executed, or that they may at
	 * least spill onto the console.
	 */
	public static void reset() {
		// Between this call and the end of configure() there are no appenders at all, which is the
		// gap the method comment warns about.
		LogManager.resetConfiguration();
		configure();
	}

	public static void shutdown() {
		LogManager.shutdown();
	}

	/**
	 * Utility method to expedite printing of entire objects *uniformly*, for debugging or logging.<br>
	 * Beware of bottlenecks! Ensure that your objects are either small enough to be used in this way,
	 * or that printing is conditioned upon {@link Logger#isDebugEnabled()}.
	 *
	 * @see org.apache.commons.lang3.builder.ToStringBuilder#reflectionToString(Object)
	 */
	public static String toString(final Object... objects) {
		if (ArrayUtils.isEmpty(objects))
			return "";
		// Nulls and repeated references are dropped, so toString("a", null, "a") prints a single
		// block numbered 1.
		return ObjectDumper.of(objects).toString();
	}



	/**
	 * Utility method to expedite printing of entire objects *uniformly*, for debugging or logging.<br>
	 * Beware of bottlenecks! Ensure that your objects are either small enough to be used in this way,
	 * or that printing is conditioned upon {@link Logger#isDebugEnabled()}.
	 *
	 * @see org.apache.commons.lang3.builder.ToStringBuilder#reflectionToString(Object)
	 */
	public static String toString(final Collection<?> objects) {
		if (CollectionUtils.isEmpty(objects))
			return "";
		return toString(objects.toArray());
	}

	/**
	 * Collects the distinct non-null objects and dumps them one after another.
	 *
	 * @see org.apache.commons.lang.builder.ReflectionToStringBuilder
	 */
	private final static class ObjectDumper {
		/**
		 * Insertion order is kept so the dump numbers objects in argument order while still
		 * dropping duplicates.
		 */
		private Set<Object> items = new LinkedHashSet<>();

		public static ObjectDumper of(final Object... items) {
			final ObjectDumper dumper = new ObjectDumper();
			for (final Object o : items) {
				dumper.add(o);
			}
			return dumper;
		}

		/**
		 * Adds the object unless it is null.
		 */
		private void add(final Object object) {
			CollectionUtils.addIgnoreNull(this.items, object);
		}

		@Override
		public String toString() {
			final StringBuilder sb = new StringBuilder();
			int count = 0;
			for (final Object o : items) {
				// Never null here, because add() skips nulls.
				Class<?> oc = o.getClass();
				sb.append("***** object " + (++count) + " *****\n");
				if (String.class.isAssignableFrom(oc) || Number.class.isAssignableFrom(oc) ||
						hasDefaultToString(o)) {
					sb.append(o);
				} else {
					sb.append(ToStringBuilder.reflectionToString(o, ToStringStyle.MULTI_LINE_STYLE));
				}
				// Separator only between blocks, so the result has no trailing newline.
				if (count < items.size())
					sb.append("\n");
			}
			return sb.toString();
		}
	}



	/**
	 * Whether the object's own class declares {@code toString()}.
	 */
	static boolean hasDefaultToString(final Object o) {
		if (o != null) {
			final Class<?> c = o.getClass();
			try {
				// getMethod finds the public toString nearest in the hierarchy; it equals the
				// class itself only when that exact class declares it, so a subclass inheriting an
				// override gets false.
				return c == c.getMethod("toString").getDeclaringClass();
			} catch (SecurityException | NoSuchMethodException e) {
				ExceptionLogger.log(e);
			}
		}
		return false;
	}



	/**
	 * Checks the appenders of the first logger that has any.
	 *
	 * @return if that logger has an appender other than a single "CONSOLE" appender
	 */
	@SuppressWarnings("unchecked")
	public static boolean isOutputSet(final Logger[] loggers) {
		for (final Logger logger : loggers) {
			// Only the first appender of the first logger that has any decides; the loop body
			// always returns on its first pass.
			for (Enumeration<Appender> appenders = logger.getAllAppenders(); appenders.hasMoreElements(); ) {
				final Appender appender = appenders.nextElement();
				// Output counts as set unless that logger's only appender is named "CONSOLE".
				return !("CONSOLE".equals(appender.getName()) &&
						!appenders.hasMoreElements()); // a single CONSOLE appender does not count as output
			}
		}
		return false; // none of the loggers has an appender
	}



	/**
	 * Combines the given loggers into one, or wraps the default logger if none are given.
	 */
	public static MultiLogger multi(final Logger... loggers) {
		// An empty argument array would fail in MultiLogger on loggers[0], so it is replaced by
		// the default logger.
		if (loggers.length == 0)
			return new MultiLogger();
		return new MultiLogger(loggers);
	}



	/**
	 * Returns {@link #ROOT_WO}.
	 */
	public static Logger getDefault() {
		return Logs.ROOT_WO;
	}
}
