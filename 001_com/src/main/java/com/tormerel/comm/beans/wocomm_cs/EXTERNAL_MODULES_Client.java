package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "external_modules_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EXTERNAL_MODULES_Client extends AGui5Bean {

    @XmlElement(name = "EXTERNAL_MODULE_DEF")
    protected List<EXTERNAL_MODULE_DEF_Client> EXTERNAL_MODULE_DEVES;

    /**
     * Each EXTERNAL_MODULE_DEF element becomes one list entry, in document order. There is no
     * setter: callers add to the returned list, which is created empty while the field is still
     * null.
     */
    public List<EXTERNAL_MODULE_DEF_Client> getEXTERNAL_MODULE_DEVES() {
        if (EXTERNAL_MODULE_DEVES == null) {
            EXTERNAL_MODULE_DEVES = new ArrayList<EXTERNAL_MODULE_DEF_Client>();
        }
        return this.EXTERNAL_MODULE_DEVES;
    }

}
