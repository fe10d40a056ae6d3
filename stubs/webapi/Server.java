/*
 * Stand-in for the fair's web API (auth.tradefair.example and auth.exhibitor-portal.example),
 * which can't be reached from here. It answers over HTTPS on 127.0.0.1:443, from companies.json
 * beside it: /api/<list>.php the companies whose "lists" name that list, /api/company.php?id=N
 * that company's record, /media/<name>.png a solid image and /media/<name>.mp4 an empty video;
 * anything else is a 404. A hosts file and trust store made by the build point the app at it.
 *
 * Run: java -cp <gson jar> Server.java <keystore.p12, password changeit> <companies.json>
 */
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Server {
    static JsonArray companies;

    public static void main(String[] args) throws Exception {
        try (FileReader reader = new FileReader(args[1])) {
            companies = new Gson().fromJson(reader, JsonArray.class);
        }
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", Server::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("web API stand-in listening on 127.0.0.1:443");
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        if (path.equals("/api/company.php") && query != null && query.startsWith("id=")) {
            for (JsonElement company : companies) {
                if (company.getAsJsonObject().get("id").getAsString().equals(query.substring(3))) {
                    JsonObject record = company.getAsJsonObject().deepCopy();
                    record.remove("lists");
                    send(exchange, 200, "application/json", record.toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
        } else if (path.startsWith("/api/")) {
            JsonPrimitive name = new JsonPrimitive(path.substring(5));
            JsonArray list = new JsonArray();
            for (JsonElement company : companies) {
                JsonObject record = company.getAsJsonObject();
                if (record.getAsJsonArray("lists").contains(name)) {
                    JsonObject row = new JsonObject();
                    row.add("id", record.get("id"));
                    row.add("company_name", record.get("company_name"));
                    row.add("company_logo_url", record.get("company_logo_url"));
                    list.add(row);
                }
            }
            if (!list.isEmpty()) {
                send(exchange, 200, "application/json", list.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
        } else if (path.startsWith("/media/") && path.endsWith(".png")) {
            // one colour for each name
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.7f, 0.85f);
            Graphics graphics = image.getGraphics();
            graphics.setColor(color);
            graphics.fillRect(0, 0, 64, 64);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
            return;
        } else if (path.startsWith("/media/") && path.endsWith(".mp4")) {
            // an MP4 file with its file-type box and nothing more
            byte[] video = {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};
            send(exchange, 200, "video/mp4", video);
            return;
        }
        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
