package com.tormerel.core.util;

import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.config.appli.OBJECT_CACHING_Config;
import com.tormerel.core.sessionmanagement.websession.WebSessionListener;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.logging.Logs;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to mark a cache object.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.FIELD })
public @interface Cached {
	int DEFAULT_VALUE = 50;

	// Cache lifetimes in minutes; getTimeout caches the computed value per enum constant.
	enum CacheType {
		APPLI_LONG,
		APPLI_MIDDLE,
		APPLI_SHORT,
		APPLI_INIT,
		SESSION,
		WEB_SESSION;

		private static final int MILLIS_PER_MINUTE = 60000;
		private static final int SECONDS_PER_MINUTE = 60;

		private static final int UNSET = 0;
		/**
		 * The timeout in minutes which is valid for this cache type
		 */
		private long cachedTimeout;

		private static OBJECT_CACHING_Config getCachingConfig() {
			OBJECT_CACHING_Config conf = ApplicationContext2.getInstance()
					.getConfigParameter(OBJECT_CACHING_Config.class);
			// Timeouts must be ordered app >= project >= session; otherwise the config is disabled
			// and fetched again.
			if (conf.getApp_Level_Cache_Timeout() < conf.getProject_Level_Cache_Timeout()) {
				conf.disable("Application level timeout < project level timeout", null, LOG_ERROR_CODE.INVALID_CONFIG);
				return ApplicationContext2.getInstance().getConfigParameter(OBJECT_CACHING_Config.class);
			}
			if (conf.getProject_Level_Cache_Timeout() >= conf.getSession_Level_Cache_Timeout()) {
				return conf;
			}
			conf.disable("Project level timeout < session level timeout", null, LOG_ERROR_CODE.INVALID_CONFIG);
			return ApplicationContext2.getInstance().getConfigParameter(OBJECT_CACHING_Config.class);
		}

		long getTimeout() {
			switch (this) {
			case SESSION:
			case WEB_SESSION:
				// Until the web session timeout is known, session types report 30 minutes and do
				// not store that value.
				if (WebSessionListener.isTimeoutNotSetYet()) {
					return 30L;
				}
				break;
			default:
				break;
			}
			// Default
			if (isTimeoutUnset()) {
				// A computed value of 0 counts as unset, so it is computed again on each call.
				cachedTimeout = computeTimeout();
			}
			return cachedTimeout;
		}

		private boolean isTimeoutUnset() {
			return cachedTimeout == UNSET;
		}

		/**
		 * Describes the actual type's timeout.
		 *
		 * @return string description
		 */
		String describeTimeout() {
			return DateFormatter.formatMillis(getTimeout() * MILLIS_PER_MINUTE) + " (" + this + ")";
		}

		private long computeTimeout() {
			switch (this) {
			// WebSession
			case SESSION:
				// Get the minimum timeout
				return Math.min(getCachingConfig().getSession_Level_Cache_Timeout(), WEB_SESSION.getTimeout());
			case WEB_SESSION:
				return Websessions.getTimeoutMinutes();
			// Application
			case APPLI_LONG:
				return getCachingConfig().getApp_Level_Cache_Timeout();
			case APPLI_MIDDLE:
			case APPLI_SHORT:
				// Get the minimum timeout
				return Math.min(getCachingConfig().getProject_Level_Cache_Timeout(), APPLI_LONG.getTimeout());
			case APPLI_INIT:
				// Integer division rounds down: an init interval of 90 seconds gives 1 minute, and
				// under 60 seconds gives 0.
				return (ApplicationLifecycle.getInstance().getInitIntervalSeconds()) / SECONDS_PER_MINUTE;
			default:
				assert false : "object caching type not implemented";
				break;
			}
			return -1;
		}

		/**
		 * Time stamp, when the last early clean up was scheduled.
		 */
		private long lastCleanMillis;

		long getLastCleanTime() {
			return lastCleanMillis;
		}

		/**
		 * If the last early clean up of this cache type is older than the type's timeout, a new
		 * early clean up is recorded and logged.
		 */
		void cleanEarlyIfExpired() {
			long currentMillis = System.currentTimeMillis();
			// Example: with a 30 minute timeout, a new clean up is recorded only if the last one
			// is over 1,800,000 ms old.
			if (lastCleanMillis < (currentMillis - getTimeout() * MILLIS_PER_MINUTE)) {
				lastCleanMillis = currentMillis;
				Logs.MEMORY.info("Scheduled an early cache clean up of all " + this.toString() + " objects");
			}
		}
	}

	CacheType type() default CacheType.SESSION;

	/**
	 * The cache's name.
	 *
	 * @return the name of the cache
	 */
	String name();

	/**
	 * The weight of the cache, {@link #DEFAULT_VALUE} if not given.
	 *
	 * @return the weight
	 */
	int weight() default DEFAULT_VALUE;
}
