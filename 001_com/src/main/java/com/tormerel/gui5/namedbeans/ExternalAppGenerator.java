/*
 * Turns an external-application link configuration into the Type_Gui5_External_App bean sent to
 * the GUI. The static buildExternalApp runs one apply step per field (name, app URL, icon URL,
 * display, call method and user-context flag), each reading the ExternalappStaticlink and writing
 * the bean. The display step picks a popup or an iframe display and then fills target and size on
 * whichever was chosen. The provider path through provide returns a bean with no fields set.
 */
package com.tormerel.gui5.namedbeans;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_External_App;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_External_App_Display;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_External_App_Display_Iframe;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_External_App_Display_Popup;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.impl.externalapp.DisplayMode;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.externalapp.ExternalappStaticlink;

import org.apache.commons.lang3.StringUtils;

public class ExternalAppGenerator implements NamedBeanProvider<Type_Gui5_External_App> {

	public Type_Gui5_External_App createExternalApp(ProjectSession proj, Type_Gui5_Qr qr) {
		return new Type_Gui5_External_App();
	}

	/**
	 * Each step writes a different field, so order only matters inside applyDisplay, where the
	 * display object must exist before target and size are set on it.
	 */
	public static Type_Gui5_External_App buildExternalApp(ExternalappStaticlink externalapp) {
		Type_Gui5_External_App app = new Type_Gui5_External_App();
		applyName(externalapp, app);
		applyAppUrl(externalapp, app);
		applyIconUrl(externalapp, app);
		applyDisplay(externalapp, app);
		applyMethod(externalapp, app);
		applyUsercontext(externalapp, app);
		return app;
	}

	/**
	 * POPUP_FLOATING gives a popup display; every other mode gives an iframe whose docking is that
	 * mode's label.
	 */
	private static void applyDisplay(ExternalappStaticlink externalapp, Type_Gui5_External_App app) {
		DisplayMode displayMode = externalapp.getDisplayMode();
		Type_Gui5_External_App_Display display = null;
		if (displayMode == DisplayMode.POPUP_FLOATING) {
			display = createPopupDisplay(externalapp);
		}
		else {
			display = createIframeDisplay(displayMode);
		}
		applyTarget(externalapp, display);
		applySize(externalapp, display);
		app.setDisplay(display);
	}

	private static Type_Gui5_External_App_Display createIframeDisplay(DisplayMode displayMode) {
		Type_Gui5_External_App_Display_Iframe iframe = new Type_Gui5_External_App_Display_Iframe();
		iframe.setDocking(displayMode.getLabel());
		return iframe;
	}

	private static Type_Gui5_External_App_Display createPopupDisplay(ExternalappStaticlink externalapp) {
		Type_Gui5_External_App_Display_Popup popup = new Type_Gui5_External_App_Display_Popup();
		// Popup options are resolved from both the iframe and the popup display-mode settings of
		// the link's config.
		popup.setOptions(ExternalAppBase.resolvePopupOptions(externalapp.getConfig().getDISPLAY_MODE_IFRAME(), externalapp.getConfig().getDISPLAY_MODE_POPUP()));
		return popup;
	}

	private static void applySize(ExternalappStaticlink externalapp, Type_Gui5_External_App_Display display) {
		// Width and height come from the popup size getters even when the display is an iframe.
		display.setWidth(externalapp.getPopupWidth());
		display.setHeight(externalapp.getPopupHeight());
	}

	private static void applyIconUrl(ExternalappStaticlink externalapp, Type_Gui5_External_App app) {
		app.setUrl_Icon(UrlFactory.INSTANCE.parseUrl(externalapp.getIconUrl()).toUrlString());
	}

	private static void applyUsercontext(ExternalappStaticlink externalapp, Type_Gui5_External_App app) {
		// The user-context flag is copied from isMovable.
		app.setProvide_Usercontext(externalapp.isMovable());
	}

	private static void applyTarget(ExternalappStaticlink externalapp, Type_Gui5_External_App_Display display) {
		// A null target is sent as an empty string.
		display.setTarget(StringUtils.defaultString(externalapp.getTarget()));
	}

	private static void applyAppUrl(ExternalappStaticlink externalapp, Type_Gui5_External_App app) {
		Url url = externalapp.getUrl4();
		// Language and client parameters are added to the same Url object before it is turned into
		// a string, so this call has to stay ahead of toUrlString.
		applyUrlFlags(externalapp, url);
		app.setUrl_App(url.toUrlString());
	}

	private static void applyUrlFlags(ExternalappStaticlink externalapp, Url url) {
		if (externalapp.isAddLanguageParam()) {
			UrlFactory.addLanguage(url);
		}
		if (externalapp.isAddClientParam()) {
			UrlFactory.addClient(url);
		}
	}

	private static void applyName(ExternalappStaticlink externalapp, Type_Gui5_External_App app) {
		// A null label is sent as an empty string.
		app.setName_App(StringUtils.defaultString(externalapp.getLabel()));
	}

	private static void applyMethod(ExternalappStaticlink externalapp, Type_Gui5_External_App app) {
		// The call method is sent as its enum constant name.
		app.setMethod(externalapp.getCallMethod().name());
	}

	@Override
	public Type_Gui5_External_App provide(ProjectSession projectSession, Type_Gui5_Qr qr) {
		return createExternalApp(projectSession, qr);
	}

}
