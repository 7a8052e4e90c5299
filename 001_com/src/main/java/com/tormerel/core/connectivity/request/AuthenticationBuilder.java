/*
 * Turns a request's name/value parameter list into an AUTHENTICATION_Client, copying the username
 * and password entries and ignoring all other names; a null result tells the caller that no usable
 * username was supplied.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.AUTHENTICATION_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class AuthenticationBuilder {

    private AuthenticationBuilder() {
    }

    static AUTHENTICATION_Client buildAuthentication(ParameterList parameterList) {
        AUTHENTICATION_Client authenticationClient = new AUTHENTICATION_Client();
        // A repeated name overwrites the earlier value, since each match calls the setter again.
        for (Parameter2 parameter : parameterList) {
            if ("username".equals(parameter.getName())) {
                authenticationClient.setUsername(parameter.getValue());
            } else if ("password".equals(parameter.getName())) {
                authenticationClient.setPassword(parameter.getValue());
            }
        }
        // The result hinges on the username alone: a password is never enough, and a username that
        // Objects.isVoid rejects discards the whole bean, password included.
        if (!Objects.isVoid(authenticationClient.getUsername())) {
            return authenticationClient;
        } else {
            return null;
        }
    }

}
