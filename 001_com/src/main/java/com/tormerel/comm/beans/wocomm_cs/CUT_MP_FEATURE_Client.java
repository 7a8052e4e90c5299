package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cut_mp_feature_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class CUT_MP_FEATURE_Client extends Edit_Response {

    /**
     * Exposes the inherited isSuccess() value under a get-prefixed name. With field binding it
     * adds nothing to the XML.
     */
    public Boolean getSuccess() {
        return isSuccess();
    }

}
