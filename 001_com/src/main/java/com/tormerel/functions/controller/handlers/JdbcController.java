package com.tormerel.functions.controller.handlers;

import com.tormerel.comm.beans.wocomm_cs.GET_JDBC_Client;
import com.tormerel.comm.beans.wocomm_cs.JDBC_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.data.connect.ConnectionManager;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.functions.impl.report.ReportXmlBuilder;

/**
 * A handler to process GET_JDBC
 */
public class JdbcController extends AbstractAuthorizedController {

    private static final long serialVersionUID = 1801309251797071195L;

    /**
     * Handle GET_JDBC request
     * 
     * @param request
     *            the request to handle
     * @param response
     *            response to be sent to the client
     */
    public void handleJdbc(GET_JDBC_Client request, RES_Client response) {
        final JDBC_Client jdbc = new JDBC_Client();

        // The report lists every registered connection provider.
        jdbc.setData(ReportXmlBuilder.buildConnectionReport(ConnectionManager.listProviders()));
        response.setJDBC(jdbc);

        // Only JDBC_UNSUPPORTED_URL is cleared after the report is built; other codes set during
        // this request reach the client.
        if (CLIENT_ERROR_CODE.JDBC_UNSUPPORTED_URL.equals(getCode())) {
            clearUserMessage();
        }

    }

    /**
     * Main method for processing the request
     * 
     * @param request
     *            received request to process
     * @param response
     *            response to store the answer to
     */
    @Override
    public void process(Request request, RES_Client response) {
        // The cast requires a GET_JDBC request.
        handleJdbc((GET_JDBC_Client) request, response);
    }
}
