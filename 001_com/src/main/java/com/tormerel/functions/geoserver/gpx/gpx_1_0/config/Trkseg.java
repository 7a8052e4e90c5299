package com.tormerel.functions.geoserver.gpx.gpx_1_0.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A segment of a GPX 1.0 track: its points in order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "trkpt" })
public class Trkseg {

    @XmlElement(name = "trkpt")
    protected List<Trkpt> trkpt;

    // This is created empty on first access and returned live. A segment without trkpt elements
    // gives an empty list, never null.
    public List<Trkpt> getTrkpt() {
        if (trkpt == null) {
            trkpt = new ArrayList<Trkpt>();
        }
        return trkpt;
    }
}
