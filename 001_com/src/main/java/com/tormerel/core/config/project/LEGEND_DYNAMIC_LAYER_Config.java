package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the LEGEND_DYNAMIC_LAYER element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "LEGEND_DYNAMIC_LAYER")
public class LEGEND_DYNAMIC_LAYER_Config extends LocalizedConfigParameter implements Serializable {

    // Same value as the other config classes. Changing it makes earlier serialized instances fail
    // to deserialize.
    private static final long serialVersionUID = 44441L;

    // Kept as the raw attribute string. Nothing here parses it as a number or checks its range.
    @XmlAttribute(name = "max_trim_percentage")
    protected String max_Trim_Percentage;
    // Typed anySimpleType and converted by AnySimpleTypeAdapter, so the getter returns Object.
    // Callers must check the runtime type before casting.
    @XmlAttribute(name = "ref_layerid_mapping")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Layerid_Mapping;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    // Null when the RowID attribute is absent.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public String getMax_Trim_Percentage() {
        return max_Trim_Percentage;
    }

    public void setMax_Trim_Percentage(String value) {
        this.max_Trim_Percentage = value;
    }

    public Object getRef_Layerid_Mapping() {
        return ref_Layerid_Mapping;
    }

    public void setRef_Layerid_Mapping(Object value) {
        this.ref_Layerid_Mapping = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
