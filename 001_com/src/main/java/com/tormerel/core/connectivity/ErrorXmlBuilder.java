package com.tormerel.core.connectivity;

import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.UserMessage;
import com.tormerel.core.util.language.TextUtil2;

/**
 * A set of helpful methods to build the standard error XML.
 */
public class ErrorXmlBuilder 
{
    private ErrorXmlBuilder(){
        //Helper class
    }

    /**
     * Convert an {@code UncheckedException} into an error in the standard XML format.
     * 
     * @param t
     *         the exception
     */
    public static AnyElement toErrorXml(final UncheckedException t){
        // Codes not meant for the client are replaced by the default client code, whose parameters
        // are the exception id and client date, so technical details never reach the response.
        ErrorCode code;
        Object[] parameters;

        code = t.getCode();
        if(code.shouldBeDisplayedOnClient()){
            // Codes shown on the client keep the exception's own parameters.
            parameters = t.getParameters(null);
        }
        else{
            //We don't display technical errors to users
            code = CLIENT_ERROR_CODE.DEFAULT;
            parameters = new String[]{
                t.getId(),
                t.getClientDate()};
        }

        final AnyElement error = buildStatusElement(code, parameters);
        return error;

    }

    /**
     * Convert an {@code UserMessage} into an error in the standard XML format.
     * 
     * @param t
     *         a user message
     */
    public static AnyElement toErrorXml(final UserMessage t){
        final AnyElement error = buildStatusElement(t.getCode(), t.getParams());
        return error;

    }

    /**
     * Build the STATUS element of an error code and its parameters.
     * 
     * @param code
     *         the error code
     * @param parameters
     *         the parameters of the error
     */
    private static AnyElement buildStatusElement(ErrorCode code, Object[] parameters){
        AnyElement rootElem = new AnyElement("STATUS");

        AnyElement descriptionElem = new AnyElement("description");
        descriptionElem.setAttribute("code", code.getKey());

        for(Object parameter : parameters){
            final AnyElement parameterElem = new AnyElement("parameter");

            final AnyElement valueElem = new AnyElement("");
            String value = null;
            // Resource bundle entries are translated; anything else, null included, goes through
            // String.valueOf, so null becomes "null".
            if(parameter instanceof RESOURCE_BUNDLE){
                value = TextUtil2.translate((RESOURCE_BUNDLE)parameter);
            }
            else{
                value = String.valueOf(parameter);
            }
            valueElem.setTextContent(value);
            parameterElem.appendChild(valueElem);

            descriptionElem.appendChild(parameterElem);
        }

        rootElem.appendChild(descriptionElem);

        rootElem.setAttribute("level", code.getLevel().toString());

        return rootElem;
    }

}
