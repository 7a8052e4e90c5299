package com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities;

import com.tormerel.functions.geoserver.wms.common.WmsElement;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The geographic bounds of a layer, in decimal degrees.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "westBoundLongitude", "eastBoundLongitude", "southBoundLatitude", "northBoundLatitude" })
@XmlRootElement(name = "EX_GeographicBoundingBox")
public class EX_GeographicBoundingBox extends WmsElement {

    // Child elements here, not attributes as in the 1.1.1 LatLonBoundingBox. Primitive doubles: a
    // missing element yields 0.0. Output order is west, east, south, north, as propOrder fixes;
    // longitudes are the x values, latitudes the y values.
    @XmlElement(name = "westBoundLongitude")
    protected double westBoundLongitude;
    @XmlElement(name = "eastBoundLongitude")
    protected double eastBoundLongitude;
    @XmlElement(name = "southBoundLatitude")
    protected double southBoundLatitude;
    @XmlElement(name = "northBoundLatitude")
    protected double northBoundLatitude;

    public double getWestBoundLongitude() {
        return westBoundLongitude;
    }

    public void setWestBoundLongitude(final double value) {
        this.westBoundLongitude = value;
    }

    public double getEastBoundLongitude() {
        return eastBoundLongitude;
    }

    public void setEastBoundLongitude(final double value) {
        this.eastBoundLongitude = value;
    }

    public double getSouthBoundLatitude() {
        return southBoundLatitude;
    }

    public void setSouthBoundLatitude(final double value) {
        this.southBoundLatitude = value;
    }

    public double getNorthBoundLatitude() {
        return northBoundLatitude;
    }

    public void setNorthBoundLatitude(final double value) {
        this.northBoundLatitude = value;
    }
}
