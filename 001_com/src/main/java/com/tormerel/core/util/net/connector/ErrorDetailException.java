package com.tormerel.core.util.net.connector;

import java.util.Optional;

/**
 * Description:
 * 
 * This is a {@link RuntimeException} carrying an additional error detail.
 * 
 */
public class ErrorDetailException extends RuntimeException {

    private static final long serialVersionUID = 3475780757355190744L;

    private final String detail;

    

    public ErrorDetailException(String detail, String message) {
        super(message);
        // Optional.of throws NullPointerException on a null detail, so detail is never null.
        this.detail = Optional.of(detail).get();
    }


    /**
     * Returns the detail
     *
     * @return The detail
     */
    public String getDetail() {
        return this.detail;
    }
}
