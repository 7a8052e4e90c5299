package com.tormerel.functions.geoserver.agsrest.map.gpx;

/** The logical names of the exported GPX layers. */
class LayerNames {
    /** The individual waypoints of the GPX file. */
    protected static final String WAYPOINTS_LAYER = "(waypoints)";
    /** Aggregated geometry of a Track, i.e. the sequential order of the waypoints in its track segments. */
    protected static final String TRACKS_LAYER = "(tracks)";
    /** The waypoints of a GPXTrack. */
    protected static final String TRACK_WAYPOINTS_LAYER = "(track waypoints)";
    /** Aggregated geometry of a Route. */
    protected static final String ROUTES_LAYER = "(routes)";

    /**
     * Holds constants only; these strings become the recordset names seen by clients.
     */
    private LayerNames() {}
}
