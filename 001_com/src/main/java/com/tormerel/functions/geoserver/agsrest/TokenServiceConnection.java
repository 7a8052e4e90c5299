/*
 * Service connection for token-based access that initializes lazily under a lock on the instance
 * and probes the service with a single item-info request. It records the token status passed to
 * supportsStatus, and isNamedUserTokenValid reads that status to decide whether to retry
 * initialization.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.NamedService;
import com.tormerel.functions.geoserver.agsrest.base.ItemInfoOperation;
import com.tormerel.functions.geoserver.agsrest.token.LoginType;
import com.tormerel.functions.geoserver.agsrest.token.NamedUserLoginToken;
import com.tormerel.functions.geoserver.agsrest.token.TokenProvider;
import com.tormerel.functions.geoserver.agsrest.token.TokenStatus;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

public abstract class TokenServiceConnection extends ServiceConnection implements TokenProvider, NamedService<LocalServiceType> {

    // state of generated tokens
    private TokenStatus tokenStatus = TokenStatus.UNKNOWN;

    public TokenServiceConnection(final ArcGisService<?> svc) {
        super( svc );
    }

    @Override
    public boolean supportsStatus(final TokenStatus status) {
        this.tokenStatus = status;
        return true;
    }

    @Override
    public TokenStatus getTokenStatus() {
        return this.tokenStatus;
    }

    @Override
    public void start() {
        // check again under the lock before initializing
        if ( this.needsInitialization() ) {
            // The second check inside the lock keeps two threads from both initializing; the first
            // check avoids taking the lock once the state is available.
            synchronized ( this ) {
                if ( this.needsInitialization() ) {
                    this.initialize();
                }
            }
        }
    }

    public boolean ping() {

        try {
            ItemInfoOperation op = new ItemInfoOperation(this);
            op.execute();
            return true;
        } catch ( final Exception e ) {
            // Any failure of the request counts as unreachable and is logged only at DEBUG.
            ThrowableUtil.logAt( Logs.GEOSERVER, "failed to ping the service (" + this.getService() + ")", e, ELogLevel.DEBUG );
            return false;
        }
    }

    private boolean needsInitialization() {
        if ( this.getRequestBuilder().isAvailable() == false) {
            // Retries when the last init error is absent or recoverable, or, even after an
            // unrecoverable error, when a usable token exists for a named user whose login is
            // still pending.
            return this.isRecoverableFailure() || this.isNamedUserTokenValid();
        }
        else {
            return false;
        }
    }

    protected boolean isNamedUserTokenValid() {
        return this.getTokenStatus().isUsable() && this.getService().getTokenType() == LoginType.NAMED_USER && NamedUserLoginToken.getInstance().isPending();
    }

    protected boolean isRecoverableFailure() {
        return this.getError() == null || this.getError().isRecoverable();
    }

    @Override
    public boolean isQueryEnabled() {
        // Sends a live request on every call.
        return this.ping() == true;
    }

    @Override
    public String getLabel() {
        return this.getIdentifier();
    }
}
