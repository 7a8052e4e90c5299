/*
 * Binds a subsession to the current thread for each incoming request. The public run and execute
 * methods funnel into executeInternal. It first uses RequestSessionValidator to check whether the
 * requested web session id differs from the current one, then requires a registry for the request
 * from WebSessionManager and selects or creates the subsession by context key. Finally it fills
 * the log context, whether or not an exception was thrown. The static checks identify project,
 * system and full-text admin threads by the current subsession label or by thread type and name.
 */
package com.tormerel.core.sessionmanagement.request;

import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.project.lifecycle.init.ProjectInitThreadFactory;
import com.tormerel.core.project.manager.reload.ReloadRequest;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.subsession.SessionExceptions;
import com.tormerel.core.sessionmanagement.subsession.SessionFactory;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.sessionmanagement.websession.WebSessionException;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.sessionmanagement.websession.WebSessionType;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.ServletRequestUtils;
import com.tormerel.functions.impl.fts.admin.FtsAdminThread;
import com.tormerel.functions.impl.fts.admin.FtsSubindexThread;
import com.tormerel.functions.impl.fts.admin.FtsSubindexThreadNames;
import com.tormerel.functions.impl.fts.admin.SubindexRecreationTask;

import java.util.Optional;

public class SessionExecutor {

    private final WebSessionManager webSessionManager;

    public SessionExecutor(WebSessionManager p_manager) {
        webSessionManager = p_manager;
    }

    /**
     * Each run method builds a session context through SessionFactory for one WebSessionType and a
     * project name or token, then goes through execute, so p_mustExist is true.
     */
    public void runFtsSubindexManager(IHttpRequestWrapper p_request, String p_project) {
        execute(p_request, SessionFactory.create(WebSessionType.FTS_SUBINDEX_MANAGER, p_project));
    }

    public void runRestfulApi(IHttpRequestWrapper p_request, String p_token) {
        execute(p_request, SessionFactory.create(WebSessionType.RESTFUL_API, p_token));
    }

    public void runProjectAutoStart(IHttpRequestWrapper p_request, String p_project) {
        execute(p_request, SessionFactory.create(WebSessionType.PROJECT_AUTO_START, p_project));
    }

    public void runProjectInit(IHttpRequestWrapper p_request, String p_project) {
        execute(p_request, SessionFactory.create(WebSessionType.PROJECT_INIT, p_project));
    }

    public void runProjectResourcesReload(IHttpRequestWrapper p_request, String p_project) {
        execute(p_request, SessionFactory.create(WebSessionType.PROJECT_RESOURCES_RELOAD, p_project));
    }

    public void runSynservice(IHttpRequestWrapper p_request, String p_token) {
        execute(p_request, SessionFactory.create(WebSessionType.SYNSERVICE, p_token));
    }

    public void runSynserviceXml(IHttpRequestWrapper p_request, String p_token) {
        execute(p_request, SessionFactory.create(WebSessionType.SYNSERVICEXML, p_token));
    }

    /**
     * A null key skips the registry lookup in executeForKey and just creates a new subsession,
     * once a registry has been found for the request.
     */
    public void execute(IHttpRequestWrapper httpWrapper) {
        execute(httpWrapper, (SessionContext) null);
    }

    public void executeOrCreate(IHttpRequestWrapper httpWrapper) {
        executeOrCreate(httpWrapper, (SessionContext) null);
    }

    public void execute(IHttpRequestWrapper httpWrapper, SessionContext key) {
        executeInternal(httpWrapper, key, true);
    }

    /**
     * Passes false. In executeWithRegistry this makes a missing or expired session for the key
     * throw SessionExceptions after the new subsession is attached. On a session switch it first
     * replaces the subsession, then throws WebSessionException unless the request is stateless.
     */
    public void executeOrCreate(IHttpRequestWrapper httpWrapper, SessionContext key) {
        executeInternal(httpWrapper, key, false);
    }

    /**
     * Checks if the current thread is a project session thread or not.
     *
     * @return true if it is called from a project session thread
     */
    public static boolean isProjectSession() {
        // Compares the current subsession's label with the project init label; returns false when
        // no subsession is current.
        return Optional.ofNullable(SubsessionManager.getCurrentSubsession())
            .filter(session -> session.getLabel().equals(ProjectInitThreadFactory.SESSION_LABEL))
            .isPresent();
    }

    public static boolean isSystemSession() {
        return Optional.ofNullable(SubsessionManager.getCurrentSubsession())
            .filter(session -> session.getLabel().equals(ReloadRequest.BASE_URL))
            .isPresent();
    }

    public static boolean isAdminThread() {
        return isFtsAdminThread() || isFtsAdminWorker() || isFtsSubindexThread() || isFtsIndexThread();
    }

    private static boolean isFtsAdminThread() {
        return Thread.currentThread() instanceof FtsAdminThread;
    }

    private static boolean isFtsAdminWorker() {
        return Thread.currentThread() instanceof FtsSubindexThread;
    }

    /**
     * Matches by substring of the thread name, so any thread whose name contains the constant
     * counts.
     */
    private static boolean isFtsSubindexThread() {
        return Thread.currentThread().getName().contains(FtsSubindexThreadNames.THREAD_NAME);
    }

    private static boolean isFtsIndexThread() {
        return Thread.currentThread().getName().contains(SubindexRecreationTask.TASK_TYPE_NAME);
    }

    /**
     * On a switch, executeChecked runs first, and ensureSessionExists then runs as well unless
     * executeChecked threw, possibly reassigning the current subsession. The log context is filled
     * in finally, so it is recorded even when either step throws.
     */
    private void executeInternal(IHttpRequestWrapper p_request, SessionContext key, boolean p_mustExist) {
        try {
            if (RequestSessionValidator.isSessionIdRequested(p_request) && RequestSessionValidator.needsSessionSwitch(p_request))
                executeChecked(p_request, key, p_mustExist);

            ensureSessionExists(p_request, key, p_mustExist);
        } finally {
            RequestLogContext.fillLogContext(p_request);
        }
    }

    private void executeChecked(IHttpRequestWrapper p_request, SessionContext key, boolean p_mustExist) {
        if (p_mustExist) {
            executeForKey(p_request, key, true);
        } else {
            // The old subsession is replaced by a fresh one before the stateless check, so even
            // the throwing path leaves a new subsession current.
            disposeSession(p_request);
            if (isStatelessRequest(p_request)) {
                executeForKey(p_request, key, false);
            } else {
                throw WebSessionException.create(p_request.getRequestedWebsessionId());
            }
        }
    }

    private static boolean isStatelessRequest(IHttpRequestWrapper p_request) {
        return ServletRequestUtils.isSynserverRequestWithParams(p_request) ||
            GuiResolver.isSynadminRequest(p_request);

    }

    /**
     * Throws WebSessionException with the requested id when the request has no registry, even
     * after executeChecked has already bound a subsession.
     */
    private void ensureSessionExists(IHttpRequestWrapper p_request, SessionContext key, boolean p_mustExist) {
        if (!webSessionManager.findRegistry(p_request).isPresent())
            throw WebSessionException.create(p_request.getRequestedWebsessionId());

        executeForKey(p_request, key, p_mustExist);
    }

    private void executeForKey(IHttpRequestWrapper p_request, SessionContext key, boolean p_mustExist) {
        if (key != null && !key.isEmpty()) {
            executeOnFoundSession(p_request, key, p_mustExist);
        } else {
            disposeSession(p_request);
        }
    }

    private static void disposeSession(IHttpRequestWrapper httpWrapper) {
        SubsessionManager.setCurrentSubsession(SubsessionManager.createSubsession(httpWrapper));
    }

    private void executeOnFoundSession(IHttpRequestWrapper p_request, SessionContext key, boolean p_mustExist) {
        webSessionManager.findRegistry(p_request)
            .ifPresent(executor -> executeWithRegistry(p_request, executor, key, p_mustExist));
    }

    /**
     * Reuses the key's session when the registry holds it and it is not expired. An
     * OBJECT_NO_MORE_IN_CACHE failure from the expiry check is kept as the cause; any other
     * unchecked exception propagates. Otherwise a subsession is attached for the key and, when
     * p_mustExist is false, a SessionExceptions error carrying that key and cause is thrown.
     * Example: an expired session with p_mustExist true leaves the attached subsession current and
     * returns normally.
     */
    protected static void executeWithRegistry(IHttpRequestWrapper httpWrapper, SessionRegistry executor, SessionContext key, boolean p_mustExist) {
        UncheckedException ex = null;
        if (executor.hasSession(key)) {
            Session session = executor.getSession(key);
            try {
                if (!session.isExpired()) {
                    SubsessionManager.setCurrentSubsession(session);
                    return;
                }
            } catch (UncheckedException p_ex) {
                if (p_ex.isCode(CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE))
                    ex = p_ex;
                else
                    throw p_ex;
            }
        }
        SubsessionManager.setCurrentSubsession(SubsessionManager.attachSubsession(httpWrapper, key));

        if (!p_mustExist) {
            throw SessionExceptions.create(key, ex);
        }
    }
}
