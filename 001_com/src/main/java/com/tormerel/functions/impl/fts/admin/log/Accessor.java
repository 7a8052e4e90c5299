/*
 * Declares an empty final class with no fields or methods.
 */
package com.tormerel.functions.impl.fts.admin.log;

public final class Accessor {
}
