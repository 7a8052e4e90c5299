/*
 * Declares a serializable container of sessions keyed by session context, with its own id,
 * timeout, attributes and JSP bindings. SessionExecutor asks hasSession before getSession for a
 * context, and attaches a new subsession when the lookup fails or the found session has expired.
 */
package com.tormerel.core.sessionmanagement;

import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.client.Client;
import com.tormerel.core.reference.Resource2;
import com.tormerel.core.sessionmanagement.subsession.AttributeStatus;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface SessionRegistry extends Resource2, Serializable {

    SessionId getId();

    Collection<Session> getSessions();

    /**
     * SessionExecutor.executeWithRegistry only calls getSession after this returns true for the
     * same context.
     */
    boolean hasSession(SessionContext p_context);

    int size();

    boolean isActive();

    boolean isClosed();

    boolean isRunning();

    void addSession(Session p_session);

    Session getSession(SessionContext p_context);

    void removeSession(SessionContext p_context);

    void expireSession(SessionContext p_context);

    void clear();

    long getTimeout();

    void refresh();

    Client getRequestContext();

    Map<SessionAttribute.ID, SessionAttribute> getAttributes();

    AttributeStatus getAttributeStatus(SessionAttribute.ID p_lock);

    void destroy();

    boolean isFull();

    void setSessionId(SessionId p_sessionId);

    void registerJsp(EJsp p_jsp, Session p_sessionKey);

    boolean isJspRegistered(EJsp p_jsp, Session p_key);

    boolean needsRefresh();

    List<JspBinding> getListeners();

    void setAttribute(SessionAttribute.ID p_attribute, SessionAttribute p_value);
}
