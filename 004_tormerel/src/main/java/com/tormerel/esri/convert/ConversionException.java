/*
 * Unchecked wrapper pairing a conversion message with the exception that caused it.
 */
package com.tormerel.esri.convert;

public final class ConversionException extends RuntimeException {

    public ConversionException(String message, Throwable cause) {
        super(message, cause);
    }
}
