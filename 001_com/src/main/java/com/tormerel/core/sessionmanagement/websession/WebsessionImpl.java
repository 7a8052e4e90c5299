/*
 * Holds the subsessions of one web session in a Cache keyed by SessionContext, together with a
 * table of web-session-scoped attributes shared by its subsessions and a list of page bindings.
 * Subsessions register themselves through add. Their expiry, PROJECT attribute and internal-admin
 * status drive isExpired, isRunning and isEnabled. setState swaps in a new cache named after the
 * new state and carries the subsessions over. Instance fields are transient and writeReplace
 * substitutes another object, so subsessions, attributes and bindings are not serialized.
 */
package com.tormerel.core.sessionmanagement.websession;

import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.client.Client;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionConfig;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.SessionState;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.sessionmanagement.subsession.SubsessionIds;
import com.tormerel.core.util.Cache;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.io.ObjectInputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSessionActivationListener;
import javax.servlet.http.HttpSessionEvent;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.log4j.Logger;

/**
 * Web session holding the subsessions and the attributes with web session lifetime scope.
 */
public class WebsessionImpl extends AbstractWebsession implements HttpSessionActivationListener {

    private static final long serialVersionUID = 4111370641352388516L;

    private static final Logger logger = Logs.CONTROLLER;

    /**
     * Attributes, which belong to the current session.
     */
    private final transient Hashtable<SessionAttribute.ID, SessionAttribute> attributes = new Hashtable<>();

    /**
     * Not final because setState replaces it; add, clear, remove, reset and setState synchronize
     * on this object, while get and contains do not.
     */
    private transient Cache<SessionContext, Session> subsessions;

    private transient List<SessionConfig> entries = new ArrayList<>();
    /**
     * Set by reset through markChanged and cleared by setState.
     */
    private transient boolean changed;

    protected WebsessionImpl(SessionState sessionKey, Client client) {
        super(sessionKey, client);
        // The cache description contains the state identifier, which is why setState builds a new
        // cache.
        subsessions = createSubsessionCache(sessionKey);
    }

    private static Cache<SessionContext, Session> createSubsessionCache(SessionState sessionKey) {
        String description = String.format("subsessions of websession - %s", sessionKey.getIdentifier());
        return new Cache<>(description, Session.class);
    }

    @Override
    public synchronized void add(Session subsession) {
        subsessions.put(subsession.getContext(), subsession);
    }

    @Override
    public boolean contains(SessionContext subsessionHandle) {
        return subsessions.containsKey(subsessionHandle);
    }

    @Override
    public Session get(SessionContext context) {
        return subsessions.get(context);
    }

    @Override
    public synchronized void clear() {
        subsessions.clear();
    }

    @Override
    public synchronized void remove(SessionContext context) {
        // Refreshes, and thereby expires, the subsession for the given context unless it is an
        // internal admin one; the other subsessions are left untouched.
        for (Session session : subsessions.values()) {
            try {
                if (!context.equals(session.getContext())) {
                    continue;
                }
                if (SessionUserResolver.isSessionInternalAdmin(session)) {
                    continue;
                }
                // For a SubsessionImpl, refresh sets a timeout of -1, expiring it at once and
                // queueing removal of its session-scoped attributes; the subsession stays in the
                // cache.
                session.refresh();
            } catch (Exception e) {
                ThrowableUtil.logDebug(Logs.CONTROLLER, null, e);
            }
        }
    }

    public boolean isExpired() {
        for (Session session : subsessions.values()) {
            try {
                // Each non-admin expired subsession lets the loop continue, and any other
                // subsession returns false. A subsession whose check throws is logged and skipped,
                // and an empty cache yields true.
                if (!SessionUserResolver.isSessionInternalAdmin(session) && session.isExpired()) {
                    continue;
                }
                return false;
            } catch (Exception e) {
                ThrowableUtil.logDebug(Logs.CONTROLLER, null, e);
            }
        }
        return true;
    }

    @Override
    public void bindPage(EJsp jsp, Session subsession) {
        // Appends without a duplicate check, so binding the same pair twice adds a second entry;
        // isBound needs only one match.
        SessionConfig binding = new NavigationEntry(jsp, subsession);
        entries.add(binding);
    }

    @Override
    public boolean isBound(EJsp jsp, Session subsession) {
        for (SessionConfig binder : entries) {
            // Matches on the subsession's context rather than its identity, and on the page by
            // reference.
            if (subsession.getContext().equals(binder.getPolicy()) && jsp == binder.getPage()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        ToStringBuilder bld = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        bld.append("identifier", getState());
        return bld.toString();
    }

    @Override
    public boolean isRunning() {
        if (subsessions.isEmpty()) {
            return false;
        }
        for (Session session : subsessions.values()) {
            try {
                // Returns true only for an unexpired internal admin subsession without a PROJECT
                // attribute; others and failing checks are skipped.
                if (session.hasAttribute(SessionAttribute.ID.PROJECT) || session.isExpired()
                        || !SessionUserResolver.isSessionInternalAdmin(session)) {
                    continue;
                }
                return true;
            } catch (Exception e) {
                Logs.CONTROLLER.debug(e);
            }
        }
        return false;
    }

    private boolean isSynServiceSession() {
        if (subsessions.isEmpty()) {
            return false;
        }
        Session subsession = firstSession();
        // Decided by the first subsession in the cache's iteration order alone.
        return SubsessionIds.belongsTo(subsession.getContext(), WebsessionKey.SYNSERVICE);
    }

    private Session firstSession() {
        return subsessions.values().iterator().next();
    }

    @Override
    public void flush() {
        try {
            // SYNSERVICE web sessions record no timeout action.
            if (isSynServiceSession()) {
                return;
            }
            if (getState() != null) {
                LogKey.SESSION.put(getIdentifier());
            }
            LogKey.ACTION.put(EServerAction.SERVER_TIMEOUT.name());
            // The current time minus getTimeout is passed to action tracking, together with the
            // SESSION and ACTION log keys set above.
            long duration = System.currentTimeMillis() - getTimeout();
            Logs.trackActionSavedInCurrentThread(duration);
        } catch (Exception e) {
            Logs.CONTROLLER.debug(e);
        }
    }

    @Override
    public Map<SessionAttribute.ID, SessionAttribute> getAttributes() {
        // Returns the live table itself, so callers such as SubsessionImpl.removeAttribute change
        // it directly; Hashtable synchronizes each single call.
        return attributes;
    }

    @Override
    public SessionValue getAttributeState(SessionAttribute.ID attributeId) {
        SessionAttribute attribute = attributes.get(attributeId);
        if (attribute != null) {
            return attribute.getValue();
        }
        return null;
    }

    boolean hasAttribute(SessionAttribute.ID id) {
        SessionAttribute attribute = attributes.get(id);
        if (attribute != null) {
            return true;
        }
        return false;
    }

    public void sessionDidActivate(HttpSessionEvent se) {
        if (logger.isDebugEnabled()) {
            logger.debug("Session has been activated: " + toString());
        }
    }

    public void sessionWillPassivate(HttpSessionEvent se) {
        if (logger.isDebugEnabled()) {
            logger.debug("Session will be passivated: " + toString());
        }
    }

    /**
     * Replaces the web session by an empty string when it is serialized.
     */
    Object writeReplace() {
        // The web session is written as a String instead of itself, so reading it back yields that
        // String, not a WebsessionImpl.
        return "";
    }

    @Override
    public int size() {
        return getSessionCount();
    }

    @Override
    public boolean isEmpty() {
        return !hasSubsessions();
    }

    /**
     * Enabled for a quick expiry of its servlet session: no subsession keeps it alive any more.
     */
    @Override
    public boolean isEnabled() {
        // True when the cache is empty or holds only expired non-admin subsessions.
        return isExpired();
    }

    /**
     * Ends all subsessions.
     */
    @Override
    public synchronized void reset() {
        // Empties the cache and flags the change; attributes and page bindings are left as they
        // are.
        clear();
        markChanged();
    }

    public int getSessionCount() {
        return subsessions.values().size();
    }

    private void readObjectNoData() throws ObjectStreamException {
    }

    private void readObject(ObjectInputStream stream) {
    }


    @SuppressWarnings("deprecation")
    @Override
    protected void finalize() throws Throwable {
        if (Logs.MEMORY.isDebugEnabled()) {
            Logs.MEMORY.debug("finalization of the web session " + getIdentifier());
        }
        // Drops the cache entries; the subsessions themselves are not expired here.
        subsessions.clear();
        super.finalize();
    }

    public boolean hasSubsessions() {
        return !subsessions.isEmpty();
    }

    @Override
    public Collection<Session> getSessions() {
        return subsessions.values();
    }

    @Override
    public boolean isSecure() {
        // True once any entry exists, whether from bindPage or added through the list getEntries
        // returns.
        return !entries.isEmpty();
    }

    @Override
    public List<SessionConfig> getEntries() {
        return entries;
    }

    public void markChanged() {
        changed = true;
    }

    @Override
    public boolean hasChanged() {
        return changed;
    }


    @Override
    public synchronized void setState(SessionState updated) {
        changeState(updated);
        // changeState runs first so the new cache's description uses the updated identifier; the
        // old cache is emptied after copying, and changed is reset.
        Cache<SessionContext, Session> newCache = createSubsessionCache(getState());
        newCache.putAll(subsessions);
        subsessions.clear();
        subsessions = newCache;
        changed = false;
    }

    @Override
    public void putAttribute(SessionAttribute.ID id, SessionAttribute attr) {
        // A later put for the same ID replaces the earlier attribute for all subsessions.
        attributes.put(id, attr);
    }

}
