package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request for GET_ESRI_PRINT. The Java fields X and Y are bound to the lowercase attributes x and
 * y by their annotations.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_esri_print_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_ESRI_PRINT", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_ESRI_PRINT_Client extends Request {

    @XmlElement(name = "DYNFIELDS")
    protected DYNFIELDS_Client DYNFIELDS;
    @XmlElement(name = "EXTENT")
    protected Extent EXTENT;
    /**
     * Null means the attribute was absent, which is different from false.
     */
    @XmlAttribute(name = "hires_option_checked")
    protected Boolean hires_Option_Checked;
    @XmlAttribute(name = "legend_option_checked")
    protected Boolean legend_Option_Checked;
    @XmlElement(name = "MARKUP")
    protected MARKUP_Client MARKUP;
    @XmlAttribute(name = "printoutput")
    protected String printoutput;
    @XmlAttribute(name = "printpage_id")
    protected String printpage_Id;
    /**
     * rotation, scale, x and y are Strings, so any text round-trips unchanged. A non-numeric value
     * is not rejected on unmarshal and has to be checked where it is used.
     */
    @XmlAttribute(name = "rotation")
    protected String rotation;
    @XmlAttribute(name = "scale")
    protected String scale;
    @XmlAttribute(name = "x")
    protected String X;
    @XmlAttribute(name = "y")
    protected String Y;

    public DYNFIELDS_Client getDYNFIELDS() {
        return DYNFIELDS;
    }

    public void setDYNFIELDS(DYNFIELDS_Client value) {
        this.DYNFIELDS = value;
    }

    public Extent getEXTENT() {
        return EXTENT;
    }

    public void setEXTENT(Extent value) {
        this.EXTENT = value;
    }

    /**
     * Returns null when the attribute is absent; unboxing the result without a check throws
     * NullPointerException.
     */
    public Boolean isHires_Option_Checked() {
        return hires_Option_Checked;
    }

    public void setHires_Option_Checked(Boolean value) {
        this.hires_Option_Checked = value;
    }

    public Boolean isLegend_Option_Checked() {
        return legend_Option_Checked;
    }

    public void setLegend_Option_Checked(Boolean value) {
        this.legend_Option_Checked = value;
    }

    public MARKUP_Client getMARKUP() {
        return MARKUP;
    }

    public void setMARKUP(MARKUP_Client value) {
        this.MARKUP = value;
    }

    public String getPrintoutput() {
        return printoutput;
    }

    public void setPrintoutput(String value) {
        this.printoutput = value;
    }

    public String getPrintpage_Id() {
        return printpage_Id;
    }

    public void setPrintpage_Id(String value) {
        this.printpage_Id = value;
    }

    public String getRotation() {
        return rotation;
    }

    public void setRotation(String value) {
        this.rotation = value;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String value) {
        this.scale = value;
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
