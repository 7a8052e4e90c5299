/*
 * Lists the three algorithm choices a condition can name; no behaviour is attached here.
 */
package com.tormerel.core.data.query.condition;

public enum PhoneticAlgorithm {

   SOUNDEX,
   KOELNER,
   LEVENSHTEIN
}
