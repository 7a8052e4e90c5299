/*
 * Top-level binder that groups handler factories by the binder each one supplies and sends raw
 * requests to those binders. addWrapHandlerFactory fills an insertion-ordered map from binder to
 * factories. bindString tries the binders in that order and wraps the first non-null result in a
 * RootRequest along with that binder's factories, and unbindString sends the response back through
 * the binder stored in that RootRequest. getHandlerInfos and getBinderList report the same map as
 * JSON and as bean lists, while isSupportsFormat and the name, description and version methods
 * throw.
 */
package com.tormerel.comm;

import com.esri.arcgis.server.json.JSONArray;
import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.classload.JarFileClassLoader;
import com.tormerel.comm.beans.sgc.Type_Binder;
import com.tormerel.comm.beans.sgc.Type_Handler;
import com.tormerel.handler.IContext;
import com.tormerel.handler.IHandlerFactory;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.soe.config.SOEConfig;
import com.tormerel.soe.config.SOEStatusResource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RootBinder implements IBinder<RootTransaction, RootRequest>
{
	/**
	 * LinkedHashMap keeps binders in the order their first factory was registered, which fixes the
	 * order in which bindString tries them; keys are matched by the binder's equals and hashCode.
	 */
	private final Map<IBinder, List<IHandlerFactory>> wrapFactoriesByBinder;

	public RootBinder()
	{
		wrapFactoriesByBinder = new LinkedHashMap<IBinder, List<IHandlerFactory>>();
	}

	@Override
	public boolean isSupportsFormat(EFormat requestFormat)
	{
		throw ContextRuntimeException.ni("isSupportsFormat(...) not meant to be implemented or called in RootBinder");
	}

	/**
	 * Produces one JSON object per factory across all binders. Each object is keyed by the factory
	 * name with its description as value, plus its version, the jar file when a JarFileClassLoader
	 * loaded the factory, and a "more information" link from any status resource whose name
	 * exactly equals the factory name.
	 */
	public JSONArray getHandlerInfos(SOEConfig config)
	{
		JSONArray handlers = new JSONArray();
		for (IBinder wrapBinder : wrapFactoriesByBinder.keySet())
		{
			for (IHandlerFactory wrapHandlerFactory : wrapFactoriesByBinder.get(wrapBinder))
			{
				JSONObject handler = new JSONObject();
				handler.put(wrapHandlerFactory.getName(), wrapHandlerFactory.getDescription());
				handler.put("version", wrapHandlerFactory.getVersion());
				if (wrapHandlerFactory.getClass().getClassLoader() instanceof JarFileClassLoader)
				{
					handler.put("jar-file", String.valueOf(wrapHandlerFactory.getClass().getClassLoader()));
				}
				for (SOEStatusResource rootStatus : config.getSoeStatusResources())
				{
					if (rootStatus.getResourceName().equals(wrapHandlerFactory.getName()))
					{
						handler.put("more information", rootStatus.getResourceHref());
					}
				}
				handlers.put(handler);
			}
		}
		return handlers;
	}

	/**
	 * Builds one Type_Binder per binder with its handlers nested in registration order; the clazz
	 * fields hold each object's toString text.
	 */
	public List<Type_Binder> getBinderList()
	{
		List<Type_Binder> rootBinderList = new ArrayList<Type_Binder>();
		for (IBinder wrapBinder : wrapFactoriesByBinder.keySet())
		{
			Type_Binder rootBinder = new Type_Binder();
			rootBinder.setName(wrapBinder.getName());
			rootBinder.setDescription(wrapBinder.getDescription());
			rootBinder.setVersion(wrapBinder.getVersion());
			rootBinder.setClazz(String.valueOf(wrapBinder));
			List<Type_Handler> rootHandlerList = new ArrayList<Type_Handler>();
			for (IHandlerFactory wrapHandlerFactory : wrapFactoriesByBinder.get(wrapBinder))
			{
				Type_Handler rootHandler = new Type_Handler();
				rootHandler.setName(wrapHandlerFactory.getName());
				rootHandler.setDescription(wrapHandlerFactory.getDescription());
				rootHandler.setVersion(wrapHandlerFactory.getVersion());
				rootHandler.setClazz(String.valueOf(wrapHandlerFactory));
				rootBinder.getHandlers().add(rootHandler);
			}
			rootBinderList.add(rootBinder);
		}
		return rootBinderList;
	}

	/**
	 * Factories must be registered before bindString, since only binders in the map are tried.
	 * Example: factories A and B returning binder X, then C returning Y, give {X: [A, B], Y: [C]},
	 * so X is tried first.
	 */
	public void addWrapHandlerFactory(IHandlerFactory wrapHandlerFactory)
	{
		final ARootLog rlog = ARootLog.getInstance();
		rlog.debug(ELogCategory.BINDER, "fetching wrapBinder binder from wrapHandlerFactory (handlerFactory: %s)", String.valueOf(wrapHandlerFactory));
		IBinder wrapBinder = wrapHandlerFactory.getBinder();
		rlog.debug(ELogCategory.BINDER, "checking for other wrapHandlerFactory sharing the same wrapBinder (binder: %s)", String.valueOf(wrapBinder));
		// The first factory for a binder creates its list and later ones append to it, so a binder
		// is tried once however many factories share it.
		if (!wrapFactoriesByBinder.containsKey(wrapBinder))
		{
			rlog.debug(ELogCategory.BINDER, "no other wrapHandlerFactories are using the wrapBinder (binder: %s)", String.valueOf(wrapBinder));
			wrapFactoriesByBinder.put(wrapBinder, new ArrayList<IHandlerFactory>());
		}
		else
		{
			rlog.debug(ELogCategory.BINDER, "found other wrapHandlerFactories using the wrapBinder (binder: %s), "
					+ "a list of binder/factory mappings will be logged upon complete handler factory initialization", String.valueOf(wrapBinder));
		}
		rlog.debug(ELogCategory.HANDLER, "registering wrapHandlerFactory with wrapBinder (handlerFactory: %s, binder: %s)", String.valueOf(wrapHandlerFactory), String.valueOf(wrapBinder));
		wrapFactoriesByBinder.get(wrapBinder).add(wrapHandlerFactory);
	}

	@Override
	public RootRequest bindString(IContext context, EFormat requestFormat, String unboundString)
	{
		final ARootLog rlog = ARootLog.getInstance();
		rlog.debug(ELogCategory.BINDER, "iterating wrapBinders binder to find one capable of binding the unbound request (request: %s)", unboundString);
		// Used only as the cause of the final exception; a binder that throws is logged and the
		// search goes on, and when several throw the last one wins.
		Throwable lastErrorThrowable = null;
		for (IBinder wrapBinder : wrapFactoriesByBinder.keySet())
		{
			try
			{
				// A binder that lacks the format is skipped, and one that supports it but returns
				// null is passed over too, so the next binder gets a chance.
				if (wrapBinder.isSupportsFormat(requestFormat))
				{
					rlog.debug(ELogCategory.BINDER, "fetching wrapRequest from wrapBinder (wrapBinder: %s, time: %s)", String.valueOf(wrapBinder), System.currentTimeMillis());
					IRequest wrapRequest = wrapBinder.bindString(context, requestFormat, unboundString);
					if (wrapRequest != null)
					{
						rlog.debug(ELogCategory.BINDER, "wrapping wrapRequest into rootRequest (wrapRequest: %s, time: %s)", String.valueOf(wrapRequest), System.currentTimeMillis());
						// The RootRequest receives the map's own list, so factories added to this
						// binder later are visible through it.
						return new RootRequest(wrapBinder, wrapRequest, wrapFactoriesByBinder.get(wrapBinder));
					}
				}
			}
			catch (Throwable t)
			{
				rlog.warn(ELogCategory.BINDER, ContextRuntimeException.create(t, ELogCode.ERROR_BIND,
						"error occured in binder (%s), see if any other binders can bind the request...", String.valueOf(wrapBinder)));
				lastErrorThrowable = t;
			}
		}
		// Reached when no binder returned a request, including when the map is empty; the message
		// says whether any binder threw, and the exception is logged and then thrown.
		ContextRuntimeException cre = null;
		if (lastErrorThrowable != null)
		{
			cre = ContextRuntimeException.create(lastErrorThrowable, ELogCode.ERROR_BIND,
					"no binder was willing/capable to bind the raw request (%s), at least one binder explicitly failed attemting to bind", unboundString);
		}
		else
		{
			cre = ContextRuntimeException.create(lastErrorThrowable, ELogCode.ERROR_BIND, "no binder was willing to bind the raw request (%s)", unboundString);
		}
		rlog.warn(ELogCategory.BINDER, cre);
		throw cre;
	}

	@Override
	public String unbindString(IContext context, EFormat responseFormat, RootRequest rootRequest)
	{
		final ARootLog rlog = ARootLog.getInstance();
		rlog.debug(ELogCategory.BINDER, "fetching wrapBinder from rootRequest (request: %s)", String.valueOf(rootRequest));
		// The binder that bound the request is reused so the same binder writes the response in
		// the requested format, and it receives the inner request rather than the RootRequest.
		IBinder wrapBinder = rootRequest.getWrapBinder();
		rlog.debug(ELogCategory.BINDER, "fetching wrapRequest from rootRequest (request: %s)", String.valueOf(rootRequest));
		IRequest wrapRequest = rootRequest.getWrapRequest();
		rlog.debug(ELogCategory.BINDER, "begin unbinding wrapRequest using wrapBinder (wrapRequest: %s, wrapBinder: %s, time: %s)",
				String.valueOf(wrapRequest), String.valueOf(wrapBinder), System.currentTimeMillis());
		String responseString = rootRequest.getWrapBinder().unbindString(context, responseFormat, wrapRequest);
		rlog.debug(ELogCategory.BINDER, "done unbinding wrapRequest using wrapBinder (wrapRequest: %s, wrapBinder: %s, time: %s)",
				String.valueOf(wrapRequest), String.valueOf(wrapBinder), System.currentTimeMillis());
		return responseString;
	}

	@Override
	public String getDescription()
	{
		throw ContextRuntimeException.ni("getDescription() not meant to be implemented or called in RootBinder");
	}

	@Override
	public String getName()
	{
		throw ContextRuntimeException.ni("getName() not meant to be implemented or called in RootBinder");
	}

	@Override
	public String getVersion()
	{
		throw ContextRuntimeException.ni("getVersion() not meant to be implemented or called in RootBinder");
	}
}
