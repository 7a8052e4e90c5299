package com.tormerel.functions.geoserver.gpx;

import com.tormerel.functions.geoserver.gpx.gpx_1_0.config.Rte;
import com.tormerel.functions.geoserver.gpx.gpx_1_0.config.Rtept;
import com.tormerel.functions.geoserver.gpx.gpx_1_0.config.Trk;
import com.tormerel.functions.geoserver.gpx.gpx_1_0.config.Trkpt;
import com.tormerel.functions.geoserver.gpx.gpx_1_0.config.Trkseg;
import com.tormerel.functions.geoserver.gpx.gpx_1_0.config.Wpt;
import com.tormerel.functions.geoserver.gpx.gpx_1_1.config.RteType;
import com.tormerel.functions.geoserver.gpx.gpx_1_1.config.TrkType;
import com.tormerel.functions.geoserver.gpx.gpx_1_1.config.TrksegType;
import com.tormerel.functions.geoserver.gpx.gpx_1_1.config.WptType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The content of a GPX file, read from either a GPX 1.0 or a GPX 1.1 document: the waypoints, the
 * routes and the tracks, each in document order. The lists are never null.
 */
public class GpxDocument {
    /**
     * The lists are filled only in the constructors and handed out read-only, so the content is
     * fixed after construction.
     */
    private final List<GpxWaypoint> waypoints = new ArrayList<>();
    private final List<GpxRoute> routes = new ArrayList<>();
    private final List<GpxTrack> tracks = new ArrayList<>();

    /**
     * In GPX 1.1, route and track points share WptType with waypoints, so every point goes through
     * the same GpxWaypoint constructor.
     */
    public GpxDocument(final com.tormerel.functions.geoserver.gpx.gpx_1_1.config.Gpx gpx) {
        for (final WptType wpt : gpx.getWpt()) {
            waypoints.add(new GpxWaypoint(wpt));
        }
        for (final RteType rte : gpx.getRte()) {
            final List<GpxWaypoint> points = new ArrayList<>();
            for (final WptType rtept : rte.getRtept()) {
                points.add(new GpxWaypoint(rtept));
            }
            // A route is kept even with no points or no name.
            routes.add(new GpxRoute(rte.getName(), points));
        }
        for (final TrkType trk : gpx.getTrk()) {
            final List<GpxTrackSegment> segments = new ArrayList<>();
            for (final TrksegType trkseg : trk.getTrkseg()) {
                final List<GpxWaypoint> points = new ArrayList<>();
                for (final WptType trkpt : trkseg.getTrkpt()) {
                    points.add(new GpxWaypoint(trkpt));
                }
                // Empty segments are kept, so segment counts match the document.
                segments.add(new GpxTrackSegment(points));
            }
            tracks.add(new GpxTrack(trk.getName(), segments));
        }
    }

    /**
     * In GPX 1.0, waypoints, route points and track points are separate types, each with its own
     * GpxWaypoint constructor.
     */
    public GpxDocument(final com.tormerel.functions.geoserver.gpx.gpx_1_0.config.Gpx gpx) {
        // The GPX 1.0 getters create empty lists when the elements are absent, so these loops then
        // simply add nothing.
        for (final Wpt wpt : gpx.getWpt()) {
            waypoints.add(new GpxWaypoint(wpt));
        }
        for (final Rte rte : gpx.getRte()) {
            final List<GpxWaypoint> points = new ArrayList<>();
            for (final Rtept rtept : rte.getRtept()) {
                points.add(new GpxWaypoint(rtept));
            }
            routes.add(new GpxRoute(rte.getName(), points));
        }
        for (final Trk trk : gpx.getTrk()) {
            final List<GpxTrackSegment> segments = new ArrayList<>();
            for (final Trkseg trkseg : trk.getTrkseg()) {
                final List<GpxWaypoint> points = new ArrayList<>();
                for (final Trkpt trkpt : trkseg.getTrkpt()) {
                    points.add(new GpxWaypoint(trkpt));
                }
                segments.add(new GpxTrackSegment(points));
            }
            tracks.add(new GpxTrack(trk.getName(), segments));
        }
    }

    public List<GpxWaypoint> getWaypoints() {
        // A read-only view: adding or removing through it throws UnsupportedOperationException.
        return Collections.unmodifiableList(waypoints);
    }

    public List<GpxRoute> getRoutes() {
        return Collections.unmodifiableList(routes);
    }

    public List<GpxTrack> getTracks() {
        return Collections.unmodifiableList(tracks);
    }
}
