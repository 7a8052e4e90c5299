/*
 * Binds a field domain to XML through JAXB. Its content is an optional codedValues child and a
 * list of range elements, followed by four attributes for type, name, merge policy and split
 * policy. propOrder fixes codedValues before the range elements when marshalled. Nothing here
 * checks that the content agrees with the type attribute.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_domain", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "codedValues",
    "ranges"
})
public class Type_Domain
    extends AJAXBBean
{

    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Array_Of_Domain_Values codedValues;
    // Each Double becomes a separate range element with no wrapper element. propOrder refers to
    // the field name ranges, while the XML element name comes from name, so the two must be
    // changed separately.
    @XmlElement(name = "range", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Double.class)
    protected List<Double> ranges;
    @XmlAttribute(name = "type")
    protected Enum_Domain_Type type;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "mergePolicy")
    protected Enum_Domain_Merge_Policy_Type mergePolicy;
    @XmlAttribute(name = "splitPolicy")
    protected Enum_Domain_Split_Policy_Type splitPolicy;

    public Array_Of_Domain_Values getCodedValues() {
        return codedValues;
    }

    public void setCodedValues(Array_Of_Domain_Values codedValues) {
        this.codedValues = codedValues;
    }

    // Lazily creates and returns the live list, and with no setter callers fill it in place. For
    // example, adding 0.0 then 100.0 yields two range elements in that order.
    public List<Double> getRanges() {
        if (ranges == null) {
            ranges = new ArrayList<Double>();
        }
        return this.ranges;
    }

    public Enum_Domain_Type getType() {
        return type;
    }

    public void setType(Enum_Domain_Type type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Enum_Domain_Merge_Policy_Type getMergePolicy() {
        return mergePolicy;
    }

    public void setMergePolicy(Enum_Domain_Merge_Policy_Type mergePolicy) {
        this.mergePolicy = mergePolicy;
    }

    public Enum_Domain_Split_Policy_Type getSplitPolicy() {
        return splitPolicy;
    }

    public void setSplitPolicy(Enum_Domain_Split_Policy_Type splitPolicy) {
        this.splitPolicy = splitPolicy;
    }

}
