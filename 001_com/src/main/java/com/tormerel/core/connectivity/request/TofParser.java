/*
 * Builds the two TOF client beans from one request's parameter list by comparing exact,
 * case-sensitive names. Unknown names are skipped, and a repeated single-valued name keeps its
 * last value.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.SET_TOF_STATECHANGE_Client;
import com.tormerel.comm.beans.wocomm_cs.SET_TOF_TIMECHANGE_Client;
import com.tormerel.comm.beans.wocomm_cs.Tof_Param;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.Parameter2;

import org.apache.commons.lang3.StringUtils;

public class TofParser {
    private TofParser() {}

    static SET_TOF_STATECHANGE_Client toStateChange(ParameterList parameters) {
        final SET_TOF_STATECHANGE_Client stateChange = new SET_TOF_STATECHANGE_Client();
        for (Parameter2 parameter : parameters) {
            if("id_filter".equals(parameter.getName())) {
                stateChange.setId_Filter(parameter.getValue());
            } else if("id_domainvalue".equals(parameter.getName())) {
                stateChange.setId_Domainvalue(parameter.getValue());
            } else if("active".equals(parameter.getName())) {
                stateChange.setActive(Boolean.valueOf(parameter.getValue()));
            } else if("param_1".equals(parameter.getName())
                    || "param_2".equals(parameter.getName())
                    || "param_3".equals(parameter.getName())
                    || "param_4".equals(parameter.getName())) {
                    // Each param_1 to param_4 pair adds its own Tof_Param, with the parameter name
                    // as id and the raw value, in list order. A repeated name adds another entry
                    // instead of replacing the first.
                    Tof_Param param = new Tof_Param();
                    param.setId(parameter.getName());
                    param.setValues(parameter.getValue());
                    stateChange.getParams().add(param);
            }
        }
        return stateChange;
    }

    static SET_TOF_TIMECHANGE_Client toTimeChange(ParameterList parameters) {
        final SET_TOF_TIMECHANGE_Client timeChange = new SET_TOF_TIMECHANGE_Client();
        for (Parameter2 parameter : parameters) {
            // A missing or blank time leaves that field unset. A non-numeric value such as "12:00"
            // throws NumberFormatException from Long.parseLong, uncaught here.
            if("start_time".equals(parameter.getName()) && StringUtils.isNotBlank(parameter.getValue())) {
                timeChange.setStart_Time(Long.parseLong(parameter.getValue()));
            }
            if("end_time".equals(parameter.getName()) && StringUtils.isNotBlank(parameter.getValue())) {
                timeChange.setEnd_Time(Long.parseLong(parameter.getValue()));
            }
        }
        return timeChange;
    }
}
