package com.tormerel.rest.api.webauthor.services.jdbc.service;

import com.tormerel.rest.api.webauthor.services.ServiceCheckResultWithDto;
import com.tormerel.rest.api.webauthor.services.jdbc.service.operation.JdbcMetadataQuery;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Lists the tables of a JDBC connection and the columns of given tables.
 */
public class JdbcTablesService {

    /**
     * @param pwd the password, encrypted for the WEBOFFICE_USER environment
     * @param timeoutSec seconds to wait; null or 0 and less wait the default time
     * @return the tables by schema, or the failure
     */
    public ServiceCheckResultWithDto getTables(String url, String user, String pwd, Integer timeoutSec) {
        // The timeout goes through seconds, so null means the default wait.
        return JdbcMetadataQuery.tables(url, user, pwd).timeout(seconds(timeoutSec), TimeUnit.SECONDS).run();
    }

    /**
     * @param tables the tables, each named "table", "schema.table" or "catalog.schema.table"
     * @return the tables with their columns by schema, or the failure
     */
    public ServiceCheckResultWithDto getTableColumns(String url, String user, String pwd, List<String> tables, Integer timeoutSec) {
        // The table names are passed on as given, without checking their format here.
        return JdbcMetadataQuery.columns(url, user, pwd, tables).timeout(seconds(timeoutSec), TimeUnit.SECONDS).run();
    }

    /**
     * Null becomes 0, which means the default wait. Negative values pass through unchanged.
     */
    private static long seconds(Integer timeoutSec) {
        return timeoutSec == null ? 0 : timeoutSec;
    }
}
