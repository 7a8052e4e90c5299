package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Only the three elements named in propOrder are child elements, written in that order. Everything
 * else is an attribute, and the static LIC is not bound as instance data.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "editability_RULES",
    "file_UPLOAD",
    "inputfieldalias"
})
@XmlRootElement(name = "INPUTFIELD")
public class INPUTFIELD_Config extends LocalizedConfigParameter implements Serializable
{

    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "EDITABILITY_RULE")
    protected List<EDITABILITY_RULE_Config> editability_RULES = new FixedList<>();
    @XmlElement(name = "FILE_UPLOAD")
    protected FILE_UPLOAD_Config file_UPLOAD;
    // With no @XmlElement, the element name is taken from the field name, "inputfieldalias".
    protected Inputfieldalias_Config inputfieldalias;
    @XmlAttribute(name = "inputfield", required = true)
    protected String inputfield;
    @XmlAttribute(name = "selfieldtype")
    protected Editfield_Type_List selfieldtype;
    @XmlAttribute(name = "mandatory")
    protected Boolean mandatory;
    @XmlAttribute(name = "hierarchical_pos")
    protected String hierarchical_Pos;
    @XmlAttribute(name = "listvalues")
    protected String listvalues;
    @XmlAttribute(name = "sortmode")
    protected Sortalgorithm_List sortmode;
    @XmlAttribute(name = "validation_type")
    protected Validation_Type_List validation_Type;
    @XmlAttribute(name = "format")
    protected String format;
    @XmlAttribute(name = "default_value")
    protected String default_Value;
    @XmlAttribute(name = "default_value_previous")
    protected Boolean default_Value_Previous;
    // The required flag is only enforced when schema validation is turned on. Without it a missing
    // attribute leaves this null. The adapter lets any simple XML type come through as an Object.
    @XmlAttribute(name = "id_inputfield", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object id_Inputfield;
    @XmlAttribute(name = "show_field")
    protected Boolean show_Field;
    @XmlAttribute(name = "lic")
    static public final String LIC = "WebOffice Advanced";

    /**
     * Gets the list of editability rules, creating it if absent.
     *
     * @return
     *     the live list
     *
     */
    public List<EDITABILITY_RULE_Config> getEDITABILITY_RULES() {
    	// Callers get the live list, so adding to it changes what gets marshalled.
    	if (editability_RULES == null) {
    		editability_RULES = new FixedList<>();
    	}
        return this.editability_RULES;
    }

    /**
     * Gets the value of the file_UPLOAD property.
     *
     * @return
     *     possible object is
     *     {@link FILE_UPLOAD_Config }
     *
     */
    public FILE_UPLOAD_Config getFILE_UPLOAD() {
        return file_UPLOAD;
    }

    /**
     * Sets the value of the file_UPLOAD property.
     *
     * @param value
     *     allowed object is
     *     {@link FILE_UPLOAD_Config }
     *
     */
    public void setFILE_UPLOAD(FILE_UPLOAD_Config value) {
        this.file_UPLOAD = value;
    }

    /**
     * Gets the value of the inputfieldalias property.
     *
     * @return
     *     possible object is
     *     {@link Inputfieldalias_Config }
     *
     */
    public Inputfieldalias_Config getInputfieldalias() {
        return inputfieldalias;
    }

    /**
     * Sets the value of the inputfieldalias property.
     *
     * @param value
     *     allowed object is
     *     {@link Inputfieldalias_Config }
     *
     */
    public void setInputfieldalias(Inputfieldalias_Config value) {
        this.inputfieldalias = value;
    }

    /**
     * Gets the value of the inputfield property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInputfield() {
        return inputfield;
    }

    /**
     * Sets the value of the inputfield property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInputfield(String value) {
        this.inputfield = value;
    }

    /**
     * Gets the value of the selfieldtype property.
     *
     * @return
     *     possible object is
     *     {@link Editfield_Type_List }
     *
     */
    public Editfield_Type_List getSelfieldtype() {
        // When selfieldtype is missing it reads as TEXT___INPUT. The null stays in the field, so
        // the attribute is still omitted on output.
        if (selfieldtype == null) {
            return Editfield_Type_List.TEXT___INPUT;
        } else {
            return selfieldtype;
        }
    }

    /**
     * Sets the value of the selfieldtype property.
     *
     * @param value
     *     allowed object is
     *     {@link Editfield_Type_List }
     *
     */
    public void setSelfieldtype(Editfield_Type_List value) {
        this.selfieldtype = value;
    }

    /**
     * Gets the value of the mandatory property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public boolean isMandatory() {
        // The getter returns a primitive, so a missing attribute reads as false. The setter takes
        // a Boolean and accepts null to clear the value.
        if (mandatory == null) {
            return false;
        } else {
            return mandatory;
        }
    }

    /**
     * Sets the value of the mandatory property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setMandatory(Boolean value) {
        this.mandatory = value;
    }

    /**
     * Gets the value of the hierarchicalPos property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getHierarchical_Pos() {
        return hierarchical_Pos;
    }

    /**
     * Sets the value of the hierarchicalPos property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setHierarchical_Pos(String value) {
        this.hierarchical_Pos = value;
    }

    /**
     * Gets the value of the listvalues property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getListvalues() {
        return listvalues;
    }

    /**
     * Sets the value of the listvalues property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setListvalues(String value) {
        this.listvalues = value;
    }

    /**
     * Gets the value of the sortmode property.
     *
     * @return
     *     possible object is
     *     {@link Sortalgorithm_List }
     *
     */
    public Sortalgorithm_List getSortmode() {
        // When sortmode is missing it reads as FIELDTYPE.
        if (sortmode == null) {
            return Sortalgorithm_List.FIELDTYPE;
        } else {
            return sortmode;
        }
    }

    /**
     * Sets the value of the sortmode property.
     *
     * @param value
     *     allowed object is
     *     {@link Sortalgorithm_List }
     *
     */
    public void setSortmode(Sortalgorithm_List value) {
        this.sortmode = value;
    }

    /**
     * Gets the value of the validationType property.
     *
     * @return
     *     possible object is
     *     {@link Validation_Type_List }
     *
     */
    public Validation_Type_List getValidation_Type() {
        // When validation_type is missing it reads as FORMAT.
        if (validation_Type == null) {
            return Validation_Type_List.FORMAT;
        } else {
            return validation_Type;
        }
    }

    /**
     * Sets the value of the validationType property.
     *
     * @param value
     *     allowed object is
     *     {@link Validation_Type_List }
     *
     */
    public void setValidation_Type(Validation_Type_List value) {
        this.validation_Type = value;
    }

    /**
     * Gets the value of the format property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFormat() {
        return format;
    }

    /**
     * Sets the value of the format property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFormat(String value) {
        this.format = value;
    }

    /**
     * Gets the value of the defaultValue property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDefault_Value() {
        return default_Value;
    }

    /**
     * Sets the value of the defaultValue property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDefault_Value(String value) {
        this.default_Value = value;
    }

    /**
     * Gets the value of the defaultValuePrevious property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public boolean isDefault_Value_Previous() {
        // When default_value_previous is missing it reads as false.
        if (default_Value_Previous == null) {
            return false;
        } else {
            return default_Value_Previous;
        }
    }

    /**
     * Sets the value of the defaultValuePrevious property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setDefault_Value_Previous(Boolean value) {
        this.default_Value_Previous = value;
    }

    /**
     * Gets the value of the idInputfield property.
     *
     * @return
     *     possible object is
     *     {@link Object }
     *
     */
    public Object getId_Inputfield() {
        return id_Inputfield;
    }

    /**
     * Sets the value of the idInputfield property.
     *
     * @param value
     *     allowed object is
     *     {@link Object }
     *
     */
    public void setId_Inputfield(Object value) {
        this.id_Inputfield = value;
    }

    /**
     * Gets the value of the showField property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public boolean isShow_Field() {
        // The default here is true, unlike the other Boolean getters in this class. A field is
        // shown unless show_field="false" is given explicitly.
        if (show_Field == null) {
            return true;
        } else {
            return show_Field;
        }
    }

    /**
     * Sets the value of the showField property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setShow_Field(Boolean value) {
        this.show_Field = value;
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

    @XmlAttribute(name = "RowID")
    protected Long rowID;

}
