package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Describes one column through attributes only. Each is boxed, so any attribute the sender leaves
 * out reads back as null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "column_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class COLUMN_Client extends AGui5Bean {

    @XmlAttribute(name = "is_case_sensitive")
    protected Boolean is_Case_Sensitive;
    @XmlAttribute(name = "is_editable")
    protected Boolean is_Editable;
    @XmlAttribute(name = "is_nullable")
    protected Boolean is_Nullable;
    @XmlAttribute(name = "is_searchable")
    protected Boolean is_Searchable;
    /**
     * length, precision and scale are independent Integers. Nothing here checks that they are
     * non-negative or that scale fits within precision.
     */
    @XmlAttribute(name = "length")
    protected Integer length;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "precision")
    protected Integer precision;
    /**
     * This scale is an Integer, while the scale attribute in CENTERPOINT_SCALE_MULTI_Client is a
     * Double; the same attribute name has a different type per element.
     */
    @XmlAttribute(name = "scale")
    protected Integer scale;
    /**
     * Because it is bound as an attribute, EGenericType must map to a simple text value.
     */
    @XmlAttribute(name = "type")
    protected EGenericType type;

    public Boolean getIs_Case_Sensitive() {
        return is_Case_Sensitive;
    }

    public void setIs_Case_Sensitive(Boolean value) {
        this.is_Case_Sensitive = value;
    }

    public Boolean getIs_Editable() {
        return is_Editable;
    }

    public void setIs_Editable(Boolean value) {
        this.is_Editable = value;
    }

    public Boolean getIs_Nullable() {
        return is_Nullable;
    }

    public void setIs_Nullable(Boolean value) {
        this.is_Nullable = value;
    }

    public Boolean getIs_Searchable() {
        return is_Searchable;
    }

    public void setIs_Searchable(Boolean value) {
        this.is_Searchable = value;
    }

    public Integer getLength() {
        return length;
    }

    public void setLength(Integer value) {
        this.length = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public Integer getPrecision() {
        return precision;
    }

    public void setPrecision(Integer value) {
        this.precision = value;
    }

    public Integer getScale() {
        return scale;
    }

    public void setScale(Integer value) {
        this.scale = value;
    }

    public EGenericType getType() {
        return type;
    }

    public void setType(EGenericType value) {
        this.type = value;
    }

}
