/*
 * Lists three algorithm choices; SimilarValueCondition passes KOELNER to CompPhonetic.
 */
package com.tormerel.core.data.query.condition;

public enum PhoneticAlgorithm {
	SOUNDEX, KOELNER, LEVENSHTEIN
}
