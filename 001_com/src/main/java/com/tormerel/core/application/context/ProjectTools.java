/*
 * Holds the project's snap registry, built from the project config when this object is
 * constructed, together with a new snap layer lookup; both are created once and returned by the
 * getters.
 */
package com.tormerel.core.application.context;

import com.tormerel.core.application.Project;
import com.tormerel.functions.impl.editing.snap.SnapLayerLookup;
import com.tormerel.functions.impl.snap.AbstractSnapRegistry;
import com.tormerel.functions.impl.snap.ProjectSnapRegistry;

/**
 * A class containing the tools of a project / editing configuration.
 */
public class ProjectTools {

    private final ProjectSnapRegistry toolService;

    private final SnapLayerLookup editingTools;

    public ProjectTools(Project projectConfig) {
        toolService = new ProjectSnapRegistry(projectConfig);
        editingTools = new SnapLayerLookup();
    }

    /**
     * The registry is exposed only through its abstract type.
     */
    public AbstractSnapRegistry getToolService() {
        return toolService;
    }

    public SnapLayerLookup getEditingTools() {
        return editingTools;
    }

}
