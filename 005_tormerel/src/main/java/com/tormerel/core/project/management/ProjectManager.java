package com.tormerel.core.project.management;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.config.AConfigFile;
import com.tormerel.core.config.ConfigFileParser;
import com.tormerel.core.config.ConfigFileType;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.ProjectConfigReference;
import com.tormerel.core.project.manager.parsing.ProjectsParser;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.project.instance.ProjectHandle;
import com.tormerel.core.reference.Reference;
import com.tormerel.core.util.AsyncResult;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.FixedList;
import com.tormerel.core.util.LOG_ERROR_CODE;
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
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Information collector object for all projects.
 */
public class ProjectManager implements ConfigFileParser {

  /**
   * Currently loading projects. Used for synchronization.
   */
  private static final Hashtable<String, Object> locks = new Hashtable<>();

  /**
   * Returns the project manager of the application.
   *
   * @return The retrieved project manager object.
   */
  public static ProjectManager getInstance() {
    return ApplicationManager.getInstance().getProjectManager();
  }

  /**
   * @return The retrieved config file type.
   */
  @Override
  public ConfigFileType getParserType() {
    return ConfigFileType.PROJECT;
  }

  /**
   * @param file       is project config file
   * @param parameters are config parameters
   * @return The ProjectConfigFile instance.
   */
  public ProjectConfigFile createConfigFile(File file, ConfigParameter[] parameters) {
    return new ProjectConfigFile(file, parameters);
  }

  /**
   * @param identifier is the project identifier
   * @return The retrieved project config file reference.
   */
  public Reference<ProjectConfigFile> getProjectReference(String identifier) {
    // An invalid reference triggers a project load with reloadUnloaded set, then a fresh reference
    // is built to pick up the reloaded config.
    Reference<ProjectConfigFile> ref = new ProjectConfigReference(identifier);
    if (!ref.isValid()) {
      final ProjectConfigFile projectConfig = ref.getResource();
      if (projectConfig != null) {
        // Fails early when the config is in a state that cannot be recovered from.
        projectConfig.throwIfUnrecoverable();
      }

      getProject(new ProjectHandle(ref.getKey()), false, true);
      ref = new ProjectConfigReference(identifier);
    }
    return ref;
  }

  /**
   * @param fileName the file name
   * @return The retrieved flag, whether a file has been found (true) or a file has not been find (false).
   */
  public boolean hasProjectFile(String fileName) {
    return findProjectFile(fileName) != null;
  }


  /**
   * @param filename the file name
   * @return The found project file, or null if there is none.
   */
  public File findProjectFile(String filename) {
    for (File file : listConfigFiles()) {
      if (file.getName().equals(filename + "." + "xml")) {
        return file;
      }
    }

    return null;
  }

  /**
   * @param ref reference to the project
   * @return The project instance.
   */
  @SuppressWarnings("unchecked")
  private Project loadProject(Reference<Project> ref) {
    // Falls back to parsing the file directly when no config is registered yet for this key.
    ProjectConfigFile cfg = new ProjectConfigReference(ref.getKey()).getResource();
    if (cfg == null) {
      File projectFile = findProjectFile(ref.getKey());
      if (projectFile != null) {
        cfg = loadConfig(projectFile);
      }
    }
    if (cfg == null || cfg.getStatus() == Resource_Status.REMOVED) {
      throw new UncheckedException("No project " + ref.getKey(), (Throwable) null, CLIENT_ERROR_CODE.NO_PROJECT_CONFIG, ref.getKey());
    }
    cfg.throwIfUnrecoverable();
    // Serializes initialization per config so concurrent callers do not initialize it twice.
    synchronized (cfg) {
      boolean canBeInitialised = true;
      try {
        ref.getResource();
      } catch (UncheckedException ex) {
        ThrowableUtil.logException(Logs.UTIL, null, ex);
        // Initialization is skipped only when the project is out of date; other load errors still
        // allow it.
        canBeInitialised = !ex.isCode(LOG_ERROR_CODE.OUT_OF_DATE);

      }
      if (canBeInitialised) {
        cfg.initialize();
      }
      ProjectHandle handle = new ProjectHandle(ref.getKey());

      return handle.getResource();
    }

  }

  /**
   * Loads and returns the project.
   * If the project cannot be found, the project configuration gets loaded.
   *
   * @param ref            reference to the project
   * @param recovery       should be heal, when one of the configurations is broken
   * @param reloadUnloaded whether the unloaded resources should be reloaded or not
   * @return The project instance.
   */
  public Project getProject(Reference<Project> ref, boolean recovery, boolean reloadUnloaded) {
    // Makes at most two load attempts: the first error is rethrown unless recovery is requested
    // and its code is recoverable.
    Project project = null;
    UncheckedException uncheckedException = null;
    try {
      project = loadProject(ref);
    } catch (UncheckedException err) {
      uncheckedException = err;
    }

    if (project == null) {
      final ProjectConfigFile cfg = new ProjectConfigReference(ref.getKey()).getResource();
      if (uncheckedException == null) {
        // When loading returned null without throwing, the config's last stored exception decides
        // whether to recover.
        uncheckedException = cfg.getLastException();
      }
      if (uncheckedException != null) {
        if (!recovery || !uncheckedException.getCode().isRecoverable()) {
          throw uncheckedException;
        }
        logError(uncheckedException);
        uncheckedException.recover();
      }

      // UNLOADED configs are reloaded only on request before the second attempt.
      if (reloadUnloaded && cfg.getStatus() == Resource_Status.UNLOADED) {
        cfg.reload();
      }
      project = loadProject(ref);
    }

    return project;
  }

  public static ProjectConfigFile loadConfig(File file) {
    try {
      String identifier = AConfigFile.stripExtension(file);

      ProjectConfigFile parsed = new ProjectConfigReference(identifier).getResource();
      if (parsed == null) {
        // Double-checked load: the fast path above avoids locking, and the re-check under the
        // per-identifier lock keeps two threads from parsing the same file.
        synchronized (lockFor(identifier)) {
          parsed = new ProjectConfigReference(identifier).getResource();
          if (parsed == null) {
            parsed = (ProjectConfigFile) getInstance().parse(file);
            parsed.getFilePath();
          }
        }
      }

      return parsed;
    } catch (UncheckedException ex) {
      // XSD_CHANGED is rethrown unchanged so callers can still recognise it; any other failure is
      // wrapped with the file name.
      if(ex.isCode(CLIENT_ERROR_CODE.XSD_CHANGED)) {
        throw ex;
      }

      throw ThrowableUtil.toUnchecked("Failed to parse the configuration file " + file.getName(), ex);
    }
  }

  /**
   * @return The retrieved array of project references.
   */
  public Reference<ProjectConfigFile>[] getProjectEntries() {
    Map<String, Reference<ProjectConfigFile>> working = new HashMap<String, Reference<ProjectConfigFile>>();
    for (Reference<ProjectConfigFile> ref : listProjectEntries()) {
      try {
        if (isAvailable(ref.getResource())) {
          working.put(ref.getKey(), ref);
        }
      } catch (UncheckedException ex) {
        logError(ex);
      }
    }

    // Keys are sorted so the result is ordered by project identifier. Entries that are removed or
    // fail to resolve are logged and left out.
    String[] names = working.keySet().toArray(new String[0]);
    Arrays.sort(names);
    @SuppressWarnings("unchecked")
    Reference<ProjectConfigFile>[] result = new Reference[names.length];
    int i = 0;
    for (String name : names) {
      result[i++] = working.get(name);
    }

    return result;
  }

  /**
   * @return The retrieved list of the project config file references.
   */
  @SuppressWarnings("unchecked")
  public List<Reference> listProjectEntries() {
    List<Reference> refs = new ArrayList<Reference>();
    for (File file : listConfigFiles()) {
      final String identifier = AConfigFile.stripExtension(file);
      Reference<ProjectConfigFile> ref = null;
      Exception error = null;
      boolean ok = false;
      try {
        ref = new ProjectConfigReference(identifier);
        ok = ref.getResource() != null;
      } catch (Exception e) {
        error = e;
      }
      // An unparsed or failing entry is parsed now; if parsing fails, loadConfig throws and the
      // whole listing fails.
      if (!ok) {
        ref = fallbackEntry(file, identifier, error);

      }

      refs.add(ref);
    }
    return refs;
  }

  /**
   * Log a warning and make the resource exception-ok
   *
   * @param f  to use
   * @param id id of the file
   * @param t  cause of failure for warning
   * @return reference
   */
  private static Reference fallbackEntry(File f, String id, Throwable t) {
    ThrowableUtil.toUncheckedWithCode("Project not yet parsed: " + id, t, LOG_ERROR_CODE.FAILOVER).log();
    ProjectConfigFile parsed = loadConfig(f);
    // now the new reference should succeed
    return new ProjectConfigReference(parsed.getIdentifier());
  }

  private static boolean isAvailable(ProjectConfigFile cfg) {
    return cfg != null && cfg.getStatus() != Resource_Status.REMOVED;
  }

  private static void logError(UncheckedException e) {
    e.log();
  }

  /**
   * Starts parsing of config files in the background.
   * If the application server reports a startup error, that error is set on
   * the returned result instead and no parsing is started.
   *
   * @return The asynchronous result of the parsed config files.
   */
  public AsyncResult<Reference<ProjectConfigFile>> loadAllAsync() {
    AsyncResult<Reference<ProjectConfigFile>> result = new AsyncResult<Reference<ProjectConfigFile>>();
    UncheckedException error = ApplicationServer.getInstance().getStartupError();
    // A startup error short-circuits, so no parser thread is started.
    if (error != null) {
      result.setError(error);
      return result;
    }

    // A concurrent queue lets the parser take files from other threads.
    Queue<File> q = new ConcurrentLinkedQueue<File>();
    for (File f : listConfigFiles()) {
      q.add(f);
    }
    ProjectsParser parser = ProjectsParser.create(q, result);
    parser.start();
    return result;
  }

  public FixedList<ProjectConfigFile> getAllProjects() {
    List<ProjectConfigFile> list = new ArrayList<ProjectConfigFile>();
    for (Reference<ProjectConfigFile> entry : getProjectEntries()) {
      list.add(entry.getResource());
    }
    return new FixedList<ProjectConfigFile>(list);
  }

  /**
   * Lock objects are created once per identifier and never removed, so every thread loading the
   * same identifier synchronizes on the same object.
   */
  private static Object lockFor(String id) {
    synchronized (locks) {
      Object lock = locks.get(id);
      if (lock == null) {
        lock = new Object();
        locks.put(id, lock);
      }
      return lock;
    }
  }

  @Override
  public AConfigFile buildTree(File file, ConfigParameter[] params) {
    return createConfigFile(file, params);
  }

}
