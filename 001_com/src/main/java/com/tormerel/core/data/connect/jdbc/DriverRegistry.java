/*
 * Static helpers around the JDBC DriverManager registry. One helper logs the registered driver
 * classes and a table of every JdbcDriverType, showing whether its class loads and its version and
 * compliance. Another deregisters every registered driver, and a third extracts a database name
 * from a connect URL. Each helper works on a fresh snapshot from getLoadedDrivers. The table pass
 * writes version and compliant onto the JdbcDriverType constants themselves, so those values are
 * shared process-wide and persist between calls.
 */
package com.tormerel.core.data.connect.jdbc;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;

public class DriverRegistry {

	private DriverRegistry() {
		// prohibit instantiation - static methods only
	}

	/**
	 * Loads all available JDBC driver classes according to {@link JdbcDriverType} and logs their version. In order to load the
	 * driver classes, the drivers (i.e. JAR files) should be opened at least once and {@link DriverManager} registries them.
	 */
	public static void logLoadedDrivers() {
		// The logger is closed when the try block exits, including after an exception, and
		// setInfoLevel is the last call made on it before closing.
		try (final TimedAction logger = new TimedAction("JDBC drivers", Logs.JDBC)) {
			// sb stays null until the first driver is seen, so a null after the loop means nothing
			// is registered; the separator goes only between names, e.g. drivers A and B give "A ;
			// B".
			StringBuilder sb = null;
			for (final Driver driver : getLoadedDrivers()) {
				if (sb == null) {
					sb = new StringBuilder();
				} else {
					sb.append(" ; ");
				}
				sb.append(driver.getClass().getName());
			}
			if (sb == null) {
				logger.record("No driver class already loaded");
			} else {
				logger.record("Driver classes already loaded: " + sb.toString());
			}
			// The header row has four columns, matching the four values recorded per type below.
			logger.toggleTab();
			logger.record("TYPE", "LOADED", "VERSION", "SQL92 SUPPORTED");
			for (final JdbcDriverType driverType : JdbcDriverType.values()) {
				try {
					// Class.forName loads and initializes the class: a missing jar ends in
					// ClassNotFoundException, and a class that is found but fails to initialize
					// ends in LinkageError. A class that loads but is not a Driver, such as a data
					// source class, gets UNKNOWN, so hasVersion becomes true while compliance
					// stays blank.
					if (Driver.class.isAssignableFrom(Class.forName(driverType.getClassName()))) {
						// Matching is by exact class name. A driver class that loads but is not
						// registered keeps its previous version, which is null on the first call,
						// so its LOADED column stays blank.
						for (final Driver driver : getLoadedDrivers()) {
							if (driverType.getClassName().equals(driver.getClass().getName())) {
								driverType.setVersion(driver.getMajorVersion() + "." + driver.getMinorVersion());
								driverType.setCompliant(Boolean.valueOf(driver.jdbcCompliant()));
							}
						}
					} else {
						driverType.setVersion(JdbcDriverType.UNKNOWN);
					}
				} catch (final LinkageError e) {
					ThrowableUtil.logWarning(
							Logs.JDBC,
							"Loaded the driver class " + driverType.getClassName()
									+ " but failed to initialize it. The library " + driverType.getJarFile().getDisplayName()
									+ " is not istalled.",
							e);
				} catch (final ClassNotFoundException e) {
					ThrowableUtil.logDebug(
							Logs.JDBC,
							"JDBC driver class not available : " + driverType.getClassName() + ". The library "
									+ driverType.getJarFile().getDisplayName() + " is not installed.",
							e);
				}
				// One row per type: LOADED is "X" once any version, including UNKNOWN, is
				// recorded, and SQL92 is "X" only when compliant is TRUE.
				logger.record(
						driverType.name(),
						driverType.hasVersion() ? "X" : StringUtils.EMPTY,
						driverType.getVersion() == null ? StringUtils.EMPTY : driverType.getVersion(),
						Boolean.TRUE.equals(driverType.getCompliant()) ? "X" : StringUtils.EMPTY);
			}
			logger.toggleTab();
			logger.setInfoLevel();
		}
	}

	/**
	 * Deregister all JDBC drivers available for DriverManager.
	 */
	public static void deregisterAll() {
		// The loop runs over a copied list, so deregistering does not disturb the live
		// enumeration; each failure is logged and the loop moves on to the next driver.
		for (final Driver driver : getLoadedDrivers()) {
			try {
				DriverManager.deregisterDriver(driver);
			} catch (final Exception e) {
				ThrowableUtil.create("Failed to deregister a JDBC driver", e, LOG_ERROR_CODE.FAILOVER).log();
			}
		}
	}

	private static List<Driver> getLoadedDrivers() {
		final List<Driver> drivers = new ArrayList<>();
		for (final Enumeration<Driver> driversEnum = DriverManager.getDrivers(); driversEnum.hasMoreElements();) {
			drivers.add(driversEnum.nextElement());
		}
		return drivers;
	}

	/**
	 * First asks the driver that accepts the URL for its properties, then falls back to splitting
	 * the URL text. A blank URL, or no match either way, gives an empty string rather than null.
	 */
	public static String getDatabaseName(final String connectUrl) {
		if (StringUtils.isBlank(connectUrl)) {
			return StringUtils.EMPTY;
		}
		final Properties driverProperties = parseDriverProperties(connectUrl);
		for (final Enumeration<?> propertyNames = driverProperties.propertyNames(); propertyNames.hasMoreElements();) {
			final String propertyName = String.valueOf(propertyNames.nextElement());
			// Names are compared ignoring case; the first non-void value of "database" or
			// "databaseName" wins, in whatever order the Properties enumeration yields them.
			if ("database".equalsIgnoreCase(propertyName) || "databaseName".equalsIgnoreCase(propertyName)) {
				final String databaseName = driverProperties.getProperty(propertyName);
				if (!Objects.isVoid(databaseName)) {
					return databaseName;
				}
			}
		}
		final String[] argvs = connectUrl.split(";");
		for (final String argv : argvs) {
			final String[] urlParts = argv.split("=");
			if (urlParts.length == 2) {
				final String propertyName = urlParts[0];
				if ("database".equalsIgnoreCase(propertyName) || "databaseName".equalsIgnoreCase(propertyName)) {
					return urlParts[1];
				}
			}
		}
		return StringUtils.EMPTY;
	}

	/**
	 * If no registered driver accepts the URL, DriverManager.getDriver throws; that is logged at
	 * debug level and the properties gathered so far, possibly none, are returned.
	 */
	private static Properties parseDriverProperties(final String url) {
		final Properties properties = new Properties();
		try {
			final LogBuffer buf = new LogBuffer("Driver properties from " + url);
			for (final DriverPropertyInfo propertyInfo : DriverManager.getDriver(url).getPropertyInfo(url, properties)) {
				final String propertyName = propertyInfo.name;
				final String propertyValue = propertyInfo.value;
				// Only non-void values are kept, so the caller never sees empty property entries.
				if (!Objects.isVoid(propertyValue)) {
					properties.put(propertyName, propertyValue);
				}
				// The buffer is filled and printed only when trace is enabled, so normal runs skip
				// the string building.
				if (Logs.JDBC.isTraceEnabled()) {
					final String[] propertyChoices = propertyInfo.choices;
					buf.append(
							propertyName,
							(Objects.isVoid(propertyValue) ? "(empty)" : propertyValue)
									+ (Objects.isVoid(propertyChoices) ? StringUtils.EMPTY : ", one of " + Arrays.toString(propertyChoices)));
				}
			}
			if (Logs.JDBC.isTraceEnabled()) {
				Logs.JDBC.trace(buf.toString());
			}
		} catch (final Exception e) {
			ThrowableUtil.logDebug(Logs.JDBC, "Failed to get the driver properties from " + url, e);
		}
		return properties;
	}

}
