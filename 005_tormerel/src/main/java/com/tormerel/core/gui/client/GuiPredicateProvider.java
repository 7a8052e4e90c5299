/*
 * Supplies, as a Guice singleton, the two predicates used when choosing a GUI. For the flex,
 * mobile and map widget clients, LicenseChecker decides licensing and the project's SYNXML_Config
 * flags decide whether the client is disabled. Every other client counts as licensed and not
 * disabled, except that a project which cannot be found disables every client.
 */
package com.tormerel.core.gui.client;

import com.google.inject.Singleton;
import com.tormerel.core.authorization.license.LicenseChecker;
import com.tormerel.core.config.project.SYNXML_Config;
import com.tormerel.core.project.instance.ProjectHandle;

import java.util.function.Predicate;

@Singleton
public class GuiPredicateProvider implements GuiPredicateSource {

	@Override
	public Predicate<GuiClient> licensedPredicate() {
		return gui -> {
			switch (gui) {
				case flexflash:
				case flexjs:
					return LicenseChecker.isFlexLicensed();
				case mobile:
					return LicenseChecker.isMobileLicensed();
				case mapwidget:
					return LicenseChecker.isMapWidgetLicensed();
				default:
					return true;
			}
		};
	}

	@Override
	public Predicate<GuiClient> disabledPredicate(String projectName) {
		// The project is looked up again on every test rather than once when the predicate is
		// built.
		return gui -> {
			var project = new ProjectHandle(projectName).getProject();
			if (project == null) {
				return true;
			}
			if (gui == GuiClient.flexflash || gui == GuiClient.flexjs) {
				return project.getParameter(SYNXML_Config.class).isDisable_Flex_Client();
			} else if (gui == GuiClient.mobile) {
				return project.getParameter(SYNXML_Config.class).isDisable_Mobile_Client();
			} else if (gui == GuiClient.mapwidget) {
				return project.getParameter(SYNXML_Config.class).isDisable_Mapwidget_Client();
			}
			return false;
		};
	}
}
