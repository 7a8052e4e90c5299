/*
 * Offers the value of one source column as a floating popup link to an HTTP address. createRequest
 * reads the column from the first record and parses the text with the shared UrlFactory. It keeps
 * the result only when it is an HttpUrl and the raw text has an explicit scheme; otherwise it
 * returns null. The base class gets a fresh config with buttons turned off and the fixed RESULTS
 * display target, and all other settings are constants.
 */
package com.tormerel.functions.impl.externalapp;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Externalapp_Method;
import com.tormerel.core.config.project.Externalapp_;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.core.util.net.url.HttpUrl;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.geoserver.layer.AbstractColumn;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.lookup.RecordSetView;

import java.util.List;
import java.util.Set;

public class ExternalAppPopupFunction
extends ExternalAppBase<Externalapp_,RESULTFIELD_Config>
{
	/**
	 * Column read from each record; its field name is the label.
	 */
	private final AbstractColumn source;

	ExternalAppPopupFunction(AbstractColumn source)
	{
		super(createDefaultConfig(),DisplayTarget.RESULTS);
		this.source=source;
	}

	@Override
	public List<RESULTFIELD_Config> getParameters(){return null;}

	@Override
	public boolean isStandalone(){return false;}

	@Override
	public boolean isEmbeddable(){return false;}

	@Override
	public boolean isMobileEnabled(){return true;}

	@Override
	public boolean isIframeEnabled(){return false;}

	@Override
	public int getDisplayOrder(){return 0;}

	@Override
	public boolean isPopupEnabled(){return false;}

	@Override
	public boolean isUseProxy(){return false;}

	@Override
	public Enum_Gui5_Externalapp_Method getCallMethod(){return Enum_Gui5_Externalapp_Method.GET;}

	@Override
	public DisplayMode getDisplayMode(){return DisplayMode.POPUP_FLOATING;}

	@Override
	public String getLabel()
	{
		return source.getFieldName();
	}

	@Override
	public String getUrl(){return null;}

	@Override
	public String getTarget(){return null;}

	@Override
	public boolean isSecure(){return true;}

	@Override
	public Url createRequest(ParameterColumn<?> row,Set<? extends RecordSetView<?>> records)
	{
		// records must not be empty, because iterator().next() on an empty set throws
		// NoSuchElementException; only the first record is read.
		final String value=String.valueOf(records.iterator().next().getValue(source));
		final Url url=UrlFactory.INSTANCE.parseUrl(value);

		// Text without a scheme, as UrlUtils.extractScheme reports it, is rejected even when it
		// parsed into an HttpUrl.
		if(url instanceof HttpUrl && UrlUtils.extractScheme(value) != null)
			return url;
		return null;
	}

	private static Externalapp_ createDefaultConfig()
	{
		// Each instance builds its own config, before the constructor body runs, so the config
		// cannot depend on source.
		final Externalapp_ config=new Externalapp_();
		config.setProvide_Buttons(false);
		return config;
	}
}
