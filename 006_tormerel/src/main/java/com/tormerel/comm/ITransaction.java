/*
 * One unit of work inside a request: it has an ID and a timeout value, and receives its outcome
 * through setStatus.
 */
package com.tormerel.comm;

import com.tormerel.anno.ClassInfo;
import com.tormerel.anno.MethodInfo;

@ClassInfo(uid = "de98f573-218b-4362-9a5b-177f2f6c3b70", version = "105.0.2.201901250918", callback = false)
public interface ITransaction
{
	@MethodInfo(uid = "a3668756-5672-4483-a6d5-beb3e514ce87")
	String getTransactionID();

	@MethodInfo(uid = "d69ecb67-9401-4c6e-8685-624de69a7b00")
	long getTimeout();

	@MethodInfo(uid = "5db547bc-e3c9-4115-b014-358e695d4e27")
	void setStatus(ETransactionStatus status);
}
