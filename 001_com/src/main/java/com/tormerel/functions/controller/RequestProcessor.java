/*
 * Contract for a handler of request type T: process and handle take the request and the response
 * to fill, and get returns an AbstractRequestHandler<T>.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;

public interface RequestProcessor<T extends Request> {
    void process(T request, RES_Client response);
    void handle(T request, RES_Client response);
    AbstractRequestHandler<T> get();
}
