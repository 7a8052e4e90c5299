package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;
import org.w3c.dom.Element;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so the annotation names set the XML; renaming a field or accessor
 * leaves the wire format unchanged.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "custom_call_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class CUSTOM_CALL_Client extends AGui5Bean {

    /**
     * Child content is kept as a raw DOM element, not a typed bean.
     */
    @XmlAnyElement
    protected Element any;
    @XmlAttribute(name = "handler_id")
    protected String handler_Id;

    public Element getAny() {
        return any;
    }

    public void setAny(Element value) {
        this.any = value;
    }

    public String getHandler_Id() {
        return handler_Id;
    }

    public void setHandler_Id(String value) {
        this.handler_Id = value;
    }

}
