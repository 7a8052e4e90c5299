/*
 * Value object for a failed OAuth login: an error code with no setter, and a message id that
 * setErrorMessageId can replace afterwards. It is typed as an AttributeStatus.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth;

import com.tormerel.core.sessionmanagement.subsession.AttributeStatus;

public class OAuthLoginError implements AttributeStatus
{
    private String errorCode;
    private String errorMessageId;

    public OAuthLoginError(String errorCode, String errorMessageId)
    {
        this.errorCode = errorCode;
        this.errorMessageId = errorMessageId;
    }

    public void setErrorMessageId(String errorMessageId)
    {
        this.errorMessageId = errorMessageId;
    }

    public String getErrorCode()
    {
        return errorCode;
    }

    public String getErrorMessageId()
    {
        return errorMessageId;
    }
}
