package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stat_filter_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class STAT_FILTER_Client extends AGui5Bean {

    @XmlAttribute(name = "column")
    protected String column;
    /**
     * Statistics_Operator is bound as an attribute, so its value is written as attribute text, not
     * as a child element.
     */
    @XmlAttribute(name = "operator")
    protected Statistics_Operator operator;
    @XmlAttribute(name = "value")
    protected String value;

    public String getColumn() {
        return column;
    }

    public void setColumn(String value) {
        this.column = value;
    }

    public Statistics_Operator getOperator() {
        return operator;
    }

    public void setOperator(Statistics_Operator value) {
        this.operator = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * this. is required because the parameter has the same name as the field and shadows it.
     */
    public void setValue(String value) {
        this.value = value;
    }

}
