package com.tormerel.core.connectivity;

import com.tormerel.core.util.L;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.http.servlet.ParameterValueType;

import org.apache.commons.lang3.reflect.MethodUtils;

/**
 * Makes possible the generic handling of named (predefined) options.
 */
public interface NamedOption<E extends Enum<E>> {
	/**
	 * @return String	The name of the option.
	 */
	public default String getName() {
		// This calls name() through reflection, so it only works when the implementer is an enum;
		// in any other class the call fails, is logged and is rethrown as an unchecked exception.
		String result;
		
		try {
			result = (String)
					(MethodUtils.invokeExactMethod(this, "name"));		
		}
		catch(Exception e) {
			L.handleThrowable(e);				
			throw ThrowableUtil.create(e.toString());
		}
		
		return result;

	}

	
	/**
	 * @return ParameterValueType	The type of the value of the name-value-pair
	 */
	public ParameterValueType getType();
	

	/**
	 * @return boolean	if true postfix is allowed 
	 */
	 public boolean isPostfixAllowed();
	
}
