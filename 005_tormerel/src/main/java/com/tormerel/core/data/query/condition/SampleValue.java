/*
 * Holds fixed sample strings and tests whether a value is one of them, ignoring case;
 * SqlValueFormatter uses the test to skip length checks.
 */
package com.tormerel.core.data.query.condition;

import java.util.stream.Stream;

public enum SampleValue {

   STRING("syn_test_value"),
   GUID("00000000-0000-0000-0000-000000000000");

   private String sampleValue;

   SampleValue(String value) {
      this.sampleValue = value;
   }

   public String getValue() {
      return this.sampleValue;
   }

   public static boolean isSampleValue(String value) {
      // A null value matches none of the constants, since equalsIgnoreCase returns false for null.
      return Stream.of(values()).anyMatch(sv -> sv.getValue().equalsIgnoreCase(value));
   }

}
