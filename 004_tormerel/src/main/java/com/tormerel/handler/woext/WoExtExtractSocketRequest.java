package com.tormerel.handler.woext;

import com.tormerel.comm.xml.ENamespace;
import com.tormerel.handler.IContext;
import com.tormerel.util.XmlSocketRequest;

/**
 * An implementation of a XML socket request object for communication with WO_EXT extract
 */
final class WoExtExtractSocketRequest extends XmlSocketRequest {
   
    
    /**
     * default constructor
     * 
     * @param hostName socket host name
     * @param port socket port
     * @param request request
     * @param namespace namespace
     */
    WoExtExtractSocketRequest(final WoExtExtractHandler handler, final String hostName, final int port, Object request, IContext context, ENamespace namespace) {
        // The namespace argument is ignored here; null is always passed to the superclass, and the
        // extract namespace is instead written into the content by getContent.
        super(hostName, port, request, context, null);
    }

    @Override
    public byte[] getContent(IContext ctxt) {
    	try {
	        final String[] commandStrings = new String[] {
	        		"GET_EXTRACT ",
	        		"GET_EXTRACT_PROFILES "
	        };
	        
	        final String[] textStrings = new String[] {
	        	"um_driver", 
	        	"um_base_dn", 
	        	"um_hostname", 
	        	"um_username", 
	        	"um_password", 
	        	"advanced_debug", 
	        	"use_sso", 
	        	"cleanup_intervall", 
	        	"configuration_path", 
	        	"archive_path", 
	        	"export_path", 
	        	"data_fetch_path", 
	        	"max_area", 
	        	"mxd_path",
	        	"input_crs_epsg",
	        	"output_crs_epsg"
	        };
	       
	        String outString = getContentQ();
	        
	        //add namespace
	        for ( final String s : commandStrings ) {
	        	// Appends the namespace declaration after each command keyword, e.g. "GET_EXTRACT
	        	// " becomes "GET_EXTRACT  xmlns:extract=...". The keyword text is kept, so a later
	        	// replace finds it again.
	        	outString = outString.replace(
	        			s, s + " xmlns:extract=\"http://www.vendor.example/schemas/extract_communication\" ");
	        }
	        
	        //add prefix to tags
	        for ( final String s: textStrings ) {
	        	// A plain substring replace, so every occurrence is prefixed, including matches
	        	// inside values or longer names. The order of the array matters if one entry
	        	// contained another.
	        	outString = outString.replace(s, "extract:" + s);
	        }     
	        
	        // The bytes are always UTF-8, whatever the platform default is.
	        return outString.getBytes("UTF-8");
        }
        catch ( Throwable t ) {
        	// Rethrows the original throwable without wrapping it, so checked exceptions pass
        	// through getContent unchanged.
        	throw rethrowUnchecked(t);
        }
    }

    /**
     * rethrows the given throwable as is, without declaring or wrapping it
     * 
     * @param thrown throwable to rethrow
     * 
     * @return never returns normally
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape. The return type only allows callers
        // to write "throw rethrowUnchecked(t)".
        throw (T) thrown;
    }
}
