/*
 * Describes how results are shaped: a required SORTFIELDS child holds the sort columns, and an
 * optional max_rows attribute sets the row limit.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResultDescriptionType", propOrder = {"sortfields"})
public class ResultDescriptionType {

    @XmlElement(name = "SORTFIELDS", required = true)
    protected SortFieldsType sortfields;
    // Kept as Integer rather than int, so an absent attribute stays null and is also left out when
    // the object is written back.
    @XmlAttribute(name = "max_rows")
    protected Integer max_Rows;

    public SortFieldsType getSORTFIELDS() {
        return sortfields;
    }

    public void setSORTFIELDS(SortFieldsType value) {
        this.sortfields = value;
    }

    // Returns 500 when the attribute is missing. An unset value reports 500, while setMax_Rows(20)
    // reports 20; the Integer is unboxed only on the non-null branch, so a missing value never
    // throws here.
    public int getMax_Rows() {
        if (max_Rows == null) {
            return 500;
        } else {
            return max_Rows;
        }
    }

    public void setMax_Rows(Integer value) {
        this.max_Rows = value;
    }

}
