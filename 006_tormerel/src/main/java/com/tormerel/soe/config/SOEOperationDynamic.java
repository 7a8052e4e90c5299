package com.tormerel.soe.config;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.EFormat;
import com.tormerel.comm.beans.soe.Enum_Syn_Format;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCode;
import com.tormerel.soe.SOEUnbound;
import com.tormerel.util.StringUtil;

import java.util.Set;

/**
 * SOEOperationDynamic.
 * 
 * The SOEOperationDynamic is the default SOE operation: It is the basic setter
 * to any SOE implementation.
 * 
 * This operation specifies the parameters: SOE_F and SOE_Q.
 * 
 * 
 */
public class SOEOperationDynamic extends ASOEOperation {

	private final static SOEParameter PARAM_SOE_F = new SOEParameter("soe_f", false);
	private final static SOEParameter PARAM_SOE_Q = new SOEParameter("soe_q", false);
	private final static String SOE_R = "soe_r";

    /**
     * Constructor of SOEOperationDynamic.
     *
     * @param operationName the name of the SOE operation
     * @param outputFormats the formats to be supported for the given SOE operation
     * @param neededPost    if true, operation needs to be called by HTTP POST request
     */
    public SOEOperationDynamic(String operationName, final Set<EOutputFormat> outputFormats, final boolean neededPost) {
        super(operationName, outputFormats, neededPost);
    }

    @Override
	public String[] getParamNames() {
		return new String[] { PARAM_SOE_F.getName(), PARAM_SOE_Q.getName() };
	}

	@Override
	public SOEUnbound getSOEUnboundQ(final String operationInput) throws Exception {

		// get operation parameters
		JSONObject jsonObject = new JSONObject(operationInput);
		// soe_q is required; its presence is checked here even though the parameter is declared as
		// optional.
		if (jsonObject.has(PARAM_SOE_Q.getName())) {
			String soeQ = jsonObject.getString(PARAM_SOE_Q.getName());
			EFormat qFormat = null;
			// Without soe_f, the format is guessed, which always fails, so in practice soe_f is
			// also required.
			if (!jsonObject.has(PARAM_SOE_F.getName())) {
				try {
					qFormat = guessFormat(soeQ);
				} catch(Throwable th) {
					throw ContextRuntimeException.create(null, ELogCode.ERROR_INVALID_ARGUMENTS, 
							"operation input does not contain a \"%s\" parameter value, " +
							"additionlly an attempt to guess the format from the \"%s\" " +
							"value has failed",
							PARAM_SOE_F.getName(), PARAM_SOE_Q.getName());
				}
			} else {
				String soeF = jsonObject.getString(PARAM_SOE_F.getName());
				try {
					// The value is lower-cased, mapped through Enum_Syn_Format, and then mapped to
					// the EFormat constant with the same name; a mismatch at either step is
					// reported with the list of valid values.
					qFormat = Enum.valueOf(EFormat.class, Enum_Syn_Format.fromValue(soeF.toLowerCase()).name());
				} catch(Throwable th) {
					throw ContextRuntimeException.create(th, ELogCode.ERROR_INVALID_ARGUMENTS,
							"operation input contains an invalid \"%s\" parameter value " +
							"(expected: %s, invalid: %s)", 
							PARAM_SOE_F.getName(), StringUtil.concatPipeWithBrackets((Object[]) EFormat.values()), soeF);
				}
			}
			return new SOEUnbound(qFormat, soeQ);
		} else {
			throw ContextRuntimeException.create(null, ELogCode.ERROR_INVALID_ARGUMENTS,
					"operation input must contain a value for the \"%s\" parameter",
					PARAM_SOE_Q.getName());
		}
	}

    @Override
    public SOEUnbound getSOEUnboundR(final String operationOutput) throws Exception {

		// get JSON R
		final JSONObject jsonObject = new JSONObject();
		// The handler output is wrapped as a string value, e.g. output {"a":1} becomes
		// {"soe_r":"{\"a\":1}"}, and not embedded as an object.
		jsonObject.put(SOE_R, operationOutput);
		return new SOEUnbound(EFormat.JSON, jsonObject.toString());
	}

    /*
     * Guessing the format from the soeQ parameter is not supported; always fails.
     */
    private EFormat guessFormat(String soeQ) throws Exception {
		throw ContextRuntimeException.create(null, ELogCode.ERROR_INVALID_ARGUMENTS, 
				"format did not match any of the format eval patterns");
	}
}
