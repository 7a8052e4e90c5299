package com.tormerel.handler;

import com.tormerel.anno.ClassInfo;
import com.tormerel.anno.MethodInfo;

/**
 * Extended context with methods that will only be available in functioning
 * environments.
 *
 */
@ClassInfo(uid = "246de2d5-294b-4673-97d0-eefe6e2944d6", version = "105.0.2.201901250918", callback = true)
public interface ISoeContext extends IContext {
	/**
	 * Retrieve the server object of this SOE instance.
	 *
	 * @return Server object fetched from configured helpers.
	 */
	@MethodInfo(uid = "4fabe675-59fa-45b6-9d0d-48ca0f9b6254")
	Object getServerObject();

	/**
	 * Create and optionally load the supplied ArcObject.
	 *
	 * @param interfaceClass
	 *            Class of arcobjects interface to create.
	 * @param implClazz
	 *            Implementation class of arcobjects interface (if not exists,
	 *            same as interface to retrieve).
	 * @return Created object to return to calling class.
	 */
	@MethodInfo(uid = "834d19b8-be74-46b7-accf-c51af80847b8")
	<I> I createObject(Class<I> interfaceClass, Class<? extends I> implClazz);

	/**
	 * Gets an object reference for the supplied object.
	 *
	 * @param arcObject
	 *            Object instance, must have been created using this context.
	 * @return Object reference to work with.
	 */
	@MethodInfo(uid = "83134389-5246-41ec-b869-33162bc42f9e")
	<I> IObjectReference<I> getObjectReference(final I arcObject);

	/**
	 * Fetches the supplied property value from the soe property page or json
	 * values.
	 *
	 * @param property
	 *            Property id to fetch.
	 * @return Value of the specified property. Will be in json representation for
	 *         complex types (very well including strings).
	 */
	@MethodInfo(uid = "86EA2D75-28E2-48E7-88CA-D6EAB8CF4131")
	String getSoePropertyValue(ESoeProperty property);

	/**
	 * Immediately release the supplied object on the esri side.
	 *
	 * @param arcObject
	 *            Object to release.
	 */
	@MethodInfo(uid = "48684ba7-6b96-4a0a-af8f-2388362642ae")
	void releaseImmediately(Object arcObject);

	/**
	 * Register the supplied object to be released later.
	 *
	 * @param arcObject
	 *            Object to release.
	 */
	@MethodInfo(uid = "93d0c498-42b4-4610-9376-fc157ffcb069")
	void releaseLater(Object arcObject);

	/**
	 * @return Complete version of SOE.
	 */
	@MethodInfo(uid = "6eb44cbd-fbd2-4150-82bf-7e0f61826b05", since = "104.0.1.201610030001")
	String getVersion();
}
