/*
 * Runs serialized batch commands and writes each command's text result as a plain-text response.
 * processRequest wraps the work in a ThreadScope, marks the scope complete only when handling
 * returns normally, and logs any exception. Handling first looks up the batch, then initializes
 * the web session and its manager and stores a batch user, so every command runs as that user.
 * After a command, restart and resource-reload commands tag the log context with a server reload
 * action, even when the command throws.
 */
package com.tormerel.core.controller.synadmin;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.authorization.user.UserFactory;
import com.tormerel.core.batch.request.BatchRequest;
import com.tormerel.core.batch.request.SessionLookup;
import com.tormerel.core.batch.status.BatchStatus;
import com.tormerel.core.batch.command.BatchCommandType;
import com.tormerel.core.batch.command.requests.ConfigBatchRequest;
import com.tormerel.core.batch.command.requests.FtsBatchRequest;
import com.tormerel.core.batch.command.requests.ServerBatchRequest;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.controller.BaseController;
import com.tormerel.core.modelandview.ModelAndView;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.thread.ThreadScope;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpResponseAccess;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.ServletRequestUtils;
import com.tormerel.core.util.logging.Logs;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Optional;

/**
 * Synadmin: Handles the serialized batch request objects. The batch request object
 * contains simple commands e.g. RESTART.
 */
public class SynAdminBatchController extends BaseController {

    private static final String TEXT_PLAIN_CONTENT_TYPE = "text/plain";

    @Override
    public ModelAndView processRequest(IHttpRequestWrapper request, HttpResponseAccess response) {
        try {
            // When handling throws, complete() is skipped, so the scope closes without being
            // marked complete.
            try (ThreadScope scope = new ThreadScope(request.toString())) {
                handleBatchRequest(request, response);
                scope.complete();
            }
        } catch (Exception e) {
            Logs.CONTROLLER.error(e);
        }
        // Returns null in every case because the result text is written straight to the response
        // writer.
        return null;
    }

    private static void handleBatchRequest(IHttpRequestWrapper request, HttpResponseAccess response) throws IOException {
        Optional<BatchRequest> batchRequest = SessionLookup.findBatch(request);
        // With no batch found, nothing is written and no session is initialized.
        if (!batchRequest.isPresent()) {
            return;
        }
        ServletRequestUtils.initWebSession(request, response);
        ApplicationServer.getInjector().getInstance(WebSessionManager.class).initialize(request);
        SessionUserResolver.storeUser(UserFactory.createBatchUser());

        String batchResult = null;
        // While the server holds a startup error, only RESTART still runs; every other command
        // answers with the ERROR status text instead.
        if (batchRequest.get().getCommandType() == BatchCommandType.RESTART || ApplicationServer.getInstance().getStartupError() == null) {
            batchResult = processBatch(batchRequest.get());
        } else {
            batchResult = BatchStatus.ERROR.getText();
        }

        response.getResponse().setContentType(TEXT_PLAIN_CONTENT_TYPE);
        try (PrintWriter out = response.getResponse().getWriter()) {
            out.write(batchResult);
        }
    }

    static String processBatch(BatchRequest request) {
        try {
            return executeBatchCommand(request);
        } finally {
            notifyServerReload(request);
        }
    }

    private static String executeBatchCommand(BatchRequest request) {
        switch (request.getCommandType()) {
            case RESTART:
            case STATUS_FTS_INDEX:
            case RECREATE_FTS_INDEX:
            case RELOAD_RESOURCES:
            case GET_AUTHORIZED_PROJECTS:
            case GET_PROJECT_CONFIGURATIONS:
            case GET_PROJECT_CONFIGURATION:
                return request.getCommand().execute();

            default:
                // Any command type outside the seven listed above is rejected with an unchecked
                // exception carrying the type's name.
                throw UncheckedException.ns(request.getCommandType().toString());
        }
    }

    private static void notifyServerReload(BatchRequest request) {
        if (request.getCommandType() == BatchCommandType.RESTART || request.getCommandType() == BatchCommandType.RELOAD_RESOURCES) {
            LogContext.set(LockType.ACTION, EServerAction.SERVER_RELOAD.name());
        }
    }

    /**
     * Checks if the batch request is supported by {@link SynAdminBatchController}.
     */
    public static boolean isSupportedBatch(BatchRequest request) {
        // Because instanceof also matches subclasses, an instance of any of the three request
        // classes or their subclasses yields false, and every other type yields true.
        return !(request instanceof ServerBatchRequest) && !(request instanceof ConfigBatchRequest) && !(request instanceof FtsBatchRequest);
    }
}
