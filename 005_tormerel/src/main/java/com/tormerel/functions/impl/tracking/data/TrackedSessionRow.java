/*
 * Adapts a live session to a tracking row. The row stores only the session object, under the
 * session column. getValue derives each supported column from that session on every call, so the
 * values reflect the session's state when they are read. Project, user and web-session values are
 * looked up through session attributes and the web session manager's registry.
 */
package com.tormerel.functions.impl.tracking.data;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.data.Column;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.websession.WebSessionDescriber;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.tracking.TrackingColumn;
import com.tormerel.functions.impl.tracking.TrackingRow;
import com.tormerel.functions.impl.tracking.references.ProjectRef;

import java.util.Date;

public class TrackedSessionRow extends TrackingRow {
    private static final long serialVersionUID = 1L;

    /**
     * The row identifier is the session's identifier.
     */
    public static TrackingRow fromSession(Session session) {
        TrackedSessionRow row = new TrackedSessionRow(getSessionId(session));
        row.put(TrackingColumn.SYNERGIS_SESSION, session);
        return row;
    }

    private static String getSessionId(Session session) {
        return session.getIdentifier();
    }

    private TrackedSessionRow(String rowIdentifier) {
        super(rowIdentifier);
    }

    @Override
    public Object getValue(Column column) {
        // fromSession stores this entry, and the private constructor leaves no other way to create
        // a row.
        Session session = (Session) this.get(TrackingColumn.SYNERGIS_SESSION);
        if (column == TrackingColumn.DATE) return getSessionStart(session);
        if (column == TrackingColumn.PROJECT) return getProject(session);
        if (column == TrackingColumn.SYNERGIS_SESSION) return getSessionId(session);
        if (column == TrackingColumn.USER) return getUserName(session);
        if (column == TrackingColumn.WEB_SESSION) return getWebSession(session);

        // Columns other than these five are rejected with an exception instead of yielding null.
        throw new IllegalArgumentException(String.format("column %s not supported in tracked row with SynerGIS session", column.getIdentifier()));
    }

    private static Date getSessionStart(Session session) {
        // Derived as the current time minus the session timeout, so the value moves with the
        // clock. At 12:00:00 with a timeout of 1800000 it gives 11:30:00, because Date reads the
        // difference as milliseconds.
        return new Date(System.currentTimeMillis() - session.getTimeout());
    }

    private static ProjectRef getProject(Session session) {
        // A session without the project attribute yields null. Any exception while reading or
        // parsing the project is logged to the tracking log and also yields null, so a listing
        // goes on past that session.
        try {
            if (session.hasAttribute(SessionAttribute.ID.GROUP_PROJECT)) {
                return (ProjectRef) TrackingColumn.PROJECT.parseValue(getProjectId(session));
            }

            return null;
        } catch (Exception e) {
            Logs.TRACKING.error(e.toString());
            return null;
        }
    }

    private static String getProjectId(Session session) {
        return ((AuthorizedProject) session.getAttributeStatus(SessionAttribute.ID.GROUP_PROJECT)).getProject().getIdentifier();
    }

    private static String getUserName(Session session) {
        return getWebSession(session).getUserName();
    }

    private static WebSessionDescriber getWebSession(Session session) {
        SessionRegistry sessionRegistry = ((WebSessionManager)
                ApplicationServer.getInjector().getInstance(WebSessionManager.class))
                .findRegistry(session.getSessionId()).get();
        return new WebSessionDescriber(sessionRegistry);
    }
}
