/*
 * Holds one GPX point as six plain values: elevation, time, name, description, latitude and
 * longitude. It is built from any of four parsed GPX element types, three from the gpx_1_0 config
 * package and one (WptType) from gpx_1_1, so callers read every point the same way whatever its
 * source. Each constructor copies the six getter results as they come, with no checks, so a null
 * from the source element stays null here.
 */
package com.tormerel.functions.geoserver.gpx;

import com.tormerel.functions.geoserver.gpx.gpx_1_0.config.Rtept;
import com.tormerel.functions.geoserver.gpx.gpx_1_0.config.Trkpt;
import com.tormerel.functions.geoserver.gpx.gpx_1_0.config.Wpt;
import com.tormerel.functions.geoserver.gpx.gpx_1_1.config.WptType;

import java.math.BigDecimal;

import javax.xml.datatype.XMLGregorianCalendar;

public class GpxPoint {
    protected BigDecimal elevation;
    protected XMLGregorianCalendar time;
    protected String name;
    protected String description;
    protected BigDecimal latitude;
    protected BigDecimal longitude;

    /**
     * The four constructors map the same six fields in the same way, so a change to one mapping
     * has to be repeated in all of them to keep points from different sources consistent.
     */
    public GpxPoint(Wpt wpt) {
        elevation = wpt.getEle();
        time = wpt.getTime();
        name = wpt.getName();
        description = wpt.getDesc();
        latitude = wpt.getLat();
        longitude = wpt.getLon();
    }

    public GpxPoint(Trkpt trkpt) {
        elevation = trkpt.getEle();
        time = trkpt.getTime();
        name = trkpt.getName();
        description = trkpt.getDesc();
        latitude = trkpt.getLat();
        longitude = trkpt.getLon();
    }

    public GpxPoint(Rtept rtept) {
        elevation = rtept.getEle();
        time = rtept.getTime();
        name = rtept.getName();
        description = rtept.getDesc();
        latitude = rtept.getLat();
        longitude = rtept.getLon();
    }

    /**
     * The only constructor for the gpx_1_1 schema; its WptType carries the same six values as the
     * three gpx_1_0 element types.
     */
    public GpxPoint(WptType type) {
        elevation = type.getEle();
        time = type.getTime();
        name = type.getName();
        description = type.getDesc();
        latitude = type.getLat();
        longitude = type.getLon();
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

    public BigDecimal getLatitude() {
        return latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public BigDecimal getElevation() {
        return elevation;
    }
}
