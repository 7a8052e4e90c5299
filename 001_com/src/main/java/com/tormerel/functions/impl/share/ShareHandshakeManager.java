/*
 * Finds the one data share configured for a connection's host and checks that both this
 * application and the GIS server can reach it before handing it out. resolveDataShare refuses
 * hosts with zero or several shares. It answers from a per-host map when the share equals the one
 * verified before. Otherwise it writes a uniquely named handshake file into the share directory
 * and asks the server, through ValidateShareOperation, to check the same file under the
 * server-side path. The single enum constant holds that map, so every caller shares the
 * verification state. Progress and failures go both to the log and to the caller's TimedAction.
 */
package com.tormerel.functions.impl.share;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.host.HostRest;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.ValidateShareOperation;
import com.tormerel.util.StringUtil;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Enum singleton: INSTANCE is the only value, so sharesByHost is one map used by every caller, and
 * it is a ConcurrentHashMap so different threads can read and update it.
 */
public enum ShareHandshakeManager {
    INSTANCE;
    private final static Logger LOGGER = Logs.UTIL;
    public static final String DATA_SHARE_FOLDER = "WebOfficeDataShare";
    // Keep a cache of tested shares - In Memory: will be reset if application gets restarted
    private final Map<HostRest, DataShare> sharesByHost = new ConcurrentHashMap<>(1);
    /**
     * Every handshake file name starts with this prefix, and the cleanup regex in resolveDataShare
     * matches names of the form prefix, anything, then .txt, so the two must change together.
     */
    private static final String HANDSHAKE_FILE_PREFIX = ".share_handshake_";
    private static final String HANDSHAKE_HINT = "Please check if Data Share is well configured (Accounts, Access Permissions, etc.). For further information see weboffice manual.";


    /**
     * Resolves the single data share configured for the host of the connection and verifies it
     * with a handshake file. Verified shares are cached per host.
     */
    public DataShare resolveDataShare(TokenServiceConnection connection, TimedAction timedAction) {
        // A null connection gives null without reading or changing the cache.
        if (connection == null) {
            return null;
        }

        final HostRest host = connection.getService().getHost();
        final Collection dataShares = host.getDataShares();

        // More than one share is refused outright, with no handshake and no change to the cached
        // entry; isNotEmpty also makes a null collection fall through to the empty case.
        if (CollectionUtils.isNotEmpty(dataShares) && dataShares.size() > 1) {
            String message = "Only one Data Share per Host is allowed. Please update the Share Configuration for the Application.";

            ThrowableUtil.logWarning(LOGGER, message, null);

            this.logMessage(timedAction, message);
            return null;
        } else if (CollectionUtils.isEmpty(dataShares)) {
            // With no share configured the cached entry is dropped, so a share configured again
            // later goes through the handshake instead of being served from the map.
            this.sharesByHost.remove(host);
            final String message = String.format("No valid Data Share configured for Host: %s :: For using Plot/ePaper/Upload Features it is highly recommended to configure a proper Share for Data Exchange, otherwise Performance Problems and/or Errors might occur.", host);

            ThrowableUtil.logWarning(LOGGER, message, null);

            return null;
        }

        // Exactly one share is left here, and the raw collection's element is cast to DataShare.
        final DataShare currentShare = (DataShare) dataShares.iterator().next();
        final DataShare candidateShare = this.sharesByHost.get(host);

        // A cache hit needs equals, so a host whose share settings changed fails this test and is
        // verified again; a hit also skips the naming check below.
        if (candidateShare != null && candidateShare.equals(currentShare)) {
            this.logMessage(timedAction, "successful handshake for share (cache):" + currentShare.getIdentifier());
            return candidateShare;
        }

        // A path that breaks the naming convention only causes a warning, and the handshake still
        // goes ahead.
        if (violatesNamingConvention(currentShare.getServerPath())) {
            final String message = String.format("Data Share Path Configuration for GIS Server '%s' violates the Naming Convention for Data Share Cleanup Tasks: '...%s'.",
                    currentShare.getServerPath(), DATA_SHARE_FOLDER);

            final String detailedMessage = String.format("%s %s",
                    message, "Please update the Data Share Configuration (e.g. C:\\arcgisserver\\directories\\WebOfficeDataShare). Otherwise no Cleanup Task will performed for the Data Share, which might decrease the overall Performance of the System.");

            ThrowableUtil.logWarning(LOGGER, detailedMessage, null);
            this.logMessage(timedAction, message);
        }

        IOException problem = null;
        String handshakeFile = null;

        try {
            // Writes a file named like .share_handshake_<uid>.txt into the share directory; a null
            // result from FileOps.createFile becomes a null name, which is treated as a failure
            // just like an IOException.
            handshakeFile = createHandshakeFile(currentShare);

            if (StringUtils.isBlank(handshakeFile)) {
                this.reportServerHandshakeFailure(currentShare, problem, timedAction);

                return null;
            }
        } catch (IOException ioException) {
            this.reportServerHandshakeFailure(currentShare, ioException, timedAction);

            return null;
        }

        // The same file name is resolved against the server-side path, e.g.
        // /srv/WebOfficeDataShare plus the handshake name, so a positive answer shows the server
        // sees the file this process wrote.
        final ValidateShareOperation subOperation = new ValidateShareOperation(connection, currentShare.getServerPath().resolve(handshakeFile));

        subOperation.execute();

        if (subOperation.isShareValid()) {
            this.logMessage(timedAction, String.format("successful handshake for share: %s", currentShare.getIdentifier()));
            // Only a successful handshake is cached; a failed one drops the host's entry, so the
            // next call retries.
            this.sharesByHost.put(host, currentShare);
        } else {
            this.sharesByHost.remove(host);
            this.reportGisHandshakeFailure(currentShare, timedAction);
        }

        // Runs after success and failure alike and removes every file in the share directory whose
        // name matches the handshake pattern, not only the one written by this call.
        FileOps.deleteMatchingFiles(currentShare.getShareDirectory(), "\\.share_handshake_.*\\.txt");

        // Reading back from the cache gives null after a failed handshake.
        return this.sharesByHost.get(host);
    }

    private void reportServerHandshakeFailure(DataShare currentShare, IOException problem, TimedAction timedAction) {
        final String message = String.format("Application Server handshake failed for share: %s", currentShare.getIdentifier());

        this.logMessage(timedAction, message);
        ThrowableUtil.logWarning(LOGGER, message + " - " + HANDSHAKE_HINT, problem);
    }

    private void reportGisHandshakeFailure(DataShare currentShare, TimedAction timedAction) {
        final String message = String.format("GIS Server handshake failed for share: %s", currentShare.getIdentifier());

        this.logMessage(timedAction, message);
        ThrowableUtil.logWarning(LOGGER, message + " - " + HANDSHAKE_HINT, null);
    }

    /**
     * Blank messages are dropped; others are prefixed with the simple class name before they are
     * recorded.
     */
    private void logMessage(TimedAction timedAction, String message) {
        if (StringUtils.isNotBlank(message)) {
            timedAction.record(String.format("%s: %s", this.getClass().getSimpleName(), message));
        }
    }

    private static String createHandshakeFile(final DataShare dataShare) throws IOException {
        String handshakeFileName = generateHandshakeFileName();
        return FileOps.createFile(dataShare.getShareDirectory(), handshakeFileName) == null ? null : handshakeFileName;
    }

    private static String generateHandshakeFileName() {
        return HANDSHAKE_FILE_PREFIX + StringUtil.createUID() + ".txt";
    }

    /**
     * Null counts as a violation. The whole path string must match: non-space characters, a / or \
     * separator, the folder name as a whole word, then an optional trailing separator. For example
     * C:\arcgisserver\directories\WebOfficeDataShare passes, while /data/WebOfficeDataShare/sub
     * and any path containing a space fail.
     */
    public static boolean violatesNamingConvention(final Path shareDirectory) {
        if (shareDirectory == null) {
            return true;
        }

        return !Pattern.matches(String.format("\\S+([/]|[\\\\])\\b%s\\b([/]|[\\\\])?", DATA_SHARE_FOLDER),
                shareDirectory.toString());
    }
}
