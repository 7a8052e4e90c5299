/*
 * A concrete subclass that passes both values unchanged to SoapRequestConfig and adds no behavior
 * of its own.
 */
package com.tormerel.core.util.soap.base;

public class SoapRequestConfigImpl extends SoapRequestConfig {

	public SoapRequestConfigImpl(String serviceUrl, String action) {
        super(serviceUrl, action);
    }
}
