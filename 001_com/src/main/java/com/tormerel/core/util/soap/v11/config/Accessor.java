/*
 * A final class that declares no fields, constructors or methods.
 */
package com.tormerel.core.util.soap.v11.config;

public final class Accessor {
}
