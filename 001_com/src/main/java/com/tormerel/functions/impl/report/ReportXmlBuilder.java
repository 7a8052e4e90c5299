/*
 * Turns connection providers and project name arrays into Data_Client structures whose entries are
 * generic XML records. The connection report walks the providers in order and skips null providers
 * and ordinary connections that no project refers to. For each provider it keeps, it writes a
 * record with the label, user, driver details, the outcome of a configuration check followed by a
 * live connection test, and a comma-joined list of the projects that refer to it. The selection
 * report sorts project names and puts an 'unselected' entry before them. Both builders are static
 * and keep no state between calls.
 */
package com.tormerel.functions.impl.report;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.connectivity.ErrorReport;
import com.tormerel.core.data.connect.provider.AbstractConnectionProvider;
import com.tormerel.core.data.connect.provider.ConnectionPoolProvider;
import com.tormerel.core.data.connect.provider.DbUmConnectionProvider;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.gui.results.DataClientFactory;
import com.tormerel.gui.results.GuiResultsBuilder;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Builds XML reports for requests like Connection Report or Data Selection Report.
 */
public class ReportXmlBuilder {

    /**
     * Prevents instantiation, since both builders are static.
     */
    private ReportXmlBuilder() {
    }

    /**
     * Builds the Data_Client structure containing list of connections and associated projects.
     *
     * @param connProviderList
     *            the connetion provider list
     * @return the data client
     */
    @SuppressWarnings("nls")
    public static Data_Client buildConnectionReport(final List<AbstractConnectionProvider<? extends ConfigParameter>> connProviderList) {
        final Data_Client theAnswer = DataClientFactory.create();

        // Record ids start at 1 and grow only for records actually emitted, so skipped providers
        // leave no gaps: three providers where the second is null yield jsxid 1 and 2.
        int id = 1;
        for (final AbstractConnectionProvider<? extends ConfigParameter> connProvider : connProviderList) {
            if (connProvider == null) {
                continue;
            }
            // UM and base-config providers append their labels to this list, so getReferenceIdentifiers
            // must return a list that can be modified.
            final List<String> projectList = connProvider.getSettings().getReferenceIdentifiers();
            // UM database and base-config providers are always reported, even when no project
            // refers to them, because a label is appended to their list here; only other providers
            // with an empty list are skipped.
            if (connProvider.isUmDatabase()) {
                final StringBuilder prjName = new StringBuilder("(application_config.xml : UM-DB");
                // The cast assumes that every provider reporting isUmDatabase is a
                // DbUmConnectionProvider. The version is optional: with one the label reads
                // '(application_config.xml : UM-DB <version>)', and without one it reads
                // '(application_config.xml : UM-DB)'.
                if (((DbUmConnectionProvider) connProvider).getVersion() != null) {
                    prjName.append(" ").append(((DbUmConnectionProvider) connProvider).getVersion().toString());
                }
                prjName.append(")");
                projectList.add(prjName.toString());

            } else if (connProvider.isBaseConfig()) {
                projectList.add("(application_config.xml)");

            } else if (CollectionUtils.isEmpty(projectList)) {
                // Report only about linked connections.
                continue;
            }
            // Adds the separator only before the second and later names, so [A, B] becomes 'A, B'
            // and an empty list gives ''.
            final StringBuilder theseProjects = new StringBuilder();
            for (final String prj : projectList) {
                if (theseProjects.length() > 0) {
                    theseProjects.append(", ");
                }
                theseProjects.append(prj);
            }
            final AnyElement a = new AnyElement("record");
            a.setAttribute("jsxid", String.valueOf(id++));
            a.setAttribute("url", connProvider.getLabel());
            a.setAttribute("login", connProvider.getUser());
            String desc = "";
            // Driver, vendor and schema lookups may fail, for example when the connection is
            // unreachable. Any Throwable is logged at debug level, and the record keeps whatever
            // attributes were set before the failure.
            try {
                a.setAttribute("driver", connProvider.getProtocol());
                a.setAttribute("database", connProvider.getVendor());
                a.setAttribute("user", connProvider.getSchema());
            } catch (final Throwable e) {
                ThrowableUtil.logDebug(Logs.JDBC, "Can not get the JDBC remote user", e);
            }
            // A failed configuration check is reported whether checkConfig returns the exception
            // or throws it. The live connection test runs only when the configuration passed.
            UncheckedException ex = null;
            try {
                ex = connProvider.checkConfig();
            } catch (final UncheckedException e) {
                ex = e;
            }
            if (ex == null) {
                try {
                    connProvider.testConnection();
                } catch (final UncheckedException e) {
                    e.hideFromClient();
                    ex = e;
                }
            }
            if (ex != null) {
                // The message prefers a description of an SQL, I/O or unsupported-operation cause,
                // unwrapping one UncheckedException level through getOrigin. When that yields
                // nothing or blank text, the admin message of the outer exception is used instead.
                Throwable exCause = ex.getCause();
                final String when = ex.getId();
                // A missing error id is shown as '?', so every failed record carries an error_code
                // attribute.
                if (when == null) {
                    a.setAttribute("error_code", "?");
                } else {
                    a.setAttribute("error_code", when);
                }
                if (exCause instanceof UncheckedException) {
                    exCause = ((UncheckedException) exCause).getOrigin();
                }
                if (exCause != null && (exCause instanceof SQLException || exCause instanceof IOException || exCause instanceof UnsupportedOperationException)) {
                    desc = ThrowableUtil.describe(exCause);
                }
                if (StringUtils.isBlank(desc)) {
                    desc = ErrorReport.getAdminMessage(ex);
                }
                a.setAttribute("error_message", desc);
            } else if (connProvider instanceof ConnectionPoolProvider) {
                a.setAttribute("error_message", ((ConnectionPoolProvider) connProvider).getPoolKey());
            }
            a.setAttribute("projects", theseProjects.toString());
            theAnswer.getAnies().add(a);
        }
        return theAnswer;
    }

    /**
     * Builds the Data_Client structure by list of values (projectNames) and adds an "unselected" as first list item. List entries must not NULL.
     *
     * @param projectNames
     *            the project names
     * @param unselectedLabel
     *            the title for 'unselected item'
     * @return the data client
     */
    public static Data_Client buildSelectionReport(final String[] projectNames, final String unselectedLabel) {
        // A null array yields an empty structure, without even the unselected entry.
        if (null == projectNames) {
            return DataClientFactory.create();
        }
        // Sorts the caller's array in place, so the caller sees the new order. A null entry makes
        // this sort throw NullPointerException.
        Arrays.sort(projectNames);
        final Data_Client theAnswer = DataClientFactory.create();
        // The unselected entry always comes first, with id '-1'. Each project then uses its name
        // as both id and label.
        theAnswer.getAnies().add(GuiResultsBuilder.newRecord("-1", unselectedLabel));
        for (final String prj : projectNames) {
            theAnswer.getAnies().add(GuiResultsBuilder.newRecord(prj, prj));
        }
        return theAnswer;
    }

}
