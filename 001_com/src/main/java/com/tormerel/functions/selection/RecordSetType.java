/*
 * Kinds of record set, each returned by a class's getQueryConfig override.
 */
package com.tormerel.functions.selection;

public enum RecordSetType{
    BUFFER,
    QUERY,
    MAPTIP,
    MULTILAYER,
    MULTIRELATE,
    FTS,
    JOIN_TABLE; 
}
