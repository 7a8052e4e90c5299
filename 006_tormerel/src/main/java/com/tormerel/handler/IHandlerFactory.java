package com.tormerel.handler;

import com.tormerel.anno.ClassInfo;
import com.tormerel.anno.MethodInfo;
import com.tormerel.comm.IBinder;
import com.tormerel.comm.IRequest;
import com.tormerel.comm.ITransaction;

import java.util.Map;

/**
 * Interface for a factory class that provides the binders and handlers for a
 * given transaction type represented by a generic transaction class.
 *
 * @param <T>
 *            Generic binder and handler request class.
 */
@ClassInfo(uid = "625a6cf9-4b23-4f77-9f25-322b2fededa4", version = "105.0.2.201901250918", callback = false)
public interface IHandlerFactory<T extends ITransaction, R extends IRequest<T>, B extends IBinder<T, R>, H extends IHandler<T>> {
	/**
	 * To be called upon chargen, supplies the handler with context.
	 *
	 * @param ctx
	 *            Context supplied by the soe.
	 */
	@MethodInfo(uid = "35d8d178-97a8-4850-9c5f-4240fd0779af")
	void setContext(final ISoeContext ctx);

	/**
	 * @return Binder that provides conversion between an incoming buffer and an
	 *         outgoing transaction. Supplied by the binder factory and its
	 *         getBinder() method.
	 */
	@MethodInfo(uid = "100db21b-7b76-4162-8556-40c7817ed574")
	B getBinder();

	/**
	 * Gets the handler for the supplied transaction.
	 *
	 * @param transaction
	 *            Transaction to handle.
	 * @return Handler for the supplied transaction.
	 */
	@MethodInfo(uid = "e76690ce-ea23-443e-b24d-116c40b3d564")
	H getHandler(T transaction);

	/**
	 * Gets a prebuilt request that generates a complex status response.
	 *
	 * @return Request object that can be inserted into the binding process
	 *         (either via passing it directly to the binder or processing it
	 *         through the SOE gateway).
	 */
	@MethodInfo(uid = "e4f4c6d9-619b-422b-a6f5-e1049223f8fc")
	R getStatusRequest();

	/**
	 * Allows access to any additional SOE operations that can be supported by
	 * implementation. Since these operations need to match rest operation ids,
	 * the map is used to provide that mapping. The actual operation param of the
	 * requests is ignored.
	 *
	 * @return Map containing mapping between rest ids and requests.
	 */
	@MethodInfo(uid = "e30b721c-8961-11e6-ae22-56b6b6499611", since = "104.0.1.201610030001")
	Map<String, R> getOperationRequests();

	/**
	 * @return Name (ideally as short as possible) of the handler to supply to
	 *         gateways.
	 */
	@MethodInfo(uid = "c5593b0c-7e30-4601-9d04-4f5e791e868c")
	String getName();

	/**
	 * @return Description of the handler to supply to gateways.
	 */
	@MethodInfo(uid = "6e3e7c18-3b92-4423-aa47-427ce17ca7c2")
	String getDescription();

	/**
	 * @return Version of the handler to supply to gateways.
	 */
	@MethodInfo(uid = "1a7b2b14-90e9-4355-8379-60966dbeeb78")
	String getVersion();
}
