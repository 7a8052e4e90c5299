package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "merge_base", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Merge_Base extends Edit_Response {

    /**
     * Get-style alias for the inherited isSuccess(). It adds no field and no state.
     */
    public Boolean getSuccess() {
        return isSuccess();
    }

}
