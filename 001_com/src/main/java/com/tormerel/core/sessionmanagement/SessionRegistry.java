/*
 * Contract for a serialisable application-level collection of sessions. Session objects are added
 * whole and are looked up, tested and removed by their SessionContext, the type Session.getContext
 * returns. The registry also carries registry-wide state, a timeout, attributes, configured
 * entries and page bindings.
 */
package com.tormerel.core.sessionmanagement;

import com.tormerel.core.application.Application;
import com.tormerel.core.client.Client;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface SessionRegistry extends Application, Serializable
{

    SessionState getState();

    Collection<Session> getSessions();

    boolean contains(SessionContext context);

    int size();

    boolean isEmpty();

    boolean isEnabled();

    boolean isRunning();

    void add(Session session);

    Session get(SessionContext context);

    void remove(SessionContext context);

    void clear();

    long getTimeout();

    void flush();

    Client getClient();

    Map<SessionAttribute.ID, SessionAttribute> getAttributes();

    SessionValue getAttributeState(SessionAttribute.ID key);

    void reset();

    boolean hasChanged();

    void setState(SessionState session);

    /**
     * bindPage records a page against a session, and isBound checks that pairing.
     */
    void bindPage(EJsp page, Session session);

    boolean isBound(EJsp page, Session session);

    boolean isSecure();

    List<SessionConfig> getEntries();

    void putAttribute(SessionAttribute.ID key, SessionAttribute state);

}
