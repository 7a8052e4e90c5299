package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Joins two layer sources. leftTableSource is always written before rightTableSource, since
 * Type_Data_Source itself adds only an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_data_source_join_table", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "leftTableSource",
    "rightTableSource"
})
public class Type_Data_Source_Join_Table extends Type_Data_Source {

    // Both sources are marked required, but the setters accept null and nothing here checks them.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected Type_Layer_Source leftTableSource;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected Type_Layer_Source rightTableSource;
    // The keys are plain strings. Nothing checks that they name fields of the matching source, or
    // that both keys are set.
    @XmlAttribute(name = "leftTableKey")
    protected String leftTableKey;
    @XmlAttribute(name = "rightTableKey")
    protected String rightTableKey;
    // Null when the joinType attribute is absent, and no default join type is applied here.
    @XmlAttribute(name = "joinType")
    protected Enum_Join_Type joinType;

    /**
     * Gets the value of the leftTableSource property.
     * 
     * @return
     *     possible object is
     *     {@link Type_Layer_Source }
     *     
     */
    public Type_Layer_Source getLeftTableSource() {
        return leftTableSource;
    }

    /**
     * Sets the value of the leftTableSource property.
     * 
     * @param value
     *     allowed object is
     *     {@link Type_Layer_Source }
     *     
     */
    public void setLeftTableSource(Type_Layer_Source value) {
        this.leftTableSource = value;
    }

    /**
     * Gets the value of the rightTableSource property.
     * 
     * @return
     *     possible object is
     *     {@link Type_Layer_Source }
     *     
     */
    public Type_Layer_Source getRightTableSource() {
        return rightTableSource;
    }

    /**
     * Sets the value of the rightTableSource property.
     * 
     * @param value
     *     allowed object is
     *     {@link Type_Layer_Source }
     *     
     */
    public void setRightTableSource(Type_Layer_Source value) {
        this.rightTableSource = value;
    }

    /**
     * Gets the value of the leftTableKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLeftTableKey() {
        return leftTableKey;
    }

    /**
     * Sets the value of the leftTableKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLeftTableKey(String value) {
        this.leftTableKey = value;
    }

    /**
     * Gets the value of the rightTableKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRightTableKey() {
        return rightTableKey;
    }

    /**
     * Sets the value of the rightTableKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRightTableKey(String value) {
        this.rightTableKey = value;
    }

    /**
     * Gets the value of the joinType property.
     * 
     * @return
     *     possible object is
     *     {@link Enum_Join_Type }
     *     
     */
    public Enum_Join_Type getJoinType() {
        return joinType;
    }

    /**
     * Sets the value of the joinType property.
     * 
     * @param value
     *     allowed object is
     *     {@link Enum_Join_Type }
     *     
     */
    public void setJoinType(Enum_Join_Type value) {
        this.joinType = value;
    }

}
