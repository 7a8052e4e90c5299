package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rest_gp_results_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REST_GP_RESULTS_Client extends AGui5Bean {

    /**
     * Each list entry is written as its own REST_GP_RESULT element with no wrapper element. An
     * empty list and a null field both produce no elements.
     */
    @XmlElement(name = "REST_GP_RESULT")
    protected List<REST_GP_RESULT_Client> REST_GP_RESULTS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<REST_GP_RESULT_Client> getREST_GP_RESULTS() {
        // Because of this check, callers never see null here, whether the bean was unmarshalled or
        // built in Java.
        if (REST_GP_RESULTS == null) {
            REST_GP_RESULTS = new ArrayList<REST_GP_RESULT_Client>();
        }
        return this.REST_GP_RESULTS;
    }

}
