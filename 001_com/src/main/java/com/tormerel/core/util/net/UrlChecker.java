/*
 * Probes a URL with one request bounded by 15-second connect and read timeouts, reporting whether
 * an HTTP server answered with a success or redirect status.
 */
package com.tormerel.core.util.net;

import com.tormerel.core.util.ErrorHandler2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class UrlChecker
{

    private static final int TIMEOUT_MS = 15_000;
    private final String url;

    public UrlChecker(final String url)
    {
        this.url = url;
    }

    public boolean isUrlReachable()
    {
        try
        {
            final URLConnection urlCon = new URL(url).openConnection();
            urlCon.setConnectTimeout(TIMEOUT_MS);
            urlCon.setReadTimeout(TIMEOUT_MS);

            if(urlCon instanceof HttpURLConnection)
            {
                final int responseCode = ((HttpURLConnection)urlCon).getResponseCode();
                // 3xx counts as reachable, so 304 gives true and 404 false. Non-HTTP connections
                // return false, and any IOException, including a malformed URL, goes to
                // ErrorHandler2 and yields false.
                return 200 <= responseCode && responseCode <= 399;
            }
            else
            {
                return false;
            }

        }
        catch(IOException e)
        {
            ErrorHandler2.handleThrowable(e);
            return false;
        }
    }
}
