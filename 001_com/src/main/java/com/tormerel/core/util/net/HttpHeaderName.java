/*
 * Custom HTTP header names. Each constant keeps the exact field text `getFieldName` returns,
 * casing included: `X-Syn-Client` is capitalised differently from the other `X-syn-` names.
 */
package com.tormerel.core.util.net;

import com.tormerel.util.IHttpHeader;

public enum HttpHeaderName implements IHttpHeader {

    X_SYN_LOGIN("X-syn-login"), //
    X_SYN_GROUP("X-syn-group"), //
    X_SYN_GROUPS("X-syn-groups"), //

    X_SYN_APPLICATION_ROLES("X-syn-application-roles"), X_SYN_CLIENT_ID("X-syn-clientid"), //
    X_SYN_CLIENT("X-Syn-Client"), //

    X_SYN_WEBSESSIONID("X-syn-websessionid"), //

    SYN_URLMAP("syn_urlmap"), //
    ;

    private final String fieldName;

    private HttpHeaderName(String aFieldName) {
        fieldName = aFieldName;
    }

    @Override
    public String getFieldName() {
        return fieldName;
    }

}
