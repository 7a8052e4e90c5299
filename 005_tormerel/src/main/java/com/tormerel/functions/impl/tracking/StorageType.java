/*
 * Selects where tracking rows come from: files on disk or memory.
 */
package com.tormerel.functions.impl.tracking;

public enum StorageType
{

    FILE,
    MEMORY

}
