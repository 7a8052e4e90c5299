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
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "m_Value_L10N_From",
    "m_Value_L10N_To",
    "m_Value_L10N_Between"
})
@XmlRootElement(name = "M_VALUE_TRANSLATION")

public class M_VALUE_TRANSLATION_Config extends LocalizedConfigParameter
    implements Serializable {

	// This serialVersionUID is shared with the sibling config classes; keep it unchanged so stored
	// instances still deserialize.
	private final static long serialVersionUID = 44441L;

    // The three child elements are written in the propOrder given on the class: from, then to,
    // then between. The field names must match the propOrder entries exactly.
    @XmlElement(name = "m_value_l10n_from")
    protected M_Value_L10N_From_Config m_Value_L10N_From;
    @XmlElement(name = "m_value_l10n_to")
    protected M_Value_L10N_To_Config m_Value_L10N_To;
    @XmlElement(name = "m_value_l10n_between")
    protected M_Value_L10N_Between_Config m_Value_L10N_Between;
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the m_Value_L10N_From property.
     * 
     * @return
     *     possible object is
     *     {@link M_Value_L10N_From_Config }
     *     
     */
    public M_Value_L10N_From_Config getM_Value_L10N_From() {
        // No default is supplied, so this getter returns null when the element is absent. The same
        // applies to the to and between getters.
        return m_Value_L10N_From;
    }

    /**
     * Sets the value of the m_Value_L10N_From property.
     * 
     * @param value
     *     allowed object is
     *     {@link M_Value_L10N_From_Config }
     *     
     */
    public void setM_Value_L10N_From(M_Value_L10N_From_Config value) {
        this.m_Value_L10N_From = value;
    }

    /**
     * Gets the value of the m_Value_L10N_To property.
     * 
     * @return
     *     possible object is
     *     {@link M_Value_L10N_To_Config }
     *     
     */
    public M_Value_L10N_To_Config getM_Value_L10N_To() {
        return m_Value_L10N_To;
    }

    /**
     * Sets the value of the m_Value_L10N_To property.
     * 
     * @param value
     *     allowed object is
     *     {@link M_Value_L10N_To_Config }
     *     
     */
    public void setM_Value_L10N_To(M_Value_L10N_To_Config value) {
        this.m_Value_L10N_To = value;
    }

    /**
     * Gets the value of the m_Value_L10N_Between property.
     * 
     * @return
     *     possible object is
     *     {@link M_Value_L10N_Between_Config }
     *     
     */
    public M_Value_L10N_Between_Config getM_Value_L10N_Between() {
        return m_Value_L10N_Between;
    }

    /**
     * Sets the value of the m_Value_L10N_Between property.
     * 
     * @param value
     *     allowed object is
     *     {@link M_Value_L10N_Between_Config }
     *     
     */
    public void setM_Value_L10N_Between(M_Value_L10N_Between_Config value) {
        this.m_Value_L10N_Between = value;
    }

    /**
     * Gets the value of the rowID property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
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
     *     {@link Long }
     *     
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
