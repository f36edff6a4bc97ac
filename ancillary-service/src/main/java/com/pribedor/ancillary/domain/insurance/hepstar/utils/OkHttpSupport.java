/*
 * POSTs a body to a URL and returns the response text, choosing on each call between a proxied
 * client and a direct one. Each call builds a new client and first probes the proxy with a GET to
 * the test host, so every request is preceded by that extra round trip. The proxy settings come
 * from the static fields that HostProxyRunner sets at startup.
 */
package com.pribedor.ancillary.domain.insurance.hepstar.utils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OkHttpSupport {

    private static final Logger log = LoggerFactory.getLogger(OkHttpSupport.class);

    public static String xmltype = "application/xml; charset=utf-8";

    /**
     * The type argument is a media type string such as xmltype. A non-2xx status and any I/O error
     * both end as a RuntimeException, and the I/O error is kept as its cause.
     */
    public static String callHttpRequest(String url,String xml,String type) throws IOException{
        OkHttpClient okHttpClient = createClientWithProxy();
        RequestBody requestBody = RequestBody.create(MediaType.parse(type), xml);
        Request okRequest = new Request.Builder().url(url).post(requestBody).build();
        try(Response response = okHttpClient.newCall(okRequest).execute()) {
            if (response.isSuccessful()){
                return response.body().string();
            } else {
                throw new RuntimeException("Hepstar call failed with status code: " + response.code());
            }
        }catch (IOException e){
            throw new RuntimeException("Hepstar call failed", e);
        }
    }

    // Uses the proxy when it answers the test request, otherwise a direct client with longer timeouts
    private static OkHttpClient createClientWithProxy() {

        // The proxy port is fixed at 443, and only the host comes from configuration.
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(HostProxyRunner.proxyHost, 443));

        OkHttpClient clientWithProxy = new OkHttpClient.Builder()
                .proxy(proxy)
                .connectTimeout(10_000, TimeUnit.MILLISECONDS)
                .readTimeout(10_000, TimeUnit.MILLISECONDS)
                .writeTimeout(10_000, TimeUnit.MILLISECONDS)
                .build();

        if(isProxyAvailable(clientWithProxy)) {
            log.info("proxy is ok");
            return clientWithProxy ;
        }else {
            log.info("proxy is fail");
            // The direct fallback allows 60 seconds each for connect, read and write, compared
            // with 10 seconds through the proxy.
            return new OkHttpClient.Builder()
                    .connectTimeout(60_000, TimeUnit.MILLISECONDS)
                    .readTimeout(60_000, TimeUnit.MILLISECONDS)
                    .writeTimeout(60_000, TimeUnit.MILLISECONDS)
                    .build();
        }
    }


    private static boolean isProxyAvailable(OkHttpClient client) {
        log.info("proxyTestHost:{}", HostProxyRunner.proxyTestHost);
        Request request = new Request.Builder().url(HostProxyRunner.proxyTestHost).build();
        // A completed response counts only if its status is 2xx, and any connection or timeout
        // failure reports the proxy as unavailable.
        try (Response response = client.newCall(request).execute()) {
            log.info("proxyTestHost:{}", response.body().string());
            return response.isSuccessful();
        } catch (IOException e) {
            return false;
        }
    }

}
