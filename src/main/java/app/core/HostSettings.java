package app.core;

import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;

/**
 * Where the app's servers are. By default every address is used as the code writes it. When
 * {@link #localBase} is set (system property "app.hosts.base", or a test sets the field), each HTTP
 * address is fetched from that base instead, under its host name: "https://host/path" becomes
 * localBase + "host/path". When {@link #s3Endpoint} is set (system property "app.s3.endpoint"), the
 * S3 clients go to that endpoint with path-style bucket/key addresses.
 */
public final class HostSettings {
    public static volatile String localBase = System.getProperty("app.hosts.base");
    public static volatile String s3Endpoint = System.getProperty("app.s3.endpoint");

    private HostSettings() {
    }

    /** The address to fetch for an address written in the code. */
    public static String url(String address) {
        String base = localBase;
        if (base == null || base.isEmpty() || address == null) return address;
        int scheme = address.indexOf("://");
        String rest = scheme < 0 ? address : address.substring(scheme + 3);
        // "http://host" and "http://host/" name the same resource
        if (rest.indexOf('/') < 0) rest += "/";
        return (base.endsWith("/") ? base : base + "/") + rest;
    }

    /**
     * Points an S3 client at the configured endpoint, if any, and returns it. Call it after
     * TransferUtility's builder has run: that sets the client's region, which resets its endpoint.
     */
    public static AmazonS3Client s3(AmazonS3Client client) {
        String endpoint = s3Endpoint;
        if (endpoint != null && !endpoint.isEmpty()) {
            client.setEndpoint(endpoint);
            client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        }
        return client;
    }
}
