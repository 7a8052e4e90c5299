/*
 * Splits a path-like name into a base name and a lowercased extension, keeping only the part after
 * the last slash or backslash. The full name can then be rebuilt with the normalised extension.
 */
package com.tormerel.core.util.file;

import org.apache.commons.lang3.StringUtils;

public class FileName {
    private final String baseName;
    private final String extension;

    public FileName(final String name) {
        // Null, empty or whitespace-only input is rejected with a NullPointerException.
        if (StringUtils.isBlank(name)) throw new NullPointerException("fileName");
        final String[] segments = name.split("[/\\\\]");
        final String end = segments[segments.length - 1];
        // Only the last dot separates the extension: "dir/Archive.tar.GZ" gives base "Archive.tar"
        // and extension "gz".
        final String[] parts = end.split("\\.");
        if (parts.length > 1) {
            final StringBuilder builder = new StringBuilder();
            for (int i = 0; i < parts.length - 1; i++) {
                builder.append(i > 0 ? "." : "").append(parts[i]);
            }
            baseName = builder.toString();
            extension = parts[parts.length - 1].toLowerCase();
        }
        else {
            // A name such as "name." also lands here, because split drops trailing empty strings.
            baseName = segments[segments.length - 1];
            extension = null;
        }
    }

    public String getBaseName() {
        return baseName;
    }

    public String getExtension() {
        return extension;
    }

    public String getFullName() {
        // Rebuilds the name with the lowercased extension, so "A.TXT" comes back as "A.txt".
        return String.format("%s%s", baseName, StringUtils.isNotBlank(extension) ? "." + extension : "");
    }
}
