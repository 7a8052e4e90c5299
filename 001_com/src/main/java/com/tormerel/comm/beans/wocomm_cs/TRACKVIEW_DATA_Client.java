package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One feature shown in a track view, carrying layerid and featureid attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "trackview_data_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TRACKVIEW_DATA_Client extends AGui5Bean {

    @XmlAttribute(name = "featureid")
    protected String featureid;
    /**
     * The geometry is kept as text, and geometry_type is a separate attribute. Setting one does
     * not update the other, so callers must keep them consistent.
     */
    @XmlAttribute(name = "geometry")
    protected String geometry;
    @XmlAttribute(name = "geometry_type")
    protected Geometry_Type_List geometry_Type;
    @XmlAttribute(name = "layerid")
    protected String layerid;
    /**
     * Shared by TRACKVIEW_IMAGE_Client and TRACKVIEW_VIDEO_Client, which both list it under the
     * TRACKVIEW_DATA element name.
     */
    @XmlAttribute(name = "trackview_type")
    protected Trackview_Type_List trackview_Type;

    public String getFeatureid() {
        return featureid;
    }

    public void setFeatureid(String value) {
        this.featureid = value;
    }

    public String getGeometry() {
        return geometry;
    }

    public void setGeometry(String value) {
        this.geometry = value;
    }

    public Geometry_Type_List getGeometry_Type() {
        return geometry_Type;
    }

    public void setGeometry_Type(Geometry_Type_List value) {
        this.geometry_Type = value;
    }

    public String getLayerid() {
        return layerid;
    }

    public void setLayerid(String value) {
        this.layerid = value;
    }

    public Trackview_Type_List getTrackview_Type() {
        return trackview_Type;
    }

    public void setTrackview_Type(Trackview_Type_List value) {
        this.trackview_Type = value;
    }

}
