package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Binds to a single EDITACTION_TABLE_ARCGIS entry, which uses its own enum,
 * Editaction_Table_Arcgis_List, for the action.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "EDITACTION_TABLE_ARCGIS")
public class EDITACTION_TABLE_ARCGIS_Config extends LocalizedConfigParameter implements Serializable 
{
	/**
	 * Changing this value makes instances serialized with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 44441L;
	
    /**
     * Required by the schema. Values from the general Editaction_List are not accepted here,
     * because the field's type is a separate enum.
     */
    @XmlAttribute(name = "action_name", required = true)
    protected Editaction_Table_Arcgis_List action_Name;
    /**
     * Nullable so the field records whether default_action was present. isDefault_Action maps
     * absent to false.
     */
    @XmlAttribute(name = "default_action")
    protected Boolean default_Action;
    /**
     * Null when the RowID attribute is absent; no default is substituted.
     */
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    /**
     * Static final constant. JAXB field access never binds it, so it is not read from or written
     * to the XML.
     */
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Advanced";

    /**
     * Gets the value of the action_Name property.
     * 
     * @return
     *     possible object is
     *     {@link Editaction_Table_Arcgis_List }
     *     
     */
    public Editaction_Table_Arcgis_List getAction_Name() {
        // May still be null. The required flag on the attribute is not checked anywhere in this
        // class.
        return action_Name;
    }

    /**
     * Sets the value of the action_Name property.
     * 
     * @param value
     *     allowed object is
     *     {@link Editaction_Table_Arcgis_List }
     *     
     */
    public void setAction_Name(Editaction_Table_Arcgis_List value) {
        // Accepts null. A null action_Name is marshalled without the action_name attribute.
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
        // An absent default_action reads as false. Uniqueness of the default action is not
        // enforced in this class.
        if (default_Action == null) {
            // Returning false here keeps the unboxing below from throwing on a missing attribute.
            return false;
        } else {
            // Only reached when the field is non-null, so the auto-unboxing cannot throw.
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
        // Null marks the attribute absent, which reads as false and is left out when marshalling.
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
        // Null when RowID was absent in the XML and never set.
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
        // Passing null removes the RowID attribute on the next marshal.
        this.rowID = value;
    }

}
