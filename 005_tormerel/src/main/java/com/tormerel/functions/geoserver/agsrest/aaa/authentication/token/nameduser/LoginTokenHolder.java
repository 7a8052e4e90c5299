/*
 * Keeps one NamedUserLoginToken per subsession under the NAMED_USER_LOGIN_TOKEN attribute:
 * getCurrent returns the stored instance or creates and stores one on first use, while findIn only
 * reads an explicitly given Session and never creates anything.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.nameduser;

import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;

import java.util.Optional;

/**
 * Stores named-user token state in session attributes.
 */
public class LoginTokenHolder
{
    private LoginTokenHolder()
    {
    }

    /**
     * Repeated calls in the same subsession return the same object, so failure counts and messages
     * carry over between requests.
     */
    public static NamedUserLoginToken getCurrent()
    {
        if (SubsessionManager.hasAttribute(SessionAttribute.ID.NAMED_USER_LOGIN_TOKEN))
        {
            return (NamedUserLoginToken) SubsessionManager.getAttribute(SessionAttribute.ID.NAMED_USER_LOGIN_TOKEN);
        }

        return create();
    }

    private static NamedUserLoginToken create()
    {
        NamedUserLoginToken token = new NamedUserLoginToken();
        SubsessionManager.setAttribute(SessionAttribute.ID.NAMED_USER_LOGIN_TOKEN, token);
        return token;
    }

    /**
     * Returns empty when the session lacks the attribute, so another session can be inspected
     * without side effects.
     */
    public static Optional<NamedUserLoginToken> findIn(Session session)
    {
        if (session.hasAttribute(SessionAttribute.ID.NAMED_USER_LOGIN_TOKEN))
        {
            return Optional.of((NamedUserLoginToken) session.getAttribute(SessionAttribute.ID.NAMED_USER_LOGIN_TOKEN).getValue());
        }

        return Optional.empty();
    }
}
