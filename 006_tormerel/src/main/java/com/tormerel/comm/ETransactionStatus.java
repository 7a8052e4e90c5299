/*
 * Outcome a transaction is given through ITransaction.setStatus.
 */
package com.tormerel.comm;

import com.tormerel.anno.ClassInfo;

@ClassInfo(uid = "091c57bb-c657-45e9-b187-0f9d457e7287", version = "105.0.2.201901250918", callback = false)
public enum ETransactionStatus
{
	TIMEOUT, COMPLETE, FAIL
}
