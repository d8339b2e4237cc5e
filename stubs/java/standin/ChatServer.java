/*
 * Stand-in for the chat server the chat APIs name (CreateConversationApi, ConversationsApi),
 * which can't be had here: a local HTTP server (JDK com.sun.net.httpserver) on this machine.
 * It keeps the conversations created through it and lists a bot's conversations back, answering
 * in the {success, error_msg, result} form RequestHandler reads; a request without
 * "Authorization: Bearer <token>" gets 401. Other paths (the default server's) get 404.
 * The app reaches it through EasyHttp's setting: -Deasyhttp.host=<getUrl()>.
 * Run alone: java -cp <class path> standin.ChatServer <port> <token>
 */
package standin;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class ChatServer {
    private final HttpServer server;
    private final String token;
    private final List<JSONObject> conversations = new ArrayList<>();

    public ChatServer(int port, String token) throws IOException {
        this.token = token;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v1/conversation/create", exchange -> handle(exchange, true));
        server.createContext("/v1/conversations", exchange -> handle(exchange, false));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("-Deasyhttp.host=" + new ChatServer(Integer.parseInt(args[0]), args[1]).getUrl());
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange, boolean create) throws IOException {
        int status = 200;
        JSONObject reply = new JSONObject();
        reply.put("success", false);
        JSONObject params = params(exchange);
        String botId = params.getString("bot_id");
        if (!("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            status = 401;
            reply.put("error_msg", "unauthorized");
        } else if (botId == null || botId.isEmpty()) {
            reply.put("error_msg", "bot_id is required");
        } else {
            reply.put("success", true);
            reply.put("error_msg", "");
            synchronized (conversations) {
                if (create) {
                    JSONObject conversation = new JSONObject();
                    conversation.put("conversation_id", String.valueOf(conversations.size() + 1));
                    conversation.put("bot_id", botId);
                    conversation.put("messages", params.getString("messages"));
                    conversations.add(conversation);
                    reply.put("result", conversation);
                } else {
                    JSONArray list = new JSONArray();
                    for (JSONObject conversation : conversations) {
                        if (botId.equals(conversation.getString("bot_id"))) list.add(conversation);
                    }
                    reply.put("result", list);
                }
            }
        }
        byte[] bytes = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The request's fields: its JSON body, else its query. */
    private static JSONObject params(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!body.isEmpty()) return JSON.parseObject(body);
        JSONObject params = new JSONObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] field = pair.split("=", 2);
                params.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8),
                        field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }
}
