package com.lp.teckin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app as a user would and plays a script of user actions, printing the screen after each
 * step. Run: mvn -q test -Dtest=Launch -Dlaunch.script=FILE (see the README for the script's form).
 * Surefire's default name patterns leave this class out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHost.class)
public class Launch {

    @Test
    public void run() throws Exception {
        String script = System.getProperty("launch.script");
        List<String> lines = script == null ? List.of() : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8);
        AppDriver app = AppDriver.start();
        try {
            System.out.println(app.describe());
            for (String raw : lines) {
                String line = raw.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                String[] words = line.split("\\s+", 3);
                switch (words[0]) {
                    case "tap":
                        app.tap(line.substring(4).trim());
                        break;
                    case "type":
                        app.type(words[1], words.length > 2 ? words[2].replace("$code", lastCode(app)) : "");
                        break;
                    case "back":
                        app.back();
                        break;
                    case "wait":
                        app.waitMs(Long.parseLong(words[1]));
                        break;
                    case "row":
                        app.pickRow(words[1], Integer.parseInt(words[2]));
                        break;
                    case "show":
                        break;
                    case "wheel":
                        app.pickWheelItem(words[1], Integer.parseInt(words[2]));
                        break;
                    case "drag":
                        // drag ID X1 Y1 X2 Y2: fractions of the view's width and height
                        String[] at = line.split("\\s+");
                        app.drag(at[1], Float.parseFloat(at[2]), Float.parseFloat(at[3]), Float.parseFloat(at[4]), Float.parseFloat(at[5]));
                        break;
                    case "touch":
                        app.drag(words[1], 0.5f, 0.5f, 0.5f, 0.5f);
                        break;
                    case "widget":
                        // widget | widget tap X
                        if (words.length > 1 && "tap".equals(words[1])) {
                            app.tapWidget(words[2]);
                        } else {
                            app.addWidget();
                        }
                        break;
                    case "push":
                        // push {"code":"2000","title":"...","msg":"..."}: the data pairs of a push message
                        java.util.Map<String, String> data = new java.util.LinkedHashMap<>();
                        com.google.gson.JsonParser.parseString(line.substring(4).trim()).getAsJsonObject().entrySet()
                                .forEach(pair -> data.put(pair.getKey(), pair.getValue().getAsString()));
                        app.deliverPush(data);
                        break;
                    case "message":
                        // message ACCOUNT {"type":2,"uuid":"...","msg":{...}}: the backend's operators post it
                        postMessage(app, words[1], words.length > 2 ? words[2] : "{}");
                        break;
                    case "notification":
                        app.tapNotification(words.length > 1 ? line.substring(12).trim() : null);
                        break;
                    case "allow":
                    case "deny":
                        app.answerPermissions("allow".equals(words[0]));
                        break;
                    case "pick":
                        app.pickFile(line.substring(4).trim());
                        break;
                    case "device":
                        // device unplug ID | device plug ID (the Tuya stand-in's device goes off or on line)
                        com.tuya.smart.standin.Cloud.get().setOnline(words[2], "plug".equals(words[1]));
                        app.settle();
                        break;
                    case "pull":
                        app.pullDown(words[1]);
                        break;
                    case "shortcut":
                        app.openShortcut(words[1]);
                        break;
                    case "location":
                        // location on | location LAT LON
                        if ("on".equals(words[1])) {
                            app.allowLocation();
                        } else {
                            app.setLocation(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                        }
                        break;
                    case "camera":
                        // camera qr [uuid] | camera unplug uuid | camera plug uuid
                        String uuid = words.length > 2 ? words[2] : null;
                        if ("qr".equals(words[1])) {
                            System.out.println("-- the camera read the code: " + app.showQrCodeToCamera(uuid));
                        } else {
                            app.setCameraOnline(uuid, "plug".equals(words[1]));
                        }
                        break;
                    default:
                        System.out.println("unknown step: " + line);
                        continue;
                }
                System.out.println(app.describe());
                for (String link : app.externalIntents()) {
                    System.out.println("-- opened outside the app: " + link);
                }
                app.externalIntents().clear();
            }
        } finally {
            app.stop();
        }
    }

    /**
     * Adds a message (type, the camera's uuid, msg: the fields of its type) to the account's list at
     * the backend, as the backend's operators would.
     */
    private static void postMessage(AppDriver app, String account, String json) {
        com.lp.server.Accounts.User user = app.server().accounts().userByAccount(account);
        com.google.gson.JsonObject message = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        if (user == null || !message.has("type")) {
            System.out.println("-- no message: " + (user == null ? "no account " + account : "no type"));
            return;
        }
        int id = app.server().messages().post(user.uid, message.get("type").getAsInt(),
                message.has("uuid") ? message.get("uuid").getAsString() : "",
                message.has("msg") ? message.getAsJsonObject("msg") : new com.google.gson.JsonObject());
        System.out.println("-- message " + id + " posted to " + account);
    }

    /** The last verification code the backend stand-in printed (what the user reads from its log). */
    private static String lastCode(AppDriver app) {
        String code = "";
        for (String line : app.server().logLines()) {
            if (line.startsWith("verification code for ")) {
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }
}
