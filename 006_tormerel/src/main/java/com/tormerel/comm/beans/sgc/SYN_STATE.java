package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"log_Status"})
@XmlRootElement(name = "SYN_STATE", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
public class SYN_STATE extends AJAXBBean {

    // This is the only element of the root; when it is null, an empty SYN_STATE is marshalled.
    @XmlElement(name = "log_status", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
    protected Type_Subresponse_Log_Status log_Status;

    /**
     * Gets the value of the log_Status property.
     *
     * @return possible object is
     * {@link Type_Subresponse_Log_Status }
     */
    public Type_Subresponse_Log_Status getLog_Status() {
        return log_Status;
    }

    /**
     * Sets the value of the log_Status property.
     *
     * @param value allowed object is
     *              {@link Type_Subresponse_Log_Status }
     */
    public void setLog_Status(Type_Subresponse_Log_Status value) {
        this.log_Status = value;
    }

}
