package com.tormerel.core.util.soap.v12.config;

/**
 * Accessor class of the SOAP 1.2 configuration package.
 */
public final class Accessor {
}
