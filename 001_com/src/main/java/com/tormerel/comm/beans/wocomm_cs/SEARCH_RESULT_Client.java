package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "search_result_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SEARCH_RESULT_Client extends AGui5Bean {

    /**
     * This holds one column name with its value, both as strings. Numbers or dates arrive as their
     * XML text and are not converted here.
     */
    @XmlAttribute(name = "column_name")
    protected String column_Name;
    @XmlAttribute(name = "column_value")
    protected String column_Value;

    public String getColumn_Name() {
        return column_Name;
    }

    public void setColumn_Name(String value) {
        this.column_Name = value;
    }

    public String getColumn_Value() {
        return column_Value;
    }

    public void setColumn_Value(String value) {
        this.column_Value = value;
    }

}
