package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Nested-only type; the three attributes are independent and each may be null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sorting_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SORTING_Client extends AGui5Bean {

    /**
     * A null is_asc leaves the sort direction unset, so callers must choose a default before
     * unboxing.
     */
    @XmlAttribute(name = "is_asc")
    protected Boolean is_Asc;
    @XmlAttribute(name = "recordset_id")
    protected String recordset_Id;
    @XmlAttribute(name = "sort_column")
    protected String sort_Column;

    public Boolean isIs_Asc() {
        return is_Asc;
    }

    public void setIs_Asc(Boolean value) {
        this.is_Asc = value;
    }

    public String getRecordset_Id() {
        return recordset_Id;
    }

    public void setRecordset_Id(String value) {
        this.recordset_Id = value;
    }

    public String getSort_Column() {
        return sort_Column;
    }

    public void setSort_Column(String value) {
        this.sort_Column = value;
    }

}
