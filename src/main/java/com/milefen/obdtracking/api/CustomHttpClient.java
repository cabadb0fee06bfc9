package com.milefen.obdtracking.api;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CustomHttpClient {

    private static final String SERVER = "https://fleet.example";

    /**
     * Performs an HTTP GET and returns the body. When the system property "fleet.server" is set,
     * it stands in for the server at the start of the URL.
     */
    public static String executeHttpGet(String url) throws Exception {
        return executeHttpPost(url, null);
    }

    /**
     * Performs an HTTP POST of the form-encoded fields and returns the reply's body; with no
     * fields, a GET.
     */
    public static String executeHttpPost(String url, String form) throws Exception {
        String server = System.getProperty("fleet.server");
        if (server != null && url.startsWith(SERVER)) {
            url = server + url.substring(SERVER.length());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
