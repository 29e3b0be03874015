package com.syvovan.haojinhuo;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The start command (README): starts the stand-in server and the app under Robolectric, from the manifest's
 * launcher or from the screen named as argument, runs it until it settles, prints the screen and its visible
 * texts and writes a PNG of it (into the folder of -Dstart.out). Then it reads input lines (typed, or from the
 * file of -Dstart.input), the host's part of a phone, and prints the screen after each: tap <view id> [list
 * position], tap "<text>" (the view showing it), type <view id> [n] <text> (into the n-th field with that id),
 * swipe <view id> (to the next page), press <view id> [list position] (a long press), drag <list id> <from> <to>,
 * back (the back key), start <screen>, wait <ms>, show (prints and writes a PNG); the other apps' parts: scan <text>
 * (the camera sees its QR code), notice <extras> (a tapped push notice), pick <file> (the gallery, camera or crop app
 * answers), link <url> (the web page goes to it). A view or row below the screen is scrolled into sight first. The
 * phone has WeChat and a contacts provider.
 */
@RunWith(AppHost.Runner.class)
public class Start {
    private int shots;

    public static void main(String[] args) {
        System.setProperty("start.screen", args.length > 0 ? args[0] : "");
        Result result = new JUnitCore().run(Start.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String screen = System.getProperty("start.screen", "");
        AppHost.verbose = true;
        AppHost.installWeChat();
        AppHost.contacts();
        if (screen.isEmpty()) {
            AppHost.startLauncher();
        } else {
            AppHost.start(screen);
        }
        show();
        String input = System.getProperty("start.input", "");
        BufferedReader in = new BufferedReader(input.isEmpty() ? new InputStreamReader(System.in, StandardCharsets.UTF_8)
                : new InputStreamReader(new FileInputStream(input), StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            String rest = line.trim().substring(w[0].length()).trim();
            System.out.println("> " + line.trim());
            try {
                switch (w[0]) {
                    case "tap":
                        if (w[1].startsWith("\"")) {
                            AppHost.tapText(line.trim().substring(3).trim().replaceAll("^\"|\"$", ""));
                        } else {
                            AppHost.tap(w[1], w.length > 2 ? Integer.parseInt(w[2]) : -1);
                        }
                        break;
                    case "type":
                        String[] nth = (w.length > 2 ? w[2] : "").split("\\s+", 2);
                        if (nth.length == 2 && nth[0].matches("\\d+")) {
                            AppHost.type(w[1], Integer.parseInt(nth[0]), nth[1]);
                        } else {
                            AppHost.type(w[1], w.length > 2 ? w[2] : "");
                        }
                        break;
                    case "press":
                        AppHost.press(w[1], w.length > 2 ? Integer.parseInt(w[2]) : -1);
                        break;
                    case "drag":
                        String[] rows = w[2].split("\\s+");
                        AppHost.drag(w[1], Integer.parseInt(rows[0]), Integer.parseInt(rows[1]));
                        break;
                    case "scan":
                        AppHost.scan(rest);
                        break;
                    case "notice":
                        AppHost.notice(rest);
                        break;
                    case "pick":
                        AppHost.pick(rest);
                        break;
                    case "link":
                        System.out.println(AppHost.link(rest) ? "(the app took it)" : "(the page loads it)");
                        break;
                    case "swipe":
                        AppHost.swipe(w[1]);
                        break;
                    case "back":
                        AppHost.back();
                        break;
                    case "start":
                        AppHost.start(w[1]);
                        break;
                    case "wait":
                        AppHost.run(Long.parseLong(w[1]));
                        break;
                    case "show":
                        show();
                        continue;
                    case "":
                        continue;
                    default:
                        System.out.println("(tap <view id> [list position] | tap \"<text>\" | type <view id> [n] <text> | swipe <view id>"
                                + " | press <view id> [list position] | drag <list id> <from> <to> | back | start <screen> | wait <ms>"
                                + " | show | scan <text> | notice <extras> | pick <file> | link <url>)");
                        continue;
                }
            } catch (AssertionError e) {
                System.out.println("(" + e.getMessage().replaceFirst("(?s);.*", "") + ")");
            } catch (RuntimeException | java.io.IOException e) {
                System.out.println("(the app failed:)");
                e.printStackTrace(System.out);
            }
            System.out.print(AppHost.describe());
        }
    }

    private void show() throws Exception {
        System.out.print(AppHost.describe());
        File png = new File(System.getProperty("start.out", "target/screens"),
                String.format("screen-%02d-%s.png", ++shots, AppHost.top().getClass().getSimpleName()));
        System.out.println("(picture: " + AppHost.screenshot(png) + ")");
    }
}
