/*
 * Maps the four trace kind strings used in the XML, such as "Trace upstream", to constants.
 * value() returns the string, and fromValue looks up the matching constant.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name="nettrace_type_list")
@XmlEnum
public enum Nettrace_Type_List {

	
	@XmlEnumValue("Find connected") 
	FIND___CONNECTED("Find connected"),
	@XmlEnumValue("Find disconnected") 
	FIND___DISCONNECTED("Find disconnected"),
	@XmlEnumValue("Trace downstream") 
	TRACE___DOWNSTREAM("Trace downstream"),
	@XmlEnumValue("Trace upstream") 
	TRACE___UPSTREAM("Trace upstream");
	
	
	private final String label;
	private Nettrace_Type_List(String label) {this.label = label;}
	public String value() { return label; }
	
	/**
	 * Compares each constant's label with equals, so spacing and case must match exactly. "Trace
	 * upstream" returns TRACE___UPSTREAM, while "trace upstream" finishes the loop with no match
	 * and throws IllegalArgumentException.
	 */
	public static Nettrace_Type_List fromValue(String label) {
		
		Nettrace_Type_List[] values = values();
		
		for(Nettrace_Type_List nl : values) {
			if(nl.label.equals(label)) {
				return nl;
			}
		}
		
		throw new IllegalArgumentException(label);
		
	}
	
	
}
