/*
 * Builder that picks the Flex client variant. The project comes from the given name or, when the
 * name is empty, from the current call session. Its default Flex client setting is then mapped to
 * flexjs or flexflash. With no project, the setting of a newly constructed SYNXML_Config is used
 * instead.
 */
package com.tormerel.core.client.resolver;

import com.tormerel.core.application.Project;
import com.tormerel.core.application.ProjectReference;
import com.tormerel.core.config.project.Flex_Client_List;
import com.tormerel.core.config.project.SYNXML_Config;
import com.tormerel.core.connectivity.call.ExternalCallSession;

import org.apache.commons.lang.StringUtils;

class FlexClientResolver {

    private String projectName;

    FlexClientResolver withProjectName(String projectName) {
        this.projectName = projectName;
        return this;
    }

    GuiClient resolve() {
        Project project = findProject(projectName);

        if (project == null)
            return fromFlexClientList(new SYNXML_Config().getDefault_Flex_Client());
        return fromFlexClientList(project.getConfig(SYNXML_Config.class).getDefault_Flex_Client());
    }

    /**
     * An explicit name wins even if it finds no project. The session is consulted only when the
     * name is empty.
     */
    private static Project findProject(String projectName) {
        if (StringUtils.isNotEmpty(projectName)) {
            return new ProjectReference(projectName).getProject();
        } else if (ExternalCallSession.getCurrent() != null) {
            return findCurrentProject();
        }
        return null;
    }

    private static Project findCurrentProject() {
        String projectName = ExternalCallSession.getCurrent().getProject();
        if (StringUtils.isEmpty(projectName))
            return null;
        return new ProjectReference(projectName).getProject();
    }

    /**
     * Only ARC_GIS___JS___API selects flexjs; every other value, including ADOBE___FLASH, gives
     * flexflash.
     */
    private static GuiClient fromFlexClientList(Flex_Client_List list) {
        switch (list) {
            case ARC_GIS___JS___API:
                return GuiClient.flexjs;
            case ADOBE___FLASH:
                return GuiClient.flexflash;
            default:
                return GuiClient.flexflash;
        }
    }

}
