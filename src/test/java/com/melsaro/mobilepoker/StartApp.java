package com.melsaro.mobilepoker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.melsaro.mobilepoker.testing.PokerAppTest;
import com.melsaro.mobilepoker.ui.launcher.LauncherActivity;
import com.melsaro.mobilepoker.ui.login.LoginActivity;
import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command (not a test: surefire runs it only when named). It starts the
 * stand-in server, launches the manifest's launcher activity under Robolectric, follows the app's
 * own flow (launcher, login as alice, lobby) and writes a PNG of each screen it reaches under
 * target/screens/, printing their names.
 */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends PokerAppTest {

    @Test
    public void start() throws IOException {
        LauncherActivity launcher = open(LauncherActivity.class);
        shot(launcher, "1-launcher");
        LoginActivity login = next(launcher, LoginActivity.class);
        run(500);
        shot(login, "2-login");
        typeLogin(login, System.getProperty("user", "alice"), System.getProperty("password", "secret"));
        LobbyActivity lobby = next(login, LobbyActivity.class);
        run(3000);
        shot(lobby, "3-lobby");
    }

    private static void shot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath());
    }
}
