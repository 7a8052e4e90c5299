/*
 * Tabular data response: a FIELDS element describing the columns, then a ROWS element with the
 * values, in the order propOrder fixes. Every value travels as a string in Row, and Field carries
 * each column's name and type.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"fields", "rows"})
@XmlRootElement(name = "RES_DATA")
public class RES_DATA_Client extends Res_Custom {

    // Unlike the list wrappers, these two properties are not created lazily, so the getters return
    // null until they are set or unmarshalled.
    @XmlElement(name = "FIELDS", required = true)
    protected Fields fields;
    @XmlElement(name = "ROWS", required = true)
    protected Rows rows;

    public Fields getFIELDS() {
        return fields;
    }

    public void setFIELDS(Fields value) {
        this.fields = value;
    }

    public Rows getROWS() {
        return rows;
    }

    public void setROWS(Rows value) {
        this.rows = value;
    }

}
