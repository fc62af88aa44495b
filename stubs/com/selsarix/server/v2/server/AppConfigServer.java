package com.selsarix.server.v2.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;

/**
 * Stand-in for the vendor's server-address config server (the "licenseHost" server), on 127.0.0.1 only.
 * GET /v2/getAppConfig answers a ServerData<AppSetting> that names this server's /v2/domainConfig, which
 * answers {version, md5 = MD5(version + address), address} with address the JSON string of the map in
 * the config file (config-server.json beside this file: version, license, domain_effective_time, and
 * address mapping each server key to its addresses). The file is read on every request.
 * Run: java ... com.selsarix.server.v2.server.AppConfigServer <port> [config file].
 */
public class AppConfigServer {
    public static final String DEFAULT_CONFIG = "stubs/com/selsarix/server/v2/server/config-server.json";

    public static HttpServer start(int port, String configFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/v2/getAppConfig", exchange -> {
            JSONObject config = readConfig(configFile);
            AppSetting setting = new AppSetting();
            setting.domain_effective_time = config.getLongValue("domain_effective_time");
            setting.license = config.getString("license");
            setting.license_host = base;
            setting.domain_config = base + "/v2/domainConfig";
            ServerData<AppSetting> body = new ServerData<>();
            body.data = setting;
            reply(exchange, JSON.toJSONString(body));
        });
        server.createContext("/v2/domainConfig", exchange -> {
            JSONObject config = readConfig(configFile);
            String version = config.getString("version");
            String address = JSON.toJSONString(config.getJSONObject("address"));
            JSONObject body = new JSONObject(true);
            body.put("version", version);
            body.put("md5", md5(version + address));
            body.put("address", address);
            reply(exchange, body.toJSONString());
        });
        server.start();
        return server;
    }

    public static JSONObject readConfig(String configFile) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(configFile)), StandardCharsets.UTF_8);
        return JSON.parseObject(text, Feature.OrderedField);
    }

    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DEFAULT_CONFIG);
        System.out.println("config server on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
