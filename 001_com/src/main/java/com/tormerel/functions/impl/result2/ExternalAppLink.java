/*
 * Turns an external application entry from a JSON result request into a link that the result table
 * can offer. create parses the entry's URL and resolves its parameters against the result set
 * model's columns. It returns null and logs a warning when either step fails, so the caller can
 * drop the entry. Most display and capability flags are fixed constants. createRequest parses a
 * fresh Url from the stored one and replaces its parameters with values built from the selected
 * records.
 */
package com.tormerel.functions.impl.result2;

import com.tormerel.comm.beans.wocomm_cs.Resultset_Extapp;
import com.tormerel.comm.beans.wocomm_cs.Resultset_Extapp_Type;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Externalapp_Method;
import com.tormerel.core.config.project.Externalapp_;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.HttpUrl;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.externalapp.DisplayMode;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.lookup.RecordSetView;

import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class ExternalAppLink extends ExternalAppBase<Externalapp_, RESULTFIELD_Config> {
	/**
	 * Passed to buildLinks for joining multiple values of one parameter into a single string.
	 */
	private final static String SEPARATOR = ";";
	private final String title;
	private final Url url;
	private final String target;
	private final Resultset_Extapp_Type displayType;
	private final ExternalAppParameters parameters;

	private ExternalAppLink(Externalapp_ config, DisplayTarget functionType, String title,
		Url url, String target, Resultset_Extapp_Type displayType,
		ExternalAppParameters parameters) {
		super(config, functionType);

		this.title = title;
		this.url = url;
		this.target = target;
		this.displayType = displayType;
		this.parameters = parameters;
	}

	public static ExternalAppLink create(Resultset_Extapp definition, ResultSetModel model) {
		// A project config is created on the fly, because these apps come from the request rather
		// than from project configuration; only the icon and the disabled buttons flag are filled
		// in.
		Externalapp_ config = new Externalapp_();
		config.setProvide_Buttons(false);
		config.setExtapp_Icon(definition.getIcon());

		Url url;

		try {
			// Any exception while parsing is caught, so a malformed URL only drops this app rather
			// than failing the whole result set.
			url = UrlFactory.INSTANCE.parseUrl(definition.getExternappurl());

			if (url instanceof HttpUrl) {
				((HttpUrl) url).setEncoding(TextEncoding.UTF_8);
			}
		} catch (Exception pme) {
			ThrowableUtil.logWarning(Logs.CLIENT,
				"ignoring external application defined in a create result call because the provided URL can not be resolved (url: "
					+ definition.getExternappurl() + ")",
				pme);

			return null;
		}

		// Returns null if any parameter names a field that the model does not have. The model must
		// therefore already hold all its columns when create is called.
		ExternalAppParameters appParameters = ExternalAppParameters.fromParameters(definition.getParameters(), model);

		if (appParameters != null) {
			return new ExternalAppLink(config, model.getFunctionType(), definition.getTitle(),
				url, definition.getTarget(), definition.getType(), appParameters);
		} else {
			ThrowableUtil.logWarning(Logs.CLIENT,
				"ignoring external application defined in a create result because no keyset was resolvable from the application definition, please check for separate warnings in the log",
				null);

			return null;
		}
	}

	@Override
	public String getLabel() {
		return title;
	}

	@Override
	public List<RESULTFIELD_Config> getParameters() {
		// XXX: review whether this method is of any use, otherwise remove
		return null;
	}

	@Override
	public DisplayMode getDisplayMode() {
		// Maps the request's display type onto the GUI display modes; any type not listed falls
		// back to a floating iframe.
		switch (displayType) {
		case IFRAME___FLOATING:
			return DisplayMode.IFRAME_FLOATING;
		case IFRAME___HIDDEN:
			return DisplayMode.IFRAME_HIDDEN;
		case IFRAME___LEFT:
			return DisplayMode.IFRAME_TOP_LEFT;
		case POPUP:
			return DisplayMode.POPUP_FLOATING;
		default:
			return DisplayMode.IFRAME_FLOATING;
		}
	}

	@Override
	public boolean isStandalone() {
		// we have no single entity the external app runs for
		return true;
	}

	@Override
	public boolean isEmbeddable() {
		// unknown
		return false;
	}

	@Override
	public boolean isSecure() {
		// don't know if we will configure HTTPS
		return false;
	}

	@Override
	public boolean isMobileEnabled() {
		// should basically always be available
		return true;
	}

	@Override
	public boolean isPopupEnabled() {
		// unknown, so we don't want popups
		return false;
	}

	@Override
	public boolean isIframeEnabled() {
		// unknown, so we don't want iframes
		return false;
	}

	@Override
	public int getDisplayOrder() {
		// XXX: review if we wait for some kind of pass or should maybe base the order on the (user-configured) order of the
		// applications
		return 0;
	}

	@Override
	public String getUrl() {
		return target;
	}

	@Override
	public String getTarget() {
		return null;
	}

	@Override
	public Enum_Gui5_Externalapp_Method getCallMethod() {
		// XXX: don't know what to use atm
		return Enum_Gui5_Externalapp_Method.GET;
	}

	@Override
	public boolean isUseProxy() {
		// XXX: don't know if needed
		return false;
	}

	@Override
	public Url createRequest(ParameterColumn<?> parameterColumn, Set<? extends RecordSetView<?>> parameterViews) {
		// XXX: this implementation is very likely incomplete
		Url connection = createConnection();
		List<Parameter2> resolvedParams = parameters.buildLinks(parameterColumn,
			parameterViews, SEPARATOR, false, isSelectable());

		// When no parameter values could be resolved, null is returned instead of a URL without
		// parameters.
		if (CollectionUtils.isNotEmpty(resolvedParams)) {
			for (Parameter2 param : resolvedParams) {
				connection.replaceParam(param);
			}

			return connection;
		}

		return null;
	}

	public Url createConnection() {
		// Parses the stored URL's text again, giving each request its own Url to modify.
		return UrlFactory.INSTANCE.parseUrl(this.url.getUrl());
	}
}
