/*
 * Groups the call statistics of several methods under one class name for XML exchange. The class
 * name is an attribute, and each method is a repeated call_statistics_methods element.
 */
package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_call_statistics_class", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", propOrder = {"call_Statistics_Methods"})
public class Type_Call_Statistics_Class extends AJAXBBean {

    @XmlElement(name = "call_statistics_methods", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
    protected List<Type_Call_Statistics_Method> call_Statistics_Methods;
    @XmlAttribute(name = "class_name", required = true)
    protected String class_Name;

    // Creates the list on the first call and returns that same live instance, so callers add
    // entries through it. A list that is null or empty marshals to no elements.
    public List<Type_Call_Statistics_Method> getCall_Statistics_Methods() {
        if (call_Statistics_Methods == null) {
            call_Statistics_Methods = new ArrayList<Type_Call_Statistics_Method>();
        }
        return this.call_Statistics_Methods;
    }

    public String getClass_Name() {
        return class_Name;
    }

    public void setClass_Name(String value) {
        this.class_Name = value;
    }

}
