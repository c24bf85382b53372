package com.sylavan.ecoach;

import static org.junit.Assert.assertEquals;

import com.sylavan.ecoach.ui.MainActivity;

import org.junit.Test;

public class SmokeTest extends ServerTestBase {
    @Test
    public void logsIn() {
        MainActivity main = login();
        assertEquals(1, MainApp.getInstance().getCoach().getId());
    }
}
