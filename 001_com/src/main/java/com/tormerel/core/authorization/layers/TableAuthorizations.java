/*
 * Builds the attributive tables a user may see from the project's table configs. Configs are
 * grouped by database connection, and databases are visited in URL order. For each database the
 * user-management table rights are fetched once, then each config in technical-name order becomes
 * an AttributiveTable paired with its matching right, or with null when there is none. Every table
 * adds a row to a timed log, which is always reported. getAuthorizedTables later filters the
 * collected list by action and an optional identifier.
 */
package com.tormerel.core.authorization.layers;

import at.co.synergis.usermgmt.itf.IGeoTable;
import at.co.synergis.usermgmt.itf.IGeoTables;
import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.config.project.DBCONNECT_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.MultiLogger;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.attributive.AttributiveTable;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.filter.FilterScope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class TableAuthorizations {

    /**
     * Filled only by the constructor, in database-then-name order, and read by
     * getAuthorizedTables.
     */
    private final List<AttributiveTable> tables = new ArrayList<>();

    /**
     * A null session, a null project or an empty table list leaves the list empty and writes no
     * log at all.
     */
    public TableAuthorizations(ProjectSession project, IUserToken token) {
        List<TABLE_Config> configs = getTableConfigs(project);
        if (CollectionUtils.isEmpty(configs)) {
            return;
        }
        processGroups(project, token, groupByDatabase(configs));
    }

    private static List<TABLE_Config> getTableConfigs(ProjectSession project) {
        if (project == null) {
            return Collections.emptyList();
        }
        if (project.getProject() == null) {
            return Collections.emptyList();
        }
        return project.getProject().getTables();
    }

    /**
     * Grouping relies on the equals and hashCode of DBCONNECT_Config as a HashMap key. Each group
     * keeps the config order and is a new list, so sorting it later does not reorder the project's
     * own table list.
     */
    private static Map<DBCONNECT_Config, List<TABLE_Config>> groupByDatabase(
            final List<TABLE_Config> tables) {
        Map<DBCONNECT_Config, List<TABLE_Config>> result =
                new HashMap<DBCONNECT_Config, List<TABLE_Config>>();
        for (TABLE_Config table : tables) {
            DBCONNECT_Config db = (DBCONNECT_Config) table.getRef_Dbconnect();
            List<TABLE_Config> group = result.get(db);
            if (group == null) {
                group = new ArrayList<TABLE_Config>();
                result.put(db, group);
            }
            group.add(table);
        }
        return result;
    }

    private void processGroups(ProjectSession project, IUserToken token,
                               Map<DBCONNECT_Config, List<TABLE_Config>> groups) {
        // The finally block reports the log even when an exception escapes while a database is
        // being processed.
        TimedAction timed = createLog();
        try {
            for (DBCONNECT_Config db : sortedDatabases(groups.keySet())) {
                processTables(project, groups.get(db), fetchTables(db, token), timed);
            }
        } finally {
            finishLog(timed);
        }
    }

    /**
     * The title names the active group only when its name is not blank. For example, group Staff
     * gives "JDBC tables for the group Staff". The tab is toggled here and again in finishLog, so
     * the two calls must stay paired.
     */
    private static TimedAction createLog() {
        String name = getActiveGroupName();
        String title = "JDBC tables" + (StringUtils.isBlank(name) ? "" : " for the group " + name);
        TimedAction log = new TimedAction(title, new MultiLogger(Logs.JDBC, Logs.USER));
        log.toggleTab();
        log.append("DB", "TABLE", "UM", "DISPLAY", "QUERY",
                      "FILTER");
        return log;
    }

    /**
     * Any failure looking up the group is logged and handled, and an empty name is returned, so
     * building the log or an error message never fails because of it.
     */
    private static String getActiveGroupName() {
        try {
            final UserGroup group = UserGroup.getInstanceFromSession();
            if (group == null) {
                return "";
            }
            else {
                return group.getActiveUserGroup().getName();
            }
        }
        catch (Exception e) {
            Logs.AUTHORIZATION.error(e.toString());
            ErrorHandler2.handleThrowable(e);
            return "";
        }
    }

    private static void finishLog(TimedAction log) {
        log.toggleTab();
        log.report();
    }

    private static Map<String, IGeoTable> fetchTables(DBCONNECT_Config db,
                                                      IUserToken token) {
        // A null token yields no rights, so every table of this database is created with a null
        // right.
        if (token == null) {
            return Collections.emptyMap();
        }
        String url = db.getUrl();
        try {
            IGeoTables tables = token.getTables(url);
            if (tables.isEmpty()) {
                return Collections.emptyMap();
            }
            Map<String, IGeoTable> result = new HashMap<String, IGeoTable>();
           boolean isDebugEnabled = Logs.USER.isDebugEnabled();
            if (isDebugEnabled) {
                Logs.USER.debug("User Management: JDBC tables from the database "
                        + url + ": " + tables.toString());
            }
            // The collection is untyped, so each element is cast. Rights are keyed by table name,
            // and a later entry with the same name replaces an earlier one.
            for (Object o : tables) {
                IGeoTable t = (IGeoTable) o;
                result.put(t.getName(), t);
            }
            return result;
        }
        catch (Exception e) {
            ThrowableUtil.create("Failed to read the UM rights of " + getActiveGroupName() + " for the database URL " + url, e,
                                 LOG_ERROR_CODE.UM_CAN_NOT_READ_JDBC_RIGHTS).log();
            return Collections.emptyMap();
        }
    }

    /**
     * Rights are looked up by technical name. A failure on one table is logged and the remaining
     * tables still get processed.
     */
    private void processTables(ProjectSession project,
                               List<TABLE_Config> configs, Map<String, IGeoTable> tables,
                               TimedAction log) {
        for (Iterator<TABLE_Config> it = sortTables(configs); it.hasNext();) {
            final TABLE_Config cfg = it.next();
            try {
                IGeoTable t = null;
                if (!tables.isEmpty()) {
                    t = tables.get(getTableName(cfg));
                }
                AttributiveTable table = AttributiveTable.create(cfg, t);
                // A user query is looked up only for queryable tables.
                if (table.isQueryable()) {
                    table.setUserQuery(project.findQuery(table));
                }
                // The table is added before its row is logged, so an error while logging keeps the
                // table and also writes a failure row.
                this.tables.add(table);
                logTableRow(cfg, t, table, log);
            }
            catch (Exception e) {
                logFailure(cfg, e, log);
            }
        }
    }

    private static void logTableRow(TABLE_Config cfg, IGeoTable t,
                                    AttributiveTable table, TimedAction log) {
        String url = ((DBCONNECT_Config) cfg.getRef_Dbconnect()).getUrl();
        // Column values: UM is X when a right was found, DISPLAY is always X, QUERY is X when the
        // table is queryable, and FILTER is the text of the table's empty filter, or blank when
        // there is none.
        log.append(url, getTableName(cfg), toFlag(t != null),
                      markChecked(), flagOf(table), getFilterResult(table));
    }

    private static String getTableName(TABLE_Config cfg) {
        return cfg.getTechnical_Name();
    }

    private static String toFlag(boolean check) {
        return check ? "X" : "";
    }

    private static String markChecked() {
        return "X";
    }

    private static String flagOf(AttributiveTable table) {
        return table.isQueryable() ? "X" : "";
    }

    private static String getFilterResult(AttributiveTable table) {
        Filter2 f = table.emptyFilter(FilterScope.FILTERING_ATTRIBUTIVE_QUERY_RESULT);
        return f == null ? "" : f.toString();
    }

    /**
     * Writes "?" for the UM and DISPLAY columns plus the exception text. If writing that row
     * fails, this is logged on its own. The original exception is always logged afterwards.
     */
    private static void logFailure(TABLE_Config cfg, Exception e,
                                   TimedAction log) {
        try {
            String url = ((DBCONNECT_Config) cfg.getRef_Dbconnect()).getUrl();
            log.append(url, getTableName(cfg), "?", "?", e.toString());
        }
        catch (Exception ee) {
            ThrowableUtil.create("Failed to log the exception thrown when creating user table ", ee).log();
        }
        ThrowableUtil.create("Failed to configure the table " + cfg.toString(), e).log();
    }

    /**
     * Plain string order of the URLs makes the processing and log order independent of HashMap
     * iteration. For example, "jdbc:a" comes before "jdbc:b".
     */
    private static DBCONNECT_Config[] sortedDatabases(Set<DBCONNECT_Config> databases) {
        final Comparator<DBCONNECT_Config> cmp = new Comparator<DBCONNECT_Config>() {

            public int compare(DBCONNECT_Config db1, DBCONNECT_Config db2) {
                return db1.getUrl().compareTo(db2.getUrl());
            }
        };
        DBCONNECT_Config[] arr = databases.toArray(new DBCONNECT_Config[0]);
        Arrays.sort(arr, cmp);
        return arr;
    }

    /**
     * Sorts the given list in place and returns an iterator over it.
     */
    private static Iterator<TABLE_Config> sortTables(List<TABLE_Config> tables) {
        Collections.sort(tables, new Comparator<TABLE_Config>() {

            public int compare(TABLE_Config table1, TABLE_Config table2) {
                return table1.getTechnical_Name().compareTo(
                        table2.getTechnical_Name());
            }
        });
        return tables.iterator();
    }

    /**
     * After the identifier filter, DISPLAY returns every table and QUERY_ATTRIBUTIVE only the
     * queryable ones; any other action gives an empty list. For example, with A queryable and B
     * not, QUERY_ATTRIBUTIVE without an argument gives [A], and DISPLAY with "B" gives [B].
     */
    public List<AttributiveTable> getAuthorizedTables(final EAuthorizableAction action, Object... value) {
        // an optional first argument restricts the result to tables with that identifier or name
        Object id = null;
        if (value.length > 0) {
            id = value[0];
        }

        if (CollectionUtils.isEmpty(this.tables)) {
            return Collections.emptyList();
        }

        List<AttributiveTable> result = new ArrayList<AttributiveTable>();
        for (AttributiveTable t : this.tables) {
            if (isExcluded(id, t)) {
                continue;
            }
            if (action == EAuthorizableAction.DISPLAY || (action == EAuthorizableAction.QUERY_ATTRIBUTIVE && t.isQueryable())) {
                result.add(t);
            }
        }
        return result;
    }

    /**
     * A null id excludes nothing. Otherwise a table is kept when id equals its identifier or its
     * name; because equals is used, the argument's type must match.
     */
    private static boolean isExcluded(Object id, AttributiveTable t) {
        return id != null && !id.equals(t.getIdentifier())
                && !id.equals(t.getName());
    }

}
