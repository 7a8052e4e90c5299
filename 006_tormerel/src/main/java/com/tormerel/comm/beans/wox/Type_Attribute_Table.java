package com.tormerel.comm.beans.wox;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * fields is the only child element; name, layerId and mode are written as attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_attribute_table", namespace = "http://www.tormerel.com/schemas/ags_rest_wox", propOrder = {
    "fields"
})
public class Type_Attribute_Table
    extends AJAXBBean
{

    // Marked required, yet an empty or never-created list marshals to no fields elements; nothing
    // here checks the count.
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox", required = true)
    protected List<String> fields;
    // Both name and layerId are required by the schema, but they stay null until set, with no
    // check here.
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "layerId", required = true)
    protected String layerId;
    // The field stays null when unset so that no attribute is written, while the getter supplies a
    // default.
    @XmlAttribute(name = "mode")
    protected Enum_Attribute_Table_Type mode;

    /**
     * Gets the value of the fields property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE>
     * method for the fields property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *    getFields().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getFields() {
        // Lazily created so callers can add field names straight away; the list is live, not a
        // copy.
        if (fields == null) {
            fields = new ArrayList<String>();
        }
        return this.fields;
    }

    /**
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the layerId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLayerId() {
        return layerId;
    }

    /**
     * Sets the value of the layerId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLayerId(String value) {
        this.layerId = value;
    }

    /**
     * Gets the value of the mode property.
     *
     * @return
     *     possible object is
     *     {@link Enum_Attribute_Table_Type }
     *
     */
    public Enum_Attribute_Table_Type getMode() {
        // A missing mode reads as IN_EXTENT, not ALL, so an unset table and an explicit IN_EXTENT
        // behave the same for readers.
        if (mode == null) {
            return Enum_Attribute_Table_Type.IN_EXTENT;
        } else {
            return mode;
        }
    }

    /**
     * Sets the value of the mode property.
     *
     * @param value
     *     allowed object is
     *     {@link Enum_Attribute_Table_Type }
     *
     */
    public void setMode(Enum_Attribute_Table_Type value) {
        this.mode = value;
    }

}
