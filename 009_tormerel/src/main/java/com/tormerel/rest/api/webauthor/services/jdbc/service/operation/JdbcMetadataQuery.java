package com.tormerel.rest.api.webauthor.services.jdbc.service.operation;

import com.tormerel.comm.beans.wocomm_cs.GET_JDBC_METADATA_Client;
import com.tormerel.comm.beans.wocomm_cs.JDBC_METADATA_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.thread.TaskExecutor;
import com.tormerel.core.thread.ThreadTask;
import com.tormerel.core.thread.execution.ExecutionType;
import com.tormerel.core.thread.execution.StandardExecutionType;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.DefaultTimeout;
import com.tormerel.functions.controller.handlers.JdbcMetadataController;
import com.tormerel.rest.api.ARestOperationWithTimeout;
import com.tormerel.rest.api.webauthor.exception.OperationWithTimeoutException;
import com.tormerel.rest.api.webauthor.services.ServiceCheckResultWithDto;
import com.tormerel.rest.api.webauthor.services.jdbc.JdbcClientFactory;
import com.tormerel.rest.api.webauthor.services.jdbc.service.dto.SchemasResponseDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Reads the JDBC metadata (schemas, tables or the columns of given tables) of a database through
 * the connection the url names, as the GET_JDBC_METADATA client request does. The password is
 * encrypted for the WEBOFFICE_USER environment, as in a connection of the configuration.
 */
@DefaultTimeout(timeout = 60L, unit = TimeUnit.SECONDS)
public class JdbcMetadataQuery extends ARestOperationWithTimeout {

    private final String url;
    private final String user;
    private final String pwd;
    private final Subaction_List subaction;
    private final List<String> tables;

    private JdbcMetadataQuery(String url, String user, String pwd, Subaction_List subaction, List<String> tables) {
        this.url = url;
        this.user = user;
        this.pwd = pwd;
        this.subaction = subaction;
        this.tables = tables;
    }

    /** The schemas of the database; reading them opens a connection. */
    public static JdbcMetadataQuery schemas(String url, String user, String pwd) {
        return new JdbcMetadataQuery(url, user, pwd, Subaction_List.GET_SCHEMAS, Collections.<String>emptyList());
    }

    /** All tables of the database. */
    public static JdbcMetadataQuery tables(String url, String user, String pwd) {
        return new JdbcMetadataQuery(url, user, pwd, Subaction_List.GET_TABLES, Collections.<String>emptyList());
    }

    /** The columns of the given tables, each named "table", "schema.table" or "catalog.schema.table". */
    public static JdbcMetadataQuery columns(String url, String user, String pwd, List<String> tables) {
        // A copy, so changes to the caller's list after creation do not change the query.
        return new JdbcMetadataQuery(url, user, pwd, Subaction_List.GET_FIELDS, new ArrayList<>(tables));
    }

    @Override
    public JdbcMetadataQuery timeout(long timeout, TimeUnit unit) {
        // Overridden only to return this type, so a chained call keeps the query's own type.
        super.timeout(timeout, unit);
        return this;
    }

    @Override
    public ServiceCheckResultWithDto run() {
        final ThreadTask<ServiceCheckResultWithDto> task = new ThreadTask<ServiceCheckResultWithDto>(getClass().getName()) {
            @Override
            protected ServiceCheckResultWithDto process() throws Exception {
                try {
                    // An UncheckedException of the metadata request becomes the failure of the
                    // result instead of leaving the task.
                    return new ServiceCheckResultWithDto(SchemasResponseDto.fromMetadata(fetchMetadata()));
                } catch (UncheckedException e) {
                    return new ServiceCheckResultWithDto(e, null);
                }
            }

            @Override
            public ExecutionType getExecutionType() {
                return StandardExecutionType.COMMON;
            }
        };
        final Pair<Boolean, ServiceCheckResultWithDto> result = TaskExecutor.getInstance().executeWithTimeout(task, getTimeout(), getTimeUnit());
        // A false left side means the timeout passed before the task ended. That case is reported
        // as a result with an OperationWithTimeoutException, not thrown.
        if (!result.getLeft()) {
            return new ServiceCheckResultWithDto(new OperationWithTimeoutException(task, getTimeout(), getTimeUnit()), null);
        }
        return result.getRight();
    }

    List<JDBC_METADATA_Client> fetchMetadata() {
        final List<JDBC_METADATA_Client> result = new ArrayList<>();
        // Columns are read with one request per table, in the order of the list. An empty list
        // sends no request and gives no schemas.
        if (subaction == Subaction_List.GET_FIELDS) {
            for (String table : tables) {
                result.add(fetch(createRequest(table)));
            }
        } else {
            result.add(fetch(createRequest(null)));
        }
        return result;
    }

    private GET_JDBC_METADATA_Client createRequest(String table) {
        final GET_JDBC_METADATA_Client request = JdbcClientFactory.createMetadataClient(url, user, pwd);
        request.setSubaction(subaction);
        if (table != null) {
            // catalog.schema.table: the last part is the table, the one before it the schema,
            // the rest the catalog
            final int tableStart = table.lastIndexOf('.');
            request.setTable(table.substring(tableStart + 1));
            // A leading separator, as in ".T" (index 0), sets no schema.
            if (tableStart > 0) {
                final String catalogAndSchema = table.substring(0, tableStart);
                final int schemaStart = catalogAndSchema.lastIndexOf('.');
                request.setSchema(catalogAndSchema.substring(schemaStart + 1));
                if (schemaStart > 0) {
                    request.setCatalog(catalogAndSchema.substring(0, schemaStart));
                }
            }
        }
        return request;
    }

    private static JDBC_METADATA_Client fetch(GET_JDBC_METADATA_Client request) {
        final RES_Client response = new RES_Client();
        // The controller fills the response as for the client request, and the metadata is taken
        // from it afterwards.
        JdbcMetadataController.handleJdbcMetadata(request, response);
        return response.getJDBC_METADATA();
    }
}
