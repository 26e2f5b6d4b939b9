/*
 * Keeps the port chosen at start so that restart() brings the server back at the same URL, letting
 * a test cut the server off and restore it mid-test.
 */
package com.garlanor.shoppingguide.testutil;

import org.junit.rules.ExternalResource;

import stubserver.ApiStubServer;

/**
 * Starts the stand-in API server on a free port and points the app at it (api.base.url);
 * stop() and restart() take it down and bring it back on the same port.
 */
public class StubServerRule extends ExternalResource {
    private ApiStubServer server;
    private int port;

    @Override
    protected void before() throws Throwable {
        server = ApiStubServer.start(0);
        port = server.getPort();
        System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/");
    }

    @Override
    protected void after() {
        stop();
        System.clearProperty("api.base.url");
    }

    /**
     * Clearing server makes a repeated stop do nothing, such as after() following a test's own
     * stop().
     */
    public void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public void restart() throws Exception {
        stop();
        server = ApiStubServer.start(port);
    }
}
