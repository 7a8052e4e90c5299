package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the RANGE_SLIDER element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"range_slider_value_range", "range_slider_layers_and_tables", "content"})
@XmlRootElement(name = "RANGE_SLIDER")
public class RANGE_SLIDER_Config extends LocalizedConfigParameter implements Serializable {

    // Shared serialization ID. Changing it makes previously serialized instances unreadable.
    private static final long serialVersionUID = 44441L;

    // propOrder writes the value range first, then the layers and tables, then the content
    // elements. Both of these fields stay null when absent.
    @XmlElement(name = "RANGE_SLIDER_VALUE_RANGE")
    protected RANGE_SLIDER_VALUE_RANGE_Config range_slider_value_range;
    @XmlElement(name = "RANGE_SLIDER_LAYERS_AND_TABLES")
    protected RANGE_SLIDER_LAYERS_AND_TABLES_Config range_slider_layers_and_tables;
    // Typed as Object because the schema type is anySimpleType. The runtime class of the value
    // comes from AnySimpleTypeAdapter, so check it before casting.
    @XmlAttribute(name = "ref_repmodel")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Repmodel;
    @XmlAttribute(name = "range_slider_type")
    protected String range_Slider_Type;
    @XmlAttribute(name = "start_activated")
    protected Boolean start_Activated;
    // Stays null when absent, and the getter returns that null. Unboxing it to int then throws
    // NullPointerException. There is no range check here, so negative values pass through.
    @XmlAttribute(name = "numerical_label_precision")
    protected Integer numerical_Label_Precision;
    @XmlAttribute(name = "use_enumerating_value_condition")
    protected Boolean use_Enumerating_Value_Condition;
    @XmlAttribute(name = "display_labels_without_gaps")
    protected Boolean display_Labels_Without_Gaps;
    @XmlAttribute(name = "show_input_fields")
    protected Boolean show_Input_Fields;
    @XmlAttribute(name = "extcallid")
    protected String extcallid;
    // Both bounds stay as raw attribute text. This class neither parses them nor checks one
    // against the other.
    @XmlAttribute(name = "initial_min_value")
    protected String initial_Min_Value;
    @XmlAttribute(name = "initial_max_value")
    protected String initial_Max_Value;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    // Null when the RowID attribute is absent.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public RANGE_SLIDER_VALUE_RANGE_Config getRANGE_SLIDER_VALUE_RANGE() {
        return range_slider_value_range;
    }

    public void setRANGE_SLIDER_VALUE_RANGE(RANGE_SLIDER_VALUE_RANGE_Config value) {
        this.range_slider_value_range = value;
    }

    public RANGE_SLIDER_LAYERS_AND_TABLES_Config getRANGE_SLIDER_LAYERS_AND_TABLES() {
        return range_slider_layers_and_tables;
    }

    public void setRANGE_SLIDER_LAYERS_AND_TABLES(RANGE_SLIDER_LAYERS_AND_TABLES_Config value) {
        this.range_slider_layers_and_tables = value;
    }

    public Object getRef_Repmodel() {
        return ref_Repmodel;
    }

    public void setRef_Repmodel(Object value) {
        this.ref_Repmodel = value;
    }

    public String getRange_Slider_Type() {
        return range_Slider_Type;
    }

    public void setRange_Slider_Type(String value) {
        this.range_Slider_Type = value;
    }

    // An absent attribute reads as false, as for every is* getter in this class.
    public boolean isStart_Activated() {
        if (start_Activated == null) {
            return false;
        } else {
            return start_Activated;
        }
    }

    public void setStart_Activated(Boolean value) {
        this.start_Activated = value;
    }

    public Integer getNumerical_Label_Precision() {
        return numerical_Label_Precision;
    }

    public void setNumerical_Label_Precision(Integer value) {
        this.numerical_Label_Precision = value;
    }

    public boolean isUse_Enumerating_Value_Condition() {
        if (use_Enumerating_Value_Condition == null) {
            return false;
        } else {
            return use_Enumerating_Value_Condition;
        }
    }

    public void setUse_Enumerating_Value_Condition(Boolean value) {
        this.use_Enumerating_Value_Condition = value;
    }

    public boolean isDisplay_Labels_Without_Gaps() {
        if (display_Labels_Without_Gaps == null) {
            return false;
        } else {
            return display_Labels_Without_Gaps;
        }
    }

    public void setDisplay_Labels_Without_Gaps(Boolean value) {
        this.display_Labels_Without_Gaps = value;
    }

    public boolean isShow_Input_Fields() {
        if (show_Input_Fields == null) {
            return false;
        } else {
            return show_Input_Fields;
        }
    }

    public void setShow_Input_Fields(Boolean value) {
        this.show_Input_Fields = value;
    }

    public String getExtcallid() {
        return extcallid;
    }

    public void setExtcallid(String value) {
        this.extcallid = value;
    }

    public String getInitial_Min_Value() {
        return initial_Min_Value;
    }

    public void setInitial_Min_Value(String value) {
        this.initial_Min_Value = value;
    }

    public String getInitial_Max_Value() {
        return initial_Max_Value;
    }

    public void setInitial_Max_Value(String value) {
        this.initial_Max_Value = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
