package com.brinetra.doctors;

import android.app.Activity;

import com.brinetra.doctors.utils.Contacts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.StandInServer;

/**
 * The README's start command (not a test; surefire runs it only when named with -Dtest=StartApp):
 * starts the stand-in server with stubs/standin/data.json on 127.0.0.1, points the app's project
 * list at it, launches the launcher activity under Robolectric and prints what the screen shows.
 * With -Dproject=NAME -Dphone=.. -Dpassword=.. it also picks the project and logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/standin/data.json")), StandardCharsets.UTF_8);
        StandInServer server = StandInServer.start(0, json);
        Contacts.ITEM_SERVER_TEST = server.baseUrl() + "/";
        System.out.println("stand-in server: " + server.baseUrl());
        Activity screen = StandInRule.launch();
        print(screen);
        String project = System.getProperty("project");
        if (project != null) {
            screen = new StandInRule().login(project, System.getProperty("phone"), System.getProperty("password"));
            StandInRule.waitFor(() -> true);
            Thread.sleep(1000);
            StandInRule.waitFor(() -> true);
            print(screen);
        }
        server.stop();
    }

    private static void print(Activity screen) {
        System.out.println("=== " + screen.getClass().getName() + " ===");
        System.out.print(StandInRule.screenText(screen.getWindow().getDecorView()));
    }
}
