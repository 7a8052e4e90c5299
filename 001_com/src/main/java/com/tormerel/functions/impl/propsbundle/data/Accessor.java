/*
 * An empty final class with no fields or methods.
 */
package com.tormerel.functions.impl.propsbundle.data;

public final class Accessor {

}
