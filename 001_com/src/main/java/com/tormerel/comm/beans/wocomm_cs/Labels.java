package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.beans.esri.Type_Symbol_Pms;
import com.tormerel.comm.beans.esri.Type_Symbol_Ts;
import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "labels", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Labels extends AGui5Bean {

    /**
     * The three label attributes are independent strings. Any of them may be null, and nothing
     * here requires one to be set.
     */
    @XmlAttribute(name = "area_label")
    protected String area_Label;
    @XmlElement(name = "Data")
    protected Data_Client data;
    @XmlAttribute(name = "free_label")
    protected String free_Label;
    /**
     * Label_Symbol and Label_Symbol_Img bind to two different symbol types and are both optional,
     * so either, both or neither may be present.
     */
    @XmlElement(name = "Label_Symbol")
    protected Type_Symbol_Ts label_Symbol;
    @XmlElement(name = "Label_Symbol_Img")
    protected Type_Symbol_Pms label_Symbol_Img;
    @XmlAttribute(name = "overall_label")
    protected String overall_Label;
    /**
     * Repeated segment_label and vertex_label elements fill these lists in document order. Neither
     * list has a setter, and once read through its getter, a list is empty rather than null when
     * no such element was present.
     */
    @XmlElement(name = "segment_label")
    protected List<String> segment_Labels;
    @XmlElement(name = "vertex_label")
    protected List<String> vertex_Labels;

    public String getArea_Label() {
        return area_Label;
    }

    public void setArea_Label(String value) {
        this.area_Label = value;
    }

    public Data_Client getData() {
        return data;
    }

    public void setData(Data_Client value) {
        this.data = value;
    }

    public String getFree_Label() {
        return free_Label;
    }

    public void setFree_Label(String value) {
        this.free_Label = value;
    }

    public Type_Symbol_Ts getLabel_Symbol() {
        return label_Symbol;
    }

    public void setLabel_Symbol(Type_Symbol_Ts value) {
        this.label_Symbol = value;
    }

    public Type_Symbol_Pms getLabel_Symbol_Img() {
        return label_Symbol_Img;
    }

    public void setLabel_Symbol_Img(Type_Symbol_Pms value) {
        this.label_Symbol_Img = value;
    }

    public String getOverall_Label() {
        return overall_Label;
    }

    public void setOverall_Label(String value) {
        this.overall_Label = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<String> getSegment_Labels() {
        if (segment_Labels == null) {
            segment_Labels = new ArrayList<String>();
        }
        return this.segment_Labels;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<String> getVertex_Labels() {
        if (vertex_Labels == null) {
            vertex_Labels = new ArrayList<String>();
        }
        return this.vertex_Labels;
    }

}
