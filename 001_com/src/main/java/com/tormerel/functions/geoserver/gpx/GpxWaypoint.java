package com.tormerel.functions.geoserver.gpx;

import com.tormerel.functions.geoserver.gpx.gpx_1_0.config.Rtept;
import com.tormerel.functions.geoserver.gpx.gpx_1_0.config.Trkpt;
import com.tormerel.functions.geoserver.gpx.gpx_1_0.config.Wpt;
import com.tormerel.functions.geoserver.gpx.gpx_1_1.config.WptType;

import java.math.BigDecimal;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Uniform point read from GPX 1.0 waypoints, track points and route points, or GPX 1.1 waypoint
 * types. Every value is copied as is, so any of them may be null when the source element lacks it.
 */
public class GpxWaypoint {
    /**
     * BigDecimal keeps the exact decimal value written in the file, so a coordinate such as
     * 52.5200066 is not rounded to a binary double.
     */
    private final BigDecimal elevation;
    /**
     * Kept as read, with any time zone the source gave; null when the point has no time.
     */
    private final XMLGregorianCalendar time;
    private final String name;
    private final String description;
    private final BigDecimal latitude;
    private final BigDecimal longitude;

    /**
     * Each public constructor reads the same six values from its source; a null source throws
     * NullPointerException.
     */
    public GpxWaypoint(final Wpt wpt) {
        this(wpt.getEle(), wpt.getTime(), wpt.getName(), wpt.getDesc(), wpt.getLat(), wpt.getLon());
    }

    public GpxWaypoint(final Trkpt trkpt) {
        this(trkpt.getEle(), trkpt.getTime(), trkpt.getName(), trkpt.getDesc(), trkpt.getLat(), trkpt.getLon());
    }

    public GpxWaypoint(final Rtept rtept) {
        this(rtept.getEle(), rtept.getTime(), rtept.getName(), rtept.getDesc(), rtept.getLat(), rtept.getLon());
    }

    public GpxWaypoint(final WptType type) {
        this(type.getEle(), type.getTime(), type.getName(), type.getDesc(), type.getLat(), type.getLon());
    }

    /**
     * The argument order is elevation, time, name, description, latitude, longitude. Every
     * delegating call passes latitude and longitude last.
     */
    private GpxWaypoint(final BigDecimal elevation, final XMLGregorianCalendar time, final String name,
            final String description, final BigDecimal latitude, final BigDecimal longitude) {
        this.elevation = elevation;
        this.time = time;
        this.name = name;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public XMLGregorianCalendar getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public BigDecimal getElevation() {
        return elevation;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    /**
     * Same as {@link #getLatitude()}.
     */
    public BigDecimal getLat() {
        return latitude;
    }

    /**
     * Same as {@link #getLongitude()}.
     */
    public BigDecimal getLon() {
        return longitude;
    }
}
