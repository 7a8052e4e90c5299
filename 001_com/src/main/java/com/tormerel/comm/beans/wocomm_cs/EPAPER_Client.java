package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Extends AGui5Bean rather than Edit_Response and has no root element, so it is written nested or
 * through a JAXBElement.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "epaper_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EPAPER_Client extends AGui5Bean {

    @XmlElement(name = "DYNAMIC_FIELDS")
    protected List<DYNAMIC_FIELDS_Client> DYNAMIC_FIELDS;
    /**
     * Boolean wrappers: an absent attribute reads back as null, not false.
     */
    @XmlAttribute(name = "displayable")
    protected Boolean displayable;
    /**
     * With field access JAXB binds the field directly, so the isIs_Dialog getter name has no
     * effect on the XML.
     */
    @XmlAttribute(name = "is_dialog")
    protected Boolean is_Dialog;
    @XmlAttribute(name = "url")
    protected String url;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<DYNAMIC_FIELDS_Client> getDYNAMIC_FIELDS() {
        if (DYNAMIC_FIELDS == null) {
            DYNAMIC_FIELDS = new ArrayList<DYNAMIC_FIELDS_Client>();
        }
        return this.DYNAMIC_FIELDS;
    }

    public Boolean getDisplayable() {
        return displayable;
    }

    public void setDisplayable(Boolean value) {
        this.displayable = value;
    }

    public Boolean isIs_Dialog() {
        return is_Dialog;
    }

    public void setIs_Dialog(Boolean value) {
        this.is_Dialog = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

}
