package com.tormerel.handler;

import com.esri.arcgis.server.IServerObjectHelper;
import com.tormerel.async.AsyncService;
import com.tormerel.async.TransactionTask;
import com.tormerel.classload.ImplementationClassLoader;
import com.tormerel.comm.ITransaction;
import com.tormerel.comm.RootBinder;
import com.tormerel.comm.RootRequest;
import com.tormerel.comm.RootTransaction;
import com.tormerel.comm.beans.sgc.SYN_CONFIG;
import com.tormerel.comm.beans.sgc.Type_Handler;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.soe.ISOELifecycle;
import com.tormerel.soe.SOEUnbound;
import com.tormerel.soe.SynSOEGateway;
import com.tormerel.soe.config.SOEConfig;
import com.tormerel.soe.config.SOEStatusResource;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class RootHandlerFactory implements IHandlerFactory<RootTransaction, RootRequest, RootBinder, RootHandler>, ISOELifecycle
{
    /**
     * Lazily created without synchronization, so concurrent first calls to getInstance can build
     * two instances with separate binders.
     */
    private static RootHandlerFactory INSTANCE;
    private final RootBinder binder = new RootBinder();

    /**
     * Returns the singleton instance of the root handler factory.
     * 
     * @return instance of root handler factory
     */
    public static RootHandlerFactory getInstance()
    {
        if(INSTANCE == null)
        {
            INSTANCE = new RootHandlerFactory();
        }
        return INSTANCE;
    }

    //
    // ********************************************* SOE LIFECYCLE METHODS ******************************************** //
    //

    /**
     * Not meant to be implemented in Root Handler Factory
     */
    @Override
    public void init(IServerObjectHelper soh)
    {
        // nothing
    }

    /**
     * Not meant to be implemented in Root Handler Factory
     */
    @Override
    public void shutdown()
    {
        // nothing
    }

    /**
     * Not meant to be implemented in Root Handler Factory
     */
    @Override
    public void activate()
    {
        // nothing
    }

    /**
     * Not meant to be implemented in Root Handler Factory
     */
    @Override
    public void deactivate()
    {
        // nothing
    }

    /**
     * Creates all of the implementation specific handler factories, and adds them to the root handler factory binder.
     *
     * @param soeConfig - soeConfig to be used for the construction of the implementation specific handler factories
     */
    @Override
    public void construct(SOEConfig soeConfig)
    {
        // add the SGC handler factory
        addWrapHandlerFactory(new HandlerFactoryImplSGC(), soeConfig);

        // get log instance for log statements below
        ARootLog logger = ARootLog.getInstance();

        // for each configured handler type, construct a handler factory, and add it to the root handler factory
        SYN_CONFIG sgcConfig = soeConfig.getSgcConfig();
        // Declared outside the loop so the failure log can report the classloader in use when a
        // handler type failed.
        ClassLoader classloader = null;
        for(Type_Handler handlerType : sgcConfig.getHandlers())
        {
            // Every handler type is attempted independently; a failure for one is logged and the
            // remaining types are still loaded.
            try
            {
                // default classLoader is from SYN SOE
                classloader = SynSOEGateway.class.getClassLoader();

                // create a jar specific classloader if a class_path is provided
                if(handlerType.getClass_Path() != null && handlerType.getClass_Path().getJar_Files().size() > 0)
                {
                    // generate an array of jar file locations
                    String[] jarFiles = handlerType.getClass_Path().getJar_Files().toArray(new String[handlerType.getClass_Path().getJar_Files().size()]);

                    // jar files as text for logging
                    String jarFilesStr = StringUtil.concatCommaWithBrackets((Object[])jarFiles);

                    // try to create the classloader
                    try
                    {
                        logger.verbose(ELogCategory.SOE, "creating classloader (jarFiles: %s)", jarFilesStr);
                        // Parent is this class's loader, so classes not found in the configured
                        // jars resolve through the SOE's own classpath.
                        classloader = new ImplementationClassLoader(jarFiles, getClass().getClassLoader());
                    }
                    catch(Throwable classloaderFailure)
                    {
                        // Rethrown with the jar list as context; the outer catch logs it and skips
                        // only this handler type.
                        throw ContextRuntimeException.create(classloaderFailure, ELogCode.ERROR_INIT,
                            "failed to create classloader (jarFiles: %s)", jarFilesStr);
                    }
                }

                // get the handlerFactory class used to create handlers
                logger.verbose(ELogCategory.SOE, "loading handlerFactory class (class: %s)", handlerType.getClazz());
                // Static initializers of the handler factory class run here because initialize is
                // true.
                Class<?> handlerFactoryClass = Class.forName(handlerType.getClazz(), true, classloader);

                // create a reflect handler factory to interface with the implementation handler factory
                logger.verbose(ELogCategory.SOE, "creating reflectHandlerFactory around implementation handler factory (class: %s)", handlerFactoryClass);
                ReflectHandlerFactory reflectHandlerFactory = new ReflectHandlerFactory(handlerFactoryClass);

                // add the reflect handler factory to the root handler factory binder
                logger.fine(ELogCategory.SOE, "adding reflectHandlerFactory to root handler factory (class: %s)", handlerFactoryClass);
                // Registered after the SGC factory, so handler lookup tries SGC first and
                // configured factories in config order.
                addWrapHandlerFactory(reflectHandlerFactory, soeConfig);
            }
            catch(Throwable t)
            {
                // Severe log instead of rethrow, so construct always completes even when no
                // configured factory could be loaded.
                logger.severe(ELogCategory.HANDLER, ContextRuntimeException.create(t, ELogCode.ERROR_INIT,
                    "failed to instantiate handler factory as configured (classloader: %s, handlerFactoryClass: %s)", String.valueOf(classloader), handlerType.getClazz())
                    );
            }
        }
    }

    /**
     * Handles the raw rootRequest by ripping it apart, and deriving responses for the transactions within.
     *
     * @param unbound - unbound instance containing format and rawRequest
     * @return the response information
     * @throws Exception for invalid requests
     */
    public static String handleSOERequest(SOEUnbound unbound) throws Exception
    {
        // get log instance for log statements below
        ARootLog logger = ARootLog.getInstance();

        // fetch the binder, need for binding and unbinding raw request
        RootHandlerFactory rootHandlerFactory = RootHandlerFactory.getInstance();
        logger.debug(ELogCategory.SOE, "fetching root binder");
        RootBinder binder = rootHandlerFactory.getBinder();

        // bind the raw request to the rootRequest and execute the tasks
        logger.fine(ELogCategory.SOE, "binding raw request (format: %s, request: %s) to rootRequest", unbound.getFormat(), unbound.getUnbound());
        // A null result means binding failed; the message points to binder warnings for the cause.
        RootRequest request = binder.bindString(new GatewayContext(), unbound.getFormat(), unbound.getUnbound());
        if(request == null)
        {
            throw ContextRuntimeException.create(null, ELogCode.ERROR_HANDLER, "RootBinder did not provide a RootRequest (check request for validity, check server logs for WARNINGS in the BINDER category)");
        }
        logger.verbose(ELogCategory.SOE, "fetching transactions from request (request: %s)", String.valueOf(request));
        List<RootTransaction> transactions = request.getTransactions();
        // A request without transactions is rejected rather than answered with an empty response.
        if(transactions.size() <= 0)
        {
            // Placeholder kept when unbinding for the error message itself fails, so the original
            // error is still thrown.
            String requestStr = "NA";
            try
            {
                requestStr = binder.unbindString(new GatewayContext(), unbound.getFormat(), request);
            }
            catch(Throwable t)
            {
                // keep "NA" if the request cannot be unbound
            }
            throw ContextRuntimeException.create(null, ELogCode.ERROR_HANDLER, "RootBinder did provide a RootRequest, but that request did not provide transactions (check request for validity and completeness), RootRequest: %s", requestStr);
        }

        // collect a task for each transaction that has a handler
        List<TransactionTask> tasks = new ArrayList<TransactionTask>();
        // Starts at -1 so that any transaction timeout of zero or more replaces it; the largest
        // timeout wins, e.g. timeouts 5, 30 and 10 give 30.
        long timeoutSeconds = -1;
        logger.debug(ELogCategory.SOE, "iterating transactions (count: %s) to find appropriate handlers", transactions.size());
        for(RootTransaction transaction : transactions)
        {
            // set the transaction timeout
            if(transaction.getTimeout() > timeoutSeconds)
            {
                timeoutSeconds = transaction.getTimeout();
            }
            logger.fine(ELogCategory.SOE, "fetching handler for transaction (transaction: %s)", String.valueOf(transaction));
            // Transactions without a handler are only warned about and stay in the request
            // unprocessed.
            RootHandler rootHandler = rootHandlerFactory.getHandler(transaction);
            if(rootHandler != null)
            {
                logger.verbose(ELogCategory.SOE, "handling transaction (transaction: %s, handler: %s)", String.valueOf(transaction), String.valueOf(rootHandler));
                tasks.add(new TransactionTask(rootHandler, transaction, transaction.getTransactionID()));
            }
            else
            {
                // Created for logging only, not thrown, so other transactions continue.
                logger.warn(ELogCategory.HANDLER, ContextRuntimeException.create(null, ELogCode.ERROR_TRANSACTION, "failed to get a handler for transaction (transaction: %s)", String.valueOf(transaction)));
            }
        }

        // if we have a valid timeout, execute the handler tasks
        if(timeoutSeconds > 0)
        {
            // One timeout covers all tasks together.
            logger.fine(ELogCategory.SOE, "executing transaction tasks (timeout: %s)", timeoutSeconds);
            // perform the tasks
            AsyncService.getInstance().executeAll(tasks, timeoutSeconds);
        }
        else
        {
            // When no transaction has a positive timeout, no task runs at all, yet the request is
            // still unbound and returned.
            logger.fine(ELogCategory.SOE, "skipping transaction task execution due to invalid timeout (timeout: %s)", timeoutSeconds);
        }

        // prepare the return
        logger.fine(ELogCategory.SOE, "unbinding request (request: %s) ", String.valueOf(request));
        // The same request object is unbound, so results written into its transactions by the
        // tasks appear in the response.
        return binder.unbindString(new GatewayContext(), unbound.getFormat(), request);
    }

    /**
     * Private constructor to create root handler factory
     */
    private RootHandlerFactory()
    {
    }

    /**
     * Adds the provided handlerFactory to the list of wrapHandlerFactories for this rootHandlerFactory.
     * @param factory - factory to add
     * @param soeConfig - soeConfig to use
     */
    private void addWrapHandlerFactory(IHandlerFactory factory, SOEConfig soeConfig)
    {
        // Factories are kept in the shared binder, which is where requests obtain their wrap
        // handler factory list.
        binder.addWrapHandlerFactory(factory);
        // Only factories exposing a status request get a status resource.
        if(factory.getStatusRequest() != null)
        {
            soeConfig.addStatusResource(new SOEStatusResource(factory));
        }
    }

    //
    // ****************************************** IHANDLERFACTORY METHODS ********************************************* //
    //

    /**
     * Not meant to be implemented in Root Handler Factory
     */
    @Override
    public void setContext(ISoeContext context)
    {
        // Always throws; the root factory takes no context.
        throw ContextRuntimeException.ni("init() not meant to be implemented or called in RootHandlerFactory");
    }

    /**
     * Returns the binder used by the rootHandlerFactory. The binder is in charge of rolling up wrapObject responses into
     * a response that is returned to the client.
     *
     * @return the binder used by the root handler factory
     */
    @Override
    public RootBinder getBinder()
    {
        return binder;
    }

    /**
     * Determines a handler from a wrapHandlerFactory in the list of Handler Factories in the rootRequest. For the
     * first wrapHandlerFactory that provides a handle, that handler is wrapped inside a rootHandler, and returned.
     *
     * @param transaction - transaction to find handler for
     *
     * @return the root handler wrapping the first wrap handler found, or null if none was found
     */
    @Override
    public RootHandler getHandler(RootTransaction transaction)
    {
        // get log instance for log statements below
        ARootLog logger = ARootLog.getInstance();

        logger.debug(ELogCategory.HANDLER, "fetching potential wrapHandlerFactories for transaction (transaction: %s)", String.valueOf(transaction));
        // Factories come from the request the transaction belongs to, not from this instance
        // directly.
        List<IHandlerFactory> wrapHandlerFactories = transaction.getRootRequest().getWrapHandlerFactories();

        logger.debug(ELogCategory.HANDLER, "fetching wrapTransaction from rootTransaction (transaction: %s)", String.valueOf(transaction));
        ITransaction wrapTransaction = transaction.getWrapTransaction();

        logger.debug(ELogCategory.HANDLER, "iterating wrapHandlerFactories (count: %s) to find an appropriate wrap handler", wrapHandlerFactories.size());
        for(IHandlerFactory wrapHandlerFactory : wrapHandlerFactories)
        {
            try
            {
                logger.debug(ELogCategory.HANDLER, "check for handler from wrapHandlerFactory (wrapHandlerFactory: %s)", String.valueOf(wrapHandlerFactory));
                // A factory returns null to decline a transaction; the next factory is then asked.
                IHandler wrapHandler = wrapHandlerFactory.getHandler(wrapTransaction);
                if(wrapHandler != null)
                {
                    logger.debug(ELogCategory.HANDLER, "wrapping wrapHandler into rootHandler (wrapHandler: %s)", String.valueOf(wrapHandler));
                    // First match wins, so factory order decides which handler serves a
                    // transaction.
                    return new RootHandler(wrapHandler);
                }
            }
            catch(Throwable wrapHandlerFactoryFailure)
            {
                // A failing factory is treated as declining, so one faulty implementation does not
                // block the others.
                logger.warn(ELogCategory.HANDLER, ContextRuntimeException.create(wrapHandlerFactoryFailure, ELogCode.ERROR_HANDLER,
                    "error occured in wrapHandlerFactory (%s), see if any other wrapHandlerFactory can provide a handler...", String.valueOf(wrapHandlerFactory))
                );
            }
        }

        // no handler was identified, return null
        return null;
    }

    /**
     * Not meant to be implemented in Root Handler Factory
     */
    @Override
    public String getDescription()
    {
        throw ContextRuntimeException.ni("getDescription() not meant to be implemented or called in RootHandlerFactory");
    }

    /**
     * Not meant to be implemented in Root Handler Factory
     */
    @Override
    public String getName()
    {
        throw ContextRuntimeException.ni("getName() not meant to be implemented or called in RootHandlerFactory");
    }

    /**
     * Not meant to be implemented in Root Handler Factory
     */
    @Override
    public String getVersion()
    {
        throw ContextRuntimeException.ni("getVersion() not meant to be implemented or called in RootHandlerFactory");
    }

    /**
     * Not meant to be implemented in Root Handler Factory
     */
    @Override
    public RootRequest getStatusRequest()
    {
        throw ContextRuntimeException.ni("getStatusRequest() not meant to be implemented or called in RootHandlerFactory");
    }

    /**
     * Not meant to be implemented in Root Handler Factory
     */
    @Override
    public Map<String, RootRequest> getOperationRequests()
    {
        throw ContextRuntimeException.ni("getOperationRequests() not meant to be implemented or called in RootHandlerFactory");
    }
}
