/*
 * Binds a JSON string into a C value and unbinds a C value back to a string.
 */
package com.tormerel.comm;

import com.tormerel.handler.IContext;

public interface ITypeBinder<C>
{
	C bindType(IContext context, BindEventHandler bindHandler, String jsonString);

	String unbindType(IContext context, C unmarshalled);
}
