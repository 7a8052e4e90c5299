package com.tormerel.rest.api.webauthor.services.jdbc.service;

import com.tormerel.rest.api.webauthor.services.IServiceCheckResult;
import com.tormerel.rest.api.webauthor.services.jdbc.service.operation.JdbcMetadataQuery;

import java.util.concurrent.TimeUnit;

/**
 * Checks that a JDBC connection can be opened and read.
 */
public class JdbcConnectionService {

    /**
     * Connects to the database the url names and reads its schemas.
     *
     * @param pwd the password, encrypted for the WEBOFFICE_USER environment
     * @param timeoutSec seconds to wait; null or 0 and less wait the default time
     */
    public IServiceCheckResult checkConnection(String url, String user, String pwd, Integer timeoutSec) {
        // A null timeout becomes 0, because unboxing it would throw NullPointerException.
        return JdbcMetadataQuery.schemas(url, user, pwd).timeout(timeoutSec == null ? 0 : timeoutSec, TimeUnit.SECONDS).run();
    }
}
