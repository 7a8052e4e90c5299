/*
 * Wraps a result's column descriptions as repeated FIELD elements.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fields", propOrder = {"fields"})
public class Fields {

    @XmlElement(name = "FIELD", required = true)
    protected List<Field> fields;

    // Creates the list on first call and returns the live list, not a copy; there is no setter, so
    // callers add columns to the returned list.
    public List<Field> getFIELDS() {
        if (fields == null) {
            fields = new ArrayList<Field>();
        }

        return this.fields;
    }

}
