/*
 * Stand-in for the app's wallpaper server, which is not here. Run on its own, outside the app's
 * build: java stubs/WallpaperServer.java <folder of .mp4> [port, 8086 by default]
 * GET /wallpapers?page=N lists the folder's videos sorted by name, 5 to a page, as
 * {"code":200,"data":{"rows":[{"title":..,"url":..}]}}; a page past the end has no rows, a page
 * that is not a number gets code 400. GET /files/NAME serves a video.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class WallpaperServer {

    public static void main(String[] args) throws IOException {
        File folder = new File(args[0]);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8086;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/wallpapers", exchange -> {
            String json;
            try {
                int page = Integer.parseInt(exchange.getRequestURI().getQuery().replaceFirst("^(.*&)?page=([^&]*).*$", "$2"));
                String[] names = folder.list((dir, name) -> name.endsWith(".mp4"));
                Arrays.sort(names);
                StringBuilder rows = new StringBuilder();
                for (int i = Math.max(0, (page - 1) * 5); page > 0 && i < Math.min(names.length, page * 5); i++) {
                    String title = names[i].substring(0, names[i].length() - 4).replace("\\", "\\\\").replace("\"", "\\\"");
                    String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/"
                            + URLEncoder.encode(names[i], "UTF-8").replace("+", "%20");
                    rows.append(rows.length() > 0 ? "," : "").append("{\"title\":\"").append(title)
                            .append("\",\"url\":\"").append(url).append("\"}");
                }
                json = "{\"code\":200,\"data\":{\"rows\":[" + rows + "]}}";
            } catch (RuntimeException e) {
                json = "{\"code\":400,\"msg\":\"page is not a number\"}";
            }
            send(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/files/", exchange -> {
            File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
            if (file.isFile())
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            else
                send(exchange, 404, new byte[0]);
        });
        server.start();
        System.out.println("Wallpaper server on http://127.0.0.1:" + port + "/ serving " + folder);
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
