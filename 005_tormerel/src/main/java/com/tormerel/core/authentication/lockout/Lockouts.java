/*
 * Tracks failed logins per session and per username in four caches, two holding failure counters
 * and two holding lockouts. Counts are turned into lockouts by two LockoutPolicy instances, loaded
 * lazily from the anti-automation config or falling back to defaults. onFailedLogin counts a
 * failure and then sleeps the caller for the longest remaining lockout, while enforceLockout
 * throws when a lockout is active. onSuccessfulLogin resets counters, and clearFailures decrements
 * them and recomputes the lockouts. Sessions are keyed by their session id's identifier and users
 * by username.
 */
package com.tormerel.core.authentication.lockout;

import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.client.UserAgentClient;
import com.tormerel.core.config.appli.ANTI_AUTOMATION_Config;
import com.tormerel.core.config.appli.SESSION_LOCKOUTS_Config;
import com.tormerel.core.config.appli.USERNAME_LOCKOUTS_Config;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionId;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.Cache;
import com.tormerel.core.util.L;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.stream.OptionalStreams;

import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * Counts user authentication/login failures and imposes gradual security measures on a per-session and per-username basis.
 *
 */
public class Lockouts
{
	/**
	 * Keyed by the session id's identifier string, the same key used for sessionLockouts.
	 */
	private static Cache<String, LoginFailureCounter> sessionFailures = new Cache<>("Authentication failures by session", LoginFailureCounter.class);
	private static Cache<String, LoginFailureCounter> userFailures = new Cache<>("Authentication failures by username", LoginFailureCounter.class);
	/**
	 * Written by countFailure and clearFailures, and read by enforceLockout, applyDelay and the
	 * exception builders.
	 */
	private static Cache<String, Lockout> sessionLockouts = new Cache<>("Session lockouts", Lockout.class);
	private static Cache<String, Lockout> userLockouts = new Cache<>("User lockouts", Lockout.class);

	/**
	 * Null until loadPolicies runs. countFailure and clearFailures load both policies on first
	 * use, and resetAll reloads them.
	 */
	private static LockoutPolicy sessionPolicy;

	private static LockoutPolicy userPolicy;

	private Lockouts()
	{
		// avoid instantiation
	}

	/**
	 * Counters and lockouts are cleared before the policies are reloaded, so a changed
	 * configuration starts from zero counts.
	 */
	public static void resetAll()
	{
		sessionFailures.clear();
		userFailures.clear();
		sessionLockouts.clear();
		userLockouts.clear();
		loadPolicies();
	}

	public static void onFailedLogin(Session session, String username)
	{
		if (session == null)
		{
			return;
		}

		// Counting comes before the delay, so a lockout created by this very failure is already
		// included in the sleep.
		if (! isExempt(session))
		{
			countFailure(session, username);
			applyDelay(session, username);
		}
	}

	private static boolean isExempt(Session session)
	{
		// Exemption depends only on whether the session's request context is a UserAgentClient.
		return Optional.ofNullable(session)
			.map( s -> s.getRequestContext() instanceof UserAgentClient )
			.orElseGet( ()-> false);
	}

	private static void loadPolicies()
	{
		// If the anti-automation config is missing, or lacks the session or username section, that
		// side falls back to the default policy. The default locks out for 4 s from 6 failures and
		// for 10 s from 21 failures.
		Optional<ANTI_AUTOMATION_Config> antiAutomationCfg = Optional.ofNullable(
			ApplicationManager.getInstance()
				.getOptionalConfig(ANTI_AUTOMATION_Config.class));

		sessionPolicy = antiAutomationCfg.map(ANTI_AUTOMATION_Config::getSESSION_LOCKOUTS)
			.map(SESSION_LOCKOUTS_Config::getTEMPORARY_LOCKOUTS)
			.map(LockoutPolicy::fromConfig)
			.orElseGet(LockoutPolicy::defaultPolicy);

		userPolicy = antiAutomationCfg.map(ANTI_AUTOMATION_Config::getUSERNAME_LOCKOUTS)
			.map(USERNAME_LOCKOUTS_Config::getTEMPORARY_LOCKOUTS)
			.map(LockoutPolicy::fromConfig)
			.orElseGet(LockoutPolicy::defaultPolicy);
	}

	public static void onSuccessfulLogin(Session session, String username)
	{
		if (null != session)
		{
			// Only existing counters are reset. Stored lockouts are left untouched, so an active
			// one keeps blocking until it expires.
			sessionFailureCounter(session).ifPresent(LoginFailureCounter::reset);
		};
		if (null != username)
		{
			userFailureCounter(username).ifPresent(LoginFailureCounter::reset);
		}
	}

	static void countFailure(Session session, String username)
	{
		if (null == session)
		{
			return;
		}
		// If either policy is missing, both are reloaded.
		if (userPolicy == null || sessionPolicy == null)
		{
			loadPolicies();
		}

		// The count returned is the value after incrementing. With the default policy the sixth
		// failure returns 6 and stores a 4 s session lockout, and each further failure below 21
		// stores a fresh 4 s lockout starting now.
		int sessionCount = sessionCounterOrCreate(session, LoginFailureCounter::new).increment();

		sessionPolicy
			.lockoutFor(sessionCount)
			.ifPresent(lockout -> sessionLockouts.put( sessionIdOf(session).getIdentifier(), lockout));

		// Stays 0 in the log message when no username is given.
		int userCount = 0;
		if (null != username)
		{
			userCount = userCounterOrCreate(username, LoginFailureCounter::new).increment();

			userPolicy
				.lockoutFor(userCount)
				.ifPresent(lockout -> userLockouts.put(username, lockout));
		}
		
		logFailure(session, sessionCount, username, userCount);
	}

	public static void clearFailures(Session session, String username)
	{
		if (null == session)
		{
			return;
		}

		if (userPolicy == null || sessionPolicy == null)
		{
			loadPolicies();
		}

		// Unlike countFailure, this never creates a counter. The session lockout is overwritten
		// with whatever the decremented count yields: a count of 7 becomes 6, which stores a fresh
		// 4 s default lockout, while 6 becomes 5, which stores null.
		Optional<LoginFailureCounter> sessionCounter = sessionFailureCounter(session);
		sessionCounter.ifPresent(LoginFailureCounter::decrement);
		Lockout sessionLockout = sessionCounter
			.map(LoginFailureCounter::getCount)
			.flatMap(sessionPolicy::lockoutFor)
			.orElse(null);
		sessionLockouts.put(sessionIdOf(session).getIdentifier(), sessionLockout);

		if (null != username)
		{
			userFailureCounter(username).ifPresent(LoginFailureCounter::decrement);
			// The counter is looked up again after decrementing, and the same recomputation rule
			// as for the session applies to the user lockout.
			Lockout userLockout = userFailureCounter(username)
				.map(LoginFailureCounter::getCount)
				.flatMap(userPolicy::lockoutFor)
				.orElse(null);
			userLockouts.put(username, userLockout);
		}

	}

	private static void logFailure(Session session, int sessionCount, String username, int userCount)
	{
		// The message string is only built when info logging is enabled.
		if (Logs.AUTHORIZATION.isInfoEnabled())
		{
			ThrowableUtil.logInfo(Logs.AUTHORIZATION,
				"Failed attempting to log in as user '" + username + "' (count: " + userCount
				+ ") from websession " + session.getSessionId() + " (count: " + sessionCount
				+ ") from IP " + session.getIdentifier(), null);
		}
	}

	/**
	 * The session lockout is checked first, so when both are active the session exception is
	 * thrown. An expired lockout stays in the cache but is ignored here.
	 */
	public static void enforceLockout(Session session, String username)
	{
		sessionLockout(session)
			.filter(Lockout::isActive)
			.ifPresent(lockout -> throwSessionLockedOut(session));

		userLockout(username)
			.filter(Lockout::isActive)
			.ifPresent(lockout -> throwUserLockedOut(username));
	}

	private static void throwUserLockedOut(String username)
	{
		String count = userFailureCounter(username)
			.map(LoginFailureCounter::getCount)
			.map(String::valueOf)
			.orElse("Unknown number of");

		// The count is the current counter value, or the text "Unknown number of" when no counter
		// exists.
		throw new UncheckedException(String.format("%s consecutive login failures of user %s.", count,
			username), null, CLIENT_ERROR_CODE.TOO_MANY_LOGIN_FAILURES);
	}

	private static void throwSessionLockedOut(Session session)
	{
		String count = sessionFailureCounter(session)
			.map(LoginFailureCounter::getCount)
			.map(String::valueOf)
			.orElse("Unknown number of");

		throw new UncheckedException(String.format("%s consecutive login failures from Session %s.", count, sessionIdOf(session).getIdentifier()), null, CLIENT_ERROR_CODE.TOO_MANY_LOGIN_FAILURES);
	}

	/**
	 * Delays the caller by the longest remaining lockout of the session and the user account.
	 */
	public static void applyDelay(Session session, String username)
	{
		// apply the highest remaining millis
		lockoutStreams(session, username)
			.mapToLong(Lockout::getRemainingMillis)
			.filter(l -> l > 0 )
			.max()
			.ifPresent(Lockouts::sleepFor);
		
	}

	/**
	 * Yields zero, one or two lockouts for applyDelay. For example, 1.5 s left on the session and
	 * 3 s on the user makes the caller sleep 3 s, and expired lockouts report 0 and are filtered
	 * out.
	 */
	private static Stream<Lockout> lockoutStreams(Session session, String username)
	{
		Optional<Lockout> sessionLockout = sessionLockout(session);
		Optional<Lockout> userLockout = userLockout(username);

		return Stream.concat( OptionalStreams.stream(sessionLockout), OptionalStreams.stream(userLockout));
	}

	private static void sleepFor(long millis)
	{
		try
		{
			// Blocks the thread handling the failed login for the whole remaining lockout time.
			Thread.sleep(millis);
		}
		catch (InterruptedException ex)
		{
			L.logException(ex);
			// The interrupt flag is restored so code further up can still see the interruption
			// after the shortened sleep.
			Thread.currentThread().interrupt();
		}
	}

	private static Optional<LoginFailureCounter> sessionFailureCounter(Session session)
	{
		return findInCache(sessionFailures, sessionIdOf(session).getIdentifier());
	}
	private static Optional<LoginFailureCounter> userFailureCounter(String username)
	{
		return findInCache(userFailures, username);
	}
	private static Optional<Lockout> sessionLockout(Session session)
	{
		return findInCache(sessionLockouts, sessionIdOf(session).getIdentifier());
	}
	private static Optional<Lockout> userLockout(String username)
	{
		return findInCache(userLockouts, username);
	}

	private static SessionId sessionIdOf(Session session)
	{
		return session.getSessionId();
	}

	/**
	 * Synchronized so that concurrent failures for one session find or create a single counter;
	 * the username variant below takes no lock.
	 */
	private static synchronized LoginFailureCounter sessionCounterOrCreate(Session session, Supplier<LoginFailureCounter> factory)
	{
		return counterOrCreate(sessionFailures, sessionIdOf(session).getIdentifier(), factory);
	}

	private static LoginFailureCounter userCounterOrCreate(String username, Supplier<LoginFailureCounter> factory)
	{
		return counterOrCreate(userFailures, username, factory);
	}

	private static LoginFailureCounter counterOrCreate(Cache<String, LoginFailureCounter> cache, String identifier, Supplier<LoginFailureCounter> factory)
	{
		// The factory runs only when no counter is cached for the identifier.
		return findInCache(cache, identifier).orElseGet(() -> storeCounter(cache, identifier, factory.get()));
	}

	private static LoginFailureCounter storeCounter(Cache<String, LoginFailureCounter> cache, String identifier, LoginFailureCounter counter)
	{
		return cache.put(identifier, counter);
	}

	private static <T> Optional<T> findInCache(Cache<String, T> cache, String key)
	{
		// A cache miss becomes an empty Optional, which lets the callers chain map and orElse.
		return Optional.ofNullable(cache.get(key));
	}

}
