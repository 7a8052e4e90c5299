package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Binds to a single EDITACTION_WFS entry. The action comes from Wfs_Editaction_List, which is
 * separate from the other edit action enums.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "EDITACTION_WFS")
public class EDITACTION_WFS_Config extends LocalizedConfigParameter implements Serializable 
{
	/**
	 * This value is shared with the other config classes here. Changing it makes previously
	 * serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 44441L;
	
    /**
     * Required by the schema. It is typed as Wfs_Editaction_List, so only WFS edit actions can be
     * stored.
     */
    @XmlAttribute(name = "action_name", required = true)
    protected Wfs_Editaction_List action_Name;
    /**
     * Kept as a Boolean so that an absent attribute stays null and is left out when the entry is
     * written back. isDefault_Action still reads null as false.
     */
    @XmlAttribute(name = "default_action")
    protected Boolean default_Action;
    /**
     * Null when the RowID attribute is absent; no default is substituted.
     */
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    /**
     * Static final constant. It is not bound by JAXB, so a value in the XML cannot change it.
     */
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Advanced";

    /**
     * Gets the value of the action_Name property.
     * 
     * @return
     *     possible object is
     *     {@link Wfs_Editaction_List }
     *     
     */
    public Wfs_Editaction_List getAction_Name() {
        return action_Name;
    }

    /**
     * Sets the value of the action_Name property.
     * 
     * @param value
     *     allowed object is
     *     {@link Wfs_Editaction_List }
     *     
     */
    public void setAction_Name(Wfs_Editaction_List value) {
        // Accepts null. An entry built in code can therefore lack the action the schema requires,
        // and nothing here checks for it.
        this.action_Name = value;
    }

    /**
     * Gets the value of the default_Action property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isDefault_Action() {
        // An absent default_action reads as false. Several entries may still be marked as the
        // default, since nothing here checks.
        if (default_Action == null) {
            return false;
        } else {
            return default_Action;
        }
    }

    /**
     * Sets the value of the default_Action property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDefault_Action(Boolean value) {
        // Passing false writes default_action="false", while passing null omits the attribute.
        // Both read back as false.
        this.default_Action = value;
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
