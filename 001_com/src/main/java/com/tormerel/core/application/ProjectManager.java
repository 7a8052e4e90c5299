package com.tormerel.core.application;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.config.AConfigFile;
import com.tormerel.core.config.ConfigFileParser;
import com.tormerel.core.config.ConfigFileType;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.FixedList;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.PoisonableQueue;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Types to manage all project configuration files.
 * 
 */
public class ProjectManager implements ConfigFileParser {

    /** All locks used by a related project to avoid multiple object creation. */
    private static final Hashtable<String, Object> locks = new Hashtable<>();

    /**
     * @return the singleton that manages the configuration directory known from {@link ApplicationContext2#getConfigDirectory()}.
     */
    public static ProjectManager getInstance() {
        // The singleton lives in the application context, so this returns whatever directory
        // manager the context holds.
        return ApplicationContext2.getInstance().getConfigDirectory();
    }

    @Override
    public ConfigFileType getType() {
        return ProjectConfigFile.configType;
    }

    /**
     * Creates an managed object based on the given file.
     *
     * @param file
     *            - configuration file for the project
     * @param parameters
     *            - system parameters resolved from the directory configuration
     * @return an instance of {@link ProjectConfigFile} based on the given <code>file</code>.
     */
    public ProjectConfigFile createConfig(final File file, final ConfigParameter[] parameters) {
        return new ProjectConfigFile(file, parameters);
    }

    /**
     * Loads the project and returns the handle to the application.
     * 
     * @param identifier
     *            - case-sensitive project name (w/o extension)
     * @return a handle to the project identified by <code>identifier</code>
     */
    public ApplicationHandle<ProjectConfigFile> loadProject(String identifier) {
        // A fresh reference is created each time, so isActive() reflects the current registry
        // entry.
        ApplicationHandle<ProjectConfigFile> handle = new com.tormerel.core.config.ProjectReference(identifier);
        if (!handle.isActive()) {
            ProjectConfigFile configFile = handle.getApplication();
            if (configFile != null) {
                // A previous initialization error is thrown again before any new attempt is made
                // to load.
                configFile.rethrowError();
            }
            // fullRetry is false, so a load error from this call is thrown without recovery.
            // ignoreStatus is true, so an UNLOADED project is stopped and reloaded.
            getProject(new ProjectReference(handle.getHandle()), false, true);
            // Looked up again so the returned handle reflects the state after loading.
            handle = new com.tormerel.core.config.ProjectReference(identifier);
        }
        return handle;
    }

    /**
     * @param projectFile the file of a project
     * @return the configuration of the project that the application holds for the file, null if it
     *         holds none
     */
    public ProjectConfigFile findProject(final File projectFile) {
        return new com.tormerel.core.config.ProjectReference(AConfigFile.identifierOf(projectFile)).getApplication();
    }

    /**
     * Checks if there is a project file for the given <code>projectName</code>.
     * 
     * @param projectName
     *            - the name of the project to be checked
     * @return true if there is a file found for the given <code>projectName</code>, false otherwise
     */
    public boolean hasProjectFile(final String projectName) {
        return findProjectFile(projectName) != null;
    }

    /**
     * Searches the project file for the given <code>projectName</code>.
     * 
     * @param projectName
     *            - the name of the project to be checked
     * @return the project file for the given <code>projectName</code>, null otherwise
     */
    public File findProjectFile(final String projectName) {
        for (File f : listConfigFiles()) {
            // Matches the exact case-sensitive file name, so "demo" finds only "demo.xml".
            if (f.getName().equals(projectName + "." + "xml")) {
                return f;
            }
        }
        return null;
    }

    /**
     * Returns the handle and creates the project on the fly.
     * @param handle
     *            - the handle to be returned
     * @return the related {@link Project} instance to the given <code>handle</code>
     */
    private Project loadProjectFrom(ApplicationHandle<Project> handle) {
        ProjectConfigFile configFile = new com.tormerel.core.config.ProjectReference(handle.getHandle()).getApplication();

        // configuration not registered yet -> look for the file
        if (configFile == null) {
            File file = findProjectFile((String) handle.getHandle());
            if (file != null) {
                configFile = loadConfig(file);
            }
        }

        // A project marked REMOVED is reported as missing, the same as a project with no
        // configuration at all.
        if (configFile == null || configFile.getResourceStatus() == Resource_Status.REMOVED) {
            throw new UncheckedException("No project " + handle.getHandle(), null, CLIENT_ERROR_CODE.NO_PROJECT_CONFIG, handle.getHandle());
        }

        // rethrow a previous initialization error
        configFile.rethrowError();
        // Locking on the config object serializes starts of the same project between client
        // requests and background workers.
        synchronized (configFile) {
            boolean performStart = true;
            try {
                performStart = handle.getApplication() == null;
            } catch (UncheckedException uex) {
                ThrowableUtil.logTrace(Logs.UTIL, null, uex);
                // OUT_OF_DATE means the project is already being started or has been started
                // elsewhere, so starting it again is skipped. Any other error leads to a new
                // start.
                performStart = !uex.isCode(LOG_ERROR_CODE.OUT_OF_DATE);
            }
            if (performStart) {
                configFile.start();
            }
            return new ProjectReference(handle.getHandle()).getApplication();
        }
    }

    /**
     * Extended method that allows to recover the project after a failure.
     * 
     * @param handle
     *            - the handle to be returned
     * @param fullRetry
     *            - if true a recoverable error is logged and recovered before the project is loaded again
     * @param ignoreStatus
     *            - if true an unloaded project is stopped before it is loaded again
     * @return the related {@link Project} instance to the given <code>handle</code>
     */
    public Project getProject(ApplicationHandle<Project> handle, final boolean fullRetry, final boolean ignoreStatus) {
        Project project = null;
        UncheckedException loadError = null;
        try {
            project = loadProjectFrom(handle);
        } catch (UncheckedException ex) {
            loadError = ex;
        }

        if (project != null) {
            return project;
        }

        // The config is looked up again because loadProjectFrom may have registered it.
        ProjectConfigFile configFile = new com.tormerel.core.config.ProjectReference(handle.getHandle()).getApplication();
        if (loadError == null) {
            // When loading returned no project without throwing, the error stored on the config
            // decides what happens next.
            loadError = configFile.getError();
        }
        if (loadError != null) {
            // Without fullRetry, or when the error cannot be recovered, the error goes to the
            // caller unchanged.
            if (!fullRetry || !loadError.getCode().isRecoverable()) {
                throw loadError;
            }
            logException(loadError);
            loadError.recover();
        }

        // reset an unloaded project before it is loaded again
        if (ignoreStatus && configFile.getResourceStatus() == Resource_Status.UNLOADED) {
            // Stopping first resets the UNLOADED state so that the second load attempt can start
            // the project again.
            configFile.stop();
        }
        return loadProjectFrom(handle);
    }

    /**
     * Creates and returns the {@link ProjectConfigFile} based on file.
     * 
     * @param projectFile
     *            - the file to be interpreted as the project configuration of the given file name.
     * @return the {@link ProjectConfigFile} instance
     */
    public static ProjectConfigFile loadConfig(final File projectFile) {
        try {
            String identifier = AConfigFile.identifierOf(projectFile);
            ProjectConfigFile config = new com.tormerel.core.config.ProjectReference(identifier).getApplication();
            if (config == null) {
                // Double-checked lookup under a lock for each identifier. Concurrent parser
                // threads therefore parse and register each file only once.
                synchronized (getLock(identifier)) {
                    config = new com.tormerel.core.config.ProjectReference(identifier).getApplication();
                    if (config == null) {
                        config = (ProjectConfigFile) getInstance().parseFile(projectFile);
                        config.register();
                    }
                }
            }
            return config;
        } catch (UncheckedException ex) {
            // XSD_CHANGED passes through unwrapped so that callers can still recognize its code.
            // Every other error is wrapped with the file name.
            if (ex.isCode(CLIENT_ERROR_CODE.XSD_CHANGED)) {
                throw ex;
            }
            throw ThrowableUtil.create("Failed to parse the configuration file " + projectFile.getName(), ex);
        }
    }

    /**
     * @return all references as array list ordered by the name of the project file
     */
    public ApplicationHandle<ProjectConfigFile>[] getSortedReferences() {
        Map<String, ApplicationHandle<ProjectConfigFile>> map = new HashMap<>();
        for (ApplicationHandle<ProjectConfigFile> handle : parseAllReferences()) {
            try {
                // Projects whose config is missing or REMOVED are left out. A lookup error for one
                // project is logged and does not abort the listing.
                if (isValid(handle.getApplication())) {
                    map.put((String) handle.getHandle(), handle);
                }
            } catch (UncheckedException ex) {
                // log and continue with the next project
                logException(ex);
            }
        }
        String[] names = map.keySet().toArray(new String[0]);
        // A HashMap has no order, so the names are sorted to make the result follow alphabetical
        // project order.
        Arrays.sort(names);
        @SuppressWarnings("unchecked")
        ApplicationHandle<ProjectConfigFile>[] ret = new ApplicationHandle[names.length];
        int i = 0;
        for (String name : names) {
            ret[i] = map.get(name);
            i++;
        }
        return ret;
    }

    /**
     * @return list of all project configurations from XML
     */
    public List<ApplicationHandle> parseAllReferences() {
        List<ApplicationHandle> ret = new ArrayList<>();
        for (File file : listConfigFiles()) {
            String identifier = AConfigFile.identifierOf(file);
            ApplicationHandle ref = null;
            Exception ex = null;
            boolean success = false;
            try {
                // 1st chance -> returns the reference if the configuration has already been parsed
                ref = new com.tormerel.core.config.ProjectReference(identifier);
                // A reference without a registered config counts as a failure, the same as a
                // lookup that throws.
                success = ref.getApplication() != null;
            } catch (Exception entry) {
                ex = entry;
            }
            if (!success) {
                ref = createFailedReference(file, identifier, ex);
            }
            ret.add(ref);
        }
        return ret;
    }

    /** Second shot to start the parsing of the project configuration file if the 1st chance failed. */
    private static ApplicationHandle createFailedReference(final File file, final String identifier, final Throwable cause) {
        ThrowableUtil.create("Project not yet parsed: " + identifier, cause, LOG_ERROR_CODE.FAILOVER).log();
        // Parses the file now. A parse failure propagates and aborts parseAllReferences as a
        // whole.
        ProjectConfigFile config = loadConfig(file);
        return new com.tormerel.core.config.ProjectReference(config.getIdentifier());
    }

    /**
     * Checks if a project can be used.
     * 
     * @param configFile
     *            - the project to be verified
     * @return FALSE if there is no configuration or it has been removed
     */
    private static boolean isValid(final ProjectConfigFile configFile) {
        return configFile != null && configFile.getResourceStatus() != Resource_Status.REMOVED;
    }

    private static void logException(final UncheckedException ex) {
        ex.log();
    }

    /**
     * Extension point for an asynchronous loading of all project configuration files that delivers the results in a blocking
     * queue to start the parsing of the data at the earliest moment.
     * @return the blocking queue that receives the handles of all parsed configurations; a poison marks the end.
     */
    PoisonableQueue<ApplicationHandle<ProjectConfigFile>> loadProjectsAsync() {
        final PoisonableQueue<ApplicationHandle<ProjectConfigFile>> results = new PoisonableQueue<>();
        // stop early if the application failed to start
        UncheckedException startupError = ApplicationLifecycle.getInstance().getStartupError();
        if (startupError != null) {
            // The queue is closed at once with the startup error, so the consumers end without any
            // file being parsed.
            results.closeWith(startupError);
            return results;
        }

        // A thread-safe queue is used because several parser threads poll it at the same time.
        ConcurrentLinkedQueue<File> files = new ConcurrentLinkedQueue<>();
        for (File file : listConfigFiles()) {
            files.add(file);
        }
        ProjectFilesParser parser = ProjectFilesParser.create(files, results);
        parser.start();
        return results;
    }

    /**
     * Returns all document in the configuration folder as application list.
     */
    public FixedList<ProjectConfigFile> getProjectList() {
        List<ProjectConfigFile> apps = new ArrayList<>();
        for (ApplicationHandle<ProjectConfigFile> handle : getSortedReferences()) {
            apps.add(handle.getApplication());
        }
        return new FixedList<ProjectConfigFile>(apps);
    }

    private static Object getLock(final String configName) {
        // Synchronizing on the map makes get-then-put atomic, so two threads never get different
        // locks for the same name. Lock objects are never removed.
        synchronized (locks) {
            Object lock = locks.get(configName);
            if (lock == null) {
                lock = new Object();
                locks.put(configName, lock);
            }
            return lock;
        }
    }

    @Override
    public AConfigFile buildObjectTree(final File file, final ConfigParameter[] cps) {
        return this.createConfig(file, cps);
    }
}
