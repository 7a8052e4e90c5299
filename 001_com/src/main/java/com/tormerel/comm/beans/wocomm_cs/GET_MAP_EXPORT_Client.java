package com.tormerel.comm.beans.wocomm_cs;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access: JAXB binds the fields directly, so these accessors are never called while
 * marshalling, and any check added to a setter is skipped on unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_map_export_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_MAP_EXPORT", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_MAP_EXPORT_Client extends Request {

    /**
     * BigInteger accepts any integer the XML carries, including negative or very large values, so
     * check the range before using it as a pixel size.
     */
    @XmlAttribute(name = "height_px")
    protected BigInteger height_Px;
    @XmlElement(name = "MARKUP")
    protected MARKUP_Client MARKUP;
    @XmlAttribute(name = "scale")
    protected String scale;
    @XmlAttribute(name = "width_px")
    protected BigInteger width_Px;
    @XmlAttribute(name = "x")
    protected String X;
    @XmlAttribute(name = "y")
    protected String Y;

    public BigInteger getHeight_Px() {
        return height_Px;
    }

    public void setHeight_Px(BigInteger value) {
        this.height_Px = value;
    }

    public MARKUP_Client getMARKUP() {
        return MARKUP;
    }

    public void setMARKUP(MARKUP_Client value) {
        this.MARKUP = value;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String value) {
        this.scale = value;
    }

    public BigInteger getWidth_Px() {
        return width_Px;
    }

    public void setWidth_Px(BigInteger value) {
        this.width_Px = value;
    }

    public String getX() {
        return X;
    }

    public void setX(String value) {
        this.X = value;
    }

    public String getY() {
        return Y;
    }

    public void setY(String value) {
        this.Y = value;
    }

}
