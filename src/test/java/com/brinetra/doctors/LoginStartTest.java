package com.brinetra.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.brinetra.doctors.modules.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginStartTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void appStartsOnTheLoginScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Activity login = StandInRule.launch();
        assertTrue(login instanceof LoginActivity);
        assertTrue(login.findViewById(R.id.project_ll).isShown());
        assertTrue(login.findViewById(R.id.account) instanceof EditText);
        assertTrue(login.findViewById(R.id.password) instanceof EditText);
        assertTrue(login.findViewById(R.id.submit).isShown());
    }

    @Test
    public void pickedProjectIsShownAndSaved() {
        Activity login = StandInRule.launch();
        StandInRule.pickProject(login, "格列卫");
        assertEquals("格列卫", ((TextView) login.findViewById(R.id.project)).getText().toString());
        assertEquals("1", App.projId);
        assertEquals(standIn.server.baseUrl() + "/", com.brinetra.doctors.utils.Contacts.SERVER);
    }
}
