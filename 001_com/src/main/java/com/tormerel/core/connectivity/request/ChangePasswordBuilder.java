/*
 * Copies the "old" and "new" parameters into a CHANGE_PASSWORD_Client and ignores other names;
 * unlike the authentication builder it always returns a bean, with absent fields left unset and a
 * repeated name keeping its last value.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.CHANGE_PASSWORD_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class ChangePasswordBuilder {

    private ChangePasswordBuilder() {
    }

    static CHANGE_PASSWORD_Client buildChangePassword(ParameterList parameterList) {
        CHANGE_PASSWORD_Client passwordClient = new CHANGE_PASSWORD_Client();
        for (Parameter2 parameter : parameterList) {
            if ("old".equals(parameter.getName())) {
                passwordClient.setOld(parameter.getValue());
            } else if ("new".equals(parameter.getName())) {
                passwordClient.setNew(parameter.getValue());
            }
        }
        return passwordClient;
    }

}
