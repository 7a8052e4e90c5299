package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access: JAXB reads and writes the annotated fields directly, so logic added to the getters
 * and setters is bypassed during marshalling and unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "syn_debug_config", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
public class Syn_Debug_Config extends AJAXBBean {

    /**
     * Optional attribute; null when absent, and then it is omitted on output.
     */
    @XmlAttribute(name = "eclipse_launchers_path")
    protected String eclipse_Launchers_Path;

    /**
     * Gets the value of the eclipse_Launchers_Path property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getEclipse_Launchers_Path() {
        return eclipse_Launchers_Path;
    }

    /**
     * Sets the value of the eclipse_Launchers_Path property.
     * 
     * @param value allowed object is {@link String }
     *     
     */
    public void setEclipse_Launchers_Path(String value) {
        eclipse_Launchers_Path = value;
    }

}
