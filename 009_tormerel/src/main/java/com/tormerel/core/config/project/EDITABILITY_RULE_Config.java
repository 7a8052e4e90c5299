package com.tormerel.core.config.project;

import com.tormerel.core.config.ProjectConfigParameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Binds to EDITABILITY_RULE, which pairs one edit action with a flag saying whether it is allowed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "EDITABILITY_RULE")
public class EDITABILITY_RULE_Config extends ProjectConfigParameter implements Serializable
{

    private static final long serialVersionUID = 44441L;
    
	/**
	 * Required by the schema and restricted to Editaction_Editability_List constants, which is a
	 * different enum from the one EDITACTION uses.
	 */
	@XmlAttribute(name = "action_name", required = true)
    protected Editaction_Editability_List action_Name;
    @XmlAttribute(name = "editable")
    protected Boolean editable;
    /**
     * Static and final, so JAXB field access never reads it and unmarshalling cannot change it.
     * The annotation has no effect on the bound data.
     */
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Advanced";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the action_Name property.
     * 
     * @return
     *     possible object is
     *     {@link Editaction_Editability_List }
     *     
     */
    public Editaction_Editability_List getAction_Name() {
        return action_Name;
    }

    /**
     * Sets the value of the action_Name property.
     * 
     * @param value
     *     allowed object is
     *     {@link Editaction_Editability_List }
     *     
     */
    public void setAction_Name(Editaction_Editability_List value) {
        this.action_Name = value;
    }

    /**
     * Gets the value of the editable property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isEditable() {
        // An absent editable attribute reads as true, so a rule with no flag permits the action.
        if (editable == null) {
            return true;
        } else {
            return editable;
        }
    }

    /**
     * Sets the value of the editable property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEditable(Boolean value) {
        this.editable = value;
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
