/*
 * A final class with no members, so it cannot be subclassed.
 */
package com.tormerel.functions.impl.savestate.data;

public final class Accessor {

}
