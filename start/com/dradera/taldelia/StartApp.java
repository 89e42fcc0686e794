package com.dradera.taldelia;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.dradera.taldelia.ui.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the launcher activity under Robolectric with the backend replacement on
 * 127.0.0.1, runs the main looper in real time and prints each screen it reaches. Launched twice,
 * so the second launch shows the stored first_login at work. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppHost.server();
        for (int launch = 1; launch <= 2; launch++) {
            System.out.println("== launch " + launch);
            Activity screen = AppHost.launch(SplashActivity.class);
            show(screen);
            for (int i = 0; i < 5; i++) {
                AppHost.run(1000);
                System.out.println("   splash " + AppHost.texts(screen));
            }
            while ((screen = AppHost.awaitNext(5000)) != null) {
                AppHost.run(1500);
                show(screen);
                if (screen.getClass().getSimpleName().equals("GuideActivity")) {
                    ViewPager pages = screen.findViewById(R.id.page);
                    for (int page = 1; page < pages.getAdapter().getCount(); page++) {
                        pages.setCurrentItem(page);
                        AppHost.run(500);
                        System.out.println("   guide page " + (page + 1) + " of " + pages.getAdapter().getCount());
                    }
                    screen.findViewById(R.id.tv_go).performClick();
                } else {
                    break;
                }
            }
        }
    }

    private static void show(Activity screen) {
        String texts = AppHost.texts(screen).toString().replaceAll("\\s+", " ");
        System.out.println(screen.getClass().getSimpleName() + " " + (texts.length() > 200 ? texts.substring(0, 200) + " ...]" : texts));
    }
}
