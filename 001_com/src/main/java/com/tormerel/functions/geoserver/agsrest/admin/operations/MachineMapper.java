/*
 * Converts directory machine beans into HeapSettings, putting the machine name in jvmOptions, the
 * platform in gcOptions and the SOC max heap size in maxHeapSize.
 */
package com.tormerel.functions.geoserver.agsrest.admin.operations;

import com.tormerel.comm.beans.ssc.Type_Admin_Directory_Machine;
import com.tormerel.functions.geoserver.agsrest.settings.HeapSettings;

import java.util.List;
import java.util.stream.Collectors;

/**
 * <p>This type exposes an operation to map machine instances.</p>
 */
public class MachineMapper {

	private MachineMapper() {
		// prevent instantiation
	}

	public static List<HeapSettings> toMachines(List<Type_Admin_Directory_Machine> machines) {
		// Keeps the input order in a new list; a null input list throws NullPointerException.
		return machines.stream().map(MachineMapper::toMachine).collect(Collectors.toList());
	}

	private static HeapSettings toMachine(Type_Admin_Directory_Machine machine) {
		HeapSettings result = new HeapSettings();
		result.setJvmOptions(machine.getMachineName());
		result.setGcOptions(machine.getPlatform());
		// No default is applied here, unlike ServiceMapper: a null heap size makes intValue throw
		// NullPointerException.
		result.setMaxHeapSize(machine.getSocMaxHeapSize().intValue());
		return result;
	}

}
