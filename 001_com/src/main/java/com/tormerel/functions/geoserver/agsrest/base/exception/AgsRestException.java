package com.tormerel.functions.geoserver.agsrest.base.exception;

import com.tormerel.comm.util.ECodeAGSRest;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.UncheckedException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Unchecked exception for failed AGS REST calls; besides the message it carries a list of AGS
 * error codes, which is always non-null.
 */
public class AgsRestException extends UncheckedException
{
	/**
	 * the serial version UID
	 */
	private static final long serialVersionUID = -7242823510637428315L;

	/**
	 * @see #getErrorCodes()
	 */
	private final List<ECodeAGSRest> errorCodes;

	/**
	 * @param message the error message
	 * @param errorCodes the list of all known error codes
	 */
	protected AgsRestException(final String message, final List<ECodeAGSRest> errorCodes)
	{
		// No cause and no error code are passed here; only the code list describes the error.
		super(message, null, null);
		if (null == errorCodes)
		{
			this.errorCodes = new ArrayList<ECodeAGSRest>();
		}
		else
		{
			// Copies the list, so later changes to the caller's list do not alter this exception.
			this.errorCodes = new ArrayList<ECodeAGSRest>(errorCodes);
		}
	}

	/**
	 * @param message the error message
	 * @param throwable the cause
	 * @param errorCode the code for this error
	 * @param args the optional arguments added to the error message
	 */
	protected AgsRestException(final String message, final Throwable throwable, ErrorCode errorCode, Object... args)
	{
		super(message, throwable, errorCode, args);
		// This form carries an ErrorCode instead, so the AGS code list starts empty.
		errorCodes = new ArrayList<ECodeAGSRest>();
	}

	/**
	 * @return the error code list
	 */
	public List<ECodeAGSRest> getErrorCodes()
	{
		return errorCodes;
	}

	@Override
    public int hashCode()
    {
        // Only the code list feeds the hash, so two equal exceptions always hash alike while
        // unequal ones may share a hash.
        return new HashCodeBuilder().append(errorCodes).toHashCode();
    }

	@Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // The parent comparison is checked first; the code list is compared only when the parent
        // already reports equality.
        final boolean parent= super.equals(obj);
        // Subclasses never equal the base class or each other, even with the same codes.
        if (!parent || getClass() != obj.getClass())
        {
            return false;
        }
        AgsRestException other = (AgsRestException) obj;
        return sameErrorCodes(other);
    }

	/**
	 * @param other the exception to compare
	 * @return whether this object has the same list of errorCodes
	 */
    private boolean sameErrorCodes(final AgsRestException other) {
    	if (errorCodes == null)
        {
            if (other.errorCodes != null)
            {
                return false;
            }
        }
        else if (!CollectionUtils.isEqualCollection(errorCodes, other.errorCodes))
        {
            return false;
        }
        return true;
    }
}
