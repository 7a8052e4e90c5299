package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request for GET_EPAPER. JAXB reads and writes the fields directly, so each field's annotation
 * fixes the XML name. Renaming a field or accessor does not change the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_epaper_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_EPAPER", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_EPAPER_Client extends Request {

    /**
     * Boxed so an absent attribute stays null instead of becoming false. Null is not written on
     * marshal.
     */
    @XmlAttribute(name = "allow_field_dialog")
    protected Boolean allow_Field_Dialog;
    @XmlElement(name = "DYNFIELDS")
    protected DYNFIELDS_Client DYNFIELDS;
    /**
     * Kept as text; nothing here parses or range-checks it.
     */
    @XmlAttribute(name = "dpi")
    protected String dpi;
    @XmlElement(name = "EXTENT")
    protected Extent EXTENT;
    @XmlAttribute(name = "epaperpage_id")
    protected String epaperpage_Id;
    @XmlElement(name = "MARKUP")
    protected MARKUP_Client MARKUP;
    @XmlAttribute(name = "name")
    protected String name;
    /**
     * Typed attribute; Record_Type defines how its text is mapped.
     */
    @XmlAttribute(name = "record_type")
    protected Record_Type record_Type;
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;
    @XmlAttribute(name = "suppress_copyright")
    protected Boolean suppress_Copyright;

    /**
     * The return type is Boolean, not boolean, so java.beans introspection does not treat this as
     * an is-getter. Callers must handle null.
     */
    public Boolean isAllow_Field_Dialog() {
        return allow_Field_Dialog;
    }

    public void setAllow_Field_Dialog(Boolean value) {
        this.allow_Field_Dialog = value;
    }

    public DYNFIELDS_Client getDYNFIELDS() {
        return DYNFIELDS;
    }

    public void setDYNFIELDS(DYNFIELDS_Client value) {
        this.DYNFIELDS = value;
    }

    public String getDpi() {
        return dpi;
    }

    public void setDpi(String value) {
        this.dpi = value;
    }

    public Extent getEXTENT() {
        return EXTENT;
    }

    public void setEXTENT(Extent value) {
        this.EXTENT = value;
    }

    public String getEpaperpage_Id() {
        return epaperpage_Id;
    }

    public void setEpaperpage_Id(String value) {
        this.epaperpage_Id = value;
    }

    public MARKUP_Client getMARKUP() {
        return MARKUP;
    }

    public void setMARKUP(MARKUP_Client value) {
        this.MARKUP = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public Record_Type getRecord_Type() {
        return record_Type;
    }

    public void setRecord_Type(Record_Type value) {
        this.record_Type = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

    public Boolean getSuppress_Copyright() {
        return suppress_Copyright;
    }

    public void setSuppress_Copyright(Boolean value) {
        this.suppress_Copyright = value;
    }

}
