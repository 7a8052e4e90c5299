package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bookmark_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class BOOKMARK_Client extends AGui5Bean {

    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "scale")
    protected Double scale;
    @XmlAttribute(name = "type")
    protected String type;
    /**
     * The fields X and Y are upper case, but the attributes are "x" and "y". The annotations fix
     * the XML names, not the field names.
     */
    @XmlAttribute(name = "x")
    protected Double X;
    /**
     * The extent bounds are independent attributes. Nothing here requires xmin <= xmax or ymin <=
     * ymax, or that all four are present together.
     */
    @XmlAttribute(name = "xmax")
    protected Double xmax;
    @XmlAttribute(name = "xmin")
    protected Double xmin;
    @XmlAttribute(name = "y")
    protected Double Y;
    @XmlAttribute(name = "ymax")
    protected Double ymax;
    @XmlAttribute(name = "ymin")
    protected Double ymin;
    /**
     * Unlike the coordinates, id is kept as a String.
     */
    @XmlAttribute(name = "id")
    protected String id;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public Double getScale() {
        return scale;
    }

    public void setScale(Double value) {
        this.scale = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public Double getX() {
        return X;
    }

    public void setX(Double value) {
        this.X = value;
    }

    public Double getXmax() {
        return xmax;
    }

    public void setXmax(Double value) {
        this.xmax = value;
    }

    public Double getXmin() {
        return xmin;
    }

    public void setXmin(Double value) {
        this.xmin = value;
    }

    public Double getY() {
        return Y;
    }

    public void setY(Double value) {
        this.Y = value;
    }

    public Double getYmax() {
        return ymax;
    }

    public void setYmax(Double value) {
        this.ymax = value;
    }

    public Double getYmin() {
        return ymin;
    }

    public void setYmin(Double value) {
        this.ymin = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }
}
