/*
 * Loads the XML configuration files of one ConfigFileType into typed AConfigFile trees. An
 * implementer supplies getType and buildObjectTree. listConfigFiles finds the candidate files.
 * parseFile resolves each one against its loader's schema directory, unmarshals it into a flat
 * ConfigParameter array, builds the tree and strips parameters that are not licensed. A failure
 * after the loader is obtained still yields a tree, marked with the error, so one bad file does
 * not stop the other project configurations.
 */
package com.tormerel.core.config;

import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.io.File;

public interface ConfigFileParser<T extends AConfigFile> {

   default File[] listConfigFiles() {
      // Searches the type's subdirectory of the configuration base directory for names matching a
      // pattern that ends in xml or XML.
      File directory = FileUtil.resolveFile(FileUtil.BaseDirectory.CONFIGURATION.getDirectory(), getType().getDirectory(), true);
      return FileUtil.listMatchingFiles(directory, ".+.(xml|XML)");
   }

   default T parseFile(File file) {
      try (TimedAction timing = new TimedAction("Parsing the configuration " + file.getName(), Logs.CONFIG)) {
         T configFile = null;
         // getInstance sits outside the inner try, so a schema that cannot be loaded or verified
         // makes parseFile throw instead of returning a marked tree.
         ConfigFileLoader loader = getType().getInstance();
         timing.record("Get the JAXB binder.");
         file = resolveFile(loader, file);
         timing.record("Get the file.");
         try {
            timing.record("Unmarshalling the file...");
            // Any exception from here through the license check is caught below, where
            // buildObjectTree is called again with null records, so implementations must accept a
            // null array.
            ConfigParameter[] records = loader.loadFile(file, timing);
            timing.record("Unmarshalling the file, done!");

            timing.record("Building the object tree...");
            configFile = buildObjectTree(file, records);
            timing.record("Building the object tree, done!");

            timing.record("Removing all not licensed parameters...");
            configFile.removeNotLicensedParameters();
            timing.record("Removing all not licensed parameters, done!");
         }
         catch (Exception ex) {
            //any Exception can occur, never fail whole project configurations...
            configFile = buildObjectTree(file, null);
            //critical error, e.g. invalid config: mark the whole file (not only particular record).
            configFile.setError(new UncheckedException("Failed to parse the configuration file " + file, ex, CLIENT_ERROR_CODE.INVALID_PROJECT_CONFIG, AConfigFile.identifierOf(file)));
            timing.record("Parsing failed - " + ex.toString());
         }

         return configFile;
      }
   }

   T buildObjectTree(File configFile, ConfigParameter[] records);

   ConfigFileType getType();

   /**
    * Only the file name is kept and is placed under loader.getSchema(), so the directory of the
    * passed file is discarded.
    */
   default File resolveFile(ConfigFileLoader loader, File file) {
      //prefix schema path to filename
      return FileUtil.resolveFile(loader.getSchema(), file.getName(), true);
   }

}
