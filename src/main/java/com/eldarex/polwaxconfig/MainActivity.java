/*
 * Builds the main screen from a view binding. It makes the toolbar the action bar with black
 * drawer and overflow icons, sends taps on the floating button to an email chooser, and ties the
 * drawer menu and toolbar to one NavController. The AppBarConfiguration set up in onCreate is
 * later read by onSupportNavigateUp, so onCreate must run first. It also turns the drawer header
 * text into a tappable web link.
 */
package com.eldarex.polwaxconfig;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.eldarex.polwaxconfig.databinding.ActivityMainBinding;

public class MainActivity extends AppCompatActivity {

    /**
     * Holds the three top-level destinations and the drawer; shared by onCreate and
     * onSupportNavigateUp.
     */
    private AppBarConfiguration mAppBarConfiguration;
    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is inflated before setContentView so its root becomes the activity view;
        // every later lookup of toolbar, fab and drawer goes through it.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must precede setupActionBarWithNavController, which updates the title and icon of this
        // support action bar.
        setSupportActionBar(binding.appBarMain.toolbar);

        // Create DrawerArrowDrawable for the navigation icon
        DrawerArrowDrawable drawerArrowDrawable = new DrawerArrowDrawable(this);
        drawerArrowDrawable.setColor(Color.BLACK); // black hamburger icon

        // Apply the navigation icon
        binding.appBarMain.toolbar.setNavigationIcon(drawerArrowDrawable);

        // Set the overflow icon tint safely
        binding.appBarMain.toolbar.post(() -> {
            // Posted so it runs after onCreate returns; the overflow icon can still be null, hence
            // the check.
            Drawable overflowIcon = binding.appBarMain.toolbar.getOverflowIcon();
            if (overflowIcon != null) {
                overflowIcon.setTint(Color.BLACK); // 3-dot icon
            }
        });

        // FloatingActionButton click listener
        binding.appBarMain.fab.setOnClickListener(view -> {
            // SENDTO with a mailto URI matches only apps that handle mailto links, and the chooser
            // lets the user pick one.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:support@vendor.example")); // Email address

            try {
                startActivity(Intent.createChooser(emailIntent, "Send email using..."));
            } catch (ActivityNotFoundException e) {
                // With no matching app, startActivity throws, and a snackbar is shown instead of
                // crashing.
                Snackbar.make(view, "No email app found", Snackbar.LENGTH_LONG).show();
            }
        });

        // NavigationView & DrawerLayout
        DrawerLayout drawer = binding.drawerLayout;
        NavigationView navigationView = binding.navView;

        // On these three destinations the toolbar shows the drawer icon rather than an up arrow,
        // and pressing it opens the drawer.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_gallery, R.id.nav_side)
                .setOpenableLayout(drawer)
                .build();

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);

        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        // Tapping a drawer item navigates to the destination with the same id and marks it
        // checked.
        NavigationUI.setupWithNavController(navigationView, navController);

        // Header TextView clickable link
        View headerView = navigationView.getHeaderView(0);
        TextView textView = headerView.findViewById(R.id.textView);

        String linkText = "Visit vendor.example";
        SpannableString spannableString = new SpannableString(linkText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/"));
                startActivity(browserIntent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Applied after super so these color, underline and bold settings replace the
                // default link look.
                ds.setColor(Color.parseColor("#01325C"));
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
            }
        };

        // Span runs from 0 to the full text length; exclusive flags keep text inserted at either
        // edge outside it.
        spannableString.setSpan(clickableSpan, 0, linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // Without LinkMovementMethod touches never reach the ClickableSpan, so onClick would not
        // fire.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; adds items to the action bar if present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        // Opens the drawer on top-level destinations or pops the back stack; super runs only when
        // NavigationUI cannot handle it.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }
}
