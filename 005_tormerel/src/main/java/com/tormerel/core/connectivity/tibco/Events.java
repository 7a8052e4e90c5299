/*
 * JAXB-bound holder for string attributes nested under a GUI object, one field per attribute of
 * the same name. Each pair of accessors just reads or replaces its field, and no value is parsed,
 * so the attribute text passes through unchanged.
 */
package com.tormerel.core.connectivity.tibco;

import com.tormerel.core.connectivity.TibcoComponent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB binds the fields directly. The anonymous type is written inline wherever
 * an events element of this class is declared.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Events
    extends TibcoComponent
{

    /**
     * A missing attribute leaves its field null, and a null field is omitted when marshalling, so
     * only attributes that were present or set appear in output.
     */
    @XmlAttribute(name = "jsxchange")
    protected String jsxchange;
    @XmlAttribute(name = "jsxclick")
    protected String jsxclick;
    @XmlAttribute(name = "jsxexecute")
    protected String jsxexecute;
    @XmlAttribute(name = "jsxincchange")
    protected String jsxincchange;
    @XmlAttribute(name = "jsxselect")
    protected String jsxselect;
    @XmlAttribute(name = "jsxtoggle")
    protected String jsxtoggle;
    @XmlAttribute(name = "jsxkeyup")
    protected String jsxkeyup;
    /**
     * onkeyup is a separate attribute from jsxkeyup above. Both are stored independently, and
     * neither is filled from the other.
     */
    @XmlAttribute(name = "onkeyup")
    protected String onkeyup;
    /**
     * onmousedown, like onkeyup, is bound by its plain name without the jsx prefix.
     */
    @XmlAttribute(name = "onmousedown")
    protected String onmousedown;
    @XmlAttribute(name = "jsxbeforeedit")
    protected String jsxbeforeedit;
    @XmlAttribute(name = "jsxafteredit")
    protected String jsxafteredit;
    @XmlAttribute(name = "jsxkeydown")
    protected String jsxkeydown;
    @XmlAttribute(name = "jsxbeforeappend")
    protected String jsxbeforeappend;
    @XmlAttribute(name = "jsxafterappend")
    protected String jsxafterappend;
    @XmlAttribute(name = "jsxspy")
    protected String jsxspy;
    @XmlAttribute(name = "jsxbeforesort")
    protected String jsxbeforesort;
    @XmlAttribute(name = "jsxdestroy")
    protected String jsxdestroy;
    @XmlAttribute(name = "jsxshow")
    protected String jsxshow;
    @XmlAttribute(name = "jsxhide")
    protected String jsxhide;
    @XmlAttribute(name = "jsxmenu")
    protected String jsxmenu;

    /**
     * Each getter returns the stored text unchanged, or null when the attribute was absent.
     */
    public String getJsxchange() {
        return jsxchange;
    }

    /**
     * Each setter replaces the value without checks; null removes the attribute from later output.
     */
    public void setJsxchange(String value) {
        this.jsxchange = value;
    }

    public String getJsxclick() {
        return jsxclick;
    }

    public void setJsxclick(String value) {
        this.jsxclick = value;
    }

    public String getJsxexecute() {
        return jsxexecute;
    }

    public void setJsxexecute(String value) {
        this.jsxexecute = value;
    }

    public String getJsxincchange() {
        return jsxincchange;
    }

    public void setJsxincchange(String value) {
        this.jsxincchange = value;
    }

    public String getJsxselect() {
        return jsxselect;
    }

    public void setJsxselect(String value) {
        this.jsxselect = value;
    }

    public String getJsxtoggle() {
        return jsxtoggle;
    }

    public void setJsxtoggle(String value) {
        this.jsxtoggle = value;
    }

    public String getJsxkeyup() {
        return jsxkeyup;
    }

    public void setJsxkeyup(String value) {
        this.jsxkeyup = value;
    }

    public String getOnkeyup() {
        return onkeyup;
    }

    public void setOnkeyup(String value) {
        this.onkeyup = value;
    }

    public String getOnmousedown() {
        return onmousedown;
    }

    public void setOnmousedown(String value) {
        this.onmousedown = value;
    }

    public String getJsxbeforeedit() {
        return jsxbeforeedit;
    }

    public void setJsxbeforeedit(String value) {
        this.jsxbeforeedit = value;
    }

    public String getJsxafteredit() {
        return jsxafteredit;
    }

    public void setJsxafteredit(String value) {
        this.jsxafteredit = value;
    }

    public String getJsxkeydown() {
        return jsxkeydown;
    }

    public void setJsxkeydown(String value) {
        this.jsxkeydown = value;
    }

    public String getJsxbeforeappend() {
        return jsxbeforeappend;
    }

    public void setJsxbeforeappend(String value) {
        this.jsxbeforeappend = value;
    }

    public String getJsxafterappend() {
        return jsxafterappend;
    }

    public void setJsxafterappend(String value) {
        this.jsxafterappend = value;
    }

    public String getJsxspy() {
        return jsxspy;
    }

    public void setJsxspy(String value) {
        this.jsxspy = value;
    }

    public String getJsxbeforesort() {
        return jsxbeforesort;
    }

    public void setJsxbeforesort(String value) {
        this.jsxbeforesort = value;
    }

    public String getJsxdestroy() {
        return jsxdestroy;
    }

    public void setJsxdestroy(String value) {
        this.jsxdestroy = value;
    }

    public String getJsxshow() {
        return jsxshow;
    }

    public void setJsxshow(String value) {
        this.jsxshow = value;
    }

    public String getJsxhide() {
        return jsxhide;
    }

    public void setJsxhide(String value) {
        this.jsxhide = value;
    }

    public String getJsxmenu() {
        return jsxmenu;
    }

    public void setJsxmenu(String value) {
        this.jsxmenu = value;
    }

}
