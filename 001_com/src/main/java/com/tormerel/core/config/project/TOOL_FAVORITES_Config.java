package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_FAVORITES element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "TOOL_FAVORITES")
public class TOOL_FAVORITES_Config extends Tool_Base_Basic implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlAttribute(name = "save_uploaded_data")
    protected Boolean save_Uploaded_Data;

    /**
     * An absent attribute reads as false, so saving uploaded data is off unless the configuration
     * sets it to true.
     */
    public boolean isSave_Uploaded_Data() {
        if (save_Uploaded_Data == null) {
            return false;
        } else {
            return save_Uploaded_Data;
        }
    }

    /**
     * Null removes the attribute on marshal and restores the false default.
     */
    public void setSave_Uploaded_Data(Boolean value) {
        this.save_Uploaded_Data = value;
    }

}
