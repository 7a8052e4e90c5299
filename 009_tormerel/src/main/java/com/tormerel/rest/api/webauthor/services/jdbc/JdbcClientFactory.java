/*
 * Static factory that builds a GET_JDBC_METADATA_Client holding a JDBC url, user and password; the
 * private constructor prevents instances.
 */
package com.tormerel.rest.api.webauthor.services.jdbc;

import com.tormerel.comm.beans.wocomm_cs.GET_JDBC_METADATA_Client;

public class JdbcClientFactory {

    private JdbcClientFactory() {
    }

    public static GET_JDBC_METADATA_Client createMetadataClient(String url, String user, String pwd) {
        GET_JDBC_METADATA_Client client = new GET_JDBC_METADATA_Client();
        client.setUrl(url);
        client.setPwd(pwd);
        client.setUser(user);
        return client;
    }
}
