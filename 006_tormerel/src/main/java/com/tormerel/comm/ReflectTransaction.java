/*
 * Exposes a transaction object reached by reflection as an ITransaction, forwarding the timeout,
 * ID and status calls to the proxy built by the wrapper base.
 */
package com.tormerel.comm;

import com.tormerel.reflect.AReflectWrapperR2I;
import com.tormerel.reflect.ReflectException;
import com.tormerel.util.StringUtil;

public class ReflectTransaction extends AReflectWrapperR2I<ITransaction> implements ITransaction
{

	private final static String OUT_FORMAT = "ReflectTransaction (implInstance: %s)";

	public ReflectTransaction(Object implInstance) throws ReflectException
	{
		super(ITransaction.class, implInstance);
	}

	@Override
	public long getTimeout()
	{
		return getProxy().getTimeout();
	}

	@Override
	public void setStatus(ETransactionStatus status)
	{
		getProxy().setStatus(status);
	}

	@Override
	public String getTransactionID()
	{
		return getProxy().getTransactionID();
	}

	@Override
	public String toString()
	{
		// Shows only the wrapped instance, using String.valueOf so that null prints as "null".
		return StringUtil.getMessage(OUT_FORMAT, String.valueOf(getImplInstance()));
	}
}
