/*
 * Records when the user management was last reloaded and resolves a session's authorization. The
 * LOGIN attribute wins over SSO_LOGIN. An SSO authorization created before the last reload (unless
 * it is the SynAdmin) causes the SSO attributes to be removed and an UncheckedException with
 * UM_RELOADED to be thrown. markReloaded moves the checkpoint forward, and the state is one static
 * timestamp shared by all sessions.
 */
package com.tormerel.core.authorization.session;

import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

public class ReloadGuard
{
    /**
     * Starts at class load time, so any SSO authorization created before ReloadGuard was first
     * loaded already counts as stale.
     */
    private static long lastReloadTime = System.currentTimeMillis();

    private ReloadGuard()
    {
    }

    /**
     * @return existing login from actual session
     */
    public static SessionAuthorization current()
    {
        return fromSession(Subsessions.getCurrentSession());
    }

    public static SessionAuthorization fromSession(Session session)
    {
        if (session == null)
        {
            return null;
        }
        // A session holding both attributes returns the LOGIN authorization without any reload
        // check.
        if (session.hasAttribute(SessionAttribute.ID.LOGIN))
        {
            return getLoginAuth(session);
        }
        if (session.hasAttribute(SessionAttribute.ID.SSO_LOGIN))
        {
            // May throw before anything is returned; on return the SSO authorization was created
            // at or after the last reload, or belongs to the SynAdmin.
            checkReloaded(session);
            return getSsoAuth(session);
        }
        return null;
    }

    /**
     * throws a special {@link UncheckedException} if the SSO login of the given session was created before the User Management was reloaded the last time
     */
    static void checkReloaded(Session session)
    {
        SessionAuthorization ssoAuth = getSsoAuth(session);
        if (ssoAuth == null)
        {
            // caller shall check if there is a login session to check
            return;
        }
        if (UserPredicates.isSynAdmin().test(ssoAuth))
        {
            // built-in always exist
            return;
        }
        // The comparison is strict: with a reload at t=1000, an authorization created at 900 is
        // stale and throws, while one created at 1000 passes.
        if (!ssoAuth.isCreatedBefore(lastReloadTime))
        {
            return;
        }
        throw reloadedException(session);
    }

    private static SessionAuthorization getLoginAuth(Session session)
    {
        return (SessionAuthorization) session.getAttributeState(SessionAttribute.ID.LOGIN);
    }

    public static SessionAuthorization getSsoAuth(Session session)
    {
        if (session.hasAttribute(SessionAttribute.ID.SSO_LOGIN))
        {
            return (SessionAuthorization) session.getAttributeState(SessionAttribute.ID.SSO_LOGIN);
        }
        return null;
    }

    public static UncheckedException reloadedException(Session session)
    {
        // The attributes are removed before the exception is thrown, so later lookups on this
        // session find no SSO login and return null unless LOGIN is set.
        removeSsoAttributes(session);
        // Throws by itself, so callers' throw statements using this method are never reached with
        // a returned value.
        throw new UncheckedException(
                "Because User Management has been refreshed, login info stored in the session '" + session.getIdentifier() + "' - which was started earlier - was removed from this session",
                null, CLIENT_ERROR_CODE.UM_RELOADED);
    }

    private static void removeSsoAttributes(Session session)
    {
        session.removeAttribute(SessionAttribute.ID.SSO_LOGIN);
        session.removeAttribute(SessionAttribute.ID.SSO);
    }

    /**
     * Stores the time of the last User Management reload.
     */
    public static void markReloaded()
    {
        // Only SSO authorizations checked after this call are affected; LOGIN attributes are never
        // compared against the timestamp.
        lastReloadTime = System.currentTimeMillis();
    }
}
