/*
 * HTTP methods; AHTTPRequest sends the constant's name as the request method.
 */
package com.tormerel.util;

public enum EHTTPMethod {

	GET, POST;

}
