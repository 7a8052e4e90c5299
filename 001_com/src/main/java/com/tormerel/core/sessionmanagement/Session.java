package com.tormerel.core.sessionmanagement;

import com.tormerel.core.client.Client;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.Identifiable;

import java.util.Map;

/**
 * Instances are cached per web session.
 */
@Cached(type = Cached.CacheType.WEB_SESSION, name = "Sessions WebOffice")
public interface Session extends Identifiable, Comparable
{

    SessionState getState();

    SessionContext getContext();

    void invalidate();

    String getId();

    String getUserName();

    /**
     * The base URL under which the requests of this session reach the application; the session is
     * known by it, so it is the same as {@link #getId()}.
     */
    default String getBaseUrl()
    {
        return getId();
    }

    /**
     * The base that the session's output folders are served under: its {@link #getBaseUrl() base URL}.
     */
    default String getBasePath()
    {
        return getBaseUrl();
    }

    boolean hasAttribute(SessionAttribute.ID key);

    SessionValue getAttributeState(SessionAttribute.ID key);

    SessionAttribute getAttribute(SessionAttribute.ID key);

    Map<SessionAttribute.ID, SessionAttribute> getAttributes();

    void setAttribute(SessionAttribute.ID key, SessionValue state);

    void setType(SessionType type);

    void removeAttribute(SessionAttribute.ID key);

    String getRedirectUrl();

    boolean isOnPage(EJsp build);

    void setPage(EJsp page);

    Client getClient();

    void setTimeout(int timeout);

    void refresh();

    boolean isExpired();

    long getMaxInactive();

    long getCreated();

    long getLastAccess();

    String getKey();

    /**
     * Orders sessions by creation time, so the oldest sorts first. Explicit comparisons are used
     * instead of subtracting the longs, which could overflow in the int result.
     */
    default int compareByCreation(Session session)
    {
        if (this.getCreated() > session.getCreated())
        {
            return 1;
        }
        if (this.getCreated() < session.getCreated())
        {
            return  -1;
        }
        return 0;
    }

    /**
     * Throws ClassCastException when given anything that is not a Session.
     */
    @Override
    default int compareTo(Object t)
    {
        return compareByCreation((Session)t);
    }
}
