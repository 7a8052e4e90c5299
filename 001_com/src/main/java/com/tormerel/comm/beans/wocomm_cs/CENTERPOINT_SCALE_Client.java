package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "centerpoint_scale_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class CENTERPOINT_SCALE_Client extends AGui5Bean {

    /**
     * Fields stay nullable for XML even where the getters below return primitives.
     */
    @XmlAttribute(name = "geo_tf")
    protected Integer geo_Tf;
    @XmlAttribute(name = "is_user_scale")
    protected Boolean is_User_Scale;
    @XmlAttribute(name = "lat")
    protected Double lat;
    @XmlAttribute(name = "lon")
    protected Double lon;
    @XmlAttribute(name = "rotation")
    protected Double rotation;
    @XmlAttribute(name = "scale")
    protected Double scale;
    @XmlAttribute(name = "x")
    protected Double X;
    @XmlAttribute(name = "y")
    protected Double Y;

    public Integer getGeo_Tf() {
        return geo_Tf;
    }

    public void setGeo_Tf(Integer value) {
        this.geo_Tf = value;
    }

    /**
     * Returns the boxed value, so an unset attribute yields null. Unboxing it to boolean then
     * throws NullPointerException.
     */
    public Boolean isIs_User_Scale() {
        return is_User_Scale;
    }

    public void setIs_User_Scale(Boolean value) {
        this.is_User_Scale = value;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double value) {
        this.lat = value;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double value) {
        this.lon = value;
    }

    /** An unset rotation reads as 0. */
    public double getRotation() {
        // An unset rotation cannot be told apart from a stored 0.0. setRotation(getRotation()) on
        // an unset bean stores 0.0, so the attribute is then marshalled as "0.0" instead of being
        // left out.
        if (rotation == null) {
            return 0.0D;
        }
        return rotation;
    }

    public void setRotation(Double value) {
        this.rotation = value;
    }

    /** An unset scale reads as 0. */
    public double getScale() {
        // A 0 here may mean the scale is unset. Check for 0 before dividing by the scale.
        if (scale == null) {
            return 0.0D;
        }
        return scale;
    }

    public void setScale(Double value) {
        this.scale = value;
    }

    public Double getX() {
        return X;
    }

    public void setX(Double value) {
        this.X = value;
    }

    public Double getY() {
        return Y;
    }

    public void setY(Double value) {
        this.Y = value;
    }

}
