package com.tormerel.core.util.soap.common;

import com.tormerel.core.util.soap.base.SoapRequestConfig;

/**
 * Connection to a SOAP service: the endpoint URL the requests are POSTed to and the SOAP action
 * they carry (a null action sends no SOAPAction header).
 */
public class SoapConnection extends SoapRequestConfig {

    public SoapConnection(String endpoint, String soapAction) {
        super(endpoint, soapAction);
    }

}
