package com.tormerel.factory;

import com.tormerel.functions.controller.RepModelHandler;
import com.tormerel.functions.controller.RequestProcessor;
import com.tormerel.functions.controller.ServiceCollectionHandler;
import com.tormerel.gui5.ResultProvider;
import com.tormerel.gui5.ViewFactory;

/**
 * The {@link ClientFactory} instantiates configuration specific subclasses of the
 * {@link ViewFactory} and the {@link ResultProvider}.
 */
public interface ClientFactory
{
    /**
     * Returns the view builder that matches the running client.
     */
    ViewFactory getViewFactory();


    ResultProvider getDialogFactory();


    /**
     * May throw for clients that have no request handler.
     */
    ServiceCollectionHandler newRequestHandler();


    RepModelHandler newSessionHandler();


    RequestProcessor newAuthHandler();
}
