package com.tormerel.core.config;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.application.ManagedReference;
import com.tormerel.core.application.ProjectManager;

public class ProjectReference extends ManagedReference<ProjectConfigFile> {

    private static final long serialVersion = 3467422229992010899L;

    public ProjectReference(Object identifier) {
        super(identifier, ProjectConfigFile.class);
    }

    @Override
    public boolean isActive() {
        // A reference is active only when it is active in the base class and its file is not
        // UNLOADED.
        return super.isActive() && updateTimestamp();
    }

    /**
     * Loads the project of this reference (see {@link ProjectManager#loadProject(String)}).
     *
     * @return the configuration of the project, null if there is no project file with this name
     *         or the project could not be loaded
     */
    public ProjectConfigFile load() {
        final String projectName = String.valueOf(getHandle());
        if (!ProjectManager.getInstance().hasProjectFile(projectName)) {
            return null;
        }
        return ProjectManager.getInstance().loadProject(projectName).getApplication();
    }

    private boolean updateTimestamp() {
        // No resource counts as active here; only an UNLOADED file deactivates the reference.
        ProjectConfigFile file = getApplication();
        if (file == null) {
            return true;
        }
        // Reading the status refreshes it, so this check may also change the file to REMOVED or
        // UNLOADED.
        return file.getResourceStatus() != Resource_Status.UNLOADED;
    }
}
