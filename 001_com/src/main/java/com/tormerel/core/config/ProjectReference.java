package com.tormerel.core.config;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.application.ManagedReference;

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
