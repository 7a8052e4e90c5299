/*
 * Reference to a ProjectConfigFile by key. It counts as valid only while the base reference is
 * valid and the loaded file's status is not UNLOADED.
 */
package com.tormerel.core.config;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.reference.ReferenceImpl;

public class ProjectConfigReference extends ReferenceImpl<ProjectConfigFile> {

    private static final long serialVersionUID = 3467422229992010899L;

    public ProjectConfigReference(Object key) {
        super(key, ProjectConfigFile.class);
    }

    @Override
    public boolean isValid() {
        if (super.isValid()) {
            return updateTimestamp();
        } else {
            return false;
        }
    }

    /**
     * An unresolved resource still counts as valid. Reading the status triggers refreshStatus,
     * which can itself switch the file to UNLOADED.
     */
    private boolean updateTimestamp() {
        ProjectConfigFile config = getResource();
        if (config == null) {
            return true;
        }
        return config.getStatus() != Resource_Status.UNLOADED;
    }

}
