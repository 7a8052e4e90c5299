/*
 * Turns the value of one configured result field into an email or phone link, chosen by that
 * field's call protocol. resolveFromSet reads the field from a record of a selection and hands its
 * text to resolveUrl. resolveUrl passes the protocol and the value to ProtocolUrlBuilder and
 * returns null when no link can be built. createRequest and resolve simply forward to these two
 * methods, so the selection path and the plain-value path share one builder. The display and
 * behaviour settings are fixed constants.
 */
package com.tormerel.functions.impl.externalapp;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Externalapp_Method;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.EXTERNALAPP_HYPERLINK_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.util.net.url.ParsedUrl;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.externalapp.url.ProtocolUrlBuilder;
import com.tormerel.functions.impl.querying.results.ConfiguredResultField;
import com.tormerel.functions.lookup.RecordSetView;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * External-app hyperlink function bound to a single configured result field. The URL is built
 * from the field's call protocol (email or phone).
 */
public class ExternalAppHyperlinkFunction
extends ExternalAppBase<EXTERNALAPP_HYPERLINK_Config,RESULTFIELD_Config>
implements ExternalAppUrlResolver
{
	/**
	 * Column read from each record; its domain name also serves as the label.
	 */
	private final ConfiguredResultField results;
	/**
	 * Supplies the call protocol and is returned as the only parameter.
	 */
	private final RESULTFIELD_Config resultField;

	ExternalAppHyperlinkFunction(ConfiguredResultField results,RESULTFIELD_Config resultField,DisplayTarget displayTarget)
	{
		// No app config is passed to the base, so the link depends only on resultField and its
		// protocol.
		super(null,displayTarget);
		this.results = results;
		this.resultField = resultField;
	}

	@Override
	public String getLabel()
	{
		return results.getDomainName();
	}

	@Override
	public List<RESULTFIELD_Config> getParameters()
	{
		return Collections.singletonList(resultField);
	}

	@Override
	public DisplayMode getDisplayMode()
	{
		return null;
	}

	@Override
	public String getIconUrl()
	{
		return null;
	}

	@Override
	public boolean isIframeEnabled()
	{
		return false;
	}

	@Override
	public int getDisplayOrder()
	{
		return 0;
	}

	@Override
	public boolean isStandalone()
	{
		return false;
	}

	@Override
	public boolean isEmbeddable()
	{
		return false;
	}

	@Override
	public boolean isSecure()
	{
		return false;
	}

	@Override
	public boolean isMobileEnabled()
	{
		return true;
	}

	@Override
	public boolean isPopupEnabled()
	{
		return false;
	}

	@Override
	public boolean isUseProxy()
	{
		return false;
	}

	@Override
	public String getUrl()
	{
		return null;
	}

	@Override
	public String getTarget()
	{
		return "";
	}

	@Override
	public Enum_Gui5_Externalapp_Method getCallMethod()
	{
		return null;
	}

	public ParsedUrl resolveFromSet(ParameterColumn<?> row,Set<? extends RecordSetView<?>> records)
	{
		if(!records.isEmpty())
		{
			// Only the first record that the set's iterator yields is used; with several records,
			// which one that is depends on the set's iteration order.
			final Object o=records.iterator().next().getValue(results);
			// A void value, as Objects.isVoid judges it, gives null instead of a link built from
			// empty text.
			if(!Objects.isVoid(o))
			{
				return resolveUrl(String.valueOf(o));
			}
		}
		return null;
	}

	public ParsedUrl resolveUrl(String value)
	{
		// build returns empty when the protocol is unset or the value is void, and that case
		// becomes null here.
		return new ProtocolUrlBuilder()
			.setProtocol(resultField.getCall_Protocol())
			.setValue(value)
			.build()
		.orElse(null);
	}

	/**
	 * The record set is passed straight on.
	 */
	@Override
	public Url createRequest(ParameterColumn<?> row,Set<? extends RecordSetView<?>> records)
	{
		return resolveFromSet(row,records);
	}

	@Override
	public Url resolve(String value)
	{
		return resolveUrl(value);
	}
}
