/*
 * Checks a Bing map service by building a BING_MAPSERVICE_Config from the tile layer, token and
 * user agent, sending it as a BingRequest through GeoServerRequestProcessor, and wrapping the
 * result's error in a ServiceCheckResult. execute runs that check as an AbstractTask on
 * TaskExecutor, bounded by the operation's timeout. The @DefaultTimeout annotation declares 60
 * seconds, and the constructor replaces that only with a positive value. A task that does not
 * finish in time ends in OperationWithTimeoutException instead of a result.
 */
package com.tormerel.rest.api.webauthor.services.bing.service.operation;

import com.tormerel.core.config.project.BING_MAPSERVICE_Config;
import com.tormerel.core.config.project.Bing_Maps_Type_List;
import com.tormerel.core.thread.AbstractTask;
import com.tormerel.core.thread.TaskExecutor;
import com.tormerel.core.thread.execution.StandardExecutionType;
import com.tormerel.core.thread.execution.ExecutionType;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.DefaultTimeout;
import com.tormerel.functions.geoserver.GeoServerRequestProcessor;
import com.tormerel.functions.geoserver.GeoServerResult;
import com.tormerel.functions.geoserver.bing.BingTileLayer;
import com.tormerel.functions.geoserver.bing.BingRequest;
import com.tormerel.rest.api.ARestOperationWithTimeout;
import com.tormerel.rest.api.webauthor.exception.OperationWithTimeoutException;
import com.tormerel.rest.api.webauthor.services.ServiceCheckResult;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.tuple.Pair;

@DefaultTimeout(timeout = 60L, unit = TimeUnit.SECONDS)
public class BingServiceCheck extends ARestOperationWithTimeout {

    private final BingTileLayer mapType;
    private final String token;
    private final String userAgent;


    /**
     * timeout is unboxed without a null check, so passing null throws NullPointerException here;
     * zero or negative values leave the inherited timeout as it is.
     */
    public BingServiceCheck(BingTileLayer mapType, String token, String userAgent, Integer timeout) {
        this.mapType = mapType;
        this.token = token;
        this.userAgent = userAgent;
        // a positive timeout overrides the default one
        if (timeout.intValue() > 0) {
            this.timeout = timeout.intValue();
        }
    }


    /**
     * The anonymous task routes process() through executeCheck to doCheck on the enclosing
     * instance, so the check itself runs under TaskExecutor's timeout control.
     */
    public ServiceCheckResult execute() {
        AbstractTask task = new AbstractTask(getClass().getName()) {
            protected ServiceCheckResult executeCheck() throws Exception {
                return BingServiceCheck.this.doCheck();
            }

            @Override
            public ExecutionType getExecutionType() {
                return StandardExecutionType.COMMON;
            }

            @Override
            protected Object process() throws Exception {
                return executeCheck();
            }
        };
        // The left of the pair is read as a finished-in-time flag and the right as the value
        // process() returned; both are raw, so the cast and unboxing below depend on that layout.
        Pair pair = TaskExecutor.getInstance().executeWithTimeout(task, getTimeout(), getTimeUnit());
        if (!(Boolean) pair.getLeft()) {
            throw new OperationWithTimeoutException(task, getTimeout(), getTimeUnit());
        }
        // The right value is a ServiceCheckResult because process() returns whatever doCheck
        // produced.
        return ServiceCheckResult.class.cast(pair.getRight());
    }

    /**
     * Only UncheckedException becomes a failed result; any other exception escapes the task. On
     * the normal path the result's error, whatever it holds, is wrapped as is.
     */
    ServiceCheckResult doCheck() {
        try {
            BingRequest request = new BingRequest(buildConfig(mapType, token, userAgent));
            GeoServerResult result = GeoServerRequestProcessor.INSTANCE.process(request);
            return new ServiceCheckResult(result.getError());
        } catch (UncheckedException e) {
            return new ServiceCheckResult(e);
        }
    }

    private static BING_MAPSERVICE_Config buildConfig(BingTileLayer bingMapType, String token, String userAgent) {
        BING_MAPSERVICE_Config config = new BING_MAPSERVICE_Config();
        config.setBing_Map_Type(toMapType(bingMapType));
        config.setToken(token);
        config.setHeader_User_Agent(userAgent);
        return config;
    }

    /**
     * Each of the three handled layers maps to its config constant; any other constant falls past
     * the switch to AERIAL, and a null argument throws NullPointerException at the switch.
     */
    private static Bing_Maps_Type_List toMapType(BingTileLayer bingMapType) {
        switch (bingMapType) {
            case AERIAL:
                return Bing_Maps_Type_List.BING___MAPS___AERIAL;
            case ROADS:
                return Bing_Maps_Type_List.BING___MAPS___ROADS;
            case HYBRID:
                return Bing_Maps_Type_List.BING___MAPS___HYBRID;
        }
        return Bing_Maps_Type_List.BING___MAPS___AERIAL;
    }

    /**
     * Delegates to execute, so running the operation through run still applies the timeout.
     */
    @Override
    public Object run() {
        return execute();
    }
}
