package com.tormerel.core.util;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Static helpers for JVM properties, the uncaught exception handler and the single shared
 * MemoryManager.
 */
public class GarbageCollector {

	private static Logger LOG = Logs.UTIL;

	/**
	 * One instance for the whole process, so thread reservations are counted across all callers.
	 */
	private static MemoryManager memoryManager = new MemoryManager();

	private static final GarbageCollector INSTANCE = new GarbageCollector();

	/**
	 * @return the process-wide collector; its instance methods work on the shared MemoryManager
	 */
	public static GarbageCollector getInstance() {
		return INSTANCE;
	}

	/**
	 * Releases the memory that the current thread reserved, when a request or a project load ends.
	 */
	public void collect() {
		memoryManager.release();
	}

	/**
	 * Forces a garbage collection and logs the memory before and after on the given task.
	 */
	public void collect(TimedAction task) {
		memoryManager.collectGarbage(task);
	}

	/**
	 * Reserves the byte count for the current thread, collecting garbage if the memory is short.
	 *
	 * @throws MemoryLimitException if the memory cannot be made available
	 */
	public void ensureAvailable(int byteCount) {
		memoryManager.allocate(byteCount);
	}

	/**
	 * Keeps the exception pending: the next allocation rethrows it unless it is recoverable.
	 */
	public void record(MemoryLimitException ex) {
		memoryManager.setPending(ex);
	}

	public enum SslProperty {

		OS_NAME("os.name"), // Operating System Name
		OS_NEW_LINE("line.separator"), // Line separator ("\n" on UNIX)
		OS_FILE_SEP("file.separator"), // File separator ("/" on UNIX)
		FILE_ENCODING("file.encoding"), // file encoding
		USER("user.name"), // User account name
		SAX_FACTORY("javax.xml.parsers.SAXParserFactory"), // SAX parser factory class
		SSL_TRUSTSTORE("javax.net.ssl.trustStore"), // SSL truststore location
		SSL_TRUSTSTORE_PWD("javax.net.ssl.trustStorePassword"), // SSL truststore password

		HTTP_PROXY_HOST("http.proxyHost"),
		HTTP_PROXY_PORT("http.proxyPort"),
		HTTP_PROXY_EXCLUDED("http.nonProxyHosts"),
		HTTPS_PROXY_HOST("https.proxyHost"),
		HTTPS_PROXY_PORT("https.proxyPort"),
		HTTP_KEEPALIVE("http.keepalive"),
		HTTP_MAX_CONNECTIONS("http.maxConnections"),
		NET_ADDRESS_CACHE_TTL("networkaddress.cache.ttl"), // delay before refresh DNS external lookup (in seconds)
		NET_ADDRESS_CACHE_ERROR_TTL("networkaddress.cache.negative.ttl"), // delay before refresh failed external DNS
																			// lookup (in seconds)

		JAVA_HOME("java.home"), // JRE's installation directory
		JAVA_CLASSPATH("java.class.path"), // JVM classpath
		JAVA_LIBPATH("java.library.path"), // JVM path to libraries
		JAVA_VERSION("java.version"), // JRE's version
		JAVA_ENDORSED("java.endorsed.dirs"); // JRE's endorsed libraries path

		private SslProperty(String pName) {
			propertyName = pName;
		}

		private final String propertyName;

	}

	/**
	 * Generate a String presentation of the JVM properties, leaving out the line separator and the truststore
	 * password. This method never throws.
	 *
	 * @return the list of relevant properties and values on one value per line way.
	 */
	public static String describeJvm() {
		LogBuffer logBuffer = new LogBuffer("JVM");
		for (SslProperty property : SslProperty.values()) {
			// The line separator value is itself a newline and would break the one-per-line
			// layout. The password must never appear in output.
			if (property != SslProperty.OS_NEW_LINE && property != SslProperty.SSL_TRUSTSTORE_PWD) {
				// do never throw in the method anyway
				try {
					String value = getProperty(property);
					logBuffer.append(property.name(), value);
				} catch (Throwable t) {
					// never throw in this method
				}
			}
		}
		return logBuffer.toString();
	}

	public static void setProperty(SslProperty property, String value) {
		String oldValue = null;
		try {
			oldValue = System.getProperty(property.propertyName);
		} catch (Throwable t) {
			ThrowableUtil.logDebug(LOG, "Failed to read the JVM property " + property.propertyName, t);
		}
		// System.setProperty throws NullPointerException for a null value. The old value is read
		// first only so it can be logged.
		System.setProperty(property.propertyName, value);
		if (LOG.isDebugEnabled()) {
			// log and set JVM property value, never showing the truststore password
			boolean secret = property == SslProperty.SSL_TRUSTSTORE_PWD;
			StringBuilder buffer = new StringBuilder("JVM property ");
			buffer.append(property.propertyName).append(" set to ").append(secret ? "****" : value);
			if (oldValue != null) {
				buffer.append(" instead of ").append(secret ? "****" : oldValue);
			}
			LOG.debug(buffer.toString());
		}
	}

	public static String getProperty(SslProperty property) {
		try {
			return System.getProperty(property.propertyName);
		} catch (Throwable t) {
			throw ThrowableUtil.logDebug(LOG, "Failed to read the JVM property " + property.propertyName, t);
		}
	}

	public static void installUncaughtHandlers() {
		// This is process-wide: stderr of every thread goes into the ThrowableUtil stream, which
		// also handles uncaught exceptions.
		ThrowableUtil logStream = ThrowableUtil.forStream(new ByteArrayOutputStream());
		System.setErr(logStream);
		Thread.setDefaultUncaughtExceptionHandler(logStream);
	}

	/**
	 * @return the memory manager
	 */
	public static MemoryManager getMemoryManager() {
		return memoryManager;
	}

	/**
	 * Returns the server's system properties. A failure while reading them is logged and the properties read so far
	 * are returned.
	 */
	public static Map<String, String> getSystemProperties() {
		Map<String, String> res = new HashMap<>();
		try {
			Properties systemProperties = System.getProperties();
			for (Object key : systemProperties.keySet()) {
				// A non-String value makes the cast throw. The catch then returns only the entries
				// copied so far.
				res.put(key.toString(), (String) systemProperties.get(key));
			}
		} catch (Throwable t) {
			ThrowableUtil.logWarning(Logs.UTIL, "Failed to read the system properties", t);
		}
		return res;

	}

	public static enum ValueType {
		BOOLEAN, BYTE, SHORT, INT, LONG, CHAR, FLOAT, DOUBLE, BIG_DECIMAL, BYTE_ARRAY, STRING, DATE, OBJECT
	}
}
