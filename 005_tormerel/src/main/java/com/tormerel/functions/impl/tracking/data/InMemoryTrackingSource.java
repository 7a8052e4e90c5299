/*
 * Builds tracking rows from the sessions currently held by the web session manager, not from
 * stored files. loadRows wraps each live session with TrackedSessionRow.fromSession and keeps only
 * the rows that the filter accepts, logging its progress steps as it runs.
 */
package com.tormerel.functions.impl.tracking.data;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.tracking.TrackingRow;
import com.tormerel.functions.impl.tracking.TrackingSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class InMemoryTrackingSource extends TrackingSource {
    @Override
    public List<TrackingRow> loadRows(FilterExpression requestedFilter) {
        // The progress log is closed by try-with-resources, including when reading a session
        // throws.
        try (ProgressLog log = new ProgressLog("Filtering the in-memory data using condition " + Objects.toString(requestedFilter), Logs.TRACKING)) {
            log.step("reading the sessions...");
            List<TrackingRow> rows = new ArrayList<>();
            WebSessionManager manager = ApplicationServer.getInjector().getInstance(WebSessionManager.class);
            Iterator<Session> iterator = manager.getSessions().iterator();
            while (iterator.hasNext()) {
                Session next = iterator.next();
                TrackingRow row = TrackedSessionRow.fromSession(next);
                // Each row is built before filtering because the filter condition reads column
                // values from the row itself.
                if (matches(requestedFilter, row)) {
                    rows.add(row);
                }
            }
            log.step(rows.size() + " sessions selected");
            return rows;
        }
    }

    /**
     * An empty filter accepts every row. The filter itself must not be null, since isEmpty is
     * called on it.
     */
    private static boolean matches(FilterExpression requestedFilter, TrackingRow row) {
        return requestedFilter.isEmpty() || requestedFilter.getCondition().matches(row);
    }

    @Override
    public String getName() {
        return "Tracked in-memory data";
    }
}
