package com.tormerel.handler;

import com.tormerel.anno.ClassInfo;
import com.tormerel.anno.MethodInfo;
import com.tormerel.comm.ITransaction;

/**
 * Interface representing the handler for a given transaction (request and
 * response) to a specific protocol.
 *
 * @param <T>
 *            Type of request that contains the handling logic.
 */
@ClassInfo(uid = "493c6e9b-f824-4ac9-a4eb-3421020f59d6", version = "105.0.2.201901250918", callback = false)
public interface IHandler<T extends ITransaction> {
	/**
	 * Handle the supplied transaction.
	 *
	 * @param transaction
	 *            Request to process.
	 * @return True, if request was processed successfully,
	 */
	@MethodInfo(uid = "719f755e-e19c-4a64-8672-55c5c7fdc1bb")
	boolean handleTransaction(T transaction);
}
