/*
 * Blocking HTTP helpers on HttpURLConnection: request posts a UTF-8 form and returns code, message
 * and body in an HttpResponse, and download copies a URL into a file. Both get their connection
 * from open, which applies the timeouts and the shared static headers, and both disconnect in
 * finally.
 */
package com.qipeng.captcha.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 验证服务的请求（在后台线程调用）
 */
public class HttpClient {
    //验证服务地址，request 传入相对路径时拼在它后面
    private static final String BASE_URL = "https://captcha-service.example/v1/";
    /**
     * 10 * 1000 = 10000 ms, applied separately as the connect and the read timeout.
     */
    private static final int TIMEOUT = 10 * 1000;

    //每个请求都带上的请求头，init 时设置
    public static Map<String, String> headers;

    /**
     * After a completed exchange body is a String (the text, or "" when there is no stream); after
     * an IOException code is -1 and body stays null.
     */
    public static class HttpResponse {
        public int code;
        public String message;
        public Object body;
    }

    //POST 表单；出错时 code 为 -1，message 为异常信息
    public static HttpResponse request(String path, Map<String, String> params) {
        HttpResponse response = new HttpResponse();
        HttpURLConnection conn = null;
        try {
            // Paths beginning with "http" (so https too) are used whole; "error/report" is
            // appended to BASE_URL.
            String url = path.startsWith("http") ? path : BASE_URL + path;
            conn = open(url);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            byte[] data = encode(params).getBytes("UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(data);
            // Closing the output stream ends the body before getResponseCode reads the reply.
            out.close();
            response.code = conn.getResponseCode();
            response.message = conn.getResponseMessage();
            // For codes of 400 and up getInputStream throws, so the error stream is read instead;
            // it can be null, which gives an empty body.
            InputStream in = response.code < 400 ? conn.getInputStream() : conn.getErrorStream();
            response.body = in == null ? "" : readString(in);
        } catch (IOException e) {
            response.code = -1;
            response.message = e.toString();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }

    //下载到 file，成功返回 true
    public static boolean download(String url, File file) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = open(url);
            // Only 200 counts; any other code returns false before the file is opened.
            if (conn.getResponseCode() != 200) {
                return false;
            }
            in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            QPUtils.closeQuietly(in);
            QPUtils.closeQuietly(out);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        return conn;
    }

    private static String encode(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Null values become empty strings, so {q: "a b", t: null} encodes as q=a+b&t=, with
            // pair order following the map's iteration.
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String readString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            // Bytes are decoded as UTF-8 whatever charset the server declares, and the stream is
            // closed even if reading fails.
            return bos.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
