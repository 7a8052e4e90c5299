package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "initlocation_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class INITLOCATION_Client extends AGui5Bean {

    /**
     * The from side and the to side each pair a projection with an x and a y, all stored as
     * strings. No conversion between projections happens in this bean.
     */
    @XmlAttribute(name = "from_projection")
    protected String from_Projection;
    /**
     * The coordinates are text, not numbers. Any value, including empty or non-numeric ones,
     * survives unmarshalling, so parse them with NumberFormatException in mind.
     */
    @XmlAttribute(name = "from_x")
    protected String from_X;
    @XmlAttribute(name = "from_y")
    protected String from_Y;
    @XmlAttribute(name = "to_projection")
    protected String to_Projection;
    @XmlAttribute(name = "to_x")
    protected String to_X;
    @XmlAttribute(name = "to_y")
    protected String to_Y;

    public String getFrom_Projection() {
        return from_Projection;
    }

    public void setFrom_Projection(String value) {
        this.from_Projection = value;
    }

    public String getFrom_X() {
        return from_X;
    }

    public void setFrom_X(String value) {
        this.from_X = value;
    }

    public String getFrom_Y() {
        return from_Y;
    }

    public void setFrom_Y(String value) {
        this.from_Y = value;
    }

    public String getTo_Projection() {
        return to_Projection;
    }

    public void setTo_Projection(String value) {
        this.to_Projection = value;
    }

    public String getTo_X() {
        return to_X;
    }

    public void setTo_X(String value) {
        this.to_X = value;
    }

    public String getTo_Y() {
        return to_Y;
    }

    public void setTo_Y(String value) {
        this.to_Y = value;
    }

}
