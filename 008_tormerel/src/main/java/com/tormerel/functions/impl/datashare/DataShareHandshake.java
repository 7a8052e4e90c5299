/*
 * Checks, per server host, that the configured data share is reachable from both servers. A
 * uniquely named handshake file is written under the application server path, then checked under
 * the GIS server path through the REST service context. A share that passes is cached per host in
 * validatedShares and reused while it equals the configured share. A failure is stored in
 * failedAttempts and blocks retries of the same share for a fixed backoff. Outcomes go to the
 * caller's StatusReporter and the configuration logger, and performHandshake returns the validated
 * share or null.
 */
package com.tormerel.functions.impl.datashare;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.report.StatusReporter;
import com.tormerel.functions.geoserver.agsrest.AgsRestService;
import com.tormerel.functions.geoserver.agsrest.host.ServerHost;
import com.tormerel.functions.geoserver.agsrest.map.handshake.HandshakeValidation;
import com.tormerel.util.StringUtil;

import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public enum DataShareHandshake {

  /**
   * Single instance, so both per-host maps are shared by all callers; the concurrent maps let
   * threads read and update them at the same time.
   */
  INSTANCE;

  private static final Logger logger = Logs.CONFIG;

  public static final String SHARE_FOLDER_NAME = "WebOfficeDataShare";

  /**
   * Host to the share that last passed; cleared for a host when its share list is empty or its
   * handshake fails.
   */
  private final Map<ServerHost, DataShare> validatedShares = new ConcurrentHashMap<>(1);
  /**
   * Host to its last failed attempt; dropped on success, on an empty configuration, or when the
   * configured share no longer equals the failed one.
   */
  private final Map<ServerHost, HandshakeAttempt> failedAttempts = new ConcurrentHashMap<>(1);

  private static final String HANDSHAKE_FILE_PREFIX = ".share_handshake_";

  /**
   * A failure recorded at t=0 blocks retries at t=59s; at t=60s the elapsed time equals the
   * backoff, is no longer less than it, and a retry runs.
   */
  private static final Duration RETRY_BACKOFF = Duration.ofSeconds(60);

  private static final String DOCUMENTATION_URL =
      "https://docs.example/Documentation/index.html?app_datashare.htm";

  private static final String APP_SERVER_HINT =
      String.format(
          "The Application Server was not able to create/access the Handshake File on its own (App Server) Data Share Path. "
              + "Please check that the configured directory exists, is reachable (e.g. mapped network drive/UNC share available) "
              + "and that the Application Server process has write permissions on it. For further information see %s",
          DOCUMENTATION_URL);

  private static final String GIS_SERVER_HINT =
      String.format(
          "The GIS Server was not able to validate the Data Share. Please check that the GIS Server process has read/write "
              + "access to the same share, and that the configured GIS Server Path points to exactly the same share as seen "
              + "from the GIS Server host (Accounts, Access Permissions, etc.). For further information see %s",
          DOCUMENTATION_URL);

  /**
   * Returns null for a null context, more than one share, no share, an active backoff, an
   * unwritable handshake file or a failed validation. The reporter must be non-null whenever a
   * message is reported.
   */
  public DataShare performHandshake(AgsRestService context, StatusReporter reporter) {
    if (context == null) {
      return null;
    }
    ServerHost host = context.getServerConfig().getHost();
    Collection<?> dataShares = host.getDataShares();
    if (CollectionUtils.isNotEmpty(dataShares) && dataShares.size() > 1) {
      final String msg =
          "Only one Data Share per Host is allowed. Please update the Share Configuration for the Application.";
      ThrowableUtil.logWarning(logger, msg, null);

      reportStatus(msg, reporter);
      return null;
    }

    // An empty configuration resets both caches for the host, so a share configured later starts
    // with no cached result and no backoff.
    if (CollectionUtils.isEmpty(dataShares)) {
      validatedShares.remove(host);
      failedAttempts.remove(host);
      ThrowableUtil
              .logWarning(
                      logger,
                      String.format(
                              "No valid Data Share configured for Host: %s :: For using Plot/ePaper/Upload Features it is highly recommended to configure "
                                      + "a proper Share for Data Exchange, otherwise Performance Problems and/or Errors might occur.",
                              host),
                      null);
      return null;
    }

    // Exactly one share is present here; the cast requires the host to hold DataShare instances.
    DataShare configuredResult = (DataShare) dataShares.iterator().next();
    DataShare cachedValidatedShare = validatedShares.get(host);
    // The cache hit depends on equals, so a changed configuration falls through to a new
    // handshake.
    if (cachedValidatedShare != null && cachedValidatedShare.equals(configuredResult)) {
      reportStatus("successful handshake for share (cached):" + configuredResult.getIdentifier(), reporter);
      return cachedValidatedShare;
    }

    // Checked before any file is written, so a share that just failed does not leave a new
    // handshake file on every call.
    if (isInBackoff(host, configuredResult, reporter, Instant.now())) {
      return null;
    }

    // A nonconforming GIS server path only produces a warning; the handshake still runs.
    if (isNonConformingPath(configuredResult.getGisServerPath())) {
      final String msg =
          String.format(
              "Data Share Path Configuration for GIS Server '%s' violates the Naming Convention for Data Share Cleanup Tasks: '...%s'.",
              configuredResult.getGisServerPath(), SHARE_FOLDER_NAME);
      String fullMsg =
          String.format(
              "%s %s",
              msg,
              "Please update the Data Share Configuration (e.g. C:\\arcgisserver\\directories\\WebOfficeDataShare). Otherwise "
                  + "no Cleanup Task will performed for the Data Share, which might decrease the overall Performance of the System.");

      ThrowableUtil.logWarning(logger, fullMsg, null);

      reportStatus(msg, reporter);
    }

    // A null name has already been logged as an application server failure and starts the backoff
    // here.
    String fileName = createHandshakeFile(configuredResult, reporter);
    if (fileName == null) {
      recordFailure(host, configuredResult);
      return null;
    }

    try {
      // The same file name is resolved under the GIS server path, so validation only succeeds if
      // both paths reach the same directory.
      HandshakeValidation validator =
          new HandshakeValidation(context, configuredResult.getGisServerPath().resolve(fileName));
      validator.run();
      if (!validator.isValid()) {
        throw ThrowableUtil.createException(
            String.format("validation of the handshake for share: %s failed", configuredResult.getIdentifier()));
      }

      reportStatus(
          String.format("handshake for share: %s successfully validated", configuredResult.getIdentifier()),
          reporter);

      // Caching happens before the cleanup, so an exception from deleteMatching is caught below
      // and undoes the cached share.
      validatedShares.put(host, configuredResult);
      failedAttempts.remove(host);
      // remove handshake files left on the application server path
      FileUtil.deleteMatching(configuredResult.getAppServerPath(), "\\" + HANDSHAKE_FILE_PREFIX + ".*\\.txt");

    } catch (Exception failure) {
      // Any exception, including the one created for an invalid result, is logged with the GIS
      // server hint, drops the cached share, starts the backoff and deletes this attempt's file
      // from the application server path.
      logGisServerFailure(configuredResult, failure, reporter);

      validatedShares.remove(host);
      recordFailure(host, configuredResult);
      FileUtil.deleteQuietly(configuredResult.getAppServerPath().resolve(fileName).toFile());
    }
    // Holds the share only after success; the failure path removed the entry, so it yields null.
    return validatedShares.get(host);
  }

  /**
   * Takes now as a parameter instead of reading the clock, so the decision depends only on its
   * arguments and the stored attempt.
   */
  boolean isInBackoff(ServerHost host, DataShare resolved, StatusReporter reporter, Instant now) {
    HandshakeAttempt previous = failedAttempts.get(host);
    if (previous == null) {
      return false;
    }
    if (!previous.share.equals(resolved)) {
      // Configuration changed - previous failure no longer applies
      failedAttempts.remove(host);
      return false;
    }
    // Failure at t=0, now t=45s: 45s is under 60s, so the call is skipped and the report says
    // retry possible in 15s.
    if (!previous.isWithinBackoff(now, RETRY_BACKOFF)) {
      return false;
    }
    reportStatus(
        String.format(
            "skipping handshake retry for share: %s - still within backoff after previous failure (retry possible in %ds)",
            resolved.getIdentifier(), previous.remainingBackoffSeconds(now, RETRY_BACKOFF)),
        reporter);
    return true;
  }

  /**
   * Overwrites any earlier attempt, so the backoff restarts from the latest failure.
   */
  void recordFailure(ServerHost host, DataShare resolved) {
    failedAttempts.put(host, new HandshakeAttempt(resolved, Instant.now()));
  }

  /**
   * Turns both a blank name and an IOException into a logged application server failure returning
   * null, so callers only check for null.
   */
  private String createHandshakeFile(DataShare configuredResult, StatusReporter reporter) {
    try {
      String fileName = writeHandshakeFile(configuredResult);
      if (!StringUtils.isBlank(fileName)) {
        return fileName;
      }
      logAppServerFailure(
          configuredResult,
          ThrowableUtil.createException(
              "handshake file could not be created on the Application Server Data Share Path (no exception was thrown by the file system)"),
          reporter);
      return null;
    } catch (IOException failure) {
      logAppServerFailure(configuredResult, failure, reporter);
      return null;
    }
  }

  private void logAppServerFailure(DataShare share, Exception failure, StatusReporter reporter) {
    final String msg =
        String.format("Application Server handshake failed for share: %s", share.getIdentifier());
    reportStatus(msg, reporter);
    ThrowableUtil.logError(logger, msg + " - " + APP_SERVER_HINT, failure);
  }

  private void logGisServerFailure(DataShare share, Exception failure, StatusReporter reporter) {
    final String msg =
        String.format("GIS Server handshake failed for share: %s", share.getIdentifier());
    reportStatus(msg, reporter);
    ThrowableUtil.logError(logger, msg + " - " + GIS_SERVER_HINT, failure);
  }

  /**
   * Blank messages are dropped; others are prefixed with the enum's simple class name. The
   * reporter is dereferenced here.
   */
  private void reportStatus(String message, StatusReporter reporter) {
    if (StringUtils.isNotBlank(message)) {
      reporter.addMessages(new String[] {String.format("%s: %s", getClass().getSimpleName(), message)});
    }
  }

  /**
   * Returns null when FileUtil.createFile returns null, which createHandshakeFile treats like a
   * blank name.
   */
  private static String writeHandshakeFile(DataShare share) throws IOException {
    String fileName = newHandshakeFileName();
    if (FileUtil.createFile(share.getAppServerPath(), fileName) == null) {
      return null;
    }
    return fileName;
  }

  /**
   * Name is the prefix, a StringUtil.createUID value and .txt; the cleanup after success matches
   * on this prefix and extension.
   */
  private static String newHandshakeFileName() {
    return HANDSHAKE_FILE_PREFIX + StringUtil.createUID() + ".txt";
  }

  /**
   * Pattern.matches needs the whole string to match: non-whitespace characters, a / or \
   * separator, the folder name as a whole word, then an optional trailing separator.
   * C:\srv\WebOfficeDataShare conforms; a subfolder below it, a space before it or a name like
   * WebOfficeDataShare2 does not; null counts as nonconforming.
   */
  public static boolean isNonConformingPath(Path dataShare) {
    if (dataShare == null) {
      return true;
    }

    return !Pattern.matches(
        String.format("\\S+([/]|[\\\\])\\b%s\\b([/]|[\\\\])?", SHARE_FOLDER_NAME), dataShare.toString());
  }

  /**
   * Records which share failed and when; isInBackoff compares both against the configured share
   * and the current time.
   */
  static final class HandshakeAttempt {
    private final DataShare share;
    private final Instant attemptedAt;

    HandshakeAttempt(DataShare share, Instant attemptedAt) {
      this.share = share;
      this.attemptedAt = attemptedAt;
    }

    boolean isWithinBackoff(Instant now, Duration backoff) {
      return Duration
              .between(attemptedAt, now)
              .compareTo(backoff) < 0;
    }

    /**
     * Truncates to whole seconds and clamps at zero: 14.5s left reports 14, and a past deadline
     * reports 0.
     */
    long remainingBackoffSeconds(Instant now, Duration backoff) {
      return Math.max(backoff
              .minus(Duration.between(attemptedAt, now))
              .getSeconds(), 0);
    }
  }
}
