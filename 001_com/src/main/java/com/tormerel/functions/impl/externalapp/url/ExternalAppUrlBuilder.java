/*
 * Builds the link for an external application either from a plain value or from the key column of
 * a selected row. resolve needs an app and, when a row is set, also a selection. It then reads the
 * value, skips void values and chooses between a protocol link, built from the key's call
 * protocol, and a link based on the app's configured URL. For a configured URL, the value fills
 * the last parameter or is appended as a path. The app's postfix is then added only when the URL
 * has no parameters.
 */
package com.tormerel.functions.impl.externalapp.url;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.Call_Protocol_List;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.HttpUrl;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.externalapp.ExternalappHyperlink;
import com.tormerel.functions.impl.externalapp.SimpleKeyField;
import com.tormerel.functions.lookup.RecordSetView;

import java.util.Optional;
import java.util.Set;

public class ExternalAppUrlBuilder
{
	private ExternalappHyperlink externalApp;
	private String value;
	private ParameterColumn<?> row;
	private Set<? extends RecordSetView<?>> selection;

	public ExternalAppUrlBuilder setExternalApp(ExternalappHyperlink externalApp)
	{
		this.externalApp=externalApp;
		return(this);
	}

	public ExternalAppUrlBuilder setValue(String value)
	{
		this.value=value;
		return(this);
	}

	public ExternalAppUrlBuilder setRow(ParameterColumn<?> selectedRow)
	{
		this.row=selectedRow;
		return(this);
	}

	public ExternalAppUrlBuilder setSelection(Set<? extends RecordSetView<?>> selection)
	{
		this.selection=selection;
		return(this);
	}

	public Optional<Url> resolve()
	{
		// A row without a selection is refused with an empty result; when no row is set, the value
		// given through setValue is used.
		if(externalApp!=null && (row==null || selection!=null))
		{
			return row!=null?resolveFromSelection():resolveFromValue(value);
		}
		return(Optional.empty());
	}

	private Optional<Url> resolveFromSelection()
	{
		final DataColumn key=row.getColumn(hyperKey().getResultField().getSelfield());
		// Only the first record of the selection supplies the value; a null stays null instead of
		// becoming "null", so it counts as void.
		final Object raw=selection.iterator().next().getValue(key);
		final String value=raw!=null?String.valueOf(raw):null;

		return(resolveFromValue(value));
	}

	private Optional<Url> resolveFromValue(String value)
	{
		if(Objects.isVoid(value))
		{
			return Optional.empty();
		}
		
		final Call_Protocol_List protocol=hyperKey().getResultField().getCall_Protocol();
		// A set call protocol takes precedence over any configured URL.
		if(protocol!=null)
		{
			return(resolveProtocol(protocol, value));
		}
		
		return(resolveDefault(value));
	}

	private static Optional<Url> resolveProtocol(Call_Protocol_List protocol,String value)
	{
		// get() is only reached with a non-void value and a non-null protocol, and for those
		// inputs build always returns a link.
		return(Optional.of(new ProtocolUrlBuilder().setProtocol(protocol).setValue(value).build().get()));
	}

	private Optional<Url> resolveDefault(String value)
	{
		final Url retval=baseUrl(value);

		applyPostfix(retval);
		
		return(Optional.of(retval));
	}

	private void applyPostfix(Url retval)
	{
		if(postfix()!=null)
		{
			// The postfix is only added to a URL without parameters; otherwise a warning is logged
			// and the URL is returned without it.
			if(!retval.hasParams())
			{
				retval.appendPath(postfix(),postfix().startsWith("/"));
			}
			else
			{
				ThrowableUtil.logWarning(Logs.CLIENT,"can not append postfix ("+postfix()+") to external application url ("+retval.getUrl()+")"
					+", because that url does contain parameters. Postfix can only be appended to a non parametrized url"
					,null
				);
			}
		}
	}

	private Url baseUrl(String value)
	{
		final String configured=externalApp.getConfig().getExternappurl();
		// With no configured URL, the value itself is parsed as the whole link.
		if(Objects.isVoid(configured))
			return(UrlFactory.INSTANCE.parseUrl(value));
		return(resolveConfigured(configured,value));
	}

	private Url resolveConfigured(String configured,String value)
	{
		final Url retval;
		try
		{
			retval=UrlFactory.INSTANCE.parseUrl(configured);
			if(retval instanceof HttpUrl)
			{
				((HttpUrl)retval).setEncoding(urlEncoding());
			}
		}
		catch (Exception e)
		{
			// Any parse failure disables the app config with the EXTERNALAPP_URL_INVALID code, and
			// whatever disable returns is thrown.
			throw(externalApp.getConfig().disable(
				"Can not resolve the configured URL "+configured,e,LOG_ERROR_CODE.EXTERNALAPP_URL_INVALID));
		}
		// If the configured URL has parameters, the value becomes the value of its last parameter;
		// otherwise the value is appended as a path, so a value of 42 on a base without parameters
		// becomes a path segment.
		if(retval.hasParams())
		{
			retval.setLastParamValue(value);
		}
		else
		{
			retval.appendPath(value,true);
		}
		return(retval);
	}

	private String postfix()
	{
		return(externalApp.getPostfix());
	}

	private SimpleKeyField hyperKey()
	{
		return(externalApp.getHyperKeys());
	}

	private TextEncoding urlEncoding()
	{
		return(externalApp.getUrlEncoding());
	}
}
