/*
 * Holds the rows of a data response as repeated ROW elements.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rows", propOrder = {"rows"})
public class Rows {

    @XmlElement(name = "ROW", required = true)
    protected List<Row> rows;

    // Never returns null; the live list is created lazily, and rows are added to it directly since
    // there is no setter.
    public List<Row> getROWS() {
        if (rows == null) {
            rows = new ArrayList<Row>();
        }
        return this.rows;
    }

}
