/*
 * Wraps a password or pin string. The String constructor normalises blank input to "", while the
 * copy constructor keeps null when given a null Secret. Equality and hash code compare trimmed
 * values, and toString returns the raw secret, whereas getMaskedValue always returns "***".
 */
package com.tormerel.core.authentication.secret;

import org.apache.commons.lang3.StringUtils;

/**
 * Wrapper class for all kind of passwords/pins, ...<br>
 * {@link #getMaskedValue()} provides a masked form of the secret.
 * 
 *
 */
public class Secret
{
	private final String value;
	
	public Secret(Secret secret) 
	{
		if (secret == null)
		{
			this.value = null;
		}
		else
		{
			this.value = secret.toString();
		}
	}
	
	public Secret(String value)
	{
		// Blank includes null, so empty() also yields "" rather than null.
		if (StringUtils.isBlank(value))
		{
			this.value = "";
		}
		else 
		{
			this.value = value;
		}
	}

	public static Secret empty()
	{
		return new Secret((String) null);
	}

	public String getMaskedValue()
	{
		return "***";
	}

	public boolean isEmpty()
	{
		return StringUtils.isBlank(value);
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// The value is trimmed so that " ab" and "ab" hash alike, matching the trimmed comparison
		// in equals.
		result = prime * result + ((value == null) ? 0 : value.trim().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		
		Secret other = (Secret) obj;
		if (value == null)
		{
			if (other.value != null)
			{
				return false;
			}
		}
		else if (other.value == null || !value.trim().equals(other.value.trim()))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return value;
	}
	
}
