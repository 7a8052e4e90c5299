/*
 * Wire formats a binder may accept or produce: JSON or XML.
 */
package com.tormerel.comm;

import com.tormerel.anno.ClassInfo;

@ClassInfo(uid = "1c6e4011-b119-4e2b-9bda-3cf70d8c8998", version = "105.0.2.201901250918", callback = false)
public enum EFormat
{
	JSON, XML
}
