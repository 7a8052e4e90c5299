/*
 * Caches one token per credential in a HashMap guarded by locking the map itself. retrieve and
 * countTokens first drop tokens whose remaining time is no longer positive, so a stale token is
 * never returned. store replaces any earlier token for the same credential.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokentypes.tokenstore;

import com.tormerel.comm.IToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.common.ActionTracer;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.common.ActionTracerFactory;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credential.Credential;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class TokenStore<T extends Credential> {
    private final Map<T, IToken> tokens = new HashMap<T, IToken>();

    protected void purgeInvalid() {
        synchronized (tokens) {
            Map<T, IToken> valid = new HashMap<T, IToken>();
            for (Map.Entry<T, IToken> token : tokens.entrySet()) {
                // Each stored value must be an ExpiringToken, or this cast throws
                // ClassCastException; a token with exactly 0 remaining counts as expired and is
                // dropped.
                if (((ExpiringToken) token.getValue()).getRemainingTime() > 0L) {
                    valid.put(token.getKey(), token.getValue());
                }
            }
            tokens.clear();
            tokens.putAll(valid);
        }
    }

    protected int countTokens() {
        synchronized (tokens) {
            purgeInvalid();
            return tokens.size();
        }
    }

    public void store(T authority, IToken token) {
        synchronized (tokens) {
            tokens.put(authority, token);
        }
    }

    public Optional<IToken> retrieve(T authority) {
        try (ActionTracer<?> tracer = ActionTracerFactory.INSTANCE.start("get stored token")) {
            tracer.param(authority);

            synchronized (tokens) {
                purgeInvalid();
                return tracer.result(Optional.ofNullable(tokens.get(authority)));
            }
        }
    }
}
