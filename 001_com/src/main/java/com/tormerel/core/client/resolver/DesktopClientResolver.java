/*
 * Builder that picks the desktop GUI client for a project: set a project name and a predicate
 * provider, then call resolve. The project's configured default desktop client is kept only when
 * it is licensed and not disabled for the project. Otherwise core is returned, with a warning when
 * a configured client was rejected.
 */
package com.tormerel.core.client.resolver;

import com.tormerel.core.application.Project;
import com.tormerel.core.application.ProjectReference;
import com.tormerel.core.config.project.SYNXML_Config;
import com.tormerel.core.util.logging.Logs;

import org.apache.commons.lang.StringUtils;

class DesktopClientResolver {

    private String projectName;
    private ClientPredicateProvider predicates;

    DesktopClientResolver withProjectName(String projectName) {
        this.projectName = projectName;
        return this;
    }

    DesktopClientResolver withPredicates(ClientPredicateProvider predicates) {
        this.predicates = predicates;
        return this;
    }

    /**
     * An empty or unknown project name returns core without consulting the predicates. For
     * example, a project configured for FLEX whose Flex client is disabled fails isUsable, logs a
     * warning and yields core.
     */
    GuiClient resolve() {
        Project project = findProject(projectName);

        if (project == null)
            return defaultClient();

        GuiClient client = GuiClient.fromClientList(project.getConfig(SYNXML_Config.class).getDefault_Desktop_Client());
        if (isUsable(client))
            return client;

        warnDisabled(client);
        return defaultClient();
    }

    /**
     * The project predicate reports disabling, so it is negated, and the licence predicate must
     * also accept the client.
     */
    private boolean isUsable(GuiClient client) {
        return !predicates.getProjectPredicate(projectName).test(client)
                && predicates.getDesktopPredicate().test(client);
    }

    private void warnDisabled(GuiClient client) {
        Logs.GUI.warn("Default configured GUI '" + client.getName() + "' for project '"
                + projectName + "' is disabled or not licensed. Default GUI client '"
                + defaultClient()
                + "' will be returned. Please check and correct your project configuration!");
    }

    private static Project findProject(String projectName) {
        if (StringUtils.isEmpty(projectName)) {
            return null;
        }
        return new ProjectReference(projectName).getProject();
    }

    private static GuiClient defaultClient() {
        return GuiClient.core;
    }

}
