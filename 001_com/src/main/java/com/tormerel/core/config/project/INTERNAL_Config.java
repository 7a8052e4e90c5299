package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder is empty, so JAXB uses no fixed element order for the three children below. Adding
 * names to it would fix their order on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
	name = "", 
	propOrder = {
})
@XmlRootElement(name = "INTERNAL")
public class INTERNAL_Config extends LocalizedConfigParameter implements Serializable
{

    private static final long serialVersionUID = 44441L;

    // Each of these children is optional and single. Its getter returns null when the element is
    // missing, with no default.
    @XmlElement(name = "VALIDATION_INFOS")
    protected VALIDATION_INFOS_Config validation_INFOS;
    @XmlElement(name = "LAYERID_LIST")
    protected LAYERID_LIST_Config layerid_LIST;
    @XmlElement(name = "FEATURE_LAYERID_LIST")
    protected FEATURE_LAYERID_LIST_Config feature_LAYERID_LIST;

    /**
     * Gets the value of the validationINFOS property.
     *
     * @return
     *     possible object is
     *     {@link VALIDATION_INFOS_Config }
     *
     */
    public VALIDATION_INFOS_Config getVALIDATION_INFOS() {
        return validation_INFOS;
    }

    /**
     * Sets the value of the validationINFOS property.
     *
     * @param value
     *     allowed object is
     *     {@link VALIDATION_INFOS_Config }
     *
     */
    public void setVALIDATION_INFOS(VALIDATION_INFOS_Config value) {
        this.validation_INFOS = value;
    }

    /**
     * Gets the value of the layeridLIST property.
     *
     * @return
     *     possible object is
     *     {@link LAYERID_LIST_Config }
     *
     */
    public LAYERID_LIST_Config getLAYERID_LIST() {
        return layerid_LIST;
    }

    /**
     * Sets the value of the layeridLIST property.
     *
     * @param value
     *     allowed object is
     *     {@link LAYERID_LIST_Config }
     *
     */
    public void setLAYERID_LIST(LAYERID_LIST_Config value) {
        this.layerid_LIST = value;
    }

    /**
     * Gets the value of the featureLAYERIDLIST property.
     *
     * @return
     *     possible object is
     *     {@link FEATURE_LAYERID_LIST_Config }
     *
     */
    public FEATURE_LAYERID_LIST_Config getFEATURE_LAYERID_LIST() {
        return feature_LAYERID_LIST;
    }

    /**
     * Sets the value of the featureLAYERIDLIST property.
     *
     * @param value
     *     allowed object is
     *     {@link FEATURE_LAYERID_LIST_Config }
     *
     */
    public void setFEATURE_LAYERID_LIST(FEATURE_LAYERID_LIST_Config value) {
        this.feature_LAYERID_LIST = value;
    }

    /**
     * Gets the value of the rowID property.
     *
     * @return
     *     possible object is
     *     {@link Long}
     *
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     *
     * @param value
     *     allowed object is
     *     {@link Long}
     *
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

    // RowID has no default, so it is null when missing.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

}
