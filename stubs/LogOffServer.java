// Stand-in for the app's own server, which can't be had here: it answers the app's logOff call
// (POST /user/logOff, form fields token and text) for the accounts whose tokens it was started with.
// Start: java stubs/LogOffServer.java <port> <token>...
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class LogOffServer {
    public static void main(String[] args) throws Exception {
        Set<String> accounts = new HashSet<>(List.of(args).subList(1, args.length));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/user/logOff", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String field : new String(exchange.getRequestBody().readAllBytes()).split("&")) {
                String[] pair = field.split("=", 2);
                form.put(pair[0], URLDecoder.decode(pair.length > 1 ? pair[1] : "", StandardCharsets.UTF_8));
            }
            // A token is cancelled once: an unknown or cancelled one gets code 0.
            boolean known = accounts.remove(form.get("token"));
            if (known) {
                System.out.println("cancelled " + form.get("token") + ", reasons: " + form.get("text"));
            }
            byte[] body = (known ? "{\"code\":1}" : "{\"code\":0,\"msg\":\"账号不存在或已注销\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
