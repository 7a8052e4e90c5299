package com.tormerel.core.security.lockout;

import com.tormerel.core.application.Application;
import com.tormerel.core.client.service.ServiceClient;
import com.tormerel.core.config.appli.ANTI_AUTOMATION_Config;
import com.tormerel.core.config.appli.SESSION_LOCKOUTS_Config;
import com.tormerel.core.config.appli.USERNAME_LOCKOUTS_Config;
import com.tormerel.core.sessionmanagement.SessionKey;
import com.tormerel.core.sessionmanagement.WebSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.cache.Cache;
import com.tormerel.core.util.cache.CacheFactory;
import com.tormerel.core.util.logging.Logs;

import java.util.Optional;
import java.util.function.Supplier;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DurationFormatUtils;

/**
 * Registers failed login attempts of user names (e.g., "admin") and web sessions.
 *
 * Locks out an account based on number of failed attempts.
 */
public class LoginLockoutManager {

	/**
	 * Failures are counted separately per session identifier and per user name. Lockouts are
	 * stored in their own caches under the same keys.
	 */
	private static Cache<String, FailureCounter> sessionFailureCache = CacheFactory.create("Authentication failures by session", FailureCounter.class);
	private static Cache<String, FailureCounter> usernameFailureCache = CacheFactory.create("Authentication failures by username", FailureCounter.class);

	private static Cache<String, Lockout> sessionLockoutCache = CacheFactory.create("Session lockouts", Lockout.class);
	private static Cache<String, Lockout> userLockoutCache = CacheFactory.create("User lockouts", Lockout.class);

	private static LockoutPolicy sessionLockoutPolicy;
	private static LockoutPolicy userLockoutPolicy;

	private LoginLockoutManager() {
	}

	/**
	 * Clears all counters and lockouts and reloads both policies from the current configuration.
	 */
	public static void resetAll() {
		sessionFailureCache.clear();
		usernameFailureCache.clear();
		sessionLockoutCache.clear();
		userLockoutCache.clear();
		loadPolicies();
	}

	/**
	 * Count failed attempt by session or user, depending on whether any is supplied, and throw and {@link UncheckedException} if any is currently
	 * locked out.
	 *
	 * @param session  the {@link WebSession} that
	 *                 failed to authenticate, maybe null
	 * @param username the {@code username} that failed to authenticate, maybe null
	 * @throws UncheckedException if the {@code session} or {@code username} is currently locked out
	 */
	public static void recordFailure(final WebSession session, final String username) {
		// A null session returns without counting anything, even when a user name is given.
		if (null == session) {
			return;
		}

		// ServiceClient sessions are never counted or locked out.
		if (!isExempt(session)) {
			countFailures(session, username);
			throwIfLockedOut(session, username);
		}
	}

	private static boolean isExempt(final WebSession session) {
		return Optional.ofNullable(session) //
				.map(s -> s.getClient() instanceof ServiceClient) //
				.orElseGet(() -> false);
	}

	private static void loadPolicies() {
		Optional<ANTI_AUTOMATION_Config> optConf = Optional.ofNullable(Application.getInstance().getConfig(ANTI_AUTOMATION_Config.class));
		// If the config or any nested section is missing, LockoutPolicy.createDefault is used.
		sessionLockoutPolicy = optConf.map(ANTI_AUTOMATION_Config::getSESSION_LOCKOUTS).map(SESSION_LOCKOUTS_Config::getTEMPORARY_LOCKOUTS)
				.map(LockoutPolicy::fromConfig).orElseGet(LockoutPolicy::createDefault);

		userLockoutPolicy = optConf.map(ANTI_AUTOMATION_Config::getUSERNAME_LOCKOUTS).map(USERNAME_LOCKOUTS_Config::getTEMPORARY_LOCKOUTS)
				.map(LockoutPolicy::fromConfig).orElseGet(LockoutPolicy::createDefault);
	}

	/**
	 * If a {@code session} or {@code username} is supplied its failure count is cleared without anything else.
	 *
	 * @param session  the web session
	 * @param username the username
	 */
	public static void clearFailures(final WebSession session, final String username) {
		// Only resets the counters. Any lockout already stored remains until updateLockouts or
		// resetAll replaces it.
		if (null != session) {
			findSessionFailures(session).ifPresent(FailureCounter::reset);
		}
		if (null != username) {
			findUsernameFailures(username).ifPresent(FailureCounter::reset);
		}
	}

	/**
	 * Counts failed attempt by {@code session} and {@code username} (if supplied).
	 *
	 * @param session  the web session that failed to authenticate, maybe null
	 * @param username the name of the user that failed to authenticate, maybe null
	 */
	static void countFailures(final WebSession session, final String username) {
		if (null == session) {
			return;
		}
		// Policies load lazily on first use, in case resetAll was never called.
		if (userLockoutPolicy == null || sessionLockoutPolicy == null) {
			loadPolicies();
		}

		// update session cache
		FailureCounter sessionFailures = getOrCreateSessionFailures(session, FailureCounter::new);
		// The lockout is stored only when the policy yields one for the new count. A lower count
		// never removes an existing lockout here.
		int sessionFailureCount = sessionFailures.increment();
		sessionLockoutPolicy.lockoutFor(sessionFailureCount)
				.ifPresent(s -> sessionLockoutCache.put(getSessionKey(session).getIdentifier(), s));

		// update username cache
		int usernameFailureCount = 0;
		if (null != username) {
			FailureCounter usernameFailures = getOrCreateUsernameFailures(username, FailureCounter::new);
			usernameFailureCount = usernameFailures.increment();
			userLockoutPolicy.lockoutFor(usernameFailureCount).ifPresent(l -> userLockoutCache.put(username, l));
		}

		logFailedAttempt(session, sessionFailureCount, username, usernameFailureCount);
	}

	/**
	 * Updates the lockout for specifid session and username.
	 *
	 * @param session  the web session that failed to authenticate, maybe null
	 * @param username the name of the user that failed to authenticate, maybe null
	 */
	public static void updateLockouts(final WebSession session, final String username) {
		if (null == session) {
			return;
		}
		if (userLockoutPolicy == null || sessionLockoutPolicy == null) {
			loadPolicies();
		}

		// update session cache
		Optional<FailureCounter> mbSessionFailures = findSessionFailures(session);
		// Refreshes the counters, then recomputes each lockout from the current count. A null is
		// put when there is no counter or no lockout for the count, which replaces any earlier
		// lockout.
		mbSessionFailures.ifPresent(FailureCounter::refresh);
		Lockout sessionLockout = mbSessionFailures.map(FailureCounter::getCount).flatMap(sessionLockoutPolicy::lockoutFor)
				.orElseGet(() -> null);
		sessionLockoutCache.put(getSessionKey(session).getIdentifier(), sessionLockout);

		// update username cache
		if (null != username) {
			Optional<FailureCounter> mbUsernameFailures = findUsernameFailures(username);
			mbUsernameFailures.ifPresent(FailureCounter::refresh);

			Lockout userLockout = mbUsernameFailures //
					.map(FailureCounter::getCount) //
					.flatMap(userLockoutPolicy::lockoutFor) //
					.orElseGet(() -> null);
			userLockoutCache.put(username, userLockout);
		}
	}

	private static void logFailedAttempt(final WebSession session, final int sessionFailureCount, final String username, final int usernameFailureCount) {
		// The user name and IP go into the log as they are. Only the counts and the session key
		// are added.
		if (Logs.AUTHORIZATION.isInfoEnabled()) {
			ThrowableUtil.logInfo(Logs.AUTHORIZATION,
					"Failed attempting to log in as user '" + username + "' (count: " + usernameFailureCount + ") from websession " + session.getKey() + " (count: "
							+ sessionFailureCount + ") from IP " + session.getIpAddress(),
					null);
		}
	}

	public static void throwIfLockedOut(final WebSession session, final String username) {
		if (session != null) {
			@SuppressWarnings("OptionalAssignedToNull")
			Optional<Lockout> sessionLockout = findSessionLockout(session).filter(Lockout::isActive);
			sessionLockout.ifPresent(l -> throwSessionLockout(session, sessionLockout.get()));
		}

		// Blank user names skip the user check, while countFailures counts any non-null name,
		// including blank ones.
		if (StringUtils.isNotBlank(username)) {
			@SuppressWarnings("OptionalAssignedToNull")
			Optional<Lockout> userLockout = findUserLockout(username).filter(Lockout::isActive);
			userLockout.ifPresent(l -> throwUserLockout(username, userLockout.get()));
		}
	}

	private static void throwUserLockout(final String username, final Lockout userLockout) {
		// Remaining time is shown as zero-padded minutes and seconds, for example 90000 ms becomes
		// "01:30". Longer durations are not wrapped, because the format has no hour field.
		final String duration = DurationFormatUtils.formatDuration(userLockout.getRemainingMillis(), "mm:ss", true);
		// The counter may already be gone from the cache, so a placeholder text is used instead.
		final String failureCount = findUsernameFailures(username).map(f -> String.valueOf(f.getCount())).orElseGet(() -> "Unknown number of");

		throw new UncheckedException(String.format("%s consecutive login failures of user %s.", failureCount, username), null,
				CLIENT_ERROR_CODE.TOO_MANY_LOGIN_FAILURES, duration);
	}

	private static void throwSessionLockout(final WebSession session, final Lockout sessionLockout) {
		final String duration = DurationFormatUtils.formatDuration(sessionLockout.getRemainingMillis(), "mm:ss", true);
		final String failureCount = findSessionFailures(session).map(f -> String.valueOf(f.getCount())).orElseGet(() -> "Unknown number of");

		throw new UncheckedException(String.format("%s consecutive login failures from Session %s.", failureCount, getSessionKey(session).getIdentifier()), null,
				CLIENT_ERROR_CODE.TOO_MANY_LOGIN_FAILURES, duration);
	}

	// casting internals
	private static Optional<FailureCounter> findSessionFailures(final WebSession session) {
		return findInCache(sessionFailureCache, getSessionKey(session).getIdentifier());
	}

	private static Optional<FailureCounter> findUsernameFailures(final String username) {
		return findInCache(usernameFailureCache, username);
	}

	private static Optional<Lockout> findSessionLockout(final WebSession session) {
		return findInCache(sessionLockoutCache, getSessionKey(session).getIdentifier());
	}

	private static Optional<Lockout> findUserLockout(final String username) {
		return findInCache(userLockoutCache, username);
	}

	private static SessionKey getSessionKey(final WebSession session) {
		return session.getKey();
	}

	// Caching internals
	private static synchronized FailureCounter getOrCreateSessionFailures(final WebSession session, final Supplier<FailureCounter> supplier) {
		return getOrCreate(sessionFailureCache, getSessionKey(session).getIdentifier(), supplier);
	}

	private static FailureCounter getOrCreateUsernameFailures(final String username, final Supplier<FailureCounter> supplier) {
		return getOrCreate(usernameFailureCache, username, supplier);
	}

	private static FailureCounter getOrCreate(final Cache<String, FailureCounter> auftragLocksCache, final String username,
			final Supplier<FailureCounter> supplier) {
		// Creates and stores a new counter only when none is cached under the key. The value
		// returned is whatever Cache.put returns.
		return findInCache(auftragLocksCache, username).orElseGet(() -> putFailures(auftragLocksCache, username, supplier.get()));
	}

	private static FailureCounter putFailures(final Cache<String, FailureCounter> auftragLocksCache, final String username,
			final FailureCounter failures) {
		return auftragLocksCache.put(username, failures);
	}

	private static <T> Optional<T> findInCache(final Cache<String, T> cache, final String key) {
		// A null key always yields empty, so lookups never reach the cache with null.
		return null == key ? Optional.empty() : Optional.ofNullable(cache.get(key));
	}
}
