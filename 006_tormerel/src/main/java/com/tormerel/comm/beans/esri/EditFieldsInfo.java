package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for editFieldsInfo complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="editFieldsInfo"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.tormerel.com/schemas/common_types}aJAXBBean"&gt;
 *       &lt;attribute name="realm" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="creationDateField" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="creatorField" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="editDateField" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="editorField" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "editFieldsInfo", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class EditFieldsInfo
    extends AJAXBBean
{

    /**
     * All five attributes are optional strings stored exactly as given. An absent attribute stays
     * null and a null field is left out when marshalling, so an empty attribute and an unset one
     * read differently, but a missing one looks just like an unset one.
     */
    @XmlAttribute(name = "realm")
    protected String realm;
    /**
     * creationDateField, creatorField, editDateField and editorField are set independently.
     * Nothing here requires them to be filled together or checks that they differ.
     */
    @XmlAttribute(name = "creationDateField")
    protected String creationDateField;
    @XmlAttribute(name = "creatorField")
    protected String creatorField;
    @XmlAttribute(name = "editDateField")
    protected String editDateField;
    @XmlAttribute(name = "editorField")
    protected String editorField;

    /**
     * Gets the value of the realm property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRealm() {
        // Null when the attribute was absent, so callers must handle that before comparing.
        return realm;
    }

    /**
     * Sets the value of the realm property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRealm(String value) {
        // Accepts null, which removes the attribute from the marshalled output.
        this.realm = value;
    }

    /**
     * Gets the value of the creationDateField property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCreationDateField() {
        // The value is neither trimmed nor validated, so surrounding spaces survive a round trip.
        return creationDateField;
    }

    /**
     * Sets the value of the creationDateField property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreationDateField(String value) {
        this.creationDateField = value;
    }

    /**
     * Gets the value of the creatorField property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCreatorField() {
        return creatorField;
    }

    /**
     * Sets the value of the creatorField property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreatorField(String value) {
        this.creatorField = value;
    }

    /**
     * Gets the value of the editDateField property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEditDateField() {
        return editDateField;
    }

    /**
     * Sets the value of the editDateField property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEditDateField(String value) {
        this.editDateField = value;
    }

    /**
     * Gets the value of the editorField property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEditorField() {
        return editorField;
    }

    /**
     * Sets the value of the editorField property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEditorField(String value) {
        this.editorField = value;
    }

}
