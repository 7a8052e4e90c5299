/*
 * Holds the numeric value of a salt parameter. of rejects a null parameter, and it also rejects a
 * raw value that does not parse as a long, logging the parse error and throwing
 * IllegalArgumentException. Only after both checks does the constructor parse the same string
 * again and store it. toString prints the value in short-prefix style.
 */
package com.tormerel.core.util.http.servlet;

import com.tormerel.core.util.ApplicationLayer;
import com.tormerel.core.util.logging.Logs;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@ApplicationLayer(level = ApplicationLayer.ComponentLevel.APPLI_LONG, description = "Salt parameters")
public class SaltParameter 
{
	private long value;
	
	private SaltParameter(HttpParam p) 
	{
		value = Long.parseLong(p.getRawValue());
	}
	
	public static SaltParameter of(HttpParam parameter) 
	{
		Validate.notNull(parameter, "Parameter with \"salt\" must not be null!");
		validateNumber(parameter.getRawValue());
		return new SaltParameter(parameter);
	}

	private static void validateNumber(String str) {
		try {
			Long.parseLong(str);
		} catch (NumberFormatException e) {
			Logs.CONTROLLER.error(e);
			throw new IllegalArgumentException("Parameter value with \"salt\" must be a number!");
		}	    
	}
	
	public long getValue() {
		return value;
	}

	@Override
	public String toString() 
	{
		ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		sb.append("value", value);
		return sb.toString();
	}

}
