package com.tormerel.handler;

import com.tormerel.anno.ClassInfo;
import com.tormerel.anno.MethodInfo;

/**
 * Interface representing an abbreviated version of an object reference used for
 * cross classloader handling.
 *
 * @param <T>
 *            Type of the referenced object.
 */
@ClassInfo(uid = "99f1a516-2a1e-49ed-af34-994c5ecdd86f", version = "105.0.2.201901250918", callback = true)
public interface IObjectReference<T> {
	/**
	 * Returns the referenced object.
	 *
	 * @return Reference object supplied by this interface.
	 */
	@MethodInfo(uid = "8ac184cd-68a8-4c70-82bf-baf4961a7382")
	T get();

	/**
	 * Copy the object reference (and its reference count) for use in a different
	 * context.
	 *
	 * @return Other object reference based on the same actual object.
	 */
	@MethodInfo(uid = "c0b285e4-e2ce-48c7-a0ce-4e1122651971")
	IObjectReference<T> copy();
}
