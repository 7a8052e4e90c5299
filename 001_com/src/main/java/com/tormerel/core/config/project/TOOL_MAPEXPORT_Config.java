package com.tormerel.core.config.project;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The nested service element is optional. propOrder names only it, because the other properties
 * are attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_mapexport_", propOrder = {
    "ags_ONPREMISE_MAPEXPORT_SERVICE"
})
@XmlRootElement(name = "TOOL_MAPEXPORT")
public class TOOL_MAPEXPORT_Config extends Tool_Base_Standard implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "AGS_ONPREMISE_MAPEXPORT_SERVICE")
    protected AGS_ONPREMISE_MAPEXPORT_SERVICE_Config ags_ONPREMISE_MAPEXPORT_SERVICE;
    @XmlAttribute(name = "high_resolution_by_default")
    protected Boolean high_Resolution_By_Default;
    @XmlAttribute(name = "dpi")
    protected BigInteger dpi;

    /**
     * Gets the value of the ags_ONPREMISE_MAPEXPORT_SERVICE property.
     * 
     * @return possible object is {@link AGS_ONPREMISE_MAPEXPORT_SERVICE_Config }
     * 
     */
    public AGS_ONPREMISE_MAPEXPORT_SERVICE_Config getAGS_ONPREMISE_MAPEXPORT_SERVICE() {
        // The result may be null when the XML has no AGS_ONPREMISE_MAPEXPORT_SERVICE element.
        return ags_ONPREMISE_MAPEXPORT_SERVICE;
    }

    /**
     * Sets the value of the ags_ONPREMISE_MAPEXPORT_SERVICE property.
     * 
     * @param value allowed object is {@link AGS_ONPREMISE_MAPEXPORT_SERVICE_Config }
     * 
     */
    public void setAGS_ONPREMISE_MAPEXPORT_SERVICE(AGS_ONPREMISE_MAPEXPORT_SERVICE_Config value) {
        this.ags_ONPREMISE_MAPEXPORT_SERVICE = value;
    }

    /**
     * Gets the value of the high_Resolution_By_Default property.
     * 
     */
    public boolean isHigh_Resolution_By_Default() {
        // High resolution is off unless the attribute is present and true.
        if (high_Resolution_By_Default == null) {
            return false;
        } else {
            return high_Resolution_By_Default;
        }
    }

    /**
     * Sets the value of the high_Resolution_By_Default property.
     * 
     */
    public void setHigh_Resolution_By_Default(Boolean value) {
        this.high_Resolution_By_Default = value;
    }

    /**
     * Gets the value of the dpi property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getDpi() {
        // An absent dpi reads as 192, which is twice 96. Any BigInteger set here, including zero
        // or a negative value, is returned unchanged.
        if (dpi == null) {
            return new BigInteger("192");
        } else {
            return dpi;
        }
    }

    /**
     * Sets the value of the dpi property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setDpi(BigInteger value) {
        this.dpi = value;
    }

}
