package com.tormerel.functions.geoserver.agsrest.admin;

import com.tormerel.functions.geoserver.agsrest.settings.HeapSettings;
import com.tormerel.functions.geoserver.agsrest.cluster.InstanceLimits;

import java.util.Optional;

/**
 * <p>This interface defines the data lookup operations for the {@link AdminDirectory}.</p>
 */
public interface AdminDirectoryLookup {

	/**
	 * <p>Attempts to find a service for the specified {@code name} and {@code type}.</p>
	 *
	 * @param name
	 * 		The name of the service for which to search.
	 * @param type
	 * 		The type of the service for which to search.
	 *
	 * @return The {@link InstanceLimits service} for the specified {@code name} and {@code type}, if it exists.
	 */
	Optional<InstanceLimits> findService(String name, String type);

	/**
	 * <p>Attempts to find a machine for the specified {@code name}.</p>
	 *
	 * @param name
	 * 		The name of the machine for which to search.
	 *
	 * @return The {@link HeapSettings machine} for the specified {@code name}, if it exists.
	 */
	Optional<HeapSettings> findMachine(String name);

}
