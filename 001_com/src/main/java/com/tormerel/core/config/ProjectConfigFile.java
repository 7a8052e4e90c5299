/*
 * Wraps one project descriptor file and drives the lifecycle of the project built from it, keeping
 * a status that the load, refresh and expiry checks all read and write. start and load both go
 * through loadProject, which under this object's lock moves the status to INITIALIZING, creates or
 * reloads the Project, and ends in INITIALIZED or UNAVAILABLE with a stored error.
 * getResourceStatus refreshes the status on every call, turning it into REMOVED when the file is
 * gone or UNLOADED when the resource manager no longer holds the project. needsLoading and isReady
 * read that refreshed status, and setStatus restarts the expiry window whenever a loaded project
 * changes state.
 */
package com.tormerel.core.config;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.application.ManagedHandle;
import com.tormerel.core.application.ManagedResource;
import com.tormerel.core.application.Project;
import com.tormerel.core.application.ProjectManager;
import com.tormerel.core.application.ResourceManager;
import com.tormerel.core.application.autostart.AutoStartTask;
import com.tormerel.core.config.project.PROJECT_Config;
import com.tormerel.core.config.project.SYNXML_Config;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.sessionmanagement.subsession.InvalidSubsessionException;
import com.tormerel.core.thread.ThreadManager;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.GarbageCollector;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.custom.SynCustomExtensions;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.impl.fts.admin.SubindexManager;

import java.io.File;
import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Project descriptor file
 *
 */
@Cached(type = Cached.CacheType.APPLI_MIDDLE, name = "Project files")
public class ProjectConfigFile extends AConfigFile implements ManagedResource, Serializable {
    private static final long serialVersionUID4 = 178792348564L;
    /**
     * Returned by getDescriptorType; toXml and ProjectConfigList marshal through the same PROJECT
     * type.
     */
    public static final ConfigFileType configType = ConfigFileType.PROJECT;

    /**
     * Construction time in milliseconds; getInitError compares the file's modification time to it,
     * and a failed load compares it to the application restart time.
     */
    private final long createdTime;
    /**
     * Deadline after which needsLoading returns false; resetExpiry sets it to now plus the project
     * init timeout.
     */
    private long expiryTime;

    /**
     * Written only through setStatus; isLoaded and scheduleEagerInitialization read it directly,
     * while other readers go through getResourceStatus, which refreshes it first.
     */
    private Resource_Status status;


    public ProjectConfigFile(File file, ConfigParameter[] parameters) {
        super(file, parameters);
        this.createdTime = System.currentTimeMillis();
        resetExpiry();
        // The status starts as VALID or INVALID depending on whether a root parameter exists;
        // setStatus does not reset the expiry here because nothing is loaded yet.
        updateStatus();
        assignIdentifierToConfig();
    }

    private void resetExpiry() {
        // The timeout is taken as minutes, so a value of 5 gives now + 5 * 60 * 1000 = now +
        // 300000 ms; the long literals keep the product in long arithmetic.
        expiryTime = System.currentTimeMillis()
                + ApplicationContext2.getInstance().getProjectInitTimeout() * 60L * 1000L;
    }

    private void updateStatus() {
        if (getRootParameter() == null) {
            setStatus(Resource_Status.INVALID);
        } else {
            setStatus(Resource_Status.VALID);
        }
    }

    /**
     * assign the identifier of this file to the first project configuration object
     */
    private void assignIdentifierToConfig() {
        PROJECT_Config[] configs = getEnabledParameters(PROJECT_Config.class);
        // Without an enabled project configuration, nothing receives the identifier.
        if (ArrayUtils.isEmpty(configs)) {
            return;
        }
        configs[0].setId(getIdentifier());
    }

    @Override
    public void stop() {
        // A fresh object is parsed from the same file and registered with the reference in place
        // of this one, so later lookups see the re-read configuration; this object only gets its
        // status reset to VALID or INVALID.
        ProjectConfigFile newFile = (ProjectConfigFile) ProjectManager.getInstance().parseFile(getFile());
        newFile.register();
        // after the project is reloaded, inform the custom extensions
        updateStatus();
        SynCustomExtensions.getInstance().afterProjectReload(getIdentifier());
    }

    /**
     * Registers this file with its reference.
     */
    public void register() {
        getReference().register(this);
    }

    /**
     * Returns true if the file no longer exists or was modified after this object was created
     */
    @Override
    public boolean getInitError() {
        // File.lastModified returns 0 when the file is missing or cannot be read, so that case
        // counts as an error too; a time later than createdTime means the file on disk is newer
        // than this object.
        long lastModified = getFile().lastModified();
        return lastModified == 0 || lastModified > createdTime;
    }


    private void scheduleEagerInitialization() {
        // Only a load that reached INITIALIZED is started eagerly, and never in
        // lazy-initialization mode.
        if (status != Resource_Status.INITIALIZED) {
            return;
        }
        if (ApplicationLifecycle.getInstance().isLazyInitialization()) {
            return;
        }
        try {
            // A failure to submit is only logged as a warning, and the status stays INITIALIZED.
            ThreadManager.getInstance().submit(AutoStartTask.create(this));
        } catch (Exception e1) {
            ThrowableUtil.logWarning(Logs.CONFIG, "eager initialization of project resources failed, will be retried with first project execution", e1);
        }
    }

    @Override
    public void start() {
        // start asks for eager initialization of a newly created project, while load does not.
        loadProject(true);
    }

    public void load() {
        loadProject(false);
    }

    /**
     * Load the project if necessary
     *
     * @param eager whether the eager initialization of project resources is scheduled
     */
    private void loadProject(boolean eager) {
        String identifier = getIdentifier();
        // This handle, from the application package, looks up the Project object itself; it is a
        // different class from this package's ProjectReference returned by getReference.
        ApplicationHandle handle = new com.tormerel.core.application.ProjectReference(identifier);
        // The status check and the load both run under this object's lock, which setStatus and
        // refreshStatus also take, so two threads cannot both get past the status check.
        synchronized (this) {
            Resource_Status currentStatus = getResourceStatus();
            // REMOVED, INVALID, UNLOADED and INITIALIZING end the call without loading;
            // UNAVAILABLE is retried only when the stored error's code is recoverable; the other
            // states fall through to a load.
            switch (currentStatus) {
                case REMOVED:
                case INVALID:
                case UNLOADED:
                case INITIALIZING:
                    return;
                case UNAVAILABLE:
                    if (hasUnrecoverableError(true)) {
                        return;
                    }
                    break;
                case INITIALIZED:
                case STARTED:
                case PENDING:
                case VALID:
                    break;
                default:
                    throw UncheckedException.ni(currentStatus.toString());
            }
            // Entering INITIALIZING makes a repeated or concurrent call return at the switch and
            // makes isReady report false until the load ends.
            setStatus(Resource_Status.INITIALIZING);

            // Paired with LogKey.PROJECT.take() in finally, so the key is removed on both success
            // and failure.
            LogKey.PROJECT.put(identifier);

            try {
                // A non-null result means a Project is already registered for this identifier, so
                // it is reloaded instead of rebuilt.
                Project project = (Project) handle.getApplication();

                // if no exception occurs, the stored error is removed
                setError((UncheckedException) null);
                if (project == null) {
                    // create the handle and initialize the project instance
                    // the latter operation may take a while
                    ManagedHandle m = new com.tormerel.core.application.ProjectReference(identifier);
                    project = new Project(this);
                    // initialization of the project succeeded => register the resulting object
                    m.register(project);
                } else {
                    project.reload();
                    // don't schedule eager initialization for an existing project
                    eager = false;
                }

                // successful load leads to initialized status
                if (project.getProjectConfig() != null) {
                    setStatus(Resource_Status.INITIALIZED);
                }

                if (eager) {
                    // scheduleEagerInitialization checks for INITIALIZED itself, so nothing is
                    // submitted when the project configuration was missing.
                    scheduleEagerInitialization();
                }
                if (project.getProjectConfig() != null) {
                    if (project.getMapServiceContext() != null) {
                        ServiceSource geoserver = project.getMapServiceContext().getPrimaryService();
                        AbstractRestLayer layerConfig = (AbstractRestLayer)project.getMapServiceContext().getGlobalService();
                        // the server contexts of the output service and the primary map service should be equal
                        if (geoserver != null && layerConfig != null && !StringUtils.equals(geoserver.getUrl(), layerConfig.getUrl())) {
                            String message = String.format("project '%s': the global 'OutputService' server context '%s' should be equal to the 'PrimaryMapService' server context '%s'. Unexpected behaviour of the application might result otherwise!", project.getName(), layerConfig.getUrl(), geoserver.getUrl());
                            ThrowableUtil.logAt(Logs.CONFIG, message, null, ELogLevel.WARN);
                        }
                    }
                }
            }
            // maybe error during subsession creation
            catch (InvalidSubsessionException e) {
                // A subsession error is logged and marks the project UNAVAILABLE without a stored
                // error, so a later load retries it.
                setStatus(Resource_Status.UNAVAILABLE);
                ThrowableUtil.logError(Logs.CONFIG, e.getMessage(), e);
            }
            catch (Exception e1) {
                // failure to load project / start autostart task leads to status unavailable
                setStatus(Resource_Status.UNAVAILABLE);

                // translate into an unchecked exception
                UncheckedException error = ThrowableUtil.create("The thread " + Thread.currentThread().getName() + " failed to initialize the project " + identifier, e1);

                // if the application was restarted after this file was created, use a pre-defined message
                Long restartTime = ApplicationLifecycle.getInstance().getRestartTime();
                // For example, createdTime 1000 and restartTime 2000 selects APPLI_RELOADED; with
                // no restart time, or with a file created after the restart, only an error still
                // carrying the DEFAULT code gets the project-unavailable message with the
                // identifier.
                if (restartTime != null && createdTime < restartTime) {
                    error.setUserMessage(LOG_ERROR_CODE.APPLI_RELOADED);
                } else if (error.isCode(CLIENT_ERROR_CODE.DEFAULT)) {
                    error.setUserMessage(CLIENT_ERROR_CODE.PROJECT_UNAVAILABLE, identifier);
                }
                // hasUnrecoverableError consults this stored error, so its recoverability decides
                // whether needsLoading and the next loadProject try again.
                setError(error);
            } finally {
                LogKey.PROJECT.take();
                GarbageCollector.getInstance().collect();
            }
        }
        // The subindex definitions of the full-text index come from the loaded projects, so they
        // are loaded again.
        SubindexManager.getInstance().requestConfigReload();
        // Reached only when the switch did not return early, and runs outside the lock.
        SubindexManager.getInstance().wakeUp();
    }

    private void refreshStatus() {
        // A deleted file unregisters the reference, drops the Project from the resource manager
        // and marks this file REMOVED.
        if (!getFile().exists()) {
            synchronized (this) {
                getReference().unregister();
                ResourceManager.getInstance().remove(Project.class, getIdentifier());
                setStatus(Resource_Status.REMOVED);
            }
        } else if (isLoaded()) {
            String name = getIdentifier();
            // Only a loaded state (INITIALIZED, STARTED or PENDING) can become UNLOADED; the
            // project is checked once without the lock and again inside it, so UNLOADED is written
            // only if the project is still missing while this object is locked.
            if (!ResourceManager.contains(Project.class, name)) {
                synchronized (this) {
                    if (!ResourceManager.contains(Project.class, name)) {
                        setStatus(Resource_Status.UNLOADED);
                    }
                }
            }
        }
    }

    public ProjectReference getReference() {
        // Each call creates a new reference object keyed by this file's identifier.
        return new ProjectReference(getIdentifier());
    }

    @Override
    public Resource_Status getResourceStatus() {
        // Every status read goes through refreshStatus, so this call may change the status to
        // REMOVED or UNLOADED and unregister the file.
        refreshStatus();
        return status;
    }

    public synchronized void setStatus(Resource_Status status) {
        // isLoaded reads the old status, so the expiry restarts only when a loaded state changes:
        // INITIALIZED to UNLOADED resets it, but VALID to INITIALIZING does not.
        if (this.status != status && isLoaded()) {
            resetExpiry();
        }
        this.status = status;
    }

    /**
     * Returns true if a stored error exists that is not recoverable
     *
     * @param byCode check the recoverability of the error code instead of the error itself
     */
    private boolean hasUnrecoverableError(boolean byCode) {
        UncheckedException error = getError();
        if (error == null) {
            return false;
        }
        if (byCode) {
            // loadProject passes true and judges only the error code; needsLoading and
            // rethrowError pass false and ask the error itself.
            return !error.getCode().isRecoverable();
        } else {
            return !error.isRecoverable();
        }
    }

    public void rethrowError() {
        if (hasUnrecoverableError(false)) {
            // Throws only an unrecoverable stored error; a recoverable or absent error lets the
            // caller continue.
            throw getError();
        }
    }

    public boolean needsLoading() {
        // Once the deadline passes, no status asks for loading until resetExpiry runs again.
        if (isExpired()) {
            return false;
        }
        Resource_Status currentStatus = getResourceStatus();
        switch (currentStatus) {
            case REMOVED:
            case INVALID:
            case INITIALIZING:
            case INITIALIZED:
            case STARTED:
                return false;
            case UNLOADED:
            case PENDING:
            case VALID:
                return true;
            case UNAVAILABLE:
                // Retried only while the stored error, if any, is recoverable.
                return !hasUnrecoverableError(false);
            default:
                throw UncheckedException.ni(currentStatus.toString());
        }
    }

    private boolean isExpired() {
        return System.currentTimeMillis() > expiryTime;
    }

    @Override
    ConfigFileType getDescriptorType() {
        return configType;
    }

    public String toXml() {
        ConfigParameter rootParameter = getRootParameter();
        if (rootParameter == null) {
            // Without a root parameter an empty SYNXML_Config is marshalled, so a file without
            // content still yields XML.
            rootParameter = new SYNXML_Config();
        }
        return ConfigFileType.PROJECT.getInstance().marshal2(rootParameter, new QName[0]);
    }

    /**
     * Returns true if the project is already loaded into memory.
     */
    public boolean isLoaded() {
        // The status is null only during the constructor's first setStatus call, before any status
        // has been assigned.
        if (status == null) {
            return false;
        }
        // Reads the field without refreshStatus, so it can still report a project that the
        // resource manager has already dropped until the next getResourceStatus call.
        switch (status) {
            case INITIALIZED:
            case STARTED:
            case PENDING:
                return true;
            default:
                return false;
        }
    }

    public boolean isReady() {
        // Unlike isLoaded, this refreshes the status first; every other state, including INVALID
        // and REMOVED, counts as ready.
        switch (getResourceStatus()) {
            case INITIALIZING:
            case PENDING:
                return false;
            default:
                return true;
        }
    }
}
