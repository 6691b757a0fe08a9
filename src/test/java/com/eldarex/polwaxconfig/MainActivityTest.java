/*
 * Drives the launcher activity under Robolectric and checks its shell: the toolbar, the navigation
 * drawer, the floating button and the drawer header link. Each test starts the activity fresh
 * through the shared start helper and acts on a view or menu. It then runs the main looper before
 * reading the navigation controller or the intent the shadow activity recorded, because navigation
 * and started activities only appear once queued work has run.
 */
package com.eldarex.polwaxconfig;

import static com.eldarex.polwaxconfig.Forms.idle;
import static com.eldarex.polwaxconfig.Forms.openFromDrawer;
import static com.eldarex.polwaxconfig.Forms.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.Navigation;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Reads the id of the screen the navigation host shows now; the tests compare it with the
     * drawer menu ids, which match the destinations they open.
     */
    private static int destination(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_content_main)
                .getCurrentDestination().getId();
    }

    @Test
    public void startsWithToolbarDrawerAndHomeScreen() {
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // A drawer-arrow drawable as the navigation icon means the toolbar is wired to the drawer,
        // and its tint is expected to be black.
        assertEquals(Color.BLACK, ((DrawerArrowDrawable) toolbar.getNavigationIcon()).getColor());
        assertEquals(activity.getString(R.string.menu_home), toolbar.getTitle().toString());
        assertEquals(1, toolbar.getMenu().size());
        NavigationView navView = activity.findViewById(R.id.nav_view);
        // Two drawer entries, one for each form screen, plus a single header view.
        assertEquals(2, navView.getMenu().size());
        assertEquals(1, navView.getHeaderCount());
        assertEquals(R.id.nav_home, destination(activity));
        assertTrue(activity.findViewById(R.id.tvPTE50).isShown());
    }

    @Test
    public void drawerMenuOpensGalleryAndBackReturnsHome() {
        MainActivity activity = start();
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer is opened without animation, as a user would reach the menu, and the entry is
        // then fired directly through its menu action.
        openFromDrawer(activity, R.id.nav_gallery);
        assertEquals(R.id.nav_gallery, destination(activity));
        assertTrue(activity.findViewById(R.id.tv_T10).isShown());
        assertEquals(activity.getString(R.string.menu_gallery),
                ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        // Back from the gallery pops its entry and returns to home, the destination the activity
        // starts on.
        activity.onBackPressed();
        idle();
        assertEquals(R.id.nav_home, destination(activity));
        assertTrue(activity.findViewById(R.id.tvPTE50).isShown());
    }

    @Test
    public void drawerIconOpensDrawerOnTopLevelScreen() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        // The home menu item is what the toolbar's navigation icon sends; on a top-level screen it
        // opens the drawer instead of navigating up.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // Robolectric draws no frames: advance the clock, then run the drawer's draw-time step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        idle();
        // isDrawerOpen only turns true once the slide has settled, unlike isDrawerVisible, which
        // is why the clock advance and scroll step come first.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void fabOffersSupportEmailThroughChooser() {
        MainActivity activity = start();
        activity.findViewById(R.id.fab).performClick();
        // The button starts a chooser, not the email intent itself, so the mail intent is read
        // back from the chooser's extra.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:support@vendor.example", email.getDataString());
    }

    @Test
    public void fabShowsSnackbarWhenNoEmailAppCanTakeIt() {
        MainActivity activity = start();
        // With activity checking on, Robolectric throws when no activity resolves a started
        // intent, which drives the button into its snackbar fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.fab).performClick();
        idle();
        // Looked up by the material library's own id; a null result would mean no snackbar
        // appeared.
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull(snackbar);
        assertEquals("No email app found", snackbar.getText().toString());
    }

    @Test
    public void headerLinkOpensVendorSite() {
        MainActivity activity = start();
        NavigationView navView = activity.findViewById(R.id.nav_view);
        TextView link = navView.getHeaderView(0).findViewById(R.id.textView);
        assertEquals("Visit vendor.example", link.getText().toString());
        Spanned text = (Spanned) link.getText();
        // Exactly one clickable span covers the header text, and calling its onClick runs what a
        // tap on the link runs.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(link);
        // The span starts a plain view intent for the site address rather than opening an in-app
        // screen.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://vendor.example/", browser.getDataString());
    }
}
