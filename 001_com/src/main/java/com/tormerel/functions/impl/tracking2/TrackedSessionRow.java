/*
 * Tracking row that stores only the session, under the SYNERGIS_SESSION column, and computes the
 * other column values from it each time getValue is called. The row identifier is the session
 * identifier, and fromSession is the only way to create one. Date, project, session, user and web
 * session columns are supported; any other column throws IllegalArgumentException.
 */
package com.tormerel.functions.impl.tracking2;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.websession.WebsessionFormatter;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.tracking.TrackingColumn;
import com.tormerel.functions.impl.tracking.TrackingRow;
import com.tormerel.functions.impl.lookup.ProjectReference;

import java.util.Date;

/**
 * {@link Session} wrapper that derives the {@link TrackingRow} values from the session on request.
 */
public class TrackedSessionRow extends TrackingRow {
   private static final long SERIAL_VERSION_UID = 1L;

   public static TrackingRow fromSession(Session session) {
      TrackedSessionRow row = new TrackedSessionRow(sessionId(session));

      // The session object is stored under this key, but getValue returns its identifier for the
      // same column.
      row.put(TrackingColumn.SYNERGIS_SESSION, session);

      return row;
   }

   private static String sessionId(Session session) {
      return session.getIdentifier();
   }

   private TrackedSessionRow(String id) {
      super(id);
   }

   /**
    * Fetches the information from the session.
    */
   @Override
   public Object getValue(DataColumn column) {
      // Reads the stored session through get, which this getValue override does not pass through.
      Session session = (Session) get(TrackingColumn.SYNERGIS_SESSION);

      if (column == TrackingColumn.DATE) {
         // Computed anew on each call from the current time and the session's last access value,
         // so two reads can differ.
         return startTime(session);
      } else if (column == TrackingColumn.PROJECT) {
         return projectOf(session);
      } else if (column == TrackingColumn.SYNERGIS_SESSION) {
         return sessionId(session);
      } else if (column == TrackingColumn.USER) {
         return userName(session);
      } else if (column == TrackingColumn.WEB_SESSION) {
         return websessionOf(session);
      } else {
         throw new IllegalArgumentException(String.format("column %s not supported in tracked row with SynerGIS session", column.getIdentifier()));
      }
   }

   private static Date startTime(Session session) {
      return new Date(System.currentTimeMillis() - session.getLastAccess());
   }

   private static ProjectReference projectOf(Session session) {
      // Any exception while reading the project, including a failed cast or parse, is logged and
      // turned into null instead of failing the row.
      try {
         // Sessions without a project attribute yield null.
         if (!session.hasAttribute(SessionAttribute.ID.PROJECT))
            return null;

         // The identifier goes through the PROJECT column's parser, whose result is cast to
         // ProjectReference.
         return (ProjectReference) TrackingColumn.PROJECT.parseValue(projectId(session));
      } catch (Exception e) {
         Logs.TRACKING.error(e.toString());

         return null;
      }
   }

   private static String projectId(Session session) {
      // The project attribute state must be a ProjectSession; anything else throws
      // ClassCastException, which projectOf catches.
      return ((ProjectSession) session.getAttributeState(SessionAttribute.ID.PROJECT)).getProject().getIdentifier();
   }

   private static String userName(Session session) {
      // Unlike projectOf, failures here are not caught and reach the caller of getValue.
      return websessionOf(session).getUserNames();
   }

   private static WebsessionFormatter websessionOf(Session session) {
      // The web session is found by the session's state, unwrapped with get(), and wrapped in a
      // new formatter on every call.
      return new WebsessionFormatter(Websessions.findSession(session.getState()).get());
   }
}
