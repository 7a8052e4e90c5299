package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Carries one fieldid attribute plus any number of PARAMETER elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_get_values_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "EDIT_GET_VALUES", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EDIT_GET_VALUES_Client extends Edit_Request {

    /**
     * The attribute and the element list bind independently; a null fieldid is simply omitted and
     * does not fail marshalling here.
     */
    @XmlAttribute(name = "fieldid")
    protected String fieldid;
    @XmlElement(name = "PARAMETER")
    protected List<PARAMETER_Client> PARAMETERS;

    public String getFieldid() {
        return fieldid;
    }

    public void setFieldid(String value) {
        this.fieldid = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<PARAMETER_Client> getPARAMETERS() {
        if (PARAMETERS == null) {
            PARAMETERS = new ArrayList<PARAMETER_Client>();
        }
        return this.PARAMETERS;
    }

}
