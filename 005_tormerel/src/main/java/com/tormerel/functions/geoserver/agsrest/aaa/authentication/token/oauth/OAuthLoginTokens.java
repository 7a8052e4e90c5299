/*
 * Holds the NamedUserOAuthState for the current subsession under NAMED_USER_LOGIN_OAUTH.
 * getCurrent creates and stores one on first use; findIn reads the attribute from a given Session
 * and returns empty rather than creating one.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth;

import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;

import java.util.Optional;

/**
 * Stores OAuth runtime state in session attributes.
 */
public class OAuthLoginTokens
{
    private OAuthLoginTokens()
    {
    }

    public static NamedUserOAuthState getCurrent()
    {
        if (SubsessionManager.hasAttribute(SessionAttribute.ID.NAMED_USER_LOGIN_OAUTH))
        {
            return (NamedUserOAuthState) SubsessionManager.getAttribute(SessionAttribute.ID.NAMED_USER_LOGIN_OAUTH);
        }

        return create();
    }

    public static Optional<NamedUserOAuthState> findIn(Session session)
    {
        if (session.hasAttribute(SessionAttribute.ID.NAMED_USER_LOGIN_OAUTH))
        {
            return Optional.of((NamedUserOAuthState) session.getAttribute(SessionAttribute.ID.NAMED_USER_LOGIN_OAUTH).getValue());
        }

        return Optional.empty();
    }

    /**
     * Stores the new state before returning it, so the next getCurrent in the same subsession
     * finds this instance instead of creating another.
     */
    private static NamedUserOAuthState create()
    {
        NamedUserOAuthState token = new NamedUserOAuthState();
        SubsessionManager.setAttribute(SessionAttribute.ID.NAMED_USER_LOGIN_OAUTH, token);
        return token;
    }
}
