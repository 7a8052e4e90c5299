package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Client-side holder for an external call: five text attributes, a gui attribute and an optional
 * nested marker position. With FIELD access JAXB reads and writes the fields directly, so the
 * accessors serve callers only.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "extcall_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EXTCALL_Client extends AGui5Bean {

    /**
     * The field has the same name as its type, so inside this class a bare EXT_MARKERPOSITION in
     * an expression means the field. Static members of the type need the qualified name. The field
     * is null when the element is absent.
     */
    @XmlElement(name = "EXT_MARKERPOSITION")
    protected EXT_MARKERPOSITION EXT_MARKERPOSITION;
    @XmlAttribute(name = "ext_mode")
    protected String ext_Mode;
    @XmlAttribute(name = "ext_printfields")
    protected String ext_Printfields;
    @XmlAttribute(name = "ext_profile")
    protected String ext_Profile;
    @XmlAttribute(name = "ext_query")
    protected String ext_Query;
    @XmlAttribute(name = "ext_service")
    protected String ext_Service;
    @XmlAttribute(name = "gui")
    protected String gui;

    public EXT_MARKERPOSITION getEXT_MARKERPOSITION() {
        return EXT_MARKERPOSITION;
    }

    public void setEXT_MARKERPOSITION(EXT_MARKERPOSITION value) {
        this.EXT_MARKERPOSITION = value;
    }

    public String getExt_Mode() {
        return ext_Mode;
    }

    public void setExt_Mode(String value) {
        this.ext_Mode = value;
    }

    public String getExt_Printfields() {
        return ext_Printfields;
    }

    public void setExt_Printfields(String value) {
        this.ext_Printfields = value;
    }

    public String getExt_Profile() {
        return ext_Profile;
    }

    public void setExt_Profile(String value) {
        this.ext_Profile = value;
    }

    public String getExt_Query() {
        return ext_Query;
    }

    public void setExt_Query(String value) {
        this.ext_Query = value;
    }

    public String getExt_Service() {
        return ext_Service;
    }

    public void setExt_Service(String value) {
        this.ext_Service = value;
    }

    public String getGui() {
        return gui;
    }

    public void setGui(String value) {
        this.gui = value;
    }

}
