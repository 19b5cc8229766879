/*
 * Runs a loopback HTTP proxy on a free port, with one thread per connection, that downloads each
 * video in full into the cache folder before sending all of it. It skips request headers, Range
 * included, unlike the video-cache library it imitates, which streams while caching and answers
 * byte ranges.
 */
package com.b.a;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Stand-in for the video-cache proxy library (not served by any registry here): a small HTTP
 * server on 127.0.0.1 that fetches each original video once into the app's cache folder and
 * serves it from there. a(url) gives a url's address on it.
 */
public class f {

    private final File dir;
    private final ServerSocket server;

    public f(Context context) {
        dir = new File(context.getCacheDir(), "video-cache");
        dir.mkdirs();
        try {
            server = new ServerSocket(0, 16, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Thread thread = new Thread(this::serve, "video-cache-proxy");
        thread.setDaemon(true);
        thread.start();
    }

    public String a(String url) {
        try {
            return "http://127.0.0.1:" + server.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve() {
        while (true) {
            try {
                Socket socket = server.accept();
                new Thread(() -> answer(socket)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void answer(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
            String path = reader.readLine().split(" ")[1];
            for (String header = reader.readLine(); header != null && !header.isEmpty(); header = reader.readLine()) ;
            File file = cached(URLDecoder.decode(path.substring(1), "UTF-8"));
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: video/mp4\r\nContent-Length: " + file.length()
                    + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
            copy(new FileInputStream(file), out);
        } catch (IOException | RuntimeException e) {
            Log.w("VideoCacheProxy", e);
        }
    }

    private synchronized File cached(String url) throws IOException {
        File file = new File(dir, Integer.toHexString(url.hashCode()) + ".mp4");
        if (!file.exists()) {
            File part = new File(dir, file.getName() + ".part");
            copy(new URL(url).openStream(), new FileOutputStream(part));
            if (!part.renameTo(file))
                throw new IOException("cannot cache " + url);
        }
        return file;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try (InputStream from = in; OutputStream to = out) {
            byte[] buffer = new byte[8192];
            for (int n; (n = from.read(buffer)) > 0; )
                to.write(buffer, 0, n);
        }
    }
}
