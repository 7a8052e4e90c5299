/*
 * Enumerates the two configuration kinds, project and application. Each kind knows its XSD file,
 * its subdirectory and the checksum the schema must match. getParser lazily builds one
 * ConfigBinder per constant and caches it. A failed load is cached too: a non-recoverable error is
 * rethrown on every later call, and a recoverable one is cleared so the next call retries. Both
 * caches live per enum constant and are guarded by synchronizing on that constant.
 */
package com.tormerel.core.config;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.BuildInfo;
import com.tormerel.core.config.appli.binding.AppliConfigBinder;
import com.tormerel.core.config.project.binding.ProjectConfigBinder;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.crypto.PasswordHasher;
import com.tormerel.core.util.files.ErrorMessages;
import com.tormerel.core.util.xml.XmlSchema;

import java.io.File;
import java.util.Hashtable;

import org.apache.commons.lang3.reflect.ConstructorUtils;

public enum ConfigFileType {

    PROJECT(ProjectConfigBinder.class, "projects", "webgis_querycenter_config.xsd", BuildInfo.getSecondaryRevision()),
    APPLI(AppliConfigBinder.class, "", "application_config.xsd", BuildInfo.getMainRevision());

    /**
     * Cache of built binders, keyed by binder class. Filled only by loadParser.
     */
    private final Hashtable<Class<? extends ConfigBinder>, ConfigBinder> parsedInstances = new Hashtable<>();
    /**
     * Last load failure per binder class, consulted before retrying a load.
     */
    private final Hashtable<Class<? extends ConfigBinder>, UncheckedException> loadErrors = new Hashtable<>();
    private final Class<? extends ConfigBinder> schemaClass;
    private final String schemaFileName;
    private final String expectedChecksum;
    private final String directory;

    ConfigFileType(Class<? extends ConfigBinder> schemaClass, String directory, String schemaFileName, String expectedChecksum) {
        this.schemaClass = schemaClass;
        this.schemaFileName = schemaFileName;
        this.expectedChecksum = expectedChecksum;
        this.directory = directory;
    }

    /**
     * An empty directory yields just the file name. For example, APPLI gives
     * "application_config.xsd" and PROJECT gives "projects/webgis_querycenter_config.xsd".
     */
    private String getSchemaPath() {
        if (Objects.isVoid(this.directory)) {
            return this.schemaFileName;
        } else {
            return this.directory + "/" + this.schemaFileName;
        }
    }

    private String getExpectedChecksum() {
        return this.expectedChecksum;
    }

    String getDirectory() {
        return this.directory;
    }

    /**
     * Unlocked fast path. A miss falls through to loadParser, which checks the cache again under
     * the lock so that concurrent first calls build only one binder.
     */
    public ConfigBinder getParser() {
        ConfigBinder schemaInstance = this.parsedInstances.get(this.schemaClass);
        if (schemaInstance == null) {
            schemaInstance = loadParser(this.schemaClass);
        }
        return schemaInstance;
    }

    private File getConfigDirectoryFile() {
        return ErrorMessages.getFile(ErrorMessages.FileLocation.CONFIGURATION.getPath(), getSchemaPath(), true);
    }

    private ConfigBinder loadParser(Class<? extends ConfigBinder> schemaClass) {
        ConfigBinder schemaInstance;
        synchronized (this) {
            schemaInstance = this.parsedInstances.get(schemaClass);
            if (schemaInstance == null) {
                UncheckedException loadError = this.loadErrors.get(schemaClass);
                if (loadError != null) {
                    // A recoverable error is dropped and the load is retried. Any other error is
                    // rethrown without touching the file again.
                    if (loadError.isRecoverable()) {
                        this.loadErrors.remove(schemaClass);
                    } else {
                        throw loadError;
                    }
                }
                try {
                    // The hash of the schema file must equal the expected checksum. Debug builds
                    // skip this comparison and accept an edited schema.
                    String checksum = PasswordHasher.hash(getConfigDirectoryFile());
                    if (!BuildInfo.isDebugBuild() && !checksum.equals(getExpectedChecksum())) {
                        throw new UncheckedException("Failed to verify the integrity of " + getSchemaPath() + ". "
                                + "Changing the data model is not allowed. Please use the original file "
                                + "(available on WebOffice installation media) instead!",
                                null, CLIENT_ERROR_CODE.XSD_CHANGED, String.valueOf(getConfigDirectoryFile()));
                    }
                    XmlSchema source = XmlSchema.load(getSchemaPath(), false);
                    // Reflectively calls the binder's constructor that takes the loaded XmlSchema.
                    schemaInstance = (ConfigBinder) ConstructorUtils.invokeConstructor(schemaClass, source);
                    this.parsedInstances.put(schemaClass, schemaInstance);
                } catch (Exception e) {
                    // Every failure, including the checksum mismatch, is wrapped, remembered in
                    // loadErrors and thrown. Whether a later call retries depends on the
                    // recoverability of this wrapped error.
                    UncheckedException error = ThrowableUtil.wrap("Failed to load the XML Schema from "
                            + getConfigDirectoryFile(), e);
                    this.loadErrors.put(schemaClass, error);
                    throw error;
                }
            }
        }
        return schemaInstance;
    }

}
