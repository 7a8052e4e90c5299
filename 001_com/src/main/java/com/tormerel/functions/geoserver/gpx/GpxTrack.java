package com.tormerel.functions.geoserver.gpx;

import java.util.Collections;
import java.util.List;

/**
 * A GPX track: its name and its segments in document order.
 */
public class GpxTrack {
    private final String name;
    private final List<GpxTrackSegment> segments;

    public GpxTrack(final String name, final List<GpxTrackSegment> segments) {
        this.name = name;
        // A read-only view over the given list, not a copy; later changes by the caller to that
        // list show through.
        this.segments = Collections.unmodifiableList(segments);
    }

    public String getName() {
        return name;
    }

    public List<GpxTrackSegment> getSegments() {
        return segments;
    }
}
