/*
 * Binds one LAYER_CATEGORY element, made of a required nested layer_category_alias element, an ID
 * attribute typed Object through AnySimpleTypeAdapter, and an optional RowID. None of the getters
 * apply defaults, so an alias or ID missing from the XML comes back as null.
 */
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

//<xsd:element name = "LAYER_CATEGORY">
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"layer_Category_Alias"})
@XmlRootElement(name = "LAYER_CATEGORY")
public class LAYER_CATEGORY_Config extends LocalizedConfigParameter implements Serializable
{
    private static final long serialVersionUID = 44441L;
    
    //Elemente
    @XmlElement(name = "layer_category_alias", required = true)
    protected Layer_Category_Alias_Config layer_Category_Alias;
    
    //Attribute
    @XmlAttribute(name = "id_layer_category", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object id_Layer_Category;
    
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    
    //Getter/Setter
    public Layer_Category_Alias_Config getLayer_Category_Alias() {
             // The element name is the lower-case layer_category_alias, unlike the upper-case
             // element names elsewhere, so the XML must use exactly that spelling for this field
             // to be filled.
             return this.layer_Category_Alias;
    }    
    public void setLayer_Category_Alias(Layer_Category_Alias_Config value) {
             this.layer_Category_Alias = value;
    }    
    // Typed Object, so callers must check the runtime type produced by the adapter before
    // comparing or using the ID.
    public Object getId_Layer_Category() {
             return this.id_Layer_Category;
    }    
    public void setId_Layer_Category(Object value) {
             this.id_Layer_Category = value;
    }    
    public Long getRowID() {
             return this.rowID;
    }    
    public void setRowID(Long value) {
             this.rowID = value;
    }    
}
