package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds at most one of each child; the setters do not check each other, so any mix of the three,
 * or none, is stored and written out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "markup_label_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class MARKUP_LABEL_Client extends AGui5Bean {

    /**
     * Reuses the standalone markup types as single children, not lists.
     */
    @XmlElement(name = "MARKUP_ELEMENT")
    protected MARKUP_ELEMENT_Client MARKUP_ELEMENT;
    @XmlElement(name = "MARKUP_IMAGE")
    protected MARKUP_IMAGE_Client MARKUP_IMAGE;
    @XmlElement(name = "MARKUP_TEXT")
    protected MARKUP_TEXT_Client MARKUP_TEXT;

    public MARKUP_ELEMENT_Client getMARKUP_ELEMENT() {
        return MARKUP_ELEMENT;
    }

    public void setMARKUP_ELEMENT(MARKUP_ELEMENT_Client value) {
        this.MARKUP_ELEMENT = value;
    }

    public MARKUP_IMAGE_Client getMARKUP_IMAGE() {
        return MARKUP_IMAGE;
    }

    public void setMARKUP_IMAGE(MARKUP_IMAGE_Client value) {
        this.MARKUP_IMAGE = value;
    }

    public MARKUP_TEXT_Client getMARKUP_TEXT() {
        return MARKUP_TEXT;
    }

    public void setMARKUP_TEXT(MARKUP_TEXT_Client value) {
        this.MARKUP_TEXT = value;
    }

}
