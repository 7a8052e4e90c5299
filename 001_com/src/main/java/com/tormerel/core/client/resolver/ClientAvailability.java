/*
 * Supplies the two filters used when choosing a GUI client: a licence check that applies
 * everywhere, and a per-project check that reads the project's disable flags. A client is usable
 * when it is licensed and the project predicate is false.
 */
package com.tormerel.core.client.resolver;

import com.google.inject.Singleton;
import com.tormerel.core.application.Project;
import com.tormerel.core.application.ProjectReference;
import com.tormerel.core.authorization.license.LicenseFile;
import com.tormerel.core.config.project.SYNXML_Config;

import java.util.function.Predicate;

@Singleton
public class ClientAvailability implements ClientPredicateProvider {

    @Override
    public Predicate<GuiClient> getDesktopPredicate() {
        // Both Flex variants share one licence flag, and clients without a licence flag here, such
        // as core and html, are always allowed.
        return client -> {
            switch (client) {
                case flexjs:
                case flexflash:
                    return LicenseFile.isWebOfficeFlex();
                case mobile:
                    return LicenseFile.isWebOfficeMobile();
                case mapwidget:
                    return LicenseFile.isWebOfficeMapWidget();
                default:
                    return true;
            }
        };
    }

    @Override
    public Predicate<GuiClient> getProjectPredicate(String projectName) {
        // True means the project disables the client. The project is looked up on every test, not
        // when the predicate is built. A name that finds no project yields true, and clients
        // without a disable flag yield false.
        return client -> {
            Project project = new ProjectReference(projectName).getProject();
            if (project == null)
                return true;

            if (client == GuiClient.flexflash || client == GuiClient.flexjs) {
                return project.getConfig(SYNXML_Config.class).isDisable_Flex_Client();
            } else if (client == GuiClient.mobile) {
                return project.getConfig(SYNXML_Config.class).isDisable_Mobile_Client();
            } else if (client == GuiClient.mapwidget) {
                return project.getConfig(SYNXML_Config.class).isDisable_Mapwidget_Client();
            }
            return false;
        };
    }
    
}
