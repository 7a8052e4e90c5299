/*
 * Maps the two XML enumeration strings "Start-Flag" and "Barrier" to constants. value() gives back
 * the string, and fromValue turns a string back into a constant.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name="nettrace_button_list")
@XmlEnum
public enum Nettrace_Button_List {

	
	@XmlEnumValue("Start-Flag") 
	START___FLAG("Start-Flag"),
	@XmlEnumValue("Barrier") 
	BARRIER("Barrier");
	
	
	private final String label;
	private Nettrace_Button_List(String label) {this.label = label;}
	public String value() { return label; }
	
	/**
	 * A linear scan with a case-sensitive exact match: "Barrier" gives BARRIER, while "barrier" or
	 * null matches nothing and throws IllegalArgumentException.
	 */
	public static Nettrace_Button_List fromValue(String label) {
		
		Nettrace_Button_List[] values = values();
		
		for(Nettrace_Button_List nl : values) {
			if(nl.label.equals(label)) {
				return nl;
			}
		}
		
		throw new IllegalArgumentException(label);
		
	}
	
	
	
	
}
