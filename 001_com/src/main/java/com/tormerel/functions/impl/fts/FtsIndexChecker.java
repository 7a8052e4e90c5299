package com.tormerel.functions.impl.fts;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.FULLTEXT_SEARCH_Config;
import com.tormerel.core.config.project.PROJECT_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.fts.admin.FtsAdminLog;
import com.tormerel.functions.impl.fts.admin.log.FtsAdmin_Overview_FTS;
import com.tormerel.functions.impl.fts.admin.log.Subindex_FTS;
import com.tormerel.functions.impl.fts.config.FtsSettings;
import com.tormerel.functions.impl.fts.solr.SolrOperations;
import com.tormerel.functions.impl.fts.solr.SolrServerRegistry;
import com.tormerel.functions.impl.fts.solr.SolrUrl;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.solr.client.solrj.impl.HttpSolrServer;

public class FtsIndexChecker {


    public static final String SPACE = " ";
    public static final String PIPE = "|";
    public static final String PIPE_ALT = "|";
    public static final String AT = "@";
    public static final String COLON = ":";

    private FtsIndexChecker() {
    };

    public static final String PING_SIGNAL = "FTS-INDEX_ping_signal";
    public static final String CONNECTION_OK = "Connection OK";
    public static final String CONNECTION_FAILED = "Connection failed";

    // Retrieve the Exception message and then search for the following patterns
    private static final Pattern NOT_FOUND_PATTERN = Pattern.compile("was not found \\(404\\)");
    private static final Pattern ERROR_500_PATTERN = Pattern.compile("returned non ok status:500|HTTP Status 500");

    /**
     * Checks whether there are at least 1 subindex for the existing/defined
     * queries From this method the caller can decide whether or not the full text
     * search needs to be de-activated for
     * this project
     *
     * @param subindices
     * @param project
     */
    public static boolean checkSubindices(List<String> subindices, ProjectSession project) {
        try {

            // If Solr is not reachable, Full-text search cannot be started
            if (!FtsSearchService.getInstance().isConnectionOk()) {
                ThrowableUtil.create("FTS-Index cannot be reached. The full-text search will be "
                        + "de-activated for this project.", null, LOG_ERROR_CODE.FTS_WARNING).log();
                return false;
            }

            // obtain Solr stats for all subindices
            Map<String, Long> subindexEntries;
            try (TimedAction task1 = new TimedAction("Checking how many subindices have been created", Logs.FTS_INDEX)) {
                subindexEntries = SolrOperations.fetchSubindexStatistics(task1);
            }

            // read the FTS admin log
            FtsAdmin_Overview_FTS ftsLog;
            try (TimedAction task1 = new TimedAction("Reading FTS admin log", Logs.FTS_INDEX)) {
                ftsLog = FtsAdminLog.readLog(task1);
            }

            int countAll = 0;
            int countFound = 0;
            StringBuilder missingBuf = new StringBuilder("");
            // Each missing id is appended to missingBuf inside checkSubindex, and that text feeds
            // the warnings below.
            for (String subIndexId : subindices) {
                countAll++;
                if (checkSubindex(subIndexId, subindexEntries, ftsLog, missingBuf)) {
                    countFound++;
                }
            }

            // An empty list is warned about on the project's FTS configuration, not on the project
            // configuration.
            if (countAll == 0) {
                // this is a special case - no queries exist
                FULLTEXT_SEARCH_Config ftsConfig = com.tormerel.functions.impl.fts.config.project.FtsSettings.getFtsConfig(project.getProject());
                String msg = "Full text search is configured to be used, but there are no queries defined that offer it."
                        + " Full-text search will be disabled.";
                if (!ftsConfig.hasWarning(LOG_ERROR_CODE.FTS_CONFIG_NO_QUERIES)) {
                    ftsConfig.addWarning(msg, null, LOG_ERROR_CODE.FTS_CONFIG_NO_QUERIES);
                }
                return false;

            }

            PROJECT_Config pConfig = project.getProject().getProjectConfig();
            if (countFound == 0) {
                String msg;
                msg = "Full-text search will be disabled for project (" + project.getIdentifier() + ") because no subindices have been created. "
                        + "The following " + countAll + " subindices are missing: " + FileUtil.LINE_SEPARATOR + missingBuf.toString();
                // The two missing warnings exclude each other: adding one removes the other. An
                // existing warning of the same code is left unchanged.
                if (!pConfig.hasWarning(LOG_ERROR_CODE.FTS_SUBINDICES_MISSING)) {
                    pConfig.removeWarning(LOG_ERROR_CODE.FTS_SUBINDICES_PARTIALLY_MISSING);
                    pConfig.addWarning(
                            msg,
                            null, LOG_ERROR_CODE.FTS_SUBINDICES_MISSING);
                }
                return false;
            } else if (countFound < countAll) {
                String msg;
                msg = "The full-text search in project (" + project.getIdentifier() + ") "
                        + "is based on only " + countFound + " out of " + countAll + " subindices (missing " + (countAll - countFound) + "), "
                        + "because the subindices for the following layer(s) have not been created: " + FileUtil.LINE_SEPARATOR
                        + missingBuf.toString();
                if (!pConfig.hasWarning(LOG_ERROR_CODE.FTS_SUBINDICES_PARTIALLY_MISSING)) {
                    pConfig.removeWarning(LOG_ERROR_CODE.FTS_SUBINDICES_MISSING);
                    pConfig.addWarning(msg, null, LOG_ERROR_CODE.FTS_SUBINDICES_PARTIALLY_MISSING);
                }
            } else {
                pConfig.removeWarning(LOG_ERROR_CODE.FTS_SUBINDICES_MISSING);
                pConfig.removeWarning(LOG_ERROR_CODE.FTS_SUBINDICES_PARTIALLY_MISSING);
            }

            return true;

        } catch (Exception e) {
            PROJECT_Config pConfig = project.getProject().getProjectConfig();
            String msg = "Full-text search will be disabled for project (" + project.getIdentifier() + ") "
                    + "because it is not possible to determine whether or not any subindices have been created.";
            if (!pConfig.hasWarning(LOG_ERROR_CODE.FTS_SUBINDICES_MISSING)) {
                pConfig.removeWarning(LOG_ERROR_CODE.FTS_SUBINDICES_PARTIALLY_MISSING);
                pConfig.addWarning(msg, e, LOG_ERROR_CODE.FTS_SUBINDICES_MISSING);
            }
            return false;
        }
    }

    private static boolean checkSubindex(String subIndexId, Map<String, Long> subindexEntries, FtsAdmin_Overview_FTS ftsLog,
            StringBuilder missingBuf) {
        // check if an entry for this query exists
        Long entriesForSubIndex = subindexEntries.get(subIndexId);
        // A subindex counts as present if Solr reports at least one entry for it.
        if (entriesForSubIndex != null && entriesForSubIndex > 0) {
            return true;
        }

        Subindex_FTS found = null;
        for (Subindex_FTS subindex : ftsLog.getSubindices()) {
            // The id and the admin log name are compared without regard to case.
            if (String.valueOf(subIndexId).equalsIgnoreCase(subindex.getName())) {
                found = subindex;
                break;
            }
        }

        // found in FTS admin log: it will exist, but no entries are expected
        if (null != found) {
            // If the admin log records zero indexed objects, an empty subindex counts as valid.
            if ("0".equals(found.getIndexedObjects())) {
                return true;
            }
        }
        // wasn't found: keep a protocol of all subindices for which no FTS has been
        // created
        if (missingBuf.length() > 0) {
            missingBuf.append(FileUtil.LINE_SEPARATOR);
        }
        missingBuf.append(" - " + subIndexId);
        return false;
    }

    /**
     * Retrieves the error message appropriate for the given exception to be shown
     * in the Client
     *
     * @param th the instance of the actual exception to process
     * @return the error message to write to the client response
     */
    public static String errorMessage(Throwable th) {
        return errorMessage(FtsSettings.getUrl(SolrUrl.WEB_ADMIN_URL), th, Language.getCurrent());
    }

    /**
     * Retrieves the error message appropriate for the given exception to be shown
     * in the Client. In case no th is given, just the standard check message is
     * retrieved
     *
     * @param base     URL of the FTS-INDEX
     * @param th       to evaluate
     * @param language client session locale
     * @return error message
     */
    public static String errorMessage(String base, Throwable th, Language language) {
        // The standard message to append asking the User to check the backing server
        String errorMessage = "Check if the FTS-Index server is available under the URL " + base
                + " and check the logfile of the FTS-Index application.";

        // Search the pattern within the given exceptions message off a Full Text
        // Search Index Exception
        if ((null != th) && (StringUtils.isNotBlank(th.getMessage()))) {
            // get the message of the Exception
            String message = th.getMessage();
            // No FULLTEXT_INDEX found in the configured FullText-Index instances
            if (NOT_FOUND_PATTERN.matcher(message).find()) {
                errorMessage = Messages.getInstance()
                        .getMessageFor(language, "SERVER.ERROR.FTS_NO_INDEX_CONNECTION", base);
                // A error 500 has been issued when interacting with the FULLTEXT_INDEX
            } else if (ERROR_500_PATTERN.matcher(message).find()) {
                errorMessage = Messages.getInstance()
                        .getMessageFor(language, "SERVER.ERROR.FTS_WRITE_LOCK");
                // For any other Message use the standard appended to the maintainers
                // information to check the server
            } else {
                // Unrecognised errors keep the generic hint and append the exception's string
                // form.
                errorMessage += (" Details: : " + th);
            }
        }
        return errorMessage;
    }

    public static String combineWithAt(String name, String id) {
        return name + AT + id;
    }

    public static String buildQueryTerm(FtsColumn column, String value) {
        // <field>:<value> with quotes around value, example: my_field:"my value"
        return new StringBuilder().append(column.getFieldName()).append(COLON).append('"').append(value).append('"').toString();
    }

    public static HttpSolrServer createSolrServer(SolrUrl subService) {
        return SolrServerRegistry.getServer(subService);
    }
}
