/*
 * Archive formats that MimeType.detect reports for recognised content.
 */
package com.tormerel.core.util.file;

public enum ArchiveType {
    ZIP,
    SEVENZ
}
