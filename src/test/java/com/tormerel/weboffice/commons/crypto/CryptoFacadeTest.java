package com.tormerel.weboffice.commons.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CryptoFacadeTest
{
    @Test
    public void blankInputAndMissingEnvironmentAreRefused()
    {
        // A blank plaintext, a null environment and a null third argument must all throw
        // CryptoFailedException with INVALID_INPUT.
        assertFault( () -> CryptoFacade.INSTANCE.encrypt( "  ", ApplicationEnvironmentType.WEBOFFICE_USER ) );
        assertFault( () -> CryptoFacade.INSTANCE.decrypt( "abc", null ) );
        assertFault( () -> CryptoFacade.INSTANCE.encrypt( "abc", ApplicationEnvironmentType.WEBOFFICE_USER, null ) );
    }

    private static void assertFault( final Runnable call )
    {
        try
        {
            call.run();
            // fail throws an AssertionError, which the catch below does not take, so a call that
            // returns normally fails the test.
            fail( "expected CryptoFailedException" );
        }
        catch( final CryptoFailedException e )
        {
            assertEquals( CryptoFaultCode.INVALID_INPUT, e.getCode() );
        }
    }
}
