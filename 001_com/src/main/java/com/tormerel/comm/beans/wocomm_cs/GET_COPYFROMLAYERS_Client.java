package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_copyfromlayers_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_COPYFROMLAYERS_Client extends Edit_Response {

    /**
     * The element name is "Data" with a capital D. XML names are case-sensitive, so a lower-case
     * data element leaves this null.
     */
    @XmlElement(name = "Data")
    protected Data_Client data;

    public Data_Client getData() {
        return data;
    }

    public void setData(Data_Client value) {
        this.data = value;
    }

}
