/*
 * Starts the app from the launch intent the package manager reports and checks that SplashActivity
 * starts MainActivity. It then walks MainActivity through its Home, all-categories and favourites
 * pages and opens the side drawer. The native graphics mode lets each screen be drawn into a real
 * bitmap. save runs the looper first, so pending layout and image work lands before drawing.
 */
package com.caldador.eg.Views.Activities;

import static com.caldador.eg.Views.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caldador.eg.R;
import com.caldador.eg.ServiceTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The legacy app's start, as Android starts it: the manifest's launcher under YellowApplication,
 * against the stand-ins, into MainActivity. Each screen passed is saved as a PNG under
 * target/screens/, and what the tabs hold is printed (the README's start command runs this).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends ServiceTestCase {

    @Test
    public void launcherOpensMainWithTheHomeGridFromTheStandInAndTheDrawerOpens() throws Exception {
        // The launch intent comes from the manifest, so changing the launcher activity changes
        // what this test starts.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        save(splash, "1-splash");
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView grid = main.findViewById(R.id.homeCategoriesRecyclerView);
        await(() -> texts(grid).contains("Restaurants"));
        assertEquals(2, grid.getAdapter().getItemCount());
        save(main, "2-main-home");
        System.out.println("Home: " + texts(grid));

        main.mViewPager.setCurrentItem(1);
        RecyclerView categories = main.findViewById(R.id.lstCategories);
        // The list's adapter is set after the page builds, so both the adapter and a first row are
        // awaited before saving.
        await(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        save(main, "3-main-all-categories");
        System.out.println("All categories: " + texts(categories));
        main.mViewPager.setCurrentItem(2);
        // Nothing is awaited on this page; running the looper lets the page switch settle before
        // the screenshot.
        ShadowLooper.idleMainLooper();
        save(main, "4-main-favourites");
        // The list's parent is printed so that text placed beside the list shows too.
        System.out.println("Favourites: " + texts((View) main.findViewById(R.id.favouritesRecyclerView).getParent()));

        main.hmbrgrImageView.performClick();
        // The drawer slides open; a second of fake time lets it finish before the screenshot and
        // the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        save(main, "5-main-drawer");
        ShadowLooper.idleMainLooper();
        assertTrue(main.mDrawerLayout.isDrawerOpen(GravityCompat.START));
    }

    /**
     * Draws the decor view into an ARGB bitmap and writes it to target/screens/<name>.png,
     * creating the folder if it is missing. Width and height are kept at least 1 because
     * createBitmap rejects zero sizes, which an unmeasured view would give.
     */
    private static void save(Activity activity, String name) throws Exception {
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File folder = new File("target/screens");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
