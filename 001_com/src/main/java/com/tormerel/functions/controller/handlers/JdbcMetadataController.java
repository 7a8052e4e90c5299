package com.tormerel.functions.controller.handlers;

import com.tormerel.comm.beans.wocomm_cs.COLUMNS_Client;
import com.tormerel.comm.beans.wocomm_cs.COLUMN_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_JDBC_METADATA_Client;
import com.tormerel.comm.beans.wocomm_cs.JDBC_METADATA_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.TABLE_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.appli.Dbconnect;
import com.tormerel.core.data.SchemaNameFilter;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.WildcardType;
import com.tormerel.core.data.connect.ConnectionManager;
import com.tormerel.core.data.connect.DatabaseCatalog;
import com.tormerel.core.data.connect.JdbcColumn;
import com.tormerel.core.data.connect.JdbcDatabase;
import com.tormerel.core.data.connect.Schema2;
import com.tormerel.core.data.connect.Table2;
import com.tormerel.core.data.connect.TableName;
import com.tormerel.core.data.connect.provider.AbstractConnectionProvider;
import com.tormerel.core.data.connect.provider.AbstractJdbcProvider;
import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Provides JDBC Metadata for authorized GET_JDBC_METADATA requests.
 */
public class JdbcMetadataController extends AbstractAuthorizedController {

    private static final long serialVersionUID = -4600113431220631739L;

    /**
     * Dispatch handling to separate methods depending on subaction.
     * 
     * @param request request to be handled
     * @param response response to store the answer to
     */
    public static void handleJdbcMetadata(GET_JDBC_METADATA_Client request, RES_Client response) {
        // The connection found for the request must be a JDBC provider; any other provider type
        // fails this cast.
        final JdbcDatabase database = ((AbstractJdbcProvider)findConnection(request)).getDatabase();
        switch (request.getSubaction()) {
        case GET_SCHEMAS:
            response.setJDBC_METADATA(buildSchemas(database, request));
            break;
        case GET_TABLES:
            response.setJDBC_METADATA(buildTables(database, request));
            break;
        case GET_FIELDS:
            response.setJDBC_METADATA(buildFields(database, request));
            break;
        default:
            assert false;
        }
        // Each handled subaction must store metadata before this line, which adds the database's
        // catalog separator.
        response.getJDBC_METADATA().setSeparator(database.getCatalogSeparator());
    }

    /**
     * Find default and other specified schemas for the database.
     * 
     * @param database database to look for schemas in
     * @param request request being processed
     * @return prepared metadata with schemas
     */
    private static JDBC_METADATA_Client buildSchemas(JdbcDatabase database, GET_JDBC_METADATA_Client request) {
        final JDBC_METADATA_Client metadata = new JDBC_METADATA_Client();
        final List<String> schemas = new ArrayList<String>();
        for (DatabaseCatalog catalog : database.getCatalogs()) {
            // An empty catalog in the request matches every catalog. A given catalog is compared
            // ignoring case.
            if (Objects.isVoid(request.getCatalog()) || request.getCatalog().equalsIgnoreCase(catalog.getName())) {
                List<Schema2> matchingSchemas = null;
                if (!Objects.isVoid(request.getSchema())) {
                    matchingSchemas = catalog.findSchemas(toPattern(request.getSchema()));
                }
                // When no schema pattern is given, or the pattern matches nothing, the catalog's
                // current schema is used instead.
                if (Objects.isVoid(matchingSchemas)) {
                    matchingSchemas = new ArrayList<Schema2>();
                    matchingSchemas.add(catalog.currentSchema());
                }
                for (Schema2 schema : matchingSchemas) {
                    schemas.add(schema.getQualifiedName());
                }
            }
        }
        // Sorting puts equal qualified names next to each other, so the loop below drops
        // duplicates by comparing with the previous entry only.
        Collections.sort(schemas);
        String lastSchema = null;
        for (String schema : schemas) {
            if (!schema.equals(lastSchema)) {
                lastSchema = schema;
                final TABLE_Client item = new TABLE_Client();
                item.setSchema(schema);
                metadata.getTABLES().add(item);
            }
        }
        return metadata;
    }

    /**
     * Find tables for a given schema in the database.
     * 
     * @param database database to look for tables in
     * @param request request being processed
     * @return prepared metadata with tables
     */
    private static JDBC_METADATA_Client buildTables(JdbcDatabase database, GET_JDBC_METADATA_Client request) {
        final JDBC_METADATA_Client metadata = new JDBC_METADATA_Client();
        final List<TableName> tables = database.findTables(
            request.getCatalog(), // 
            toPattern(request.getSchema()), //
            toPattern(request.getTable()), //
            TableName.class);
        for (TableName table : tables) {
            final TABLE_Client item = new TABLE_Client();
            item.setCatalog(table.getCatalog());
            item.setSchema(table.getSchema());
            item.setName(table.getTable());
            metadata.getTABLES().add(item);
        }
        return metadata;
    }

    /**
     * Find columns for a given table in the database.
     * 
     * @param database database to look for the columns
     * @param request request being processed
     * @return prepared metadata with table columns
     */
    private static JDBC_METADATA_Client buildFields(JdbcDatabase database, GET_JDBC_METADATA_Client request) {
        final JDBC_METADATA_Client metadata = new JDBC_METADATA_Client();
        // A null request user, or one equal to the current schema ignoring case, selects the name
        // form from getTableName; otherwise getName is used.
        final boolean ownSchema = request.getUser() == null || request.getUser().equalsIgnoreCase(database.getCurrentSchema());
        final List<Table2> tables = database.findTables(
            request.getCatalog(), // 
            toPattern(request.getSchema()), //
            toPattern(request.getTable()),
            Table2.class);
        for (Table2 table : tables) {
            final TABLE_Client item = new TABLE_Client();
            final Schema2 schema = table.getSchema();
            item.setSchema(schema.getName());
            item.setCatalog(schema.getCatalog().getName());
            if (ownSchema) {
                item.setName(table.getTableName());
            } else {
                item.setName(table.getName());
            }
            item.setInitialCount(String.valueOf(table.getRowCount()));
            final COLUMNS_Client colItem = new COLUMNS_Client();
            final ArrayList<JdbcColumn> columns = Collections.list(table.getColumns());
            // sort columns by name
            Collections.sort(columns, new Comparator<DataColumn>() {
                @Override
                public int compare(DataColumn o1, DataColumn o2) {
                    return o1.getColumnName().compareTo(o2.getColumnName());
                }
            });
            for (final JdbcColumn column : columns) {
                final COLUMN_Client col = new COLUMN_Client();
                col.setIs_Case_Sensitive(column.isCaseSensitive());
                col.setIs_Editable(column.getWritable().getValue());
                col.setIs_Nullable(column.getNullable());
                col.setIs_Searchable(column.isSearchable());
                col.setLength(column.getDisplaySize());
                col.setName(column.getColumnName());
                col.setPrecision(column.getPrecision());
                col.setScale(column.getScale());
                col.setType(column.getType());
                colItem.getCOLUMNS().add(col);
            }

            item.setCOLUMNS(colItem);
            metadata.getTABLES().add(item);
        }
        return metadata;
    }

    /**
     * Convert string containing wildcards to the filtering pattern.
     * 
     * @param string pattern to convert with wildchards
     * @return converted pattern
     */
    private static SchemaNameFilter toPattern(String string) {
        if (string == null) {
            return null;
        }
        SchemaNameFilter result = null;
        // The X padding stops split from dropping trailing empty parts. For example, "a*" becomes
        // "Xa*X", which splits to "Xa" and "X", then trims to "a" and "". The result is text "a",
        // any chars, then text "". "a*b" gives "a", any chars, "b", and "**" gives three empty
        // texts joined by two wildcards.
        final String[] pattern = ("X" + string + "X").split("\\*");
        pattern[0] = pattern[0].substring(1);
        // With a single part, both trims apply to the same element, removing both pads.
        pattern[pattern.length - 1] = pattern[pattern.length - 1].substring(0, pattern[pattern.length - 1].length() - 1);
        for (String part : pattern) {
            if (result == null) {
                result = new SchemaNameFilter();
            } else {
                result.addWildcard(WildcardType.ANY_CHARS);
            }
            result.addText(part);
        }
        if (result == null) {
            result = new SchemaNameFilter();
            result.addText("");
        }
        return result;
    }

    /**
     * Get existing connection for the URL defined in the request or make a new one (not registered), if equivalent
     * connection definition is not found
     * 
     * @param request parameters of the connection required (if temporary) by the request
     * @return existing or temporary connection to the database to work with
     */
    private static AbstractConnectionProvider<?> findConnection(GET_JDBC_METADATA_Client request) {
        for (final AbstractConnectionProvider<?> connection : ConnectionManager.listProviders()) {
            // URLs must match exactly. An empty request user matches only a provider without a
            // user; otherwise the users must be equal, case-sensitively.
            if (connection.getUrl().equals(request.getUrl())) {
                if (Objects.isVoid(request.getUser())) {
                    if (Objects.isVoid(connection.getUser())) {
                        return connection;
                    }
                } else {
                    if (request.getUser().equals(connection.getUser())) {
                        return connection;
                    }
                }
            }
        }
        Logs.CLIENT.trace("JDBC Connection provider not registered");
        // The fallback connection uses the request's URL, user and password and is not added to
        // the registered providers.
        final Dbconnect connInfo = new Dbconnect();
        connInfo.setUrl(request.getUrl());
        connInfo.setUsrname(request.getUser());
        connInfo.setPwd(request.getPwd());
        return ConnectionManager.createConnection(connInfo);
    }

    /**
     * Main method for processing the request
     * 
     * @param request received request to process
     * @param response response to store the answer to
     */
    @Override
    public void process(Request request, RES_Client response) {
        handleJdbcMetadata((GET_JDBC_METADATA_Client) request, response);
    }
}
