/*
 * JAXB wrapper holding a sequence of feature record sets as repeated recordsets child elements,
 * with no attributes of its own.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gp_value_featurerecordsets", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
        propOrder = {
                "recordsets"
        })
public class Type_Gp_Value_Featurerecordsets extends AJAXBBean {
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected List<Type_Gp_Value_Featurerecordset> recordsets;

    // Lazily creates the list and returns it live; callers append record sets to it, since there
    // is no setter.
    public List<Type_Gp_Value_Featurerecordset> getRecordsets() {
        if (recordsets == null) {
            recordsets = new ArrayList<Type_Gp_Value_Featurerecordset>();
        }
        return recordsets;
    }
}
