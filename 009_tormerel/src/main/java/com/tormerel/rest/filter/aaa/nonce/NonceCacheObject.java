package com.tormerel.rest.filter.aaa.nonce;

import java.time.Instant;
import java.util.Objects;

/**
 * A used nonce and when it was used. Two objects with the same nonce are equal, whenever they were
 * made.
 */
public class NonceCacheObject {

    private final String nonce;
    private final Instant created;

    public NonceCacheObject(String nonce) {
        super();
        // A null nonce is refused when the object is made.
        this.nonce = Objects.requireNonNull(nonce, "nonce");
        // Retention counts from when this object is made, not from when it is added to the cache.
        this.created = Instant.now();
    }

    public Instant getCreated() {
        return created;
    }

    @Override
    public int hashCode() {
        // Hash and equality use the nonce only, so an object made for a reused nonce finds the
        // earlier entry.
        return nonce.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return nonce.equals(((NonceCacheObject) obj).nonce);
    }

    @Override
    public String toString() {
        // the nonce itself is a credential and stays out of logs
        return "NonceCacheObject [created=" + created + "]";
    }

}
