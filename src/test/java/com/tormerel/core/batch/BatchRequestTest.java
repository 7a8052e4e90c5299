package com.tormerel.core.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tormerel.core.batch.action.BatchAction;
import com.tormerel.core.batch.result.BatchResult;
import com.tormerel.core.batch.result.BatchResultStatus;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/**
 * BatchRequest as the batch page reads it: which action a request names, and that a timestamp
 * serves as a salt only once.
 */
public class BatchRequestTest {

    /** A GET request of the synadmin batch page with the given query parameters. */
    private static BatchRequest parse(final String... nameValues) {
        // The values come as name, value pairs, and an odd count fails on the missing value. A
        // LinkedHashMap keeps the names in the order given.
        final Map<String, String[]> params = new LinkedHashMap<>();
        for (int i = 0; i < nameValues.length; i += 2) {
            params.put(nameValues[i], new String[] { nameValues[i + 1] });
        }
        // The proxy answers only the parameter methods and getMethod. Every other method returns
        // null, which fails on any method with a primitive result.
        final HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(BatchRequestTest.class.getClassLoader(),
                new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getParameterNames":
                        return Collections.enumeration(params.keySet());
                    case "getParameterValues":
                        return params.get(args[0]);
                    case "getParameter":
                        return params.containsKey(args[0]) ? params.get(args[0])[0] : null;
                    case "getParameterMap":
                        return params;
                    case "getMethod":
                        return "GET";
                    // hashCode and equals reach the handler too, so they need real answers; a null
                    // here would fail when unboxed.
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    default:
                        return null;
                    }
                });
        return BatchRequest.parse(HttpRequestWrapper.fromRequest(request));
    }

    @Test
    public void aSaltIsAcceptedOnlyOnceEvenWhenTheRequestIsRefused() {
        // Milliseconds times 1000 plus the last three digits of nanoTime, so each run has a fresh
        // salt: 5 ms with nanoTime ending in 042 gives 5042.
        final String timestamp = String.valueOf(System.currentTimeMillis() * 1000 + System.nanoTime() % 1000);
        final BatchRequest first = parse("action", "get_project_configuration", "project", "demo", "user", "admin",
                "password", "secret", "timestamp", timestamp);
        assertEquals(BatchAction.GET_PROJECT_CONFIGURATION, first.getAction());
        final BatchResult refused = first.execute();
        assertEquals(BatchResultStatus.ERROR, refused.getStatus());
        // The refusal comes from user management, yet the timestamp has already been taken.
        assertTrue(refused.getMessage(), refused.getMessage().contains("user management"));

        // The same parameters again, so only the salt decides: the reply is now "already used",
        // not the user management refusal.
        final BatchResult replayed = parse("action", "get_project_configuration", "project", "demo", "user", "admin",
                "password", "secret", "timestamp", timestamp).execute();
        assertEquals(BatchResultStatus.ERROR, replayed.getStatus());
        assertTrue(replayed.getMessage(), replayed.getMessage().contains("already used"));
    }

    @Test
    public void theActionParameterPicksTheCommandIgnoringCase() {
        // An action that names no command gives no request at all.
        assertNull(parse("action", "open"));
        assertNull(parse("action", "shutdown"));
        // Without an action parameter the request asks for the project status.
        assertEquals(BatchAction.GET_PROJECT_STATUS, parse().getAction());
        // Both the parameter name and its value are matched ignoring case.
        assertEquals(BatchAction.RESTART, parse("ACTION", "Restart").getAction());
        assertEquals(BatchAction.RELOAD_RESOURCES, parse("action", "reload_resources").getAction());
    }
}
