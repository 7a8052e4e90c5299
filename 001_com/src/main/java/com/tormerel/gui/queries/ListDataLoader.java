/*
 * Converts the export profiles into a Data_GUI of printable records and returns null when the
 * profile list is null or empty.
 */
package com.tormerel.gui.queries;

import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.gui.results.RecordConverter;
import com.tormerel.gui5.selection.ExportProfiles;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ListDataLoader {

    private ListDataLoader() {
    }

    public static Data_GUI loadList() {
        List profiles = ExportProfiles.getExportProfiles();
        if (CollectionUtils.isNotEmpty(profiles)) {
            return RecordConverter.toGuiPrintableRecords(profiles);
        }
        return null;
    }

}
