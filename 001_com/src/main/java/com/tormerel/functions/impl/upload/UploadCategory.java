/*
 * Broad kind of upload; only RASTER changes layer placement.
 */
package com.tormerel.functions.impl.upload;

public enum UploadCategory {

    FEATURE, RASTER, CAD;
}
