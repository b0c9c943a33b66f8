// Stand-in for the app's daily sign server, which is not part of this project. JDK only.
// POST /user/sign with form fields name and day: it remembers who signed on which day, answers the
// first sign 200 with a message and refuses the same name and day again with 409.
// Run: java stubs/SignServer.java [port]   (default 18089, as in the app's url_user_sign)
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SignServer {

    public static void main(String[] args) throws Exception {
        Set<String> signed = ConcurrentHashMap.newKeySet();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", args.length > 0 ? Integer.parseInt(args[0]) : 18089), 0);
        server.createContext("/user/sign", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String name = form.get("name");
            boolean first = signed.add(name + "\n" + form.get("day"));
            String msg = first ? name + "，" + form.get("day") + "签到成功！" : "今天已经签到过了";
            byte[] bytes = msg.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(first ? 200 : 409, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println("SignServer on " + server.getAddress());
    }
}
