package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GET_TRACKVIEW, with featureid, layerid and trackview_type attributes plus an
 * optional GEOMETRY child.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_trackview_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_TRACKVIEW", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_TRACKVIEW_Client extends Request {

    @XmlAttribute(name = "featureid")
    protected String featureid;
    /**
     * The field and its type share the name GEOMETRY. In an expression inside this class the bare
     * name means the field, so static members of the type need its qualified name.
     */
    @XmlElement(name = "GEOMETRY")
    protected GEOMETRY GEOMETRY;
    @XmlAttribute(name = "layerid")
    protected String layerid;
    @XmlAttribute(name = "trackview_type")
    protected Trackview_Type_List trackview_Type;

    public String getFeatureid() {
        return featureid;
    }

    public void setFeatureid(String value) {
        this.featureid = value;
    }

    public GEOMETRY getGEOMETRY() {
        return GEOMETRY;
    }

    public void setGEOMETRY(GEOMETRY value) {
        this.GEOMETRY = value;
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
