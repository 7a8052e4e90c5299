package com.tormerel.core.connectivity.tibco;

import com.tormerel.core.connectivity.TibcoComponent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The variant (number and state) properties of a Tibco GUI object: check and enabled state,
 * height, maximum length, overflow, required flag, date parts and value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Variants
    extends TibcoComponent
{

    /**
     * The state properties are kept as strings and passed through unparsed. A null field leaves
     * its attribute out.
     */
    @XmlAttribute(name = "jsxchecked")
    protected String jsxchecked;
    @XmlAttribute(name = "jsxenabled")
    protected String jsxenabled;
    /**
     * Strings maps attributes of the same names. The two are separate objects, so a height set
     * here does not change the one there.
     */
    @XmlAttribute(name = "jsxheight")
    protected String jsxheight;
    @XmlAttribute(name = "jsxmaxlength")
    protected String jsxmaxlength;
    @XmlAttribute(name = "jsxoverflow")
    protected String jsxoverflow;
    @XmlAttribute(name = "jsxrequired")
    protected String jsxrequired;
    @XmlAttribute(name = "jsxstate")
    protected String jsxstate;
    @XmlAttribute(name = "jsxtype")
    protected String jsxtype;
    @XmlAttribute(name = "jsxvalue")
    protected String jsxvalue;
    @XmlAttribute(name = "jsxxmlbind")
    protected String jsxxmlbind;
    /**
     * Date, month and year are separate attributes set one by one. Nothing here checks that
     * together they form a valid date.
     */
    @XmlAttribute(name = "jsxdate")
    protected String jsxdate;
    @XmlAttribute(name = "jsxmonth")
    protected String jsxmonth;
    @XmlAttribute(name = "jsxyear")
    protected String jsxyear;

    public String getJsxchecked() {
        return jsxchecked;
    }

    public void setJsxchecked(String value) {
        this.jsxchecked = value;
    }

    public void setJsxenabled(String value) {
        this.jsxenabled = value;
    }

    public String getJsxheight() {
        return jsxheight;
    }

    public void setJsxheight(String value) {
        this.jsxheight = value;
    }

    public void setJsxmaxlength(String value) {
        this.jsxmaxlength = value;
    }

    public void setJsxoverflow(String value) {
        this.jsxoverflow = value;
    }

    public void setJsxrequired(String value) {
        this.jsxrequired = value;
    }

    public void setJsxstate(String value) {
        this.jsxstate = value;
    }

    public String getJsxtype() {
        return jsxtype;
    }

    public void setJsxtype(String value) {
        this.jsxtype = value;
    }

    public String getJsxvalue() {
        return jsxvalue;
    }

    public void setJsxvalue(String value) {
        this.jsxvalue = value;
    }

    public void setJsxxmlbind(String value) {
        this.jsxxmlbind = value;
    }

    public void setJsxdate(String value) {
        this.jsxdate = value;
    }

    public void setJsxmonth(String value) {
        this.jsxmonth = value;
    }

    public void setJsxyear(String value) {
        this.jsxyear = value;
    }

}
