/*
 * Chooses client-specific views, dialogs and request handlers, deciding on each call by whether
 * ClientFacade reports a FlexJs client. The view and dialog factories are static instances shared
 * by all callers, while the handlers are new objects on every call. The class is marked as a Guice
 * singleton.
 */
package com.tormerel.factory;

import com.google.inject.Singleton;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.functions.controller.BasemapModelRequestHandler;
import com.tormerel.functions.controller.RepModelHandler;
import com.tormerel.functions.controller.RepModelRequestHandler;
import com.tormerel.functions.controller.RequestProcessor;
import com.tormerel.functions.controller.ServiceCollectionHandler;
import com.tormerel.functions.controller.basemap.handler.BasemapModelHandler;
import com.tormerel.functions.controller.cache.endpoint.ServiceCollectionProcessor;
import com.tormerel.functions.controller.repmodel.RepmodelHandler;
import com.tormerel.gui.results.ResultsClientPopulator;
import com.tormerel.gui.results.ResultsRecordBuilder;
import com.tormerel.gui5.ResultProvider;
import com.tormerel.gui5.ViewFactory;
import com.tormerel.gui5.result.ListResultBuilder;
import com.tormerel.gui5.result.MapTipResultBuilder;

@Singleton
public class ClientFactoryImpl
    implements
    ClientFactory
{
    /**
     * These are static, so all callers and threads share the four instances; each getter only
     * picks one of a pair.
     */
    private static final ViewFactory     viewFactory             = new ListResultBuilder();
    private static final ViewFactory     fallbackViewFactory     = new ResultsClientPopulator();
    private static final ResultProvider  dialogFactory           = new MapTipResultBuilder();
    private static final ResultProvider  fallbackDialogFactory   = new ResultsRecordBuilder();


    /**
     * {@inheritDoc}
     */
    @Override
    public ViewFactory getViewFactory()
    {
        // The check runs on every call rather than once, so the result follows whatever
        // ClientFacade reports at that moment.
        if( ClientFacade.isFlexJs() )
        {
            return viewFactory;
        }

        return fallbackViewFactory;
    }


    @Override
    public ResultProvider getDialogFactory()
    {
        if( ClientFacade.isFlexJs() )
        {
            return dialogFactory;
        }

        return fallbackDialogFactory;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public ServiceCollectionHandler newRequestHandler()
    {
        final ServiceCollectionHandler impl;
        if( ClientFacade.isFlexJs() )
        {
            impl = new ServiceCollectionProcessor();
        }
        else
        {
            // Non-FlexJs clients get an AssertionError, which is an Error rather than an
            // Exception, so catch blocks for Exception will not stop it.
            throw new AssertionError( "FATAL :: request handler not implemented for current client." );
        }

        return impl;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public RepModelHandler newSessionHandler()
    {
        // Unlike newRequestHandler, both client kinds get a handler here: RepmodelHandler for
        // FlexJs and RepModelRequestHandler otherwise.
        final RepModelHandler result;
        if( ClientFacade.isFlexJs() )
        {
            result = new RepmodelHandler();
        }
        else
        {
            result = new RepModelRequestHandler();
        }
        return result;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public RequestProcessor newAuthHandler()
    {
        final RequestProcessor result;
        if( ClientFacade.isFlexJs() )
        {
            result = new BasemapModelHandler();
        }
        else
        {
            result = new BasemapModelRequestHandler();
        }
        return result;
    }
}
