/*
 * Implements one subsession inside a web session; the constructor registers it in its
 * SessionRegistry under its context. Attribute calls route each ID either to the registry's shared
 * attribute map (web session lifetime scope) or to the subsession's own AttributeStore. Expiry is
 * a timestamp: setTimeout and refresh move it and schedule a ThreadManager task that later removes
 * session-scoped attributes if the subsession is still expired. Adding a session-scoped attribute
 * to an expired subsession revives it. Page binding, state, client, invalidation and redirect URL
 * are delegated to the web session.
 */
package com.tormerel.core.sessionmanagement.subsession;

import com.tormerel.core.client.Client;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.SessionState;
import com.tormerel.core.sessionmanagement.SessionType;
import com.tormerel.core.thread.RunnableTask;
import com.tormerel.core.thread.ThreadManager;
import com.tormerel.core.thread.task.MaintenanceTask;
import com.tormerel.core.thread.task.TaskKind;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.date.DateFormatter;

import java.util.Collections;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.log4j.Logger;

/**
 * Subsession of a web session. Attributes are stored either in the subsession's own store or in the web session,
 * depending on the lifetime scope of the attribute.
 */
class SubsessionImpl implements Session {

    private static Logger logger = Logs.CONTROLLER;

    /**
     * Path of the transparent image, appended to the subsession path.
     */
    private static final String TRANSPARENT_GIF_PATH = "client_workspace/JSXAPPS/weboffice/images/transparent.gif";

    /**
     * Long.MAX_VALUE means never expired; isExpired compares the current time against it, so -1 or
     * any past time means expired.
     */
    private long expiryTime = Long.MAX_VALUE;

    /**
     * Time of the last PROJECT attribute set; it stays zero until then, so getMaxInactive returns
     * the whole current epoch time.
     */
    private long projectTime;

    /**
     * The subsession creation time. It is reset when an expired subsession becomes active again.
     */
    private long creationTime;

    /**
     * Shared with the other subsessions of the same web session; attributes with web session
     * lifetime scope live here, not in attributeStore.
     */
    private final SessionRegistry webSession;


    /**
     * Attribute repository to store or access stored attributes.
     */
    private final AttributeStore attributeStore;

    private final String basePath;

    private final String relativePath;

    private final SessionContext key;

    /**
     * Creates a new subsession and registers it in the given web session.
     *
     * @param webSession   web session the subsession belongs to
     * @param context      subsession context
     * @param basePath     base path of the subsession
     * @param relativePath relative path of the subsession
     */
    SubsessionImpl(SessionRegistry webSession, SessionContext context, String basePath, String relativePath) {
        resetCreationTime();
        this.key = context;
        this.basePath = basePath;
        this.relativePath = relativePath;
        this.webSession = webSession;
        // Context, paths and web session are set before the add below, because the registry reads
        // getContext() as the key while this constructor is still running.
        attributeStore = new AttributeStore(context);
        // register subsession, so it can be found by key and web session
        webSession.add(this);
    }

    private void resetCreationTime() {
        creationTime = System.currentTimeMillis();
    }

    @Override
    public long getCreated() {
        return creationTime;
    }

    @Override
    public void setPage(EJsp jspPage) {
        webSession.bindPage(jspPage, this);
    }

    @Override
    public boolean isOnPage(EJsp jspPage) {
        return webSession.isBound(jspPage, this);
    }

    @Override
    public long getLastAccess() {
        // Returns milliseconds elapsed since creationTime, not a timestamp; for example, created
        // at 1000 and called at 4000 gives 3000.
        return System.currentTimeMillis() - creationTime;
    }

    @Override
    public long getMaxInactive() {
        // Milliseconds since PROJECT was last set, by the same subtraction as getLastAccess.
        return System.currentTimeMillis() - projectTime;
    }

    @Override
    public String getId() {
        return basePath;
    }

    @Override
    public String getUserName() {
        return relativePath;
    }

    @Override
    public String getKey() {
        // For example, a base path of /app/s1 yields /app/s1/ followed by TRANSPARENT_GIF_PATH.
        return getId() + "/" + TRANSPARENT_GIF_PATH;
    }

    /**
     * Stores the attribute value. Attributes with web session lifetime scope are stored in the web session, all
     * others in the subsession's own store.
     *
     * @param id
     * @param value
     */
    @Override
    public synchronized void setAttribute(SessionAttribute.ID id, SessionValue value) {
        // Setting PROJECT records the current time first, so getMaxInactive measures from this
        // call.
        if (SessionAttribute.ID.PROJECT == id) {
            updateProjectTime();
        }
        SessionAttribute attribute = createAttribute(id, value);
        if (Logs.USER.isTraceEnabled()) {
            Logs.USER.trace("Added attribute " + id + " to Session " + getIdentifier());
        }
        // Expiry is handled after storing, so the attribute is kept even when the subsession stays
        // expired.
        updateExpiry(attribute);
    }

    private SessionAttribute createAttribute(SessionAttribute.ID id, SessionValue value) {
        SessionAttribute attribute = new SessionAttribute(id, value);
        logAttributeEvent("adding attribute", id);
        // Web-session-scoped IDs go to the map shared by all subsessions of the web session, so
        // setting one here replaces the value every sibling subsession sees.
        if (id.hasWebSessionLifetimeScope()) {
            storeAttribute(id, attribute);
        } else {
            getAttributeStore().store(attribute);
        }
        return attribute;
    }

    protected void storeAttribute(SessionAttribute.ID id, SessionAttribute attribute) {
        if (webSession == null) {
            return;
        }
        webSession.putAttribute(id, attribute);
    }

    private AttributeStore getAttributeStore() {
        return attributeStore;
    }


    private void updateProjectTime() {
        projectTime = System.currentTimeMillis();
    }

    /**
     * Makes an expired subsession active again, depending on the scope of the added attribute.
     */
    private void updateExpiry(SessionAttribute attribute) {
        // An active subsession keeps its current expiry untouched.
        if (!isExpired()) {
            return;
        }
        // Only a session-scoped attribute revives the subsession: expiryTime becomes
        // Long.MAX_VALUE and the creation time is reset below. Any other attribute sets -1, so the
        // second check still finds it expired and the method returns.
        expiryTime = attribute.isSessionScoped() ? Long.MAX_VALUE : -1;
        if (isExpired()) {
            return;
        }
        // session is now active.
        resetCreationTime();
    }

    @Override
    public void setType(SessionType scope) {
        // Removes every ID whose lifetime scope matches, from whichever store that ID maps to.
        for (SessionAttribute.ID type : SessionAttribute.ID.values()) {
            if (type.getLifetimeScope() == scope) {
                removeAttribute(type);
            }
        }
    }

    @Override
    public boolean isExpired() {
        return System.currentTimeMillis() > expiryTime;
    }

    @Override
    public void refresh() {
        // A timeout of -1 puts expiryTime one millisecond in the past, so the subsession expires
        // at once and the clearing task is submitted without delay.
        setTimeout(-1);
    }

    /**
     * Lets the subsession expire after the given time and schedules clearing its attributes with session lifetime
     * scope.
     *
     * @param mSec timeout
     */
    @Override
    public void setTimeout(int mSec) {
        logAttributeEvent("expiring", null);
        // For example, at time 10000 with mSec 5000, the subsession counts as expired from 15001
        // on.
        expiryTime = System.currentTimeMillis() + mSec;
        scheduleAttributeClear(mSec);
    }

    /**
     * Schedules the clearance of all attributes, which have session lifetime scope.
     *
     * @param delayMSec
     */
    private void scheduleAttributeClear(int delayMSec) {
        RunnableTask clearTask = new RunnableTask("delayed call to clear attributes with session lifetime scope") {

            @Override
            public TaskKind getGroup() {
                return MaintenanceTask.CLEARING_ATTRIBUTES_IN_SESSION;
            }

            @Override
            protected void doWork() {
                // Checked again when the task runs, because a session-scoped attribute added
                // meanwhile may have revived the subsession; then nothing is cleared.
                if (SubsessionImpl.this.isExpired()) {
                    clearSessionScopedAttributes();
                }
            }
        };
        // A delay of zero or less submits the task for immediate execution instead of scheduling
        // it.
        if (delayMSec > 0) {
            ThreadManager.getInstance().scheduleMillis(clearTask, delayMSec);
        } else {
            ThreadManager.getInstance().submit(clearTask);
        }
    }

    void clearSessionScopedAttributes() {
        setType(SessionType.SESSION);
    }
    
    
    @Override
    public SessionState getState() {
        return webSession.getState();
    }
    
    @Override
    public void invalidate() {
        // The web session expires matching non-admin subsessions through refresh rather than
        // dropping them from its cache.
        webSession.remove(getContext());
    }

    @Override
    public Client getClient() {
        return webSession.getClient();
    }

    private void logAttributeEvent(String event, SessionAttribute.ID id) {
        if (!logger.isTraceEnabled()) {
            return;
        }
        StringBuilder b = new StringBuilder("session ");
        b.append(getIdentifier()).append(", ").append(event).append(": ").append(id);
        logger.trace(b.toString());
    }

    @Override
    public String getIdentifier() {
        return key.getIdentifier();
    }

    @Override
    public SessionContext getContext() {
        return key;
    }

    @Override
    public Map<SessionAttribute.ID, SessionAttribute> getAttributes() {
        // With a WebsessionImpl this is its own attribute table, so removals through it affect
        // every subsession of the web session.
        if (webSession == null) {
            return Collections.emptyMap();
        }
        return webSession.getAttributes();
    }

    @Override
    public SessionValue getAttributeState(SessionAttribute.ID id) {
        try {
            // Any failure, including a NullPointerException when the attribute is absent, is
            // rethrown through ThrowableUtil.create with the ID in the message.
            return getAttribute(id).getValue();
        } catch (Exception e) {
            throw ThrowableUtil.create("There is no attribute '" + id + "' stored in current session. "
                    + "Value of the attribute can not be retrieved", e);
        }
    }

    @Override
    public SessionAttribute getAttribute(SessionAttribute.ID id) {
        // Reads from the same store setAttribute chose for this ID; the web-session branch yields
        // null when the ID is absent.
        if (id.hasWebSessionLifetimeScope()) {
            return getAttributes().get(id);
        } else {
            return getAttributeStore().get(id);
        }
    }

    @Override
    public synchronized boolean hasAttribute(SessionAttribute.ID id) {
        try {
            SessionAttribute attr;
            if (id.hasWebSessionLifetimeScope()) {
                // An empty store returns false before any lookup.
                if (MapUtils.isEmpty(getAttributes())) {
                    return false;
                }
                attr = getAttributes().get(id);
            } else {
                if (getAttributeStore().isEmpty()) {
                    return false;
                }
                attr = getAttributeStore().get(id);
            }
            return attr != null;
        } catch (UncheckedException ex) {
            // Only the cache-eviction code is logged and reported to the user; any other
            // UncheckedException is swallowed, and every caught case ends in false.
            if (ex.isCode(CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE)) {
                ThrowableUtil.create(id.toString() + " already removed from the session " + key.getIdentifier() + " (started "
                        + DateFormatter.formatDuration(System.currentTimeMillis() - getLastAccess()) + " ago)", ex, LOG_ERROR_CODE.FAILOVER).log();
                StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE);
            }
        }
        return false;
    }

    @Override
    public synchronized void removeAttribute(SessionAttribute.ID id) {
        try {
            SessionAttribute attr;
            if (id.hasWebSessionLifetimeScope()) {
                attr = getAttributes().remove(id);
            } else {
                attr = getAttributeStore().remove(id);
            }
            // Nothing is logged when the ID was not present.
            if (attr == null) {
                return;
            }
            logAttributeEvent("attribute removed", id);
        } catch (Exception e) {
            logAttributeEvent("Error when removing the attribute ", id);
            ThrowableUtil.logTrace(logger, null, e);
        }
    }

    @Override
    public String toString() {
        return new SubsessionDescription(this).describe();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void finalize() throws Throwable {
        Logs.MEMORY.debug("Finalization of the session " + key.getIdentifier());
        // Only the subsession's own store is cleared; web-session-scoped attributes remain in the
        // web session.
        clearCache();
        super.finalize();
    }

    private void clearCache() {
        getAttributeStore().clear();
    }

    @Override
    public String getRedirectUrl() {
        return webSession.getClient().getRedirectUrl();
    }
}
