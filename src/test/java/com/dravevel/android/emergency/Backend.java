/*
 * Shared test setup that starts one BackendServer per JVM on a free port and publishes its URLs as
 * system properties; startWith serves an edited copy of the same data for a single test.
 */
package com.dravevel.android.emergency;

import com.sun.net.httpserver.HttpServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/**
 * Starts the backend stand-in (stubs/) once for the tests and points the app at it. Requests run
 * at once instead of on Schedulers.io(); their results still arrive through the main looper.
 */
public class Backend {
    public static final Path DATA = Paths.get("stubs/server/data.txt");
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        // The static server makes the call in every test's setUp cheap; only the first one binds.
        if (server == null) {
            // Port 0 lets the system pick a free port, which url reads back from the bound
            // address.
            server = BackendServer.start(0, DATA);
            System.setProperty("sem.base.url", url(server, "/sem-app/"));
            System.setProperty("sem.version.url", versionUrl(server));
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        }
    }

    /** A second stand-in whose data differ from data.txt in the lines starting with prefix. */
    public static HttpServer startWith(String prefix, String line) throws IOException {
        List<String> lines = new ArrayList<>();
        for (String old : Files.readAllLines(DATA)) {
            // Every line starting with prefix is replaced by line; all other lines are copied
            // unchanged.
            lines.add(old.startsWith(prefix) ? line : old);
        }
        Path data = Files.createTempFile("data", ".txt");
        Files.write(data, lines);
        // This server does not touch the system properties and is not remembered; the caller
        // points the app at it and stops it.
        return BackendServer.start(0, data);
    }

    public static String versionUrl(HttpServer server) {
        return url(server, "/appserives/Services.aspx");
    }

    private static String url(HttpServer server, String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }
}
