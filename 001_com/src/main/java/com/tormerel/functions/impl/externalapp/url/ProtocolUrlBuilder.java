/*
 * Turns a call protocol and a value into an email or phone link. build returns empty when the
 * protocol is missing or the value is void. EMAIL gives an EmailUrl; any other protocol goes to
 * phone, which asserts, when assertions are enabled, that the protocol is PHONE.
 */
package com.tormerel.functions.impl.externalapp.url;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.Call_Protocol_List;
import com.tormerel.core.util.net.url.EmailUrl;
import com.tormerel.core.util.net.url.ParsedUrl;
import com.tormerel.core.util.net.url.PhoneUrl;

import java.util.Optional;

public class ProtocolUrlBuilder
{
	private Call_Protocol_List protocol;
	private String value;

	public ProtocolUrlBuilder setProtocol(Call_Protocol_List protocol)
	{
		this.protocol=protocol;
		return(this);
	}

	public ProtocolUrlBuilder setValue(String value)
	{
		this.value=value;
		return(this);
	}

	public Optional<ParsedUrl> build()
	{
		if(protocol!=null && !Objects.isVoid(value))
		{
			if(protocol==Call_Protocol_List.EMAIL)
			{
				return(email());
			}
			return(phone());
		}
		return(Optional.empty());
	}

	private Optional<ParsedUrl> phone()
	{
		assert(protocol==Call_Protocol_List.PHONE):"unsupported protocol "+protocol;

		return(Optional.of(new PhoneUrl(value)));
	}

	private Optional<ParsedUrl> email()
	{
		return(Optional.of(new EmailUrl(value)));
	}
}
