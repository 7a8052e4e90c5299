/*
 * Static loaders that fetch the AGS REST service entries, either for the current project session
 * or from a given list configuration, and convert them into a Data_GUI of URL records.
 */
package com.tormerel.gui.queries;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.AGS_REST_LIST_Config;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.gui.results.RecordConverter;
import com.tormerel.gui5.selection.ServiceSources;

import java.util.List;

public class AgsRestDataLoader {

    /**
     * Only static methods are offered, so no instances are created.
     */
    private AgsRestDataLoader() {
    }

    public static Data_GUI loadDefault() {
        List output = ServiceSources.loadAgsRestServices(ProjectSession.getCurrent());
        return RecordConverter.toGuiUrlRecords(output);
    }

    public static Data_GUI loadFromConfig(AGS_REST_LIST_Config config) {
        List output = ServiceSources.fromAgsRestConfig(config);
        return RecordConverter.toGuiUrlRecords(output);
    }

}
