/*
 * Holds one parsed project configuration file and runs its lifecycle through a Resource_Status
 * field. loadProject creates or reuses the Project behind a ProjectHandle and moves the status to
 * INITIALIZING, then to INITIALIZED or UNAVAILABLE. Eager loading may also queue an auto-start
 * task. Every getStatus call first runs refreshStatus, which can switch the status to REMOVED when
 * the file is gone, or to UNLOADED when the Project reference has disappeared. Status changes
 * while loaded push the expiry forward. canReload2 combines expiry, status and error
 * recoverability to decide whether a reload is allowed. Status transitions synchronize on this
 * instance.
 */
package com.tormerel.core.config;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.config.project.PROJECT_Config;
import com.tormerel.core.config.project.SYNXML_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.project.instance.ProjectHandle;
import com.tormerel.core.project.management.ProjectManager;
import com.tormerel.core.project.management.autostart.AutoStartTask;
import com.tormerel.core.reference.MutableReference;
import com.tormerel.core.reference.Reference;
import com.tormerel.core.reference.ReferenceManager;
import com.tormerel.core.reference.StatusResource;
import com.tormerel.core.sessionmanagement.subsession.SessionExceptions;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.thread.TaskExecutor;
import com.tormerel.core.util.ApplicationLayer;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ContextHolder;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.custom.SynCustomExtensions;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.agsrest.map.AbstractMapService;
import com.tormerel.functions.impl.fts.admin.FtsAdminThread;

import java.io.File;
import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

@ApplicationLayer(level = ApplicationLayer.ComponentLevel.APPLI_MIDDLE, description = "Project files")
public class ProjectConfigFile extends AConfigFile implements StatusResource, Serializable {

    private static final long serialVersionUID = 178792348564L;
    /**
     * Construction time. canReload compares it with the file's modification time, and
     * createInitFailure compares it with the application ready time.
     */
    private final long loadTime = System.currentTimeMillis();
    /**
     * Absolute time in milliseconds after which canReload2 refuses reloads.
     */
    private long expiresAt;
    private Resource_Status status;

    /**
     * The status is set from the root parameter before linkProjectId runs. updateExpiry does not
     * depend on the status.
     */
    public ProjectConfigFile(File file, ConfigParameter[] params) {
        super(file, params);
        updateExpiry();
        updateStatus();
        linkProjectId();
    }

    /**
     * The init wait is in minutes. For example, a wait of 5 gives now plus 5 × 60 × 1000 = 300000
     * ms.
     */
    private void updateExpiry() {
        this.expiresAt = System.currentTimeMillis() + (ApplicationServer
                .getInstance2().getInitTotalWait() * 60L * 1000L);
    }

    private void updateStatus() {
        if (getRootParameter() == null) {
            setStatus(Resource_Status.INVALID);
        } else {
            setStatus(Resource_Status.VALID);
        }
    }

    /**
     * Only the first PROJECT_Config receives the file's identifier. A file without one is left
     * unchanged.
     */
    private void linkProjectId() {
        PROJECT_Config[] projects = getParameters(PROJECT_Config.class);
        if (ArrayUtils.isEmpty(projects)) {
            return;
        }
        projects[0].setId(getIdentifier());
    }

    @Override
    public void reload() {
        // The file is parsed into a new instance, and that instance is published under this
        // identifier's ProjectConfigReference through getFilePath.
        ProjectConfigFile newProjectFile = (ProjectConfigFile) ProjectManager
                .getInstance().loadConfigFile(getFile());
        newProjectFile.getFilePath();
        updateStatus();
        SynCustomExtensions.getInstance().afterProjectReload(getIdentifier());
    }

    public void getFilePath() {
        getReference().setResource(this);
    }

    @Override
    public boolean canReload() {
        // File.lastModified returns 0 when the file is missing or unreadable. That case counts as
        // reloadable, as does any change after construction.
        long lastModified = getFile().lastModified();
        return lastModified == 0L || lastModified > this.loadTime;
    }

    /**
     * Runs only right after a successful load (status INITIALIZED) and only when the server is not
     * in lazy initialization mode. A submission failure is logged, not thrown, so loading itself
     * still succeeds.
     */
    private void initializeEagerly() {
        if (this.status != Resource_Status.INITIALIZED) {
            return;
        }
        if (ApplicationServer.getInstance2().isLazyInitialization()) {
            return;
        }
        try {
            TaskExecutor.getInstance().submit(AutoStartTask.create(this));
        } catch (Exception e) {
            ThrowableUtil.logFailure(Logs.CONFIG, "eager initialization of project resources failed, "
                    + "will be retried with first project execution", e);
        }
    }

    @Override
    public void initialize() {
        loadProject(true);
    }

    public void load() {
        loadProject(false);
    }

    /**
     * The eagerLoad argument is set to true by initialize and false by load. It is forced off when
     * a Project already exists, so a reused project never queues a second auto-start task.
     */
    private void loadProject(boolean eagerLoad) {
        String projectId = getIdentifier();
        Reference<Project> projectReference = new ProjectHandle(projectId);
        synchronized (this) {
            Resource_Status projectStatus = getStatus();
            switch (projectStatus) {
                case REMOVED:
                case INVALID:
                case UNLOADED:
                // Removed, invalid, unloaded or already initializing projects are left untouched.
                case INITIALIZING: {
                    return;
                }
                case UNAVAILABLE: {
                    // No break here: a recoverable UNAVAILABLE falls through to the cases that
                    // proceed to loading, so the load is retried.
                    if (hasUnrecoverableError(true)) {
                        return;
                    }
                }
                case INITIALIZED:
                case STARTED:
                case PENDING:
                case VALID: {
                    break;
                }
                default:
                    throw UncheckedException.ni(projectStatus.toString());
            }
            // Set while holding the lock. Any status check made during the load sees INITIALIZING
            // and returns early. The status only becomes INITIALIZED when the project has map
            // services.
            setStatus(Resource_Status.INITIALIZING);
            LogContext.enter(LockType.PROJECT, projectId);
            try {
                Project project = projectReference.getResource();
                // Clears a previous failure before this attempt, so hasUnrecoverableError reflects
                // only the current load.
                setLastException((UncheckedException) null);
                if (project == null) {
                    MutableReference<Project> newProjectHandle = new ProjectHandle(projectId);
                    project = new Project(this);
                    newProjectHandle.setResource(project);
                } else {
                    project.checkCanStart();
                    eagerLoad = false;
                }
                if (project.getMapServices() != null) {
                    setStatus(Resource_Status.INITIALIZED);
                }
                if (eagerLoad) {
                    initializeEagerly();
                }
                // Compares the server contexts of the output service and the primary map service.
                // A mismatch is only logged as a warning and does not fail the load.
                if (project.getMapServices() != null && project.getMapServices().getOutputSettings() != null) {
                    LayerSource outputService = project.getMapServices().getOutputService();
                    AbstractMapService mapService =
                                 (AbstractMapService) project.getMapServices().getPrimaryMapService();
                    if ((outputService != null) && (mapService != null)
                            && !StringUtils.equals(outputService.getServerContext(), mapService.getServerContext())) {
                        String message = String.format("project '%s': the global 'OutputService' server context"
                                + " '%s' should be equal to the 'PrimaryMapService' server context '%s'. Unexpected behaviour"
                                + " of the application might result otherwise!", project.getProjectId(),
                                mapService.getServerContext(), outputService.getServerContext());
                        ThrowableUtil.log(Logs.CONFIG, message, null, ELogLevel.WARN);
                    }
                }
            } catch (SessionExceptions sex) {
                ThrowableUtil.logException(Logs.CONFIG, sex.getMessage(), sex);
                setStatus(Resource_Status.UNAVAILABLE);
            } catch (Exception e) {
                setStatus(Resource_Status.UNAVAILABLE);
                setLastException(createInitFailure(projectId, e));
            } finally {
                // Always runs, clearing the project log context and the thread's context holder
                // even when loading failed.
                LogContext.leave(LockType.PROJECT);
                ContextHolder.getCurrent().reset();
            }
        }
        // Called after the lock is released, whatever the outcome of the load.
        FtsAdminThread.getInstance().trigger();
    }

    private UncheckedException createInitFailure(String projectId, Exception ex) {
        String message = "The thread " + Thread.currentThread().getName() + " failed to initialize the project "
                + projectId;
        UncheckedException initException = ThrowableUtil.wrap(message, ex);
        Long applicationReadyTime = ApplicationServer.getInstance2().getReadyTime();
        // A file loaded before the application became ready gets the APPLI_RELOADED user message.
        // Otherwise a generic DEFAULT code is replaced with PROJECT_UNAVAILABLE naming the
        // project.
        if (applicationReadyTime != null && this.loadTime < applicationReadyTime) {
            initException.setUserMessage(LOG_ERROR_CODE.APPLI_RELOADED);
        } else if (initException.isCode(CLIENT_ERROR_CODE.DEFAULT)) {
            initException.setUserMessage(CLIENT_ERROR_CODE.PROJECT_UNAVAILABLE, projectId);
        }
        return initException;
    }

    /**
     * Runs on every getStatus call. A missing file invalidates both references and marks the
     * project REMOVED. A loaded project whose Project is no longer registered becomes UNLOADED;
     * the lookup is repeated under the lock to avoid acting on a stale answer.
     */
    private void refreshStatus() {
        if (!getFile().exists()) {
            synchronized (this) {
                getReference().invalidate();
                new ProjectHandle(getIdentifier()).invalidate();
                setStatus(Resource_Status.REMOVED);
            }
        } else if (isLoaded()) {
            String id = getIdentifier();
            ReferenceManager refMan = ApplicationServer.getInjector().getInstance(ReferenceManager.class);
            if (!refMan.containsResource(Project.class, id)) {
                synchronized (this) {
                    refMan = ApplicationServer.getInjector().getInstance(ReferenceManager.class);
                    if (!refMan.containsResource(Project.class, id)) {
                        setStatus(Resource_Status.UNLOADED);
                    }
                }
            }
        }
    }

    /**
     * Builds a new ProjectConfigReference for the identifier on each call.
     */
    public ProjectConfigReference getReference() {
        return new ProjectConfigReference(getIdentifier());
    }

    @Override
    public Resource_Status getStatus() {
        refreshStatus();
        return this.status;
    }

    /**
     * The old status is tested, so the expiry moves forward only when a loaded project changes
     * status. A first assignment from null never touches it.
     */
    public synchronized void setStatus(Resource_Status status) {
        if ((this.status != status) && isLoaded()) {
            updateExpiry();
        }
        this.status = status;
    }

    /**
     * With ifInitFailed, recoverability is judged by the exception's error code. Otherwise the
     * exception's own isRecoverable flag is used.
     */
    private boolean hasUnrecoverableError(boolean ifInitFailed) {
        UncheckedException lastException = getLastException();
        if (lastException == null) {
            return false;
        }
        if (ifInitFailed) {
            return !lastException.getCode().isRecoverable();
        } else {
            return !lastException.isRecoverable();
        }
    }

    public void throwIfUnrecoverable() {
        if (hasUnrecoverableError(false)) {
            throw getLastException();
        }
    }

    /**
     * An expired file is never reloaded. Otherwise the status decides: busy or initialized states
     * refuse, idle states allow, and UNAVAILABLE allows only when the last error is recoverable.
     */
    public boolean canReload2() {
        if (isExpired()) {
            return false;
        }
        Resource_Status projectStatus = getStatus();
        switch (projectStatus) {
            case REMOVED:
            case INVALID:
            case INITIALIZING:
            case INITIALIZED:
            case STARTED: {
                return false;
            }
            case UNLOADED:
            case PENDING:
            case VALID: {
                return true;
            }
            case UNAVAILABLE: {
                return !hasUnrecoverableError(false);
            }
        }
        // Reached for any status the switch does not cover.
        throw UncheckedException.ni(projectStatus.toString());
    }

    private boolean isExpired() {
        return System.currentTimeMillis() > this.expiresAt;
    }

    @Override
    ConfigFileType getType() {
        return ConfigFileType.PROJECT;
    }

    /**
     * A file without a root parameter is serialized as an empty SYNXML_Config instead of failing.
     */
    public String toXml() {
        ConfigParameter param = getRootParameter();
        if (param == null) {
            param = new SYNXML_Config();
        }
        return ConfigFileType.PROJECT.getParser().marshal(param, new QName[0]);
    }

    /**
     * Reads the field directly, without refreshStatus, so setStatus and refreshStatus can call it
     * without recursion.
     */
    public boolean isLoaded() {
        if (this.status == null) {
            return false;
        }
        switch (this.status) {
            case INITIALIZED:
            case STARTED:
            case PENDING: {
                return true;
            }
        }
        return false;
    }

    /**
     * Only INITIALIZING and PENDING count as not ready. Every other status, including REMOVED and
     * INVALID, reports ready.
     */
    public boolean isReady() {
        Resource_Status projectStatus = getStatus();
        switch (projectStatus) {
            case INITIALIZING:
            case PENDING: {
                return false;
            }
        }
        return true;
    }

}
