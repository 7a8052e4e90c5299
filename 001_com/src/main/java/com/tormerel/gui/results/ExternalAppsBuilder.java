/*
 * Converts external application configurations into client beans. buildExternalApp copies one
 * app's display, popup, icon and hyperlink settings into a single bean. buildExternalApps takes
 * the apps the current session authorizes for a query result and narrows them by type with
 * filterByType. It keeps the parameterized ones flagged for multihit autocall and lists them as
 * records through toDataClient. buildAutohitExternalApp wraps a resolved URL, and
 * getLastResultField reads the last parameter of a configured field.
 */
package com.tormerel.gui.results;

import com.tormerel.comm.beans.wocomm_cs.AUTOHIT_EXTAPP_Client;
import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.beans.wocomm_cs.EXTAPPS_Client;
import com.tormerel.comm.beans.wocomm_cs.EXTAPP_URL_Client;
import com.tormerel.comm.beans.wocomm_cs.EXTERNALAPP_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.controller.ExtAppUrlController;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.externalapp.DisplayMode;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.externalapp.ExternalappHyperlink;
import com.tormerel.functions.impl.externalapp.ExternalappParameterized;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ExternalAppsBuilder {

	private ExternalAppsBuilder() {
		//hide constructor
	}
	
	/**
	 * Without a display mode, popup size, URL, target and call method stay unset and the mode code
	 * falls back to IFRAME_HIDDEN.
	 */
	public static EXTERNALAPP_Client buildExternalApp(final ExternalAppBase<?, ?> externalapp) {
		EXTERNALAPP_Client result = new EXTERNALAPP_Client();

		result.setTooltip(externalapp.getLabel());
		result.setProvide_Usercontext(externalapp.isMovable());

		DisplayMode displayMode = externalapp.getDisplayMode();
		if (displayMode != null) {
			result.setPopupheight(externalapp.getPopupHeight());
			result.setPopupwidth(externalapp.getPopupWidth());

			result.setTarget_Out(externalapp.getUrl());
			result.setPopup_Options(externalapp.getTarget());

			result.setMethod(externalapp.getCallMethod());
		}
		else {
			displayMode = DisplayMode.IFRAME_HIDDEN;
		}
		result.setDisplay_Mode(displayMode.getCode());

		// A non-void icon URL is normalized by parsing it and writing it back as a URL string.
		if (!Objects.isVoid(externalapp.getIconUrl())) {
			result.setExtapp_Icon(UrlFactory.INSTANCE.parseUrl(externalapp.getIconUrl()).toUrlString());
		}

		// For clients that are neither Flex/Flash nor mobile, both resolve flags come from the
		// hyperlink options of any app. For those two clients only hyperlink apps set them; every
		// other app leaves them unset.
		if (!ClientFacade.isFlexFlash() && !ClientFacade.isMobile()) {
			result.setDo_Resolve(externalapp.getHyperlinkOptions().isResolve());
			result.setForce_Image_Resolve(externalapp.getHyperlinkOptions().isForceImageResolve());
		}
		else if (externalapp instanceof ExternalappHyperlink) {
			result.setDo_Resolve(((ExternalappHyperlink) externalapp).isDoResolve());
			result.setForce_Image_Resolve(((ExternalappHyperlink) externalapp).isForceImageResolve());
		}

		// The maptip image size is taken from the hyperlink options for every app, whatever the
		// client type.
		result.setMaptip_Image_Height(externalapp.getHyperlinkOptions().getImageHeight());
		result.setMaptip_Image_Width(externalapp.getHyperlinkOptions().getImageWidth());
		if (externalapp instanceof ExternalappHyperlink) {
			result.setPlaced_Next_To_Fieldname(((ExternalappHyperlink) externalapp).isPlacedNextToFieldname());
		}
		// Hyperlinks_Fallback is filled from isClosable, just as Provide_Usercontext is filled
		// from isMovable above.
		result.setHyperlinks_Fallback(externalapp.isClosable());

		return result;
	}

	/**
	 * Returns null unless at least one authorized app is parameterized and has Multihit_Autocall
	 * set; apps of other types are dropped by the type filter.
	 */
	public static EXTAPPS_Client buildExternalApps(AbstractQueryResult queryResult) {
		List<ExternalAppBase<?, RESULTFIELD_Config>> filteredExternalAppList = ProjectSession.getCurrent().getAuthorizedResultFields(queryResult);

		if (!filteredExternalAppList.isEmpty()) {
			List<ExternalappParameterized> externalappParameterized = ExternalAppsBuilder.filterByType(filteredExternalAppList, ExternalappParameterized.class);
			if (!externalappParameterized.isEmpty()) {
				List<ExternalappParameterized> autocallAppList = new ArrayList<>();

				for (ExternalappParameterized externalapp : externalappParameterized) {
					if (externalapp.getConfig().isMultihit_Autocall()) {
						autocallAppList.add(externalapp);
					}
				}

				if (!autocallAppList.isEmpty()) {
					final EXTAPPS_Client extapps = new EXTAPPS_Client();
					extapps.setData(toDataClient(autocallAppList));
					return extapps;
				}
			}
		}

		return null;
	}

	/**
	 * Each app becomes a record with its identifier and label. jsximg is always present, empty
	 * when no icon is configured; syn_autocall is added only for apps that use the proxy and is
	 * otherwise absent.
	 */
	static Data_Client toDataClient(final List<ExternalappParameterized> externalappParameterized) {
		final Data_Client result = DataClientFactory.create();

		for (final ExternalappParameterized record : externalappParameterized) {
			final AnyElement any = new AnyElement("record");
			any.setAttribute("jsxid", record.getIdentifier());
			any.setAttribute("jsxtext", record.getLabel());

			if (!Objects.isVoid(record.getIconUrl())) {
				any.setAttribute("jsximg", UrlFactory.INSTANCE.parseUrl(record.getIconUrl()).toUrlString());
			}
			else {
				any.setAttribute("jsximg", "");
			}
			if (record.isUseProxy()) {
				any.setAttribute("syn_autocall", "true");
			}

			result.getAnies().add(any);
		}

		return result;
	}

	/**
	 * isAssignableFrom also accepts subclasses of filterType; input order is preserved, and an
	 * empty input gives an empty list.
	 */
	public static <E extends ExternalAppBase<?, RESULTFIELD_Config>> List<E> filterByType(List<ExternalAppBase<?, RESULTFIELD_Config>> externalAppList, Class<E> filterType) {
		List<E> filteredList = new ArrayList<>();

		for (ExternalAppBase<?, RESULTFIELD_Config> externalApp : externalAppList) {
			if (filterType.isAssignableFrom(externalApp.getClass())) {
				filteredList.add((E) externalApp);
			}
		}

		return filteredList;
	}

	/**
	 * A null URL leaves EXTAPP_URL null instead of building one, so the bean is still returned.
	 */
	public static AUTOHIT_EXTAPP_Client buildAutohitExternalApp(ExternalappParameterized externalApp, Url externalAppUrl) {
		final AUTOHIT_EXTAPP_Client autohitExtapp = new AUTOHIT_EXTAPP_Client();

		EXTAPP_URL_Client extappUrl = null;
		if (externalAppUrl != null) {
			extappUrl = ExtAppUrlController.buildExtAppUrl(externalApp, externalAppUrl);
		}
		autohitExtapp.setEXTAPP_URL(extappUrl);

		return autohitExtapp;
	}

	/**
	 * Returns the last parameter of the configured field as {@link ExternalAppBase external app}.
	 * 
	 * @param configuredField
	 *            the configured field result.
	 * @return the last parameter as {@link ExternalAppBase external app} or <code>null</code> if the field has no parameters
	 */
	public static ExternalAppBase<?, RESULTFIELD_Config> getLastResultField(ParameterizedField<RESULTFIELD_Config> configuredField) {
		// Parameters are held untyped, so the last one is cast to an external app; null or empty
		// parameter lists give null.
		List<?> resultFieldConfigList = configuredField.getParameters();

		if (CollectionUtils.isNotEmpty(resultFieldConfigList)) {
			return (ExternalAppBase<?, RESULTFIELD_Config>) resultFieldConfigList.get(resultFieldConfigList.size() - 1);
		}

		return null;
	}
}
