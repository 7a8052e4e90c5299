/*
 * Shared contract of the header enums: getFieldName gives the header name.
 */
package com.tormerel.util;

public interface IHttpHeader {

	public String getFieldName();

}
