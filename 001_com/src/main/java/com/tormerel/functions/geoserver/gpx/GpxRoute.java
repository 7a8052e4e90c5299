package com.tormerel.functions.geoserver.gpx;

import java.util.Collections;
import java.util.List;

/**
 * A GPX route: its name and its points in document order.
 */
public class GpxRoute {
    private final String name;
    private final List<GpxWaypoint> points;

    public GpxRoute(final String name, final List<GpxWaypoint> points) {
        this.name = name;
        // A read-only view over the given list, not a copy; later changes by the caller to that
        // list show through.
        this.points = Collections.unmodifiableList(points);
    }

    public String getName() {
        return name;
    }

    public List<GpxWaypoint> getPoints() {
        return points;
    }
}
