package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access the wire names come from the annotations. Renaming a field therefore does not
 * show on the wire, while changing an annotation name changes the XML that is read and written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "set_projection_geodata_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "SET_PROJECTION_GEODATA", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SET_PROJECTION_GEODATA_Client extends Request {

    @XmlAttribute(name = "id_projection")
    protected String id_Projection;
    /**
     * This is the only child element here; the three strings are attributes and each is null when
     * absent.
     */
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;
    @XmlAttribute(name = "x_field")
    protected String x_Field;
    @XmlAttribute(name = "y_field")
    protected String y_Field;

    public String getId_Projection() {
        return id_Projection;
    }

    public void setId_Projection(String value) {
        this.id_Projection = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

    public String getX_Field() {
        return x_Field;
    }

    public void setX_Field(String value) {
        this.x_Field = value;
    }

    public String getY_Field() {
        return y_Field;
    }

    public void setY_Field(String value) {
        this.y_Field = value;
    }

}
