/*
 * Adapts a binder object, which may come from another class loader, to IBinder by calling it
 * through the proxy from the reflection wrapper base. Every IBinder call is forwarded to the
 * proxy. The two string-binding calls first swap the caller's context for a ReflectContext built
 * from ISoeContext as the implementation's loader sees it, and bindString casts the proxy's result
 * to ReflectRequest.
 */
package com.tormerel.comm;

import com.tormerel.handler.IContext;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.ReflectContext;
import com.tormerel.reflect.AReflectWrapperR2I;
import com.tormerel.reflect.ReflectException;
import com.tormerel.util.StringUtil;

public class ReflectBinder extends AReflectWrapperR2I<IBinder> implements IBinder<ReflectTransaction, ReflectRequest>
{

	private final static String OUT_FORMAT = "ReflectBinder (implInstance: %s@%s)";

	public ReflectBinder(Object implInstance) throws ReflectException
	{
		super(IBinder.class, implInstance);
	}

	private IContext reflectContext(IContext context)
	{
		try
		{
			// Loading the interface by name through the implementation's class loader gives the
			// Class object that side understands; on any failure the method returns null and the
			// proxy receives a null context.
			Class<?> reflectClass = Class.forName(ISoeContext.class.getName(), true, getImplInstance().getClass().getClassLoader());
			return new ReflectContext(reflectClass);
		}
		catch (Throwable t)
		{
			return null;
		}
	}

	@Override
	public ReflectRequest bindString(IContext context, EFormat format, String unboundRequest)
	{
		return (ReflectRequest) getProxy().bindString(reflectContext(context), format, unboundRequest);
	}

	@Override
	public String unbindString(IContext context, EFormat format, ReflectRequest boundResponse)
	{
		return getProxy().unbindString(reflectContext(context), format, boundResponse);
	}

	@Override
	public boolean isSupportsFormat(EFormat requestFormat)
	{
		return getProxy().isSupportsFormat(requestFormat);
	}

	@Override
	public String getName()
	{
		return getProxy().getName();
	}

	@Override
	public String getDescription()
	{
		return getProxy().getDescription();
	}

	@Override
	public String getVersion()
	{
		return getProxy().getVersion();
	}

	@Override
	public String toString()
	{
		return StringUtil.getMessage(OUT_FORMAT, String.valueOf(getImplInstance()), String.valueOf(getImplInstance().getClass().getClassLoader()));
	}
}
