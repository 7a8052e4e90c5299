package com.tormerel.rest.api.flexjs.resource;

/**
 * Supplies the object that becomes the response entity for a resource.
 */
@FunctionalInterface
public interface IEntitySupplier {

	/**
	 * Return entity associated to {@link IRestResource}
	 */
	Object getEntity();

}
