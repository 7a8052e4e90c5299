/*
 * Declares an empty class with no fields or methods of its own.
 */
package net.opengis.ows._1;

/**
 * Being final, it cannot be subclassed; only the implicit public no-argument constructor exists.
 */
@SuppressWarnings("serial")
public final class Accessor {
}
