/*
 * Lets an enum expose a string through value() alongside its constant name.
 */
package com.tormerel.comm.util;

public interface ValuedEnum<E extends Enum<E>> {

	String value();

}
