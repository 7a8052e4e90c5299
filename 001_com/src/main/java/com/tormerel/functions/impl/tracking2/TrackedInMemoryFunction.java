/*
 * Tracking source that builds one row for each session returned by Websessions.getAllSessions and
 * keeps the rows the filter accepts. The filtering runs inside a TimedAction that logs the session
 * read and the number of selected sessions. Each call returns a new list in the order the sessions
 * were returned.
 */
package com.tormerel.functions.impl.tracking2;

import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.tracking.TrackingRow;
import com.tormerel.functions.impl.tracking.TrackingSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TrackedInMemoryFunction extends TrackingSource {
   @Override
   public List<TrackingRow> readRows(Filter2 filter) {
      // try-with-resources closes the timed action whether the loop returns normally or throws.
      try (TimedAction timedAction = new TimedAction("Filtering the in-memory data using condition " + Objects.toString(filter), Logs.TRACKING)) {
         timedAction.log("reading the sessions...");

         List<TrackingRow> selectedRows = new ArrayList<>();

         for (Session session : Websessions.getAllSessions()) {
            TrackingRow row = TrackedSessionRow.fromSession(session);
            if (!TrackedInMemoryFunction.isExcluded(filter, row)) {
               selectedRows.add(row);
            }
         }

         timedAction.log(selectedRows.size() + " sessions selected");

         return selectedRows;
      }
   }

   /**
    * Returns true if the row is filtered out by the condition
    */
   private static boolean isExcluded(Filter2 filter, TrackingRow row) {
      // An empty filter keeps every row; otherwise a row is dropped only when the condition
      // evaluates to false for it.
      return !filter.isEmpty() && !filter.getCondition().evaluate(row);
   }

   @Override
   public String getName() {
      return "Tracked in-memory data";
   }
}
