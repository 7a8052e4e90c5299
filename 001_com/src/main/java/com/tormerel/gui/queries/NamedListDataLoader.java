/*
 * Loads the print templates of a named list, or all print formats, and converts them into Data_GUI
 * records.
 */
package com.tormerel.gui.queries;

import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.gui.results.RecordConverter;
import com.tormerel.gui5.selection.PrintSupport;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class NamedListDataLoader {

    private NamedListDataLoader() {
    }

    public static Data_GUI loadByName(String listName) {
        List printLists = PrintSupport.getPrintTemplates(listName);
        // A null or empty template list gives null instead of an empty Data_GUI.
        if (CollectionUtils.isNotEmpty(printLists)) {
            return RecordConverter.toGuiRecordsWithDelegate(printLists);
        }
        return null;
    }

    /**
     * Unlike loadByName, the format list is converted without checking it, so an empty list still
     * reaches the converter.
     */
    public static Data_GUI loadAll() {
        List templatePages = PrintSupport.getPrintFormats();
        return RecordConverter.toGuiRecords(templatePages);
    }

}
