package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_label_features", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "Get_Label_Features", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Get_Label_Features extends Request {

    /**
     * The queryresult_id attribute and the SELECTION element are independent and both optional.
     * Either may be null after unmarshalling, and nothing here requires one of them.
     */
    @XmlAttribute(name = "queryresult_id")
    protected String queryresult_Id;
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;

    public String getQueryresult_Id() {
        return queryresult_Id;
    }

    public void setQueryresult_Id(String value) {
        this.queryresult_Id = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

}
