package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wire names are fixed by the annotations under FIELD access: the element is "Data" and the
 * attribute is "id".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "project_init_details_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class PROJECT_INIT_DETAILS_Client extends AGui5Bean {

    /**
     * Null when the document has no Data element.
     */
    @XmlElement(name = "Data")
    protected Data_Client data;
    @XmlAttribute(name = "id")
    protected String id;

    public Data_Client getData() {
        return data;
    }

    public void setData(Data_Client value) {
        this.data = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
