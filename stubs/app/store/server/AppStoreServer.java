package app.store.server;

import com.alibaba.fastjson.JSON;
import com.example.smartapp.http.data.PasswordData;
import com.selsarix.server.v2.server.AppConfigServer;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stand-in for the vendor's app-store server, on 127.0.0.1 only. GET .../getUsbScanConfigure answers a
 * PasswordData {ret, msg, data{password}} whose password is the one in the config file
 * (appstore-server.json beside this file), read on every request; other paths answer 404.
 * Its port is the one the config server stand-in hands out for "appstore" (config-server.json).
 * Run: java ... app.store.server.AppStoreServer <port> [config file].
 */
public class AppStoreServer {
    public static final String DEFAULT_CONFIG = "stubs/app/store/server/appstore-server.json";

    public static HttpServer start(int port, String configFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            if (!exchange.getRequestURI().getPath().endsWith("/getUsbScanConfigure")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            PasswordData body = new PasswordData();
            body.msg = "success";
            body.data = new PasswordData.PasswordInfo();
            body.data.password = password(configFile);
            AppConfigServer.reply(exchange, JSON.toJSONString(body));
        });
        server.start();
        return server;
    }

    public static String password(String configFile) throws IOException {
        return AppConfigServer.readConfig(configFile).getString("password");
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DEFAULT_CONFIG);
        System.out.println("app-store server on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
