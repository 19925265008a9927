// Stand-in for the ad SDK's ApiHosts: the config host comes from the system property
// "dirichlet.config.host" and defaults to this machine.
package com.tapsdk.tapad;

public final class ApiHosts {

    public static String CONFIG_HOST = System.getProperty("dirichlet.config.host", "http://127.0.0.1:8787");

    private ApiHosts() {
    }

    public static String buildUrl(String host, String path) {
        String base = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
        return base + (path.startsWith("/") ? path : "/" + path);
    }
}
