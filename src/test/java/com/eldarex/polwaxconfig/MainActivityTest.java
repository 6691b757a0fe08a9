package com.eldarex.polwaxconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startsWithToolbarDrawerAndHomeScreen() {
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        assertEquals(activity.getString(R.string.menu_home), toolbar.getTitle().toString());
        assertEquals(1, toolbar.getMenu().size());
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertNotNull(drawer.findViewById(R.id.nav_view));
        assertEquals(R.id.nav_home, Navigation.findNavController(activity,
                R.id.nav_host_fragment_content_main).getCurrentDestination().getId());
        TextView tile = activity.findViewById(R.id.tvPTE50);
        assertEquals(View.VISIBLE, tile.getVisibility());
        assertTrue(tile.isShown());
    }
}
