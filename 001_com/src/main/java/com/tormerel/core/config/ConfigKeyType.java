/*
 * Pairs the primary and foreign key kinds with the name prefixes "id_" and "ref_".
 */
package com.tormerel.core.config;

public enum ConfigKeyType {
   PRIMARY("id_"),

   FOREIGN("ref_");
   private final String value;

   private ConfigKeyType(String value) {
      this.value = value;
   }

   String getValue() {
      return value;
   }
}
