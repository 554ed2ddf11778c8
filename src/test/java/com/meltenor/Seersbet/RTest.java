/*
 * Robolectric tests that load the app's manifest and resources in a simulated Android runtime and
 * check them against the generated R class. One application context and its Resources are shared
 * by all tests, each of which only reads them, so no test depends on another's order.
 */
package com.meltenor.Seersbet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources resources = context.getResources();

  @Test
  public void appStartsFromItsManifest() {
    ApplicationInfo info = context.getApplicationInfo();
    assertEquals("com.meltenor.Seersbet", context.getPackageName());
    assertEquals("Seersbet", context.getString(info.labelRes));
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void splashThemeTakesAppColoursAndLogo() {
    Resources.Theme theme = resources.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    // Each pair maps a framework theme attribute to the app resource id it must resolve to;
    // resolving with references followed yields the final resource id.
    int[][] expected = {
      {android.R.attr.colorPrimary, R.color.colorPrimary},
      {android.R.attr.colorPrimaryDark, R.color.colorPrimaryDark},
      {android.R.attr.windowSplashScreenBackground, R.color.splashscreen_background},
      {android.R.attr.windowSplashScreenAnimatedIcon, R.drawable.splashscreen_logo}
    };
    TypedValue value = new TypedValue();
    for (int[] pair : expected) {
      assertTrue(theme.resolveAttribute(pair[0], value, true));
      assertEquals(pair[1], value.resourceId);
    }
    // The accent colour only has to resolve; which resource supplies it is not checked.
    assertTrue(theme.resolveAttribute(android.R.attr.colorAccent, value, true));
  }

  @Test
  public void runtimeSettingsHoldPlainValues() {
    assertEquals("localhost", resources.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
    assertEquals("contain", resources.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", resources.getString(R.string.expo_splash_screen_status_bar_translucent));
  }

  @Test
  public void bundledAssetsOpen() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      for (Field field : type.getFields()) {
        // A drawable with no intrinsic size reports -1, so any such entry fails here.
        assertTrue(resources.getDrawable(field.getInt(null), null).getIntrinsicWidth() > 0);
      }
    }
    for (Field field : R.raw.class.getFields()) {
      // The empty body is enough: opening the stream proves the raw resource exists, and
      // try-with-resources closes it.
      try (InputStream in = resources.openRawResource(field.getInt(null))) {}
    }
  }

  @Test
  public void everyIdNamesItsOwnResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        // The nested class's simple name, such as "style" for R.style, must equal the resource
        // type name.
        assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
        // R field names swap dots for underscores, so entry "Theme.App.SplashScreen" matches field
        // Theme_App_SplashScreen.
        assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }
}
