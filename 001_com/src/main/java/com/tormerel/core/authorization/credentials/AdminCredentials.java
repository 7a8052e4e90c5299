/*
 * Holds the administrator password as a digest in a properties file that is read once, when the
 * lazily created shared instance is first built. Callers get that instance from getInstance, then
 * verify a password with checkPassword, replace it with changePassword, or ask isDefaultPassword.
 * If the file can't be loaded, the instance starts with empty properties.
 */
package com.tormerel.core.authorization.credentials;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.url.DigestUtil;

import java.util.Properties;

/** Administration credentials. */
public class AdminCredentials {
    /** Path of the properties file. */
    private static final String PROPERTIES_PATH = "license/admin.properties";

    private static final String PASSWORD_KEY = "pwd";

    private static final String DEFAULT_PASSWORD_HASH = "d096ee9064a438833f76e443c1005e2db93fcfc5";

    private static AdminCredentials INSTANCE;

    private final Properties properties;


    private AdminCredentials() {
        Properties properties = null;
        try {
            properties = FileUtil.loadProperties(PROPERTIES_PATH);
        } catch (Exception ex) {
            ThrowableUtil.create("Failed to read the administration file", ex, LOG_ERROR_CODE.FAILOVER).log();
            // No password is accepted until the file can be read: the default one would let anyone in
            properties = new Properties();
        }
        this.properties = properties;
    }


    /**
     * Synchronized so that concurrent first calls build one instance and read the file only once.
     */
    public synchronized static AdminCredentials getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AdminCredentials();
        }
        return INSTANCE;
    }


    /**
     * Change the admin password
     *
     * @param password the new secret
     */
    public void changePassword(Password password) {
        // Only the digest is stored, and it is set in memory before the file is written.
        properties.setProperty(PASSWORD_KEY, DigestUtil.hashString(password.toString()));
        FileOps.storeProperties(PROPERTIES_PATH, properties);

        Logs.AUTHORIZATION.info("changed the admin password");
    }

    public boolean checkPassword(Password password) {
        // Case is ignored when comparing digests, and a missing key yields null, so the result is
        // then false.
        return DigestUtil.hashString(password.toString()).equalsIgnoreCase(properties.getProperty(PASSWORD_KEY));
    }

    public boolean isDefaultPassword() {
        // Unlike checkPassword, this comparison is case-sensitive.
        return DEFAULT_PASSWORD_HASH.equals(properties.getProperty(PASSWORD_KEY));
    }
}
