/*
 * Holds one subrequest, its subresponse and the service context for a handler. execute runs the
 * subclass's handle on the stored pair, and callers then read the filled response through
 * getResponse.
 */
package com.tormerel.handler;

import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.log.ILog;

public abstract class BaseHandler {
    private final Type_Subrequest_Ssc request;
    private final Type_Subresponse_Ssc response;
    private final ISoeContext context;
    private String detail;

    /**
     * The response comes from the subclass's createResponse, called from this constructor, so
     * overrides run before the subclass's own fields are set and must not depend on them.
     */
    protected BaseHandler(Type_Subrequest_Ssc request, ISoeContext soeContext) {
        this.request = request;
        response = createResponse();
        context = soeContext;
    }

    /**
     * Lets a caller supply an existing response instead of having createResponse build one.
     */
    protected BaseHandler(Type_Subrequest_Ssc request,
                          Type_Subresponse_Ssc response,
                          ISoeContext soeContext) {
        this.request = request;
        this.response = response;
        this.context = soeContext;
    }

    protected abstract void handle(Type_Subrequest_Ssc request, Type_Subresponse_Ssc response);

    protected abstract HandlerAction getType();

    protected abstract Type_Subresponse_Ssc createResponse();

    public final Type_Subresponse_Ssc getResponse() {
        return response;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    protected final String getDetail() {
        return detail;
    }

    public final ISoeContext getContext() {
        return context;
    }

    protected final void execute() {
        handle(request, response);
    }

    protected final ILog getLog2() {
        return getContext().getLog();
    }
}
