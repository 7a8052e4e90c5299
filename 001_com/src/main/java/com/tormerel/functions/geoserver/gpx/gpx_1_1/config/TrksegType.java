package com.tormerel.functions.geoserver.gpx.gpx_1_1.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A segment of a GPX 1.1 track: its points in order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "trkpt" })
public class TrksegType {

    // Track points use the waypoint type, so a field added to WptType also appears on every trkpt.
    @XmlElement(name = "trkpt")
    protected List<WptType> trkpt;

    // This is created empty on first access and returned live, never null.
    public List<WptType> getTrkpt() {
        if (trkpt == null) {
            trkpt = new ArrayList<WptType>();
        }
        return trkpt;
    }
}
