package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_maplayers_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_MAPLAYERS", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_MAPLAYERS_Client extends Request {

    /**
     * Typed attribute: Type_Id_List supplies the text mapping, so the field does not hold the raw
     * attribute string.
     */
    @XmlAttribute(name = "type_id")
    protected Type_Id_List type_Id;

    public Type_Id_List getType_Id() {
        return type_Id;
    }

    public void setType_Id(Type_Id_List value) {
        this.type_Id = value;
    }

}
