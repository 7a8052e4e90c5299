package com.tormerel.core.sessionmanagement;

import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.client.Client;
import com.tormerel.core.sessionmanagement.subsession.AttributeStatus;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.util.ApplicationLayer;
import com.tormerel.core.util.Entity;

import java.util.Map;

/**
 * Represents a client session during a client connection.
 */
@ApplicationLayer(layer = ApplicationLayer.Layer.WEB_SESSION, label = "Sessions WebOffice")
public interface Session extends Entity, Comparable {

    void setRegistry(SessionRegistry p_executor);

    SessionId getSessionId();

    SessionContext getKey();

    /**
     * invalidates this session
     */
    void invalidate();

    String getLabel();

    /**
     * @return the path of this session
     */
    String getPath();

    boolean hasAttribute(SessionAttribute.ID p_which);

    AttributeStatus getAttributeStatus(SessionAttribute.ID p_key);

    SessionAttribute getAttribute(SessionAttribute.ID p_key);

    Map<SessionAttribute.ID, SessionAttribute> getAttributes();

    /**
     * Sets a status for a key in this session.
     */
    void setAttributeStatus(SessionAttribute.ID p_key, AttributeStatus p_sessionStatus);

    void setState(SessionScopes p_state);

    /**
     * Removes an attribute from the session, if this exists.
     *
     */
    void removeAttribute(SessionAttribute.ID p_attributeId);

    String getIdentifier();

    boolean containsJsp(EJsp p_jsp);

    void addJsp(EJsp p_bean);

    /**
     * Specifies when the session will be invalidated.
     */
    void setTimeoutInSeconds(int p_seconds);

    /**
     * Touches the session. This causes the timeout to be reset.
     */
    void touch();

    /**
     * @return true, if the session is expired
     */
    boolean isExpired();

    /**
     * @return the creation timestamp
     */
    long getCreated();

    /**
     * @return the last access timestamp
     */
    long getLastAccess();

    /**
     * @return the timeout timestamp
     */
    long getTimeout();

    /**
     * @return the display name of this object
     */
    String getDisplayName();

    Client getRequestContext();

    /**
     * Orders sessions by last access timestamp only, so two sessions touched in the same
     * millisecond compare as equal.
     */
    default int compareLastAccess(Session p_other) {
        if(getLastAccess() > p_other.getLastAccess())
            return 1;
        else if(getLastAccess() < p_other.getLastAccess())
            return -1;
        else
            return 0;
    }

    /**
     * Casts without a check, so comparing with anything other than a Session throws
     * ClassCastException.
     */
    @Override
    default int compareTo(Object p_o) {
        return compareLastAccess((Session) p_o);
    }
}
