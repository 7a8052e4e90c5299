package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "label_fields", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Label_Fields extends AGui5Bean {

    @XmlElement(name = "Data")
    protected Data_Client data;
    /**
     * queryresult_id is stored as text. Data stays null when the element is absent, so check it
     * before use.
     */
    @XmlAttribute(name = "queryresult_id")
    protected String queryresult_Id;

    public Data_Client getData() {
        return data;
    }

    public void setData(Data_Client value) {
        this.data = value;
    }

    public String getQueryresult_Id() {
        return queryresult_Id;
    }

    public void setQueryresult_Id(String value) {
        this.queryresult_Id = value;
    }

}
