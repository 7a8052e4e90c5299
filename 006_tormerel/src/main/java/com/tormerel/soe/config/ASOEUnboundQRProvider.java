package com.tormerel.soe.config;

import com.tormerel.handler.RootHandlerFactory;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCode;
import com.tormerel.soe.SOEUnbound;

/**
 * Base class for all SOE providers providing (SOEUnbound) Q/R.
 * 
 */
public abstract class ASOEUnboundQRProvider implements ISoeResponseProvider {

	/**
	 * Provide a byte-wise response for a SOE request, based on the implemented
	 * <code>SOEUnbound</code> Q/R conversion.
     *
     * @throws Exception
	 */
	@Override
	public byte[] getSOEResponse(String operationInput) throws Exception {

		// transfer to RootHandler
		String response = RootHandlerFactory.handleSOERequest(getSOEUnboundQ(operationInput));
		// A null response from the handler is treated as an error and not as an empty body.
		if (response != null) {
			// The response is always encoded as UTF-8.
			return getSOEUnboundR(response).getUnbound().getBytes("UTF-8");
		} else {
			throw ContextRuntimeException.create(null, ELogCode.ERROR_HANDLER,
					"RootHandlerFactory did not provide a SOEResponse object (provider: %s)", this.getClass()
							.getSimpleName());
		}
	}

    /**
     * Provides an instance of {@link SOEUnbound} based on the given {@code operationInput}.
     *
     * @param operationInput the json input to transform to an {@link SOEUnbound} instance
     * @return the {@link SOEUnbound} instance
     * @throws Exception
     */
	public abstract SOEUnbound getSOEUnboundQ(String operationInput) throws Exception;

    /**
     * Provides an instance of {@link SOEUnbound} based on the given {@code operationOutput}.
     *
     * @param operationOutput the json response after handling the request
     * @return the {@link SOEUnbound} instance
     * @throws Exception
     */
	public abstract SOEUnbound getSOEUnboundR(String operationOutput) throws Exception;
}
