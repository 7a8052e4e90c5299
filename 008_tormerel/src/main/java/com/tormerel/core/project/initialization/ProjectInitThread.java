/*
 * Runs as one worker that polls project entries from the given queue, initializes each active
 * project inside a temporary session and records the outcome in the given statistics. For each
 * entry it sets thread-context keys, creates a web session, attaches and activates the project,
 * and sets an anonymous current user. After each attempt, whether it succeeded or failed, it
 * destroys the session and clears the thread context and the session registry. Exceptions from one
 * project are logged and recorded as failures, and the loop moves on to the next entry. The worker
 * stops on a null poll or on interruption, and counts down the done latch on every exit.
 */
package com.tormerel.core.project.initialization;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.authorization.user.UserContext;
import com.tormerel.core.authorization.user.UserFactory;
import com.tormerel.core.config.ProjectFile;
import com.tormerel.core.data.Entry;
import com.tormerel.core.project.instance.ProjectInstances;
import com.tormerel.core.sessionmanagement.FullSessionInformation;
import com.tormerel.core.sessionmanagement.SessionInformation;
import com.tormerel.core.sessionmanagement.listener.SessionListeners;
import com.tormerel.core.sessionmanagement.subsession.SessionInformationFactory;
import com.tormerel.core.sessionmanagement.subsession.SessionRegistry;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.thread.BackgroundThread;
import com.tormerel.core.thread.ProjectThreadScope;
import com.tormerel.core.thread.ThreadContext;
import com.tormerel.core.thread.ThreadContextKey;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.WorkQueue;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.text.TextTruncator;

import java.util.concurrent.CountDownLatch;

/**
 * Worker thread that takes projects from the queue and initializes each of
 * them within a temporary session.
 */
class ProjectInitThread
    extends BackgroundThread {

  private final WorkQueue<Entry<ProjectFile>> queue;
  private final TextTruncator logger;
  private final CountDownLatch doneLatch;
  private final InitializationStats stats;

  ProjectInitThread(final String name,
      final WorkQueue<Entry<ProjectFile>> queue,
      final TextTruncator logger, final CountDownLatch doneLatch,
      final InitializationStats stats) {
    super(name);
    this.logger = logger;
    this.doneLatch = doneLatch;
    this.stats = stats;
    if (Logs.THREAD.isTraceEnabled()) {
      Logs.THREAD.trace("successfully created project-init-thread (name: " + getName() + ")");
    }
    this.queue = queue;
  }

  /**
   * Puts this thread's name in front, e.g. ("SKIPPED", "p1") becomes [name, "SKIPPED", "p1"], so
   * each log line starts with the worker's name.
   */
  private void logWithThreadName(final String... messages) {
    final String[] array = new String[messages.length + 1];
    array[0] = getName();
    for (int i = 0; i < messages.length; i++) {
      array[i + 1] = messages[i];
    }
    logger.log(array);
  }

  @Override
  public void execute() {
    try {
      // Interruption is checked only between entries; this loop does not cut short an
      // initialization that is already running.
      while ((!Thread.currentThread()
          .isInterrupted())) {
        // A null from poll ends the loop and, with it, the worker.
        final Entry<ProjectFile> projectMapEntry = queue.poll();
        if (projectMapEntry == null) {
          break;
        }
        final String projectName = projectMapEntry.getKey();
        // Declared outside the try so the finally block can close it; it stays null if
        // createSession throws.
        SessionInformation userSessionInformation = null;
        try {
          userSessionInformation = this.createSession(projectName);
          logWithThreadName("Temporary session, created");
          final ProjectFile projectFile = projectMapEntry.getValue();
          // Inactive projects still get a temporary session but are neither initialized nor
          // recorded, so the processed count can be lower than the number of polled entries.
          if (projectFile.isActive()) {
            // markCompleted is reached only if initialization and recording did not throw; the
            // scope is closed either way by try-with-resources.
            try (final ProjectThreadScope threadScope = new ProjectThreadScope(projectName)) {
              projectFile.initialize();

              logWithThreadName(projectFile.getStatus()
                  .toString(), projectName);
              recordOutcome(projectName, projectFile);

              threadScope.markCompleted();
            }
          }
        } catch (final UncheckedException ue) {
          final StringBuilder messageFormat = new StringBuilder(
              "Skipping the background initialization of the project ").append(projectName);

          // OUT_OF_DATE only adds a hint to the message; the failure is still recorded under its
          // code below.
          if (ue.isCode(LOG_ERROR_CODE.OUT_OF_DATE)) {
            messageFormat.append(". A client request may have already initialized the project.");
          }

          ThrowableUtil.info(Logs.THREAD, messageFormat.toString(),
              ue);
          logWithThreadName("SKIPPED", projectName);
          // The error code, converted to a string, becomes the cause key, so these failures are
          // grouped by code.
          stats.recordFailure(projectName, String.valueOf(ue.getCode()));
        } catch (final Throwable t) {
          final StringBuilder messageFormat = new StringBuilder(
              "Skipping the background initialization of the project ").append(projectName);

          ThrowableUtil.info(Logs.THREAD, messageFormat.toString(), t);
          logWithThreadName("SKIPPED", projectName);
          // Any other throwable is grouped under its simple class name.
          stats.recordFailure(projectName, t.getClass()
              .getSimpleName());
        } finally {
          // Runs after success and after any failure, so each entry's session and thread context
          // are torn down before the next poll.
          closeSession(userSessionInformation);
          logWithThreadName("Temporary session, removed");
        }
      }

      if (Logs.THREAD.isTraceEnabled()) {
        Logs.THREAD.trace("successfully completed project-init-thread (name: " + getName() + ")");
      }
    } finally {
      // Counted down in finally, so the latch is decremented even when this worker ends with an
      // exception.
      doneLatch.countDown();
    }
  }

  /**
   * Records the outcome of the initialization of one project in the
   * statistics.
   */
  private void recordOutcome(final String projectName, final ProjectFile projectFile) {
    // A failure stored on the project file takes precedence over its status. An UNAVAILABLE status
    // without a failure is recorded with a null code, which the statistics list under their
    // no-error-code label.
    final UncheckedException failure = projectFile.getFailure();
    if (failure != null) {
      stats.recordFailure(projectName, String.valueOf(failure.getCode()));
    } else if (projectFile.getStatus() == Resource_Status.UNAVAILABLE) {
      stats.recordFailure(projectName, null);
    } else {
      stats.recordSuccess();
    }
  }

  private static SessionInformation createSession(final String projectName) {
    // The thread context is set first, so session creation and the project attach run with the
    // project and user info already in place.
    initThreadContext(projectName);

    final TemporarySessionListener sessionListener = new TemporarySessionListener();
    final FullSessionInformation fullSessionInfo = ((WebSessionManager) ApplicationContext
        .getInjector()
        .getInstance(WebSessionManager.class))
            .createSession(sessionListener);

    try {
      ((WebSessionManager) ApplicationContext
          .getInjector()
          .getInstance(WebSessionManager.class))
              .getProjectBinder()
              .attachProject(sessionListener, projectName);

      ProjectInstances.activate(projectName);
      // set user information
      UserContext.setCurrentUser(UserFactory.anonymous());
    } finally {
      // The listener is removed once setup ends, whether attaching and activating succeeded or
      // threw.
      SessionListeners.remove(sessionListener);
    }
    return SessionInformationFactory.create(fullSessionInfo);
  }

  /**
   * Destroys the session first, then clears the three keys set by initThreadContext and the
   * session registry.
   */
  private static void closeSession(final SessionInformation session) {
    ((WebSessionManager) ApplicationContext
        .getInjector()
        .getInstance(WebSessionManager.class)).destroySession(session);

    clearThreadContext();
    SessionRegistry.clear();
  }

  private static void initThreadContext(final String projectName) {
    ThreadContext.set(ThreadContextKey.PROJECT, projectName);
    // RESOURCE is added to, while PROJECT and USER_INFO are set; clearThreadContext clears all
    // three.
    ThreadContext.add(ThreadContextKey.RESOURCE, projectName);
    ThreadContext.set(ThreadContextKey.USER_INFO, "syn_user_anonymous");
  }

  private static void clearThreadContext() {
    ThreadContext.clear(ThreadContextKey.PROJECT);
    ThreadContext.clear(ThreadContextKey.RESOURCE);
    ThreadContext.clear(ThreadContextKey.USER_INFO);
  }
}
