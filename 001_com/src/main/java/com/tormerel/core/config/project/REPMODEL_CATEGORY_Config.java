package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Anonymous type reached through the REPMODEL_CATEGORY element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "repmodel_Category_Alias" })
@XmlRootElement(name = "REPMODEL_CATEGORY")
public class REPMODEL_CATEGORY_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;
    // Required child whose name is lower case, unlike the upper-case names of the sibling
    // elements.
    @XmlElement(name = "repmodel_category_alias", required = true)
    protected Repmodel_Category_Alias_Config repmodel_Category_Alias;
    // Typed as Object through AnySimpleTypeAdapter because the schema declares anySimpleType, so
    // callers must not assume a String or a number.
    @XmlAttribute(name = "id_repmodel_category", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object id_Repmodel_Category;
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the repmodel_Category_Alias property.
     * 
     * @return
     *     possible object is
     *     {@link Repmodel_Category_Alias_Config }
     *     
     */
    public Repmodel_Category_Alias_Config getRepmodel_Category_Alias() {
        return repmodel_Category_Alias;
    }

    /**
     * Sets the value of the repmodel_Category_Alias property.
     * 
     * @param value
     *     allowed object is
     *     {@link Repmodel_Category_Alias_Config }
     *     
     */
    public void setRepmodel_Category_Alias(Repmodel_Category_Alias_Config value) {
        this.repmodel_Category_Alias = value;
    }

    /**
     * Gets the value of the id_Repmodel_Category property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getId_Repmodel_Category() {
        // Returns whatever the adapter produced, or null when the attribute was absent.
        return id_Repmodel_Category;
    }

    /**
     * Sets the value of the id_Repmodel_Category property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setId_Repmodel_Category(Object value) {
        this.id_Repmodel_Category = value;
    }

    /**
     * Ruft den Wert der rowID-Eigenschaft ab.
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
     * Legt den Wert der rowID-Eigenschaft fest.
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
