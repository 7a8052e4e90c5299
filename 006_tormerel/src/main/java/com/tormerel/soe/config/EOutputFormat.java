/*
 * Output formats an operation can declare; each constant's name is published verbatim in the
 * operation schema.
 */
package com.tormerel.soe.config;

public enum EOutputFormat {
	json,
	html,
}
