package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Unmarshalled from a GET_RESULTSET root element. FIELD access binds the fields themselves, so
 * JAXB skips any logic added to a getter or setter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_resultset_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_RESULTSET", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_RESULTSET_Client extends Request {

    @XmlAttribute(name = "recordset_id")
    protected String recordset_Id;
    /**
     * A nested child element, unlike the two ids, which are attributes. A null value marshals no
     * SELECTION element.
     */
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;
    @XmlAttribute(name = "service_id")
    protected String service_Id;

    public String getRecordset_Id() {
        return recordset_Id;
    }

    public void setRecordset_Id(String value) {
        this.recordset_Id = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

    public String getService_Id() {
        return service_Id;
    }

    public void setService_Id(String value) {
        this.service_Id = value;
    }

}
