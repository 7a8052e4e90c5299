/*
 * Lists the selected object IDs of one layer, which the required layerId attribute identifies.
 */
package com.tormerel.comm.beans.wox;

import com.tormerel.comm.beans.AJaxbBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_selection", namespace = "http://www.tormerel.com/schemas/ags_rest_wox", propOrder = { "oidLists" })
public class Type_Selection extends AJaxbBean {

    // Without XmlList, each integer is written as its own oidList element, so IDs 4 and 9 give two
    // oidList elements; the getter creates the list lazily and returns it live.
    @XmlElement(name = "oidList", namespace = "http://www.tormerel.com/schemas/ags_rest_wox", type = Integer.class)
    protected List<Integer> oidLists;

    @XmlAttribute(name = "layerId", required = true)
    protected String layerId;

    public List<Integer> getOidLists() {
        if (oidLists == null)
            oidLists = new ArrayList<>();
        return oidLists;
    }

    public String getLayerId() {
        return layerId;
    }

    public void setLayerId(String layerId) {
        this.layerId = layerId;
    }
}
