package com.tormerel.core.config;

/**
 * Refers to the project configuration file by its file name.
 */
public class ConfigParameterReference extends AConfigParameterId {

   private static final long SERIAL_VERSION = 566435463L;

   /**
    * Builds a new reference on every call; the result depends on the registry at call time.
    */
   ProjectConfigFile resolveReference() {
      ProjectReference ref = new ProjectReference(getFileName());
      return ref.getApplication();
   }

   @Override
   AConfigFile getConfigFile() {
      return resolveReference();
   }
}
