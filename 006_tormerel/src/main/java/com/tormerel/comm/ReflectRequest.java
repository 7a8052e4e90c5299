/*
 * Exposes a request object reached by reflection as an IRequest. Both methods forward to the proxy
 * from the wrapper base, and the transaction list is returned exactly as the proxy gives it.
 */
package com.tormerel.comm;

import com.tormerel.reflect.AReflectWrapperR2I;
import com.tormerel.reflect.ReflectException;

import java.util.List;

public class ReflectRequest extends AReflectWrapperR2I<IRequest> implements IRequest<ReflectTransaction>
{

	public ReflectRequest(Object implInstance) throws ReflectException
	{
		super(IRequest.class, implInstance);
	}

	@Override
	public List<ReflectTransaction> getTransactions()
	{
		return getProxy().getTransactions();
	}

	@Override
	public String getClientID()
	{
		return getProxy().getClientID();
	}
}
