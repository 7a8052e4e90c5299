package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Repeated Data elements bind to datas in document order, next to a single queryresult_id
 * attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "relate_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class RELATE_Client extends AGui5Bean {

    @XmlElement(name = "Data")
    protected List<Data_Client> datas;
    @XmlAttribute(name = "queryresult_id")
    protected String queryresult_Id;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Data_Client> getDatas() {
        // JAXB leaves the field null when no Data element is present. This check makes the getter
        // never return null.
        if (datas == null) {
            datas = new ArrayList<Data_Client>();
        }
        return this.datas;
    }

    public String getQueryresult_Id() {
        return queryresult_Id;
    }

    public void setQueryresult_Id(String value) {
        this.queryresult_Id = value;
    }

}
