package com.tormerel.rest.filter.aaa.nonce;

/**
 * Remembers the nonces that were used already, so that each one is accepted once only.
 */
public interface INonceCacheProvider {

    /**
     * @return whether the nonce was used already (and is still remembered)
     */
    boolean contains(NonceCacheObject nonce);

    /**
     * Remembers a nonce as used.
     * 
     * @throws NonceAlreadyUsedException if the nonce was used already
     */
    void add(NonceCacheObject nonce) throws NonceAlreadyUsedException;

}
