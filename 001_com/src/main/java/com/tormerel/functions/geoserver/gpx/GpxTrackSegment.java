package com.tormerel.functions.geoserver.gpx;

import java.util.Collections;
import java.util.List;

/**
 * A segment of a GPX track: its points in document order.
 */
public class GpxTrackSegment {
    private final List<GpxWaypoint> points;

    public GpxTrackSegment(final List<GpxWaypoint> points) {
        // A read-only view over the given list, not a copy; caller changes show through.
        this.points = Collections.unmodifiableList(points);
    }

    public List<GpxWaypoint> getPoints() {
        return points;
    }
}
