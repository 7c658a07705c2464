/*
 * Runs the app interactively. main hands this class's one JUnit test to JUnitCore under the
 * Robolectric runner, prints each failure's trace, and exits with 0 on success or 1 otherwise. The
 * test starts an AppHost and reads standard input line by line. It passes each command word and
 * the rest of the line to the matching host call and prints what it finds. A failing command is
 * reported and reading goes on, and the host's after() runs once input ends or quit is read.
 */
package com.melrovel.lvke;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in its host, Robolectric, and reads typed commands until quit or end of input:
 * show | tap TEXT | tap @id [N] | tap @id X Y | type @id TEXT | wifi NAME | wait SECONDS | press @id | release @id |
 * back | quit.
 * Run: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) {
        // The property is set before runClasses, so it is already in place when the Robolectric
        // runner starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1); // the sandbox leaves non-daemon threads behind
    }

    @Test
    public void run() throws IOException {
        // Sends the app's android.util.Log output to the console, next to the command replies.
        ShadowLog.stream = System.out;
        AppHost host = new AppHost();
        try {
            commands(host);
        } finally {
            // Placed in finally so that it runs even when reading input throws IOException.
            host.after(); // closes the app and lets main's System.exit end the program
        }
    }

    private static void commands(AppHost host) throws IOException {
        // start must run before current(), which names the activity it opened.
        host.start();
        System.out.println("Started " + host.current().getClass().getName());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        int shots = 0;
        // Ends at end of input, where readLine returns null, or at a line that is exactly quit
        // once trimmed. Because of that, "quit now" is reported as an unknown command.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            // Splits into at most two parts: "type @et_name Hall robot" gives "type" and "@et_name
            // Hall robot". A blank line gives a single empty word, which the empty case skips.
            String[] words = line.trim().split(" ", 2);
            String rest = words.length > 1 ? words[1].trim() : "";
            try {
                switch (words[0]) {
                    case "show":
                        System.out.println("Activity: " + host.current().getClass().getName());
                        host.describe().forEach(System.out::println);
                        if (ShadowToast.getLatestToast() != null) {
                            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
                        }
                        // shots is raised before the name is built, so the first picture is
                        // target/screen-1.png. FileOutputStream creates no directories, so target
                        // must already exist.
                        System.out.println("Wrote " + screenshot(host, "target/screen-" + (++shots) + ".png"));
                        break;
                    case "tap":
                        // The most specific form is tested first. "@map 10 20" calls
                        // touchAt("map", 10f, 20f), and "@recyclerView 3" calls
                        // tapItem("recyclerView", 3). Any other text starting with @, such as
                        // "@map 1.5 2", goes whole to tapId.
                        if (rest.matches("@\\S+ \\d+ \\d+")) {
                            String[] point = rest.substring(1).split(" ");
                            host.touchAt(point[0], Float.parseFloat(point[1]), Float.parseFloat(point[2]));
                        } else if (rest.startsWith("@") && rest.matches("@\\S+ \\d+")) {
                            String[] item = rest.substring(1).split(" ");
                            host.tapItem(item[0], Integer.parseInt(item[1]));
                        } else if (rest.startsWith("@")) {
                            host.tapId(rest.substring(1));
                        } else {
                            host.tap(rest);
                        }
                        break;
                    case "type":
                        String[] field = rest.split(" ", 2);
                        // The first character is dropped unchecked, so the id must be written with
                        // @ as in the help text. "type @et_name" with no text types an empty
                        // string.
                        host.type(field[0].substring(1), field.length > 1 ? field[1] : "");
                        break;
                    case "wifi":
                        host.joinWifi(rest);
                        break;
                    case "wait":
                        // Text that is not a number throws NumberFormatException, which the
                        // Throwable handler below prints.
                        long seconds = Long.parseLong(rest);
                        host.waitSeconds(seconds);
                        // the map views draw on threads of their own, in real time
                        Thread.sleep(Math.min(seconds, 2) * 1000);
                        host.settle();
                        break;
                    case "press":
                        // Each of press and release sends a single event, so a held press is
                        // press, wait, then release.
                        host.touch(rest.substring(1), MotionEvent.ACTION_DOWN);
                        break;
                    case "release":
                        host.touch(rest.substring(1), MotionEvent.ACTION_UP);
                        break;
                    case "back":
                        host.back();
                        break;
                    case "":
                        break;
                    default:
                        System.out.println("unknown command " + words[0] + "; commands: show | tap TEXT | tap @id [N] | tap @id X Y | type @id TEXT | wifi NAME | wait SECONDS | press @id | release @id | back | quit");
                }
            } catch (AssertionError e) {
                System.out.println(e.getMessage());
            } catch (Throwable e) { // the app or the host failed: say so and read on
                e.printStackTrace(System.out);
            }
        }
    }

    private static String screenshot(AppHost host, String png) throws IOException {
        // Draws the last entry of host.roots(). An empty list throws here, and the command loop
        // catches it.
        View root = host.roots().get(host.roots().size() - 1);
        // Bitmap.createBitmap rejects a zero width or height, so a root not yet laid out at 0x0
        // gives a 1x1 picture instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality argument of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
