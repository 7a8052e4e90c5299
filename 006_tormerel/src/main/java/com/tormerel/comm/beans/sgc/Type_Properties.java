/*
 * Wraps a list of properties, and each one is written as a repeated props_soe element in the
 * schema namespace.
 */
package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_properties", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", propOrder = {"props_Soes"})
public class Type_Properties extends AJAXBBean {

    @XmlElement(name = "props_soe", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
    protected List<Type_Property> props_Soes;

    // Creates the list on first access and returns the live instance. There is no setter, so
    // entries are added through this list.
    public List<Type_Property> getProps_Soes() {
        if (props_Soes == null) {
            props_Soes = new ArrayList<Type_Property>();
        }
        return this.props_Soes;
    }

}
