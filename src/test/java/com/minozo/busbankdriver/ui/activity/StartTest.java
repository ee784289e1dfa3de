package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.minozo.busbankdriver.AppTestBase;
import com.minozo.busbankdriver.Application;

import org.junit.Test;

/** J1: the start loads the settings, car properties and languages, then opens the login screen. */
public class StartTest extends AppTestBase {

    @Test
    public void startWithoutSessionOpensLogin() {
        launch(SplashActivity.class, new Intent(ApplicationProvider.getApplicationContext(), SplashActivity.class));
        waitUntil("login screen", () -> Application.getLanguages(ApplicationProvider.getApplicationContext()) != null
                && !Application.getLanguages(ApplicationProvider.getApplicationContext()).isEmpty());
        next(LoginActivity.class);
        assertEquals(backend.url() + "/pdf/", Application.getPdfPath(ApplicationProvider.getApplicationContext()));
    }
}
