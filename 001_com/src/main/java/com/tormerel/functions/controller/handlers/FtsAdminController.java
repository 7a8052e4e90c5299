/*
 * Builds the full-text search administration status for an admin session. A create or delete
 * subaction is applied to the requested subindices first, followed by a short pause. The Solr
 * index is then pinged, and a run state is resolved from every project's resource status and the
 * subindex manager. From these, an FTS_ADMIN_Client is filled with subindex data, server and
 * schema versions and their expected values. Subindex data is fetched only when no project is
 * initializing, the manager is ready and the ping succeeds. Finally, two index-related client
 * error codes left in the session's status tracker are cleared.
 */
package com.tormerel.functions.controller.handlers;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.beans.wocomm_cs.FTS_ADMIN_Client;
import com.tormerel.comm.beans.wocomm_cs.FTS_SUBINDEX_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_FTS_ADMIN_Client;
import com.tormerel.comm.beans.wocomm_cs.ObjectFactory;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.BuildInfo;
import com.tormerel.core.application.ProjectManager;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.Messages;
import com.tormerel.functions.impl.fts.admin.AdminRunState;
import com.tormerel.functions.impl.fts.admin.FtsAdminHelper;
import com.tormerel.functions.impl.fts.admin.SubindexManager;
import com.tormerel.functions.impl.fts.config.FtsSettings;
import com.tormerel.functions.impl.fts.solr.SolrOperations;
import com.tormerel.functions.impl.fts.solr.SolrUrl;
import com.tormerel.functions.impl.fts.solr.version.SolrSchemaVersion;
import com.tormerel.functions.impl.fts.solr.version.SolrServerVersion;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.List;

/**
 * Controller for retrieving FTS index administration status
 */
public class FtsAdminController extends AbstractAuthorizedController {

    private static final long serialVersionUID = 2543998496111164366L;

    /**
     * Upper bound in milliseconds on the pause after a subindex create or delete; a notify on the
     * same list object, or an interruption, ends it sooner.
     */
    public static final int WAIT_MILLIS = 750;

    /**
     * Handle FTS administration status
     * 
     * @param request GET_FTS_ADMIN request to process
     * @param response response to store the answer to
     */
    public void handleFtsAdmin(GET_FTS_ADMIN_Client request, RES_Client response) {

        // Both subaction checks below are independent, but a single value can match at most one of
        // them; any other subaction only reports the status.
        Subaction_List execSubaction = request.getSubaction();

        if (Subaction_List.FTS___SUBINDEX___CREATE.equals(execSubaction)) {
            List<FTS_SUBINDEX_Client> subindices = request.getFTS_SUBINDICES();
            FtsAdminHelper.createSubindices(subindices);
            // Pausing here lets indexing started by the subindex change begin before the status
            // below is collected.
            waitForIndexing(subindices);
        }

        if (Subaction_List.FTS___SUBINDEX___DELETE.equals(execSubaction)) {
            List<FTS_SUBINDEX_Client> subindices = request.getFTS_SUBINDICES();
            FtsAdminHelper.deleteSubindices(subindices);
            waitForIndexing(subindices);
        }

        ObjectFactory factory = new com.tormerel.comm.beans.wocomm_cs.ObjectFactory();
        FTS_ADMIN_Client ftsAdmin = factory.createFTS_ADMIN_Client();

        Data_Client data = factory.createData_Client();

        // The ping text doubles as the check result: anything other than the exact "Connection OK"
        // is sent to the client as the error message and also blocks fetching subindex data below.
        String connectionStatus = SolrOperations.pingFtsIndex(true);
        if (!"Connection OK".equals(connectionStatus)) {
            ftsAdmin.setError_Message(connectionStatus);
        }

        AdminRunState adminRunState = resolveAdminRunState();

        // This status may still be replaced below by FINISHED_NO_FTS_PROJECT.
        ftsAdmin.setInitialization_Status(String.valueOf(adminRunState));

        // While projects or the analysis are pending, or the ping failed, data stays the empty
        // Data_Client created above.
        if (!(AdminRunState.PENDING_PROJECTS.equals(adminRunState) || AdminRunState.PENDING_ANALYSIS
            .equals(adminRunState))
                && "Connection OK".equals(connectionStatus)) {

            // get data from subindexes
            data = FtsAdminHelper.getSubindexData(request.getSynadmin_Url());

            // An invalid configuration keeps its own status even with no subindices; any other
            // resolved state is reported as FINISHED_NO_FTS_PROJECT when no subindex exists.
            if (FtsAdminHelper.hasNoSubindices() && !AdminRunState.FINISHED_CONFIG_INVALID.equals(adminRunState)) {
                ftsAdmin.setInitialization_Status(String.valueOf(AdminRunState.FINISHED_NO_FTS_PROJECT));
            }
        }

        // recreate subindices if required once the analysis is finished
        if (AdminRunState.isFinished(adminRunState) && FtsAdminHelper.hasNoSubindices()) {
            // This runs regardless of the ping result, whenever the resolved state counts as
            // finished and no subindex exists.
            FtsAdminHelper.recreateAllIfRequired();
        }

        final String translate = Messages.getInstance().getSessionMessage("FTS.MESSAGE.FTS_UNKNOWN_VERSION");

        ftsAdmin.setData(data);
        ftsAdmin.setServer_Url(FtsSettings.getUrl(SolrUrl.WEB_ADMIN_URL));
        VersionNumberMisc serverVersion = SolrServerVersion.getServerVersion();
        // UNKNOWN is matched by reference and replaced by the localized unknown-version message,
        // while the is-current flag on the next lines is still computed from the version object
        // itself.
        ftsAdmin.setServer_Version(VersionNumberMisc.UNKNOWN == serverVersion ? translate : serverVersion.toString());
        ftsAdmin.setServer_Version_Expected(BuildInfo.solrVersion.toString());
        ftsAdmin.setServer_Version_Is_Current(serverVersion.isEqualOrGreater(BuildInfo.solrVersion));
        VersionNumberMisc schemaVersion = SolrSchemaVersion.getSchemaVersion();
        ftsAdmin.setSchema_Version(VersionNumberMisc.UNKNOWN == schemaVersion ? translate : schemaVersion.toString());
        ftsAdmin.setSchema_Version_Expected(BuildInfo.solrSchemaVersion.toString());
        ftsAdmin.setSchema_Version_Is_Current(schemaVersion.isEqualOrGreater(BuildInfo.solrSchemaVersion));
        response.setFTS_ADMIN(ftsAdmin);

        // suppress less relevant error messages
        StatusTracker tracker = StatusTracker.getInstanceFromSession();
        ErrorCode code = tracker.getCode();
        // Only these two codes are cleared; any other message set during this request still
        // reaches the client.
        if (code == CLIENT_ERROR_CODE.FTS_NO_INDEX_CONNECTION || code == CLIENT_ERROR_CODE.FTS_WRITE_LOCK) {
            tracker.clearUserMessage();
        }

    }

    /**
     * Wait a bit for possible indexing action.
     * 
     * @param subindices subindices selected to be created or deleted
     */
    private static void waitForIndexing(List<FTS_SUBINDEX_Client> subindices) {
        try {
            // Object.wait requires owning the list's monitor, so the wait must sit inside this
            // synchronized block or it throws IllegalMonitorStateException.
            synchronized (subindices) {
                subindices.wait(WAIT_MILLIS);
            }
        } catch (InterruptedException e) { // NOSONAR
            // an interruption only ends the wait early
        }
    }

    /**
     * Resolve FTS administration status from the project states and the subindex manager.
     * 
     * @return resolved status, never <code>null</code>
     */
    public static AdminRunState resolveAdminRunState() {
        // The flags group the statuses: anyRunning means some project is INITIALIZING,
        // unloadedRunning means VALID or UNLOADED, and unavailableRunning means UNAVAILABLE.
        boolean unloadedRunning = false;
        boolean anyRunning = false;
        boolean unavailableRunning = false;

        // resolve if any/each project is non-loadable
        for (ProjectConfigFile project : ProjectManager.getInstance().getProjectList()) {
            switch (project.getResourceStatus()) {
            case INVALID:
            case PENDING:
            case INITIALIZED:
            case STARTED:
            case REMOVED:
                // do nothing
                break;
            case INITIALIZING:
                anyRunning = true;
                break;
            case UNAVAILABLE:
                unavailableRunning = true;
                break;
            case VALID:
            case UNLOADED:
                unloadedRunning = true;
                break;
            // Any status value not listed above throws here, so a new status must be sorted into
            // one of these groups.
            default:
                // review any newly added project status
                throw UncheckedException.ns("unexpected project status: "
                        + project.getResourceStatus());
            }
        }

        if (anyRunning) {
            // These messages are only logged at FTS_DEBUG; the outcome is decided by the state
            // chosen below.
            ThrowableUtil.create(
                "At least one project is not yet fully initialized. All administrative actions regarding"
                        + " the full-text search index are temporarily disabled.", null,
                LOG_ERROR_CODE.FTS_DEBUG).log();
        }

        if (unloadedRunning) {
            ThrowableUtil
                .create(
                    "At least one project must be (re-)loaded manually and is not currently loaded. These project(s)"
                            + " will not be taken into account for the full-text search admin overview.",
                    null,
                    LOG_ERROR_CODE.FTS_DEBUG).log();
        }

        SubindexManager manager = SubindexManager.getInstance();
        boolean ready = manager.isReady();
        boolean hasInitProblemsFlag = manager.hasInitProblemsFlag();

        // Precedence: an initializing project wins, then a manager that is not ready, then the
        // init problems flag, and FINISHED only if no project is VALID, UNLOADED or UNAVAILABLE.
        // Example: one STARTED and one UNAVAILABLE project, a ready manager and no problems flag
        // give FINISHED_PARTIAL.
        AdminRunState status;
        if (anyRunning) {
            status = AdminRunState.PENDING_PROJECTS;
        } else if (!ready) {
            status = AdminRunState.PENDING_ANALYSIS;
        } else if (hasInitProblemsFlag) {
            status = AdminRunState.FINISHED_CONFIG_INVALID;
        } else if (!unloadedRunning && !unavailableRunning) {
            status = AdminRunState.FINISHED;
        } else {
            status = AdminRunState.FINISHED_PARTIAL;
        }

        return status;
    }

    /**
     * Main method for processing the request
     * 
     * @param request received request to process
     * @param response response to store the answer to
     */
    @Override
    public void process(Request request, RES_Client response) {
        handleFtsAdmin((GET_FTS_ADMIN_Client) request, response);
    }

}
