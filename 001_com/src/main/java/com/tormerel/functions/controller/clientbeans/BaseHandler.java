package com.tormerel.functions.controller.clientbeans;

import com.tormerel.comm.gui5.AGui5Bean;

/**
 * Base of the builders that fill one part of the GET_INIT response. Each builder works on the
 * {@link ControllerContext} of the running init request; the type argument names the bean it
 * builds, which is the key {@link ResponseBuilderRegistry} finds it by.
 *
 * @param <T> the bean this builder builds
 */
public abstract class BaseHandler<T extends AGui5Bean> {

    private final ControllerContext context;

    protected BaseHandler(ControllerContext context) {
        this.context = context;
    }

    /**
     * The context of the init request this builder works for.
     */
    public ControllerContext getContext() {
        return context;
    }

    /**
     * The same context as {@link #getContext()}; it carries the project session, the user and the
     * response under construction.
     */
    public ControllerContext getAuthorization() {
        return context;
    }

    /**
     * Builds the bean. Builders that publish their bean into the init response themselves return
     * null.
     */
    public abstract AGui5Bean createResponse();

    /**
     * Opens a nested entry named after this builder in the request's client log.
     */
    protected void logStart() {
        context.getClientLog().enter(getClass().getSimpleName(), "start");
    }

    /**
     * Closes the entry opened by {@link #logStart()}; call it in a finally block.
     */
    protected void logEnd() {
        context.getClientLog().exit(getClass().getSimpleName(), "end");
    }
}
