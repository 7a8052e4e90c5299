/*
 * Decides whether full-text search can run for a project by comparing the subindices it needs
 * against the document counts reported by the index server, with the FTS admin log as a fallback.
 * areSubindicesReady drives the check and records the outcome as warnings on the project or
 * full-text search configuration. checkSubindex decides each subindex and collects the names of
 * missing ones into a StringBuilder shared with the caller. The remaining static helpers build
 * connection error hints, name@server identifiers and field queries, and create Solr server
 * clients.
 */
package com.tormerel.functions.impl.fts;

import com.tormerel.core.config.project.FULLTEXT_SEARCH_Config;
import com.tormerel.core.config.project.PROJECT_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.core.util.messages.MessageLocale;
import com.tormerel.core.util.messages.MessageResolver;
import com.tormerel.core.util.text.ErrorMessages;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.functions.impl.fts.setup.conversion.FtsIdConverter;
import com.tormerel.functions.impl.fts.admin.FtsAdminLogReader;
import com.tormerel.functions.impl.fts.admin.log.FtsAdmin_Overview_FTS;
import com.tormerel.functions.impl.fts.admin.log.Subindex_FTS;
import com.tormerel.functions.impl.fts.schema.field.FtsField;
import com.tormerel.functions.impl.fts.server.FtsServerConfigKey;
import com.tormerel.functions.impl.fts.server.FtsServerSettings;
import com.tormerel.functions.impl.fts.server.FtsSolrClientFactory;
import com.tormerel.functions.impl.fts.settings.IndexSettings;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.solr.client.solrj.impl.HttpSolrServer;

/**
 * Checks index status.
 */
public class FtsIndexChecker
{

    public static final String SPACE = " ";
    public static final String PIPE = "|";
    public static final String PIPE_SEPARATOR = "|";
    public static final String AT_SIGN = "@";
    public static final String COLON = ":";

    public static final String PING_SIGNAL = "FTS-INDEX_ping_signal";
    public static final String CONNECTION_OK = "Connection OK";
    public static final String CONNECTION_FAILED = "Connection failed";

    /**
     * Both patterns are used with find(), so they detect the status anywhere inside an exception
     * message.
     */
    private static final Pattern NOT_FOUND_PATTERN = Pattern.compile("was not found \\(404\\)");
    private static final Pattern SERVER_ERROR_PATTERN =
            Pattern.compile("returned non ok status:500|HTTP Status 500");

    private FtsIndexChecker()
    {
    }

    /**
     * Checks whether the given subindices exists and mange the logged warnings for those missing subindices,
     * check also if all subindices where created. Otherwise do not query the index for the project because the
     * relevant warning will be set. It provides the project data configuration with feedback informing the users that
     * something went wrong.
     *
     * This methods returns false if no subindex exists or the check fails.
     *
     *
     * @param subindicesToCheck      contains all according names(it suffices) of the query resources / subindices that require searching
     * @param project                the project to check
     *
     * @return True if at least one subindex exists, false otherwise
     */
    public static boolean areSubindicesReady(final List<String> subindicesToCheck,
            final AuthorizedProject project)
    {
        // Any exception thrown inside this block, including from fetching the counts or reading
        // the admin log, lands in the catch below. The catch disables search for the project with
        // a full "missing" warning.
        try
        {
            {
                // Check if it is online
                if (!FullTextSearchService.getInstance().isConnected())
                {
                    // An unreachable server only logs an error and returns false. The project's
                    // warnings are left unchanged.
                    ThrowableUtil.createError(
                            "FTS-Index cannot be reached. The full-text search will be de-activated for this project.",
                            null, LOG_ERROR_CODE.FTS_WARNING).log();
                    return false;
                }
                // Get all subindices
                Map<String, Long> subindices;
                // Try-with-resources closes the ProgressLog right after the counts are fetched, so
                // it tracks only that step.
                try (ProgressLog progress =
                        new ProgressLog("Checking how many subindices have been created", Logs.FTS_INDEX))
                {
                    subindices = FtsServerSettings.fetchSubindexCounts(progress);
                }

                // Read the FTS admin log
                FtsAdmin_Overview_FTS ftsAdminInfo;
                try (ProgressLog progress = new ProgressLog("Reading FTS admin log", Logs.FTS_INDEX))
                {
                    ftsAdminInfo = FtsAdminLogReader.read(progress);
                }

                int nbIndexedSubindices = 0;
                int nbSubindicesToIndex = 0;
                final StringBuilder missingLayers = new StringBuilder("");
                // Each name in the input counts toward the total, so a duplicate name is checked
                // and counted twice.
                for (final String subindexToCheckName : subindicesToCheck) // a list of layers
                {
                    nbSubindicesToIndex++;

                    // If the layer is not in the list, log the missing layer name
                    if (!checkSubindex(subindexToCheckName, subindices, ftsAdminInfo, missingLayers))
                    {
                        continue;
                    }

                    nbIndexedSubindices++;
                }

                // Only reachable with an empty input list. This warning goes on the project's
                // full-text search configuration, not the project configuration. It is added once,
                // so a repeat call finds it and adds nothing.
                if (nbSubindicesToIndex == 0)
                {
                    final FULLTEXT_SEARCH_Config ftsConfig =
                            FtsIdConverter.getFulltextSearchConfig(project.getProject());
                    final String message =
                            "Full text search is configured to be used, but there are no queries defined that offer it. Full-text search will be disabled.";

                    if (!ftsConfig.hasWarning(LOG_ERROR_CODE.FTS_CONFIG_NO_QUERIES))
                    {
                        ftsConfig.addWarning(message, null, LOG_ERROR_CODE.FTS_CONFIG_NO_QUERIES);
                    }
                    return false;
                }

                final PROJECT_Config projectConfig = project.getProject().getConfig().getProjectConfig();

                // These branches and the catch keep at most one of FTS_SUBINDICES_MISSING and
                // FTS_SUBINDICES_PARTIALLY_MISSING on the project: adding one removes the other,
                // and the all-present case removes both. A warning that is already present is kept
                // as is, so its text is not refreshed when the counts change.
                if (nbIndexedSubindices == 0)
                {
                    final String message =
                            "Full-text search will be disabled for project (" + project.getIdentifier() + ")"
                                    + " because no subindices have been created."
                                    + " The following " + nbSubindicesToIndex + " subindices are missing: "
                                    + ErrorMessages.NEWLINE + missingLayers.toString();

                    if (!projectConfig.hasWarning(LOG_ERROR_CODE.FTS_SUBINDICES_MISSING))
                    {
                        projectConfig.removeWarning(LOG_ERROR_CODE.FTS_SUBINDICES_PARTIALLY_MISSING);
                        projectConfig.addWarning(message, null, LOG_ERROR_CODE.FTS_SUBINDICES_MISSING);
                    }
                    return false;
                }
                else if (nbIndexedSubindices < nbSubindicesToIndex)
                {
                    // Otherwise inform on the missing layers/indices
                    final String message =
                            "The full-text search in project (" + project.getIdentifier() + ") is based on only "
                                    + nbIndexedSubindices + " out of "
                                    + nbSubindicesToIndex + " subindices (missing "
                                    + (nbSubindicesToIndex - nbIndexedSubindices)
                                    + "), because the subindices for the following layer(s) have not been created: "
                                    + ErrorMessages.NEWLINE + missingLayers.toString();

                    if (!projectConfig.hasWarning(LOG_ERROR_CODE.FTS_SUBINDICES_PARTIALLY_MISSING))
                    {
                        projectConfig.removeWarning(LOG_ERROR_CODE.FTS_SUBINDICES_MISSING);
                        projectConfig.addWarning(message, null, LOG_ERROR_CODE.FTS_SUBINDICES_PARTIALLY_MISSING);
                    }
                }
                else
                {
                    // Every subindex was found, so any warning left by an earlier check is
                    // cleared.
                    projectConfig.removeWarning(LOG_ERROR_CODE.FTS_SUBINDICES_MISSING);
                    projectConfig.removeWarning(LOG_ERROR_CODE.FTS_SUBINDICES_PARTIALLY_MISSING);
                }
            }
        }
        catch (final Exception ex)
        {
            // Uses the same warning code as the no-subindices case and attaches the exception to
            // it.
            final PROJECT_Config projectConfig = project.getProject().getConfig().getProjectConfig();

            final String message =
                    "Full-text search will be disabled for project (" + project.getIdentifier() + ")"
                            + " because it is not possible to determine whether or not any subindices have been created.";

            if (!projectConfig.hasWarning(LOG_ERROR_CODE.FTS_SUBINDICES_MISSING))
            {
                projectConfig.removeWarning(LOG_ERROR_CODE.FTS_SUBINDICES_PARTIALLY_MISSING);
                projectConfig.addWarning(message, ex, LOG_ERROR_CODE.FTS_SUBINDICES_MISSING);
            }
            return false;
        }

        // Reached when all or only some of the subindices are present.
        return true;
    }

    // ---------------------------------
    // | Private
    // ---------------------------------

    private static boolean checkSubindex(final String subindexToCheckName, final Map<String, Long> subindices,
            final FtsAdmin_Overview_FTS ftsAdminInfo, final StringBuilder missingLayers)
    {
        // Check if the subindex is indexed and contains entries
        final Long count = subindices.get(subindexToCheckName);
        // A subindex counts as present when the server reports at least one document under its
        // exact name. A missing map entry or a count of 0 falls through to the admin log.
        if (count != null && count > 0)
        {
            return true;
        }
        else
        {
            // Try to check from the logs
            Subindex_FTS foundSubindex = null;
            // The admin log is searched by case-insensitive name, and the first match wins.
            // String.valueOf turns a null name into the text "null".
            for (final Subindex_FTS ftsAdminSubindex : ftsAdminInfo.getSubindices())
            {
                if (String.valueOf(subindexToCheckName).equalsIgnoreCase(ftsAdminSubindex.getName()))
                {
                    foundSubindex = ftsAdminSubindex;
                    break;
                }
            }

            // A subindex listed in the log with indexed objects "0" is accepted as created but
            // empty. A log entry with any other value, or no entry at all, makes it missing.
            if (foundSubindex != null && "0".equals(foundSubindex.getIndexedObjects()))
            {
                return true;
            }

            // Names are separated by NEWLINE, so missing "a" and "b" yield " - a", NEWLINE, " -
            // b". The caller appends this after its message text.
            if (missingLayers.length() > 0)
            {
                missingLayers.append(ErrorMessages.NEWLINE);
            }
            missingLayers.append(" - " + subindexToCheckName);
        }
        return false;
    }

    public static String getConnectionErrorHint(final Throwable e)
    {
        // The hint points to the web admin URL and is resolved in the current message locale.
        final String serverUrl = IndexSettings.getServerUrl(FtsServerConfigKey.WEB_ADMIN_URL);
        return buildConnectionErrorMessage(serverUrl, e, MessageLocale.getCurrent());
    }

    public static String buildConnectionErrorMessage(final String serverUrl, final Throwable e,
            final MessageLocale locale)
    {
        String msg =
                "Check if the FTS-Index server is available under the URL "
                        + serverUrl + " and check the logfile of the FTS-Index application.";
        // A null exception or a blank message leaves the generic advice. The 404 text is checked
        // first, so a message holding both patterns resolves to the no-connection text with the
        // URL as its argument. A 500 text resolves to the write-lock text, and anything else
        // appends the exception's toString after "Details: : ".
        if (e != null && StringUtils.isNotBlank(e.getMessage()))
        {
            final String fullMsg = e.getMessage();
            if (NOT_FOUND_PATTERN.matcher(fullMsg).find())
            {
                msg =
                        MessageResolver.getInstance().resolve(locale, "SERVER.ERROR.FTS_NO_INDEX_CONNECTION",
                                new Object[] { serverUrl });
            }
            else if (SERVER_ERROR_PATTERN.matcher(fullMsg).find())
            {
                msg =
                        MessageResolver.getInstance().resolve(locale, "SERVER.ERROR.FTS_WRITE_LOCK", new Object[0]);
            }
            else
            {
                msg += " Details: : " + e;
            }
        }
        return msg;
    }

    /**
     * Combine the name with at sign and the server
     *
     * @return name@server
     */
    public static String combineWithAt(final String name, final String serverId)
    {
        // For example, name "parcels" and server "s1" give "parcels@s1", and a null part appears
        // as "null".
        return name + AT_SIGN + serverId;
    }

    public static String buildFieldQuery(final FtsField field, final String value)
    {
        // Puts the value in double quotes after the field name and a colon, so field title with
        // value Bach river gives title:"Bach river", a phrase query.
        return new StringBuilder().append(field.getName()).append(COLON).append('"').append(value).append('"').toString();
    }

    public static HttpSolrServer createSolrServer(final FtsServerConfigKey key)
    {
        return FtsSolrClientFactory.create(key);
    }

}
