/*
 * Parameter id that resolves its referenced id to a ProjectConfigFile through a
 * ProjectConfigReference lookup.
 */
package com.tormerel.core.config;

public class ProjectConfigId extends AConfigParameterId {

    private static final long serialVersionUID = 566435463L;

    ProjectConfigFile getProjectConfig() {
        return new ProjectConfigReference(getReferencedId()).getResource();
    }

    @Override
    AConfigFile resolveConfigFile() {
        return getProjectConfig();
    }

}
