/*
 * Outcomes of VersionNumberMisc.compareTo; UNKNOWN means the two versions cannot be ordered.
 */
package com.tormerel.util.version;

public enum EVersionComparison {
    LESS_THAN, EQUAL, GREATER_THAN, UNKNOWN;
}
