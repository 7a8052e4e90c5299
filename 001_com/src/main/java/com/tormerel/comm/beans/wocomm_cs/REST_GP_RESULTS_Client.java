package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rest_gp_results_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REST_GP_RESULTS_Client {

    @XmlElement(name = "REST_GP_RESULTS")
    protected REST_GP_RESULTS_Client REST_GP_RESULTS;

    public REST_GP_RESULTS_Client getREST_GP_RESULTS() {
        return REST_GP_RESULTS;
    }

    public void setREST_GP_RESULTS(REST_GP_RESULTS_Client value) {
        this.REST_GP_RESULTS = value;
    }

}
