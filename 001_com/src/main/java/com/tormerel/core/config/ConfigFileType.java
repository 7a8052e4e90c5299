/*
 * Lists the kinds of configuration file, binding each to a loader class, a subdirectory, an XSD
 * schema name and the schema checksum the build expects. getInstance creates the loader lazily: it
 * hashes the schema file, rejects a changed schema outside development builds, loads the schema
 * and builds the loader reflectively from it, then caches the loader per class. Failures are
 * cached as well, so a non-recoverable error is rethrown on later calls without retrying the load.
 */
package com.tormerel.core.config;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.BuildInfo;
import com.tormerel.core.config.appli.loader.AppliConfigLoader;
import com.tormerel.core.config.project.adapters.ProjectMarshallerConfig;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.url.DigestUtil;
import com.tormerel.core.util.xml.XmlSchema2;

import java.io.File;
import java.util.Hashtable;

import org.apache.commons.lang3.reflect.ConstructorUtils;

public enum ConfigFileType {

   /**
    * For projects
    */
   PROJECT(ProjectMarshallerConfig.class, "projects", "webgis_querycenter_config.xsd", BuildInfo.getUmDbCommit()),

   /**
    * For the application configuration
    */
   APPLI(AppliConfigLoader.class, "", "application_config.xsd", BuildInfo.getWebOfficeCommit());

   /**
    * Hashtable makes single get and put calls synchronized, and loadInstance locks the enum
    * constant so that the check-then-create sequence runs once per class.
    */
   private final Hashtable<Class<? extends ConfigFileLoader>, ConfigFileLoader> instanceCache = new Hashtable<>();

   /**
    * A cached error that is recoverable is removed, and the load is retried on the next call.
    */
   private final Hashtable<Class<? extends ConfigFileLoader>, UncheckedException> errorCache = new Hashtable<>();

   private final Class<? extends ConfigFileLoader> configClass;

   private final String fileName;

   private final String expectedChecksum;

   private final String directory;

   private ConfigFileType(Class<? extends ConfigFileLoader> configClass, String directory, String schemaFileName, String expectedChecksum) {
      this.configClass = configClass;
      this.fileName = schemaFileName;
      this.expectedChecksum = expectedChecksum;
      this.directory = directory;
   }

   /**
    * For PROJECT this gives "projects/webgis_querycenter_config.xsd"; a void directory gives the
    * bare schema name.
    */
   private String getRelativePath() {
      if (Objects.isVoid(directory)) {
         return fileName;
      }
      return directory + "/" + fileName;
   }

   private String getChecksum() {
      return expectedChecksum;
   }

   String getDirectory() {
      return directory;
   }

   /**
    * An unsynchronized fast path; on a miss, loadInstance checks the cache again under the lock
    * before it creates anything.
    */
   public ConfigFileLoader getInstance() {
      ConfigFileLoader instance = instanceCache.get(configClass);
      if (instance == null) {
         instance = loadInstance(configClass);
      }
      return instance;
   }

   private File getSchemaFile() {
      return FileUtil.resolveFile(FileUtil.BaseDirectory.CONFIGURATION.getDirectory(), getRelativePath(), true);
   }

   private ConfigFileLoader loadInstance(Class<? extends ConfigFileLoader> key) {
      synchronized (this) {
         ConfigFileLoader instance = instanceCache.get(key);
         if (instance == null) {
            UncheckedException error = errorCache.get(key);
            if (error != null) {
               if (!error.isRecoverable()) {
                  throw error;
               }
               errorCache.remove(key);
            }
            try {
               // The hash is compared with the checksum recorded in BuildInfo, and development
               // builds skip the comparison.
               String checksum = DigestUtil.hashFile(getSchemaFile());

               if (!BuildInfo.isDevelopmentBuild() && !checksum.equals(getChecksum())) {
                  throw new UncheckedException(
                        "Failed to verify the integrity of " + getRelativePath() + ". Changing the data model is not allowed. Please use the original file (available on WebOffice installation media) instead!", null,
                        CLIENT_ERROR_CODE.XSD_CHANGED, String.valueOf(getSchemaFile()));
               }

               XmlSchema2 xmlSchema = XmlSchema2.load(getRelativePath(), false);
               // The loader class needs a constructor that accepts the loaded XmlSchema2.
               instance = ConstructorUtils.invokeConstructor(key, xmlSchema);

               instanceCache.put(key, instance);
            }
            catch (Exception ex) {
               // The XSD_CHANGED exception above also ends up here. It is wrapped, cached under
               // the class and thrown, and the error's recoverability decides whether a later call
               // retries the load.
               error = ThrowableUtil.create("Failed to load the XML Schema from " + getSchemaFile(), ex);
               errorCache.put(key, error);
               throw error;
            }

         }
         return instance;
      }
   }

}
