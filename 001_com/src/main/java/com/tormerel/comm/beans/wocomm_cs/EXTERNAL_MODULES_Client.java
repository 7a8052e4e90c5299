package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "external_modules_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EXTERNAL_MODULES_Client extends AGui5Bean {

    @XmlAttribute(name = "external_module_deves")
    protected String EXTERNAL_MODULE_DEVES;

    public String getEXTERNAL_MODULE_DEVES() {
        return EXTERNAL_MODULE_DEVES;
    }

    public void setEXTERNAL_MODULE_DEVES(String value) {
        this.EXTERNAL_MODULE_DEVES = value;
    }

}
