package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;
import org.w3c.dom.Element;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_guicomponent_embed", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Get_Guicomponent_Embed extends AGui5Bean {

    /**
     * Keeps one arbitrary child as a raw DOM Element with no class binding. Callers must walk the
     * DOM themselves.
     */
    @XmlAnyElement
    protected Element any;

    public Element getAny() {
        return any;
    }

    public void setAny(Element value) {
        this.any = value;
    }

}
