/*
 * Holds the base address and optional credentials for the remote service, and derives the SOAP
 * endpoint by appending a fixed service path to the base address. The constructor makes sure the
 * base ends in a slash, so the concatenation yields a separate path segment. For example, a base
 * of x/app becomes x/app/, and the service URL becomes x/app/SoapService1.asmx.
 */
package com.tormerel.functions.impl.geooffice.agda.core;

import com.tormerel.core.shared.support.Credentials;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceConfig {
    private static final String SERVICE_PATH = "SoapService1.asmx";
    private final String baseUrl;
    private final Credentials credentials;

    public ServiceConfig(final String baseUrl, final Credentials credentials) {
        // appendIfMissing adds the slash only when it is absent, so a base already ending in a
        // slash is kept as is. A null base stays null, and getServiceUrl would then throw
        // NullPointerException.
        this.baseUrl = StringUtils.appendIfMissing(baseUrl, "/", new CharSequence[0]);
        this.credentials = credentials;
    }

    public ServiceConfig(final String baseUrl) {
        // Leaves credentials null. Both save calls dereference the credentials in fillRequest, so
        // they cannot run with a config built this way.
        this(baseUrl, null);
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public String getServiceUrl() {
        return this.baseUrl.concat(SERVICE_PATH);
    }

    public Credentials getCredentials() {
        return this.credentials;
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append(this.baseUrl);
        builder.append(this.credentials);
        return builder.toString();
    }
}
