/*
 * Builds the CSV header line from the header names of the tracking source's columns, joined by the
 * tracking separator and ended with the platform line separator.
 */
package com.tormerel.functions.impl.tracking.files;

import com.tormerel.functions.impl.tracking.TrackingColumn;

import java.util.stream.Collectors;

class LogHeader {
    private LogHeader() {
    }

    public static String buildHeader() {
        String join = TrackingDirectory.getInstance().getSource()
                .getColumns()
                .stream()
                .map(TrackingColumn::getHeaderName)
                .collect(Collectors.joining(TrackingFile.getSeparator()));
        return join.concat(System.lineSeparator());
    }
}
