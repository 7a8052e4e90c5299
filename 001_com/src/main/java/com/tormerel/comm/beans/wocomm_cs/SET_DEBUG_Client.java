package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "set_debug_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "SET_DEBUG", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SET_DEBUG_Client extends Request {

    /**
     * Null means the debug_on attribute was absent, and JAXB leaves it out of the output when
     * null.
     */
    @XmlAttribute(name = "debug_on")
    protected Boolean debug_On;

    /**
     * Returns the boxed value, so unboxing a null result into boolean throws NullPointerException.
     */
    public Boolean isDebug_On() {
        return debug_On;
    }

    public void setDebug_On(Boolean value) {
        this.debug_On = value;
    }

}
