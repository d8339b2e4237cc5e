/*
 * Stand-in for EasyHttp (com.hjq.http), which no registry serves: the registered set-up (the
 * OkHttpClient, the default server, the handler) that every request uses.
 */
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;
import okhttp3.OkHttpClient;

public final class EasyConfig {
    private static EasyConfig instance;

    private final OkHttpClient client;
    private IRequestServer server;
    private IRequestHandler handler;

    private EasyConfig(OkHttpClient client) {
        this.client = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    /**
     * Before into() has run, this stub returns null, whereas EasyHttp's own EasyConfig throws
     * IllegalStateException.
     */
    public static EasyConfig getInstance() {
        return instance;
    }

    public EasyConfig setServer(IRequestServer server) {
        this.server = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        this.handler = handler;
        return this;
    }

    /** 注册为全局配置 */
    public void into() {
        instance = this;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public IRequestServer getServer() {
        return server;
    }

    public IRequestHandler getHandler() {
        return handler;
    }
}
