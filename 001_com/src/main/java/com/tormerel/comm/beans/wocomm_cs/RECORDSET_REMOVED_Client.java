package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds only recordset_id. REMOVE_LAYER_Client and REMOVE_WMS_Client both carry lists of this type
 * under the element name RECORDSET_REMOVED.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "recordset_removed_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class RECORDSET_REMOVED_Client extends AGui5Bean {

    @XmlAttribute(name = "recordset_id")
    protected String recordset_Id;

    public String getRecordset_Id() {
        return recordset_Id;
    }

    public void setRecordset_Id(String value) {
        this.recordset_Id = value;
    }

}
