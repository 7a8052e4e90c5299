package com.tormerel.rest.filter.aaa.nonce;

import com.google.inject.Singleton;

import java.time.Duration;
import java.time.Instant;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the used nonces in memory for a retention time (one program: bind it as singleton), longer
 * than any web session whose subsession id a nonce carries lives. Entries older than that are
 * dropped when a new nonce is added.
 */
@Singleton
public class NonceCacheProvider implements INonceCacheProvider {

    public static final Duration DEFAULT_RETENTION = Duration.ofHours(24L);

    /**
     * Several requests add at once. putIfAbsent is atomic, so of two requests with the same nonce
     * only one succeeds.
     */
    private final Map<NonceCacheObject, Instant> usedNonces = new ConcurrentHashMap<>();
    private final Duration retention;

    public NonceCacheProvider() {
        this(DEFAULT_RETENTION);
    }

    public NonceCacheProvider(Duration retention) {
        super();
        this.retention = retention;
    }

    @Override
    public boolean contains(NonceCacheObject nonce) {
        Instant created = usedNonces.get(nonce);
        // An outdated entry that is still in the map counts as unused.
        return created != null && !isOutdated(created, Instant.now());
    }

    @Override
    public void add(NonceCacheObject nonce) throws NonceAlreadyUsedException {
        // Outdated entries are purged before the put, so an expired entry for the same nonce does
        // not make the put fail.
        removeOutdated();
        Instant previous = usedNonces.putIfAbsent(nonce, nonce.getCreated());
        if (previous != null) {
            throw new NonceAlreadyUsedException();
        }
    }

    private void removeOutdated() {
        Instant now = Instant.now();
        for (Iterator<Instant> it = usedNonces.values().iterator(); it.hasNext();) {
            if (isOutdated(it.next(), now)) {
                it.remove();
            }
        }
    }

    private boolean isOutdated(Instant created, Instant now) {
        // The comparison is strict: with 24 hours' retention, a nonce made at 10:00 is outdated
        // only after 10:00 the next day.
        return created.plus(retention).isBefore(now);
    }

}
