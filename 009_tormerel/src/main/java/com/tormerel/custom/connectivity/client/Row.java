/*
 * One data row, held as an ordered list of VALUE strings.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "row", propOrder = {"values"})
public class Row {

    @XmlElement(name = "VALUE", required = true)
    protected List<String> values;

    // Creates the list on first call and returns the live list. There is no setter, so cell values
    // are appended through the returned list.
    public List<String> getVALUES() {
        if (values == null) {
            values = new ArrayList<String>();
        }

        return this.values;
    }

}
