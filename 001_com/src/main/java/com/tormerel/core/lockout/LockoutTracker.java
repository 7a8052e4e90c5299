/*
 * Throttles logins by counting failures per web session and per username in four static caches:
 * two hold failure counters and two hold lockouts, keyed by the session identifier or the
 * username. Each counted failure is checked against a LockoutPolicy loaded lazily from the
 * anti-automation config, and a matching rule stores a new Lockout that starts now. Callers use
 * checkLockouts to reject a login while a lockout runs, recordFailure to count and then block the
 * thread for the remaining lockout time, resetFailures after a success and relaxFailures to undo
 * one failure. Policies must be loaded before lockoutFor is called, so counting and relaxing load
 * them when they are missing.
 */
package com.tormerel.core.lockout;

import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.config.appli.ANTI_AUTOMATION_Config;
import com.tormerel.core.config.appli.SESSION_LOCKOUTS_Config;
import com.tormerel.core.config.appli.USERNAME_LOCKOUTS_Config;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionState;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.Cache;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.util.OptionalConverters;

import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * Keeps track of failed login attempts.
 */
public class LockoutTracker
{
    private static Cache<String, FailureCounter> sessionFailureCache    = new Cache<>( "Authentication failures by session", FailureCounter.class );
    private static Cache<String, FailureCounter> usernameFailureCache   = new Cache<>( "Authentication failures by username", FailureCounter.class );

    private static Cache<String, Lockout>        sessionLockoutCache    = new Cache<>( "Session lockouts", Lockout.class );
    private static Cache<String, Lockout>        usernameLockoutCache   = new Cache<>( "User lockouts", Lockout.class );

    /**
     * Both policies stay null until loadPolicies runs through resetAll, countFailure or
     * relaxFailures.
     */
    private static LockoutPolicy                 sessionLockoutPolicy;
    private static LockoutPolicy                 usernameLockoutPolicy;


    private LockoutTracker()
    {
        // This is an utility class
    }


    public static void resetAll()
    {
        // Clears every counter and lockout, then reloads the policies so that configuration
        // changes apply from here on.
        sessionFailureCache.clear();
        usernameFailureCache.clear();

        sessionLockoutCache.clear();
        usernameLockoutCache.clear();

        loadPolicies();
    }


    public static void recordFailure(final Session session, final String username)
    {
        // Counting first means the lockout created by this very failure is already in the cache
        // when sleepForLockouts looks for it, so the failing request itself waits.
        countFailure( session, username );
        sleepForLockouts( session, username );
    }


    private static void loadPolicies()
    {
        final ANTI_AUTOMATION_Config automationConfig = ApplicationContext2.getInstance().findConfigParameter( ANTI_AUTOMATION_Config.class );
        final Optional<ANTI_AUTOMATION_Config> config = Optional.ofNullable( automationConfig );

        // Each policy falls back to the default on its own when the config, its section or its
        // rule list is null, since Optional.map yields empty for a null result.
        sessionLockoutPolicy = config.map( ANTI_AUTOMATION_Config::getSESSION_LOCKOUTS )
                                     .map( SESSION_LOCKOUTS_Config::getTEMPORARY_LOCKOUTS )
                                     .map( LockoutPolicy::fromConfig )
                                     .orElseGet( LockoutPolicy::defaultPolicy );

        usernameLockoutPolicy = config.map( ANTI_AUTOMATION_Config::getUSERNAME_LOCKOUTS )
                                      .map( USERNAME_LOCKOUTS_Config::getTEMPORARY_LOCKOUTS )
                                      .map( LockoutPolicy::fromConfig ) 
                                      .orElseGet( LockoutPolicy::defaultPolicy );
    }


    public static void resetFailures(final Session session, final String username)
    {
        // Without a session nothing is reset, not even the username counter.
        if( null == session )
        {
            return;
        }

        // Counters that do not exist yet are left absent rather than created.
        sessionFailureCounter( session ).ifPresent( FailureCounter::reset );
        usernameFailureCounter( username ).ifPresent( FailureCounter::reset );
    }


    public static void countFailure(final Session session, final String username)
    {
        if( null == session )
        {
            return;
        }

        if( LockoutTracker.usernameLockoutPolicy == null || LockoutTracker.sessionLockoutPolicy == null )
        {
            loadPolicies();
        }

        // Increment returns the new count, so the policy sees this failure included. With the
        // default rules, the sixth failure on a session stores a 4000 ms lockout under its
        // identifier.
        final FailureCounter sessionCounter = getOrCreateSessionCounter( session, FailureCounter::new ); 
        final int sessFails = sessionCounter.increment();
        // Every further failure at or above a limit replaces the stored lockout with a fresh one
        // starting now, so repeated failures keep extending it.
        LockoutTracker.sessionLockoutPolicy.lockoutFor( sessFails ).ifPresent( lockout -> LockoutTracker.sessionLockoutCache.put( getSessionInfo( session ).getIdentifier(), lockout ) );

        final FailureCounter usernameCounter = getOrCreateUsernameCounter( username, FailureCounter::new );
        final int userFails = usernameCounter.increment();
        LockoutTracker.usernameLockoutPolicy.lockoutFor( userFails ).ifPresent( lockout -> LockoutTracker.usernameLockoutCache.put( username, lockout ) );

        logFailedAttempt( session, sessFails, username, userFails );
    }


    public static void relaxFailures(final Session session, final String username)
    {
        if( null == session )
        {
            return;
        }

        if( LockoutTracker.usernameLockoutPolicy == null || LockoutTracker.sessionLockoutPolicy == null )
        {
            loadPolicies();
        }
        
        // Relaxing lowers each existing counter by one, clamped at zero, and recomputes the
        // lockout from the lowered count. A missing counter stays missing.
        final Optional<FailureCounter> sessionCounter = sessionFailureCounter( session );
        sessionCounter.ifPresent( FailureCounter::decrement );
        final Optional<Integer> sessionFails = sessionCounter.map( FailureCounter::getCount );
        // With the default rules, a count of 6 drops to 5, matches no rule and stores null. A
        // count of 7 drops to 6 and stores a new 4000 ms lockout starting now.
        final Lockout sessionLockout = sessionFails.flatMap( LockoutTracker.sessionLockoutPolicy::lockoutFor ).orElse( null );
        LockoutTracker.sessionLockoutCache.put( getSessionInfo( session ).getIdentifier(), sessionLockout );

        final Optional<FailureCounter> usernameCounter = usernameFailureCounter( username );
        usernameCounter.ifPresent( FailureCounter::decrement );
        final Optional<Integer> usernameFails = usernameCounter.map( FailureCounter::getCount );
        final Lockout usernameLockout = usernameFails.flatMap( LockoutTracker.usernameLockoutPolicy::lockoutFor ).orElse( null );
        LockoutTracker.usernameLockoutCache.put( username, usernameLockout );
    }


    private static void logFailedAttempt(final Session session, final int sessFails, final String username, final int userFails)
    {
        // The message shows the session state as the websession and puts the session's redirect
        // URL after the "from IP" label.
        final String msg = "Failed attempt to log in as user \"" +
                username +
                "\" (count: " +
                userFails +
                ") from websession " +
                session.getState() +
                " (count: " +
                sessFails +
                ") from IP " +
                session.getRedirectUrl();
        // Logged at info level on the authorization log with no throwable.
        ThrowableUtil.logInfo( Logs.AUTHORIZATION, msg, null );
    }


    public static void checkLockouts(final Session session, final String username) 
    {
        // The session lockout is checked first, so when both are active the session message is the
        // one thrown.
        LockoutTracker.sessionLockout( session ).filter( Lockout::isActive ).ifPresent( lockout -> LockoutTracker.throwSessionLocked( session ) );
        LockoutTracker.usernameLockout( username ).filter( Lockout::isActive ).ifPresent( lockout -> LockoutTracker.throwUsernameLocked( username ) );
    }


    private static void throwUsernameLocked(final String username)
    {
        // The message uses the current counter value, or the text "Unknown number of" when no
        // counter exists.
        final String failureCountStr = usernameFailureCounter( username ).map( fc -> String.valueOf( fc.getCount() ) ).orElse( "Unknown number of" );
        final String msg = String.format( "%s consecutive login failures of user %s.", failureCountStr, username );
        throw new UncheckedException( msg, null, CLIENT_ERROR_CODE.TOO_MANY_LOGIN_FAILURES );
    }


    private static void throwSessionLocked(final Session session)
    {
        final String failureCountStr = sessionFailureCounter( session ).map( fc -> String.valueOf( fc.getCount() ) ).orElse( "Unknown number of" );
        final String msg = String.format( "%s consecutive login failures from Session %s.", failureCountStr, getSessionInfo( session ).getIdentifier() );
        throw new UncheckedException( msg, null, CLIENT_ERROR_CODE.TOO_MANY_LOGIN_FAILURES );
    }


    /**
     * Blocks for the longest remaining time among the found lockouts. For example, 2000 ms left on
     * the session and 9000 ms on the user means one 9000 ms sleep. Ended lockouts report 0 and are
     * dropped.
     */
    public static void sleepForLockouts(final Session session, final String username)
    {
        // Only sleep for an active lockout
        activeLockouts( session, username ).mapToLong( Lockout::getRemainingMillis )
                .filter( millis -> millis > 0 )
                .max()
                .ifPresent( LockoutTracker::sleep );
    }


    private static Stream<Lockout> activeLockouts(final Session session, final String username)
    {
        final Optional<Lockout> sess = LockoutTracker.sessionLockout( session );
        final Optional<Lockout> user = LockoutTracker.usernameLockout( username );
        // Returns zero, one or two lockouts, whether active or not; sleepForLockouts filters out
        // the ended ones.
        return Stream.concat( OptionalConverters.toStream( sess ), OptionalConverters.toStream( user ) );
    }


    private static void sleep(final long millis)
    {
        try
        {
            Thread.sleep( millis );
        }
        catch( final InterruptedException e )
        {
            // Restores the interrupt flag so code further up can still see the interruption after
            // the sleep ends early.
            Thread.currentThread().interrupt();
        }
    }


    // =================================================================================
    // Getters and setters
    // =================================================================================

    private static Optional<FailureCounter> sessionFailureCounter(final Session session)
    {
        return findInCache( LockoutTracker.sessionFailureCache, getSessionInfo( session ).getIdentifier() );
    }


    private static Optional<FailureCounter> usernameFailureCounter(final String username)
    {
        return findInCache( LockoutTracker.usernameFailureCache, username );
    }


    private static Optional<Lockout> sessionLockout(final Session session)
    {
        return findInCache( LockoutTracker.sessionLockoutCache, getSessionInfo( session ).getIdentifier() );
    }


    private static Optional<Lockout> usernameLockout(final String username)
    {
        return findInCache( LockoutTracker.usernameLockoutCache, username );
    }


    private static SessionState getSessionInfo(final Session session)
    {
        return session.getState();
    }


    /**
     * Synchronized on the class so the find-then-put for a session key runs as one step for
     * concurrent callers of this method.
     */
    private static synchronized FailureCounter getOrCreateSessionCounter(final Session session, final Supplier<FailureCounter> newCounter)
    {
        return getOrCreateCounter( sessionFailureCache, getSessionInfo( session ).getIdentifier(), newCounter );
    }


    private static FailureCounter getOrCreateUsernameCounter(final String username, final Supplier<FailureCounter> newCounter)
    {
        return getOrCreateCounter( usernameFailureCache, username, newCounter );
    }


    private static FailureCounter getOrCreateCounter(
                                                     final Cache<String, FailureCounter> cache,
                                                     final String key,
                                                     final Supplier<FailureCounter> newCounter
                                                    )
    {
        // Looks the counter up first and creates and stores a new one through the supplier only
        // when none is found. The returned value is whatever putCounter returns.
        return LockoutTracker.findInCache( cache, key ).orElseGet( () -> LockoutTracker.putCounter( cache, key, newCounter.get() ) ); 
    }


    private static FailureCounter putCounter(final Cache<String, FailureCounter> cache, final String key, final FailureCounter counter)
    {
        FailureCounter ce = cache.put( key, counter );
        return ce;
    }


    private static <T> Optional<T> findInCache(final Cache<String, T> cache, final String key)
    {
        // Wraps the cache result so that a missing entry becomes an empty Optional.
        return Optional.ofNullable( cache.get( key ) );
    }
}
