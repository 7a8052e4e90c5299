/*
 * Builds a DatabaseInfo that describes the database behind one JDBC connection and logs each value
 * it finds. It first runs the current query's primary SQL and name SQL directly. When no name
 * comes back, it retries through the fallback loop. It then reads product, driver, JDBC, SQLSTATE
 * and catalog/schema details from DatabaseMetaData. collect() is the entry point and must run
 * first, because it sets the query field that readDatabaseName and queryWithFallback read and that
 * queryWithFallback may replace. The useDirectQuery flag links the direct-query steps to
 * collect(), which logs the driver's own system-function list only when direct querying did not
 * fully succeed.
 */
package com.tormerel.functions.impl.jdbc;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.report.Log;
import com.tormerel.core.data.query.sql.Query;
import com.tormerel.functions.impl.jdbc.naming.NameParser;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

class DatabaseInfoCollector
{
    /**
     * Start of every error message in this class; callers append the term that could not be read,
     * such as the catalog or schema term.
     */
    private static final String failurePrefix = "FAILED :: to get the ";
    private static final String space         = " ";

    private final ConnectionContext context;
    private final Connection        connection;
    private final Log               logger;
    private Query                   query;
    private Exception               exception;
    /**
     * Set true only when primary SQL exists, then cleared if that query fails, if no name SQL
     * exists, or if the name query fails.
     */
    private boolean                 useDirectQuery;

    DatabaseInfoCollector(ConnectionContext context, Connection connection,
            Log logger)
    {
        this.context = context;
        this.connection = connection;
        this.logger = logger;
    }

    /**
     * The order is fixed: the direct queries run first because they decide useDirectQuery, and
     * metadata is read afterwards. A SQLException from getMetaData, the product/driver/term
     * getters, the catalog separator or a rethrow in queryWithFallback propagates to the caller.
     */
    DatabaseInfo collect() throws SQLException
    {
        DatabaseInfo databaseInfo = new DatabaseInfo();

        // Stored in the field so readDatabaseName and the fallback loop share one query that the
        // loop can swap.
        query = currentQuery();
        String systemFunctions = runPrimaryQuery();
        databaseInfo
                .setSystemFunctions(systemFunctions);

        String databaseName = readDatabaseName();
        databaseInfo.setDatabaseName(databaseName);

        DatabaseMetaData metaData = connection.getMetaData();
        // Logs the driver-reported functions only as a substitute for a direct query that was
        // missing or failed.
        if (!useDirectQuery)
            logger.info("System functions: " + metaData.getSystemFunctions());

        databaseInfo.setProductName(metaData.getDatabaseProductName());
        databaseInfo.setProductVersion(getProductVersion(metaData));
        logProduct(logger, databaseInfo);
        databaseInfo.setDriverName(metaData.getDriverName());
        databaseInfo.setDriverVersion(metaData.getDriverVersion());
        // Label such as driver name, a space, then driver version; the helpers below put it into
        // their failure messages.
        String driver = databaseInfo.getDriverName() + space
                + databaseInfo.getDriverVersion();
        logJdbcVersion(logger, metaData, driver);
        logSqlStateType(logger, metaData, driver);
        logDriver(logger, driver);
        // Ends the product/driver logging before the catalog and schema terms are logged as a
        // pair.
        logger.end();

        databaseInfo.setSchemaTerm(metaData.getSchemaTerm());
        databaseInfo.setCatalogTerm(metaData.getCatalogTerm());
        logger.logPair(databaseInfo.getCatalogTerm(),
                databaseInfo.getSchemaTerm());

        Map<String, List<String>> catalogs = collectSchemas(databaseInfo,
                metaData);

        databaseInfo.setCatalogSeparator(metaData.getCatalogSeparator());
        logger.info("Catalog separator: "
                + databaseInfo.getCatalogSeparator());
        // Wraps each catalog key, including the synthetic ones, with its schema list in a
        // CatalogSchemas bound to the connection context.
        for (Map.Entry<String, List<String>> e : catalogs.entrySet())
            databaseInfo.getCatalogs().put(e.getKey(),
                    new CatalogSchemas(context, e.getKey(), e.getValue()));

        return databaseInfo;
    }

    /**
     * Groups schema names by catalog from getSchemas(). It never throws: a failure is logged, the
     * default catalog is stored on info, and rows read before the failure are kept. When no row at
     * all is read, the result is one entry keyed "syn_catalog_unknown".
     */
    public Map<String, List<String>> collectSchemas(DatabaseInfo info,
            DatabaseMetaData metaData)
    {
        boolean collected = false;
        Map<String, List<String>> catalogs = new HashMap();
        try
        {
            try (ResultSet schemas = metaData.getSchemas())
            {
                // After the catalog column fails once it is not read again, so every later schema
                // is filed under "syn_catalog_unknown".
                boolean unsupported = false;
                while (schemas.next())
                {
                    String catalog = null;
                    try
                    {
                        // In the JDBC getSchemas result, column 2 is TABLE_CATALOG and column 1 is
                        // TABLE_SCHEM.
                        if (!unsupported)
                            catalog = schemas.getString(2);
                    }
                    catch (SQLException ex)
                    {
                        unsupported = true;
                        ThrowableUtil.e(Logs.JDBC,
                                failurePrefix + info.getCatalogTerm()
                                        + " - " + info.getSchemaTerm() + " "
                                        + "association from " + toString(),
                                ex);
                    }

                    // A failed read gives "syn_catalog_unknown", a void catalog (as judged by
                    // Objects.isVoid) gives "syn_catalog_default", and otherwise the name is used
                    // as is; for example, row ("dbo", "master") goes under "master".
                    String catalogKey = unsupported ? "syn_catalog_unknown"
                            : Objects.isVoid(catalog) ? "syn_catalog_default"
                                    : catalog;

                    String schema = schemas.getString(1);
                    catalogs.computeIfAbsent(catalogKey, c -> new ArrayList<>())
                            .add(schema);

                    logger.logPair(unsupported || catalog == null ? "?"
                            : catalog, schema);
                    collected = true;
                }
            }
        }
        catch (SQLException ex)
        {
            ThrowableUtil.e(Logs.JDBC,
                    failurePrefix + info.getCatalogTerm() + " and " + info
                            .getSchemaTerm() + " names from " + toString(),
                    ex);

            // Fallback only for a failure of getSchemas or row iteration: the first catalog from
            // getCatalogs becomes the default.
            info.setDefaultCatalog(collectCatalog((DatabaseProduct) info,
                    metaData));
        }
        finally
        {
            logger.end();
        }
        // Covers both an empty result set and a failure before the first row; the placeholder list
        // keeps the map non-empty.
        if (!collected)
        {
            List<String> fallbackCatalog = new ArrayList(1);
            fallbackCatalog.add("syn_catalog_unknown");
            catalogs.put("syn_catalog_unknown", fallbackCatalog);
        }

        return catalogs;
    }

    /**
     * Returns only the first row of getCatalogs(). It returns null when there are no rows, when
     * that row's value is SQL NULL, or when the call fails; a failure is logged, not thrown.
     */
    public String collectCatalog(DatabaseProduct product,
            DatabaseMetaData metaData)
    {
        try (ResultSet catalogs = metaData.getCatalogs())
        {
            if (catalogs.next())
            {
                String catalog = catalogs.getString(1);
                logger.logPair((catalog == null) ? "?" : catalog, "?");
                return catalog;
            }
        }
        catch (SQLException ex)
        {
            ThrowableUtil.e(Logs.JDBC,
                    failurePrefix + product.getCatalogTerm() + " from " + toString(),
                    ex);
        }

        return null;
    }

    /**
     * Returns the first column of the first row, or null when no primary SQL is configured, no row
     * comes back or the query fails. A failure is logged and clears useDirectQuery.
     */
    private String runPrimaryQuery()
    {
        String script = currentQuery().getPrimarySql();
        useDirectQuery = (script != null);
        if (script == null)
            return null;

        String result = null;
        try (Statement stmt = connection.createStatement();
                ResultSet res = stmt.executeQuery(script))
        {
            if (res.next())
                result = res.getString(1);
            logger.info(script + " -> "
                    + ((result == null) ? "empty result" : result));
        }
        catch (SQLException ex)
        {
            ThrowableUtil.d(Logs.JDBC, script + " failed",
                    ex);
            logger.info(script + " ... failed");
            useDirectQuery = false;
        }

        return result;
    }

    private String readDatabaseName() throws SQLException
    {
        String script = query.getNameSql();
        // Uses &= so that a primary-query failure already recorded is not undone here.
        useDirectQuery &= (script != null);
        String databaseName = null;
        if (script != null)
        {

            try (Statement stmt = connection.createStatement();
                    ResultSet res = stmt.executeQuery(script))
            {
                if (res.next())
                    databaseName = res.getString(1);
                logger.info(script + " -> "
                        + (databaseName == null ? "empty result" : databaseName));
            }
            catch (SQLException ex)
            {
                ThrowableUtil.d(Logs.JDBC, script
                        + " failed -> trying a different way to figure out "
                        + "the DB name. " + "Details: ", ex);
                logger.info(script + " ... failed");
                useDirectQuery = false;
            }
        }

        // Blank covers a missing name SQL, an empty result, a NULL value and a failed query.
        if (StringUtils.isBlank(databaseName))
            databaseName = queryWithFallback(databaseName);

        return databaseName;
    }

    /**
     * Runs the fallback SQL. When it succeeds, the result set is not read: the name comes from
     * parsing the settings' default name. On an invalid-syntax error carrying another query, it
     * swaps the shared query and tries again. Every other error is rethrown.
     */
    public String queryWithFallback(String databaseName) throws SQLException
    {
        boolean repeat = true;
        // retries as long as a syntax error supplies a different query to use
        while (repeat)
        {
            repeat = false;
            String fallBack = query.getFallbackSql();
            try (Statement stmt = connection.createStatement();
                    ResultSet rs = stmt.executeQuery(fallBack))
            {
                logger.info(fallBack);
                return NameParser
                        .parse(context.getSettings().getDefaultName());
            }
            catch (InvalidSqlException e)
            {
                if (e.isCode((LOG_ERROR_CODE.JDBC_INVALID_SQL_SYNTAX)))
                {
                    Query newQuery = e.getQuery();
                    // The retry needs a new, non-null query. An exception that hands back the
                    // current query ends the loop with a rethrow, so the loop cannot spin on the
                    // same SQL.
                    repeat = query != newQuery && newQuery != null;
                    if (repeat)
                        query = newQuery;
                }
                if (!repeat)
                    throw e;
            }
        }
        return databaseName;
    }

    private Query currentQuery()
    {
        return context.getQueries().getCurrent();
    }

    /**
     * Returns null instead of throwing, so collect() still records the other product details.
     */
    private String getProductVersion(DatabaseMetaData metaData)
    {
        String databaseProductVersion;
        try
        {
            databaseProductVersion = metaData.getDatabaseProductVersion();
            return databaseProductVersion;
        }
        catch (SQLException ex)
        {
            logger.info("FAILED :: reading database "
                    + "product version: " + ex);
            databaseProductVersion = null;
            return databaseProductVersion;
        }
    }

    Query getQuery()
    {
        return query;
    }

    Exception getException()
    {
        return exception;
    }

    private static void logProduct(Log log, DatabaseProduct product)
    {
        log.info("Database Product " + product.getName() + space
                + product.getVersion());
    }

    private static void logDriver(Log log, String driver)
    {
        log.info("Driver " + driver);
    }

    private static void logSqlStateType(Log log, DatabaseMetaData metaData,
            String driver)
    {
        try
        {
            // These are the JDBC DatabaseMetaData constants: 2 is sqlStateSQL (SQL-99) and 1 is
            // sqlStateXOpen. Any other value logs nothing.
            int sqlStateType = metaData.getSQLStateType();
            String type = null;
            if (sqlStateType == 2)
                type = "SQLSTATE SQL-99";
            else if (sqlStateType == 1)
                type = "SQLSTATE X/Open";
            if (type != null)
                log.info(type);
        }
        catch (SQLException ex)
        {
            ThrowableUtil.e(Logs.JDBC,
                    "Failed to get SQL State type (either Ansi SQL-99 or X/Open) from "
                            + driver,
                    ex);
        }
    }

    private static void logJdbcVersion(Log log, DatabaseMetaData metaData,
            String driver)
    {
        String version = null;
        try
        {
            // Major and minor versions joined with a dot, e.g. 4 and 2 give "4.2".
            version = metaData.getJDBCMajorVersion() + "."
                    + metaData.getJDBCMinorVersion();
            if (!Objects.isVoid(version))
                log.info("JDBC " + version);
        }
        catch (SQLException ex)
        {
            ThrowableUtil.e(Logs.JDBC,
                    "Failed to get the JDBC version from " + driver, ex);
        }
    }
}
