/*
 * JAXB-bound holder for a set of string attributes nested under a GUI object. Each field maps to
 * the attribute of the same name, and each getter and setter only reads or replaces its field.
 * Nothing is parsed or checked, so every value stays as the raw attribute text.
 */
package com.tormerel.core.connectivity.tibco;

import com.tormerel.core.connectivity.TibcoComponent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB reads and writes the fields directly rather than through the accessors.
 * The empty type name makes the type anonymous, so it appears inline where an element of this
 * class is declared, as in the dynamics element of Object_GUI.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Dynamics
    extends TibcoComponent
{

    /**
     * An attribute absent from the input leaves its field null, and null fields are left out when
     * marshalling, so unset values round-trip as missing attributes.
     */
    @XmlAttribute(name = "jsxbg")
    protected String jsxbg;
    @XmlAttribute(name = "jsxbgcolor")
    protected String jsxbgcolor;
    @XmlAttribute(name = "jsxborder")
    protected String jsxborder;
    @XmlAttribute(name = "jsxlength")
    protected String jsxlength;
    @XmlAttribute(name = "jsxpadding")
    protected String jsxpadding;
    @XmlAttribute(name = "jsxstyleoverride")
    protected String jsxstyleoverride;
    @XmlAttribute(name = "jsxtext")
    protected String jsxtext;
    @XmlAttribute(name = "jsxtip")
    protected String jsxtip;
    @XmlAttribute(name = "jsxwidth")
    protected String jsxwidth;
    @XmlAttribute(name = "jsximage")
    protected String jsximage;
    @XmlAttribute(name = "jsxclassname")
    protected String jsxclassname;
    @XmlAttribute(name = "jsxdefaulttext")
    protected String jsxdefaulttext;
    @XmlAttribute(name = "jsxfocusstyle")
    protected String jsxfocusstyle;
    @XmlAttribute(name = "jsxbodyborder")
    protected String jsxbodyborder;
    @XmlAttribute(name = "jsxcellborder")
    protected String jsxcellborder;
    @XmlAttribute(name = "jsxactivecolor")
    protected String jsxactivecolor;
    @XmlAttribute(name = "jsxinactivecolor")
    protected String jsxinactivecolor;
    @XmlAttribute(name = "jsxmargin")
    protected String jsxmargin;
    /**
     * The fields are protected, so subclasses can change them without going through the setters.
     */
    @XmlAttribute(name = "jsxheight")
    protected String jsxheight;

    /**
     * Returns the raw text exactly as read, with no default when the attribute was missing.
     */
    public String getJsxbg() {
        return jsxbg;
    }

    /**
     * Stores the value unchecked; passing null drops the attribute from the next marshalled
     * output.
     */
    public void setJsxbg(String value) {
        this.jsxbg = value;
    }

    public String getJsxbgcolor() {
        return jsxbgcolor;
    }

    public void setJsxbgcolor(String value) {
        this.jsxbgcolor = value;
    }

    public String getJsxborder() {
        return jsxborder;
    }

    public void setJsxborder(String value) {
        this.jsxborder = value;
    }

    public String getJsxlength() {
        return jsxlength;
    }

    public void setJsxlength(String value) {
        this.jsxlength = value;
    }

    public String getJsxpadding() {
        return jsxpadding;
    }

    public void setJsxpadding(String value) {
        this.jsxpadding = value;
    }

    public String getJsxstyleoverride() {
        return jsxstyleoverride;
    }

    public void setJsxstyleoverride(String value) {
        this.jsxstyleoverride = value;
    }

    public String getJsxtext() {
        return jsxtext;
    }

    public void setJsxtext(String value) {
        this.jsxtext = value;
    }

    public String getJsxtip() {
        return jsxtip;
    }

    public void setJsxtip(String value) {
        this.jsxtip = value;
    }

    public String getJsxwidth() {
        return jsxwidth;
    }

    public void setJsxwidth(String value) {
        this.jsxwidth = value;
    }

    public String getJsximage() {
        return jsximage;
    }

    public void setJsximage(String value) {
        this.jsximage = value;
    }

    public String getJsxclassname() {
        return jsxclassname;
    }

    public void setJsxclassname(String value) {
        this.jsxclassname = value;
    }

    public String getJsxdefaulttext() {
        return jsxdefaulttext;
    }

    public void setJsxdefaulttext(String value) {
        this.jsxdefaulttext = value;
    }

    public String getJsxfocusstyle() {
        return jsxfocusstyle;
    }

    public void setJsxfocusstyle(String value) {
        this.jsxfocusstyle = value;
    }

    public String getJsxbodyborder() {
        return jsxbodyborder;
    }

    public void setJsxbodyborder(String value) {
        this.jsxbodyborder = value;
    }

    public String getJsxcellborder() {
        return jsxcellborder;
    }

    public void setJsxcellborder(String value) {
        this.jsxcellborder = value;
    }

    public String getJsxactivecolor() {
        return jsxactivecolor;
    }

    public void setJsxactivecolor(String value) {
        this.jsxactivecolor = value;
    }

    public String getJsxinactivecolor() {
        return jsxinactivecolor;
    }

    public void setJsxinactivecolor(String value) {
        this.jsxinactivecolor = value;
    }

    public String getJsxmargin() {
        return jsxmargin;
    }

    public void setJsxmargin(String value) {
        this.jsxmargin = value;
    }

    public String getJsxheight() {
        return jsxheight;
    }

    public void setJsxheight(String value) {
        this.jsxheight = value;
    }

}
