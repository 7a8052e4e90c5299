/*
 * Contract for turning a configuration XML file of one ConfigFileType into a typed tree. The
 * default parse gets that type's JAXB binder and resolves the file into the binder's target
 * directory. It then unmarshals the file into parameters, lets the implementation build the tree,
 * and strips unlicensed parameters. Failures inside that sequence do not escape: the caller still
 * gets a tree, built from null parameters, that carries the exception. Implementations supply only
 * buildTree and getParserType.
 */
package com.tormerel.core.config;

import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.files.ErrorMessages;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;

import java.io.File;

public interface ConfigFileParser<T extends AConfigFile> {

    T buildTree(File configFile, ConfigParameter[] params);

    ConfigFileType getParserType();

    /**
     * Lists the files in this type's subdirectory of the configuration location whose names match
     * the xml/XML pattern. APPLI has an empty directory name, so for it that is the configuration
     * folder itself.
     */
    default File[] listConfigFiles() {
        File directory = ErrorMessages.getFile(ErrorMessages.FileLocation.CONFIGURATION.getPath(),
                getParserType().getDirectory(), true);
        return ErrorMessages.listFiles(directory, ".+.(xml|XML)");
    }

    /**
     * The ProgressLog in try-with-resources records each step and is closed on every exit path.
     */
    default T parse(File configFile) {
        try (ProgressLog log = new ProgressLog("Parsing the configuration " + configFile.getName(), Logs.CONFIG)) {
            T workspace = null;
            // Getting the binder and resolving the file sit outside the inner try. A schema load
            // failure from getParser therefore propagates to the caller instead of producing an
            // error tree.
            ConfigBinder parser = getParserType().getParser();
            log.step("Get the JAXB binder.");
            File resolvedFile = resolveFile(parser, configFile);
            log.step("Get the file.");
            ConfigParameter[] params;
            try {
                log.step("Unmarshalling the file...");
                params = parser.unmarshal(resolvedFile, log);
                log.step("Unmarshalling the file, done!");
                log.step("Building the object tree...");
                workspace = buildTree(resolvedFile, params);
                log.step("Building the object tree, done!");
                log.step("Removing all not licensed parameters...");
                workspace.removeUnlicensedParameters();
                log.step("Removing all not licensed parameters, done!");
            } catch (Exception ex) {
                // Fallback tree with null parameters, so callers always receive an object whose
                // last exception explains the failure. If buildTree itself throws here, that
                // exception propagates.
                workspace = buildTree(resolvedFile, null);
                workspace.setLastException(new UncheckedException("Failed to parse the configuration file "
                        + resolvedFile, ex, CLIENT_ERROR_CODE.INVALID_PROJECT_CONFIG,
                        AConfigFile.describe(resolvedFile)));
                log.step("Parsing failed - " + ex.toString());
            }
            return workspace;
        }
    }

    /**
     * Only the file name is kept. The file is looked up under the binder's target directory, not
     * at the path that was passed in.
     */
    default File resolveFile(ConfigBinder parser, File configFile) {
        File cacheDir = ErrorMessages.getFile(parser.getTargetDirectory(), configFile.getName(), true);
        return cacheDir;
    }

}
