/*
 * JAXB-bound root element named data that keeps its record children, in document order, in a list;
 * it extends the shared base component class.
 */
package com.tormerel.core.connectivity.tibco;

import com.tormerel.core.connectivity.TibcoComponent;
import com.tormerel.core.util.CloneableList;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "data", propOrder = {
		"records"
})
@XmlRootElement(name = "data")
public class Data_GUI
    extends TibcoComponent
{

    @XmlElement(name = "record", required = true)
    protected List<Record> records = new CloneableList<Record>();
    // Fixed value for the jsxid attribute; as a static final field it is the same for every
    // instance.
    @XmlAttribute(name = "jsxid")
    @XmlSchemaType(name = "anySimpleType")
    public static final String JSXID = "jsxroot";

    // Recreates an empty list if the field was set to null, so callers never get null. The live
    // list is returned, so adding to it changes what is marshalled.
    public List<Record> getRecords() {
        if (records == null) {
            records = new CloneableList<Record>();
        }
        return this.records;
    }

}
