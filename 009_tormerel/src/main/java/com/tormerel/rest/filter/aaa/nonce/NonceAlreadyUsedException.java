package com.tormerel.rest.filter.aaa.nonce;

/**
 * A nonce that was used already is presented again.
 */
public class NonceAlreadyUsedException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * The message never holds the nonce itself.
     */
    public NonceAlreadyUsedException() {
        super("nonce already used");
    }

}
