package com.tormerel.core.application;

/** Observes the resources. */
public interface ResourceListener<T extends ManagedResource> {

	/** Notifies about the given resource. */
	void notifyResource(T resource);

}
