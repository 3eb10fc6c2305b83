/*
 * Robolectric tests that check the app's manifest settings and generated resource ids against its
 * packaged resources. Each test reads the shared application and its Resources. One test checks
 * the label, icons and theme. One walks every nested R class by reflection and loads each resource
 * according to its kind. One applies the splash theme and reads its attributes back.
 */
package com.quavavia.presto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void startsFromManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("presto", app.getPackageManager().getApplicationLabel(info));
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdNamesAndLoadsItsResource() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      String kind = type.getSimpleName();
      for (Field field : type.getDeclaredFields()) {
        // Style fields use underscores where the resource name has dots, so the field
        // Theme_App_SplashScreen is checked against "style/Theme.App.SplashScreen".
        String name = kind.equals("style") ? field.getName().replace('_', '.') : field.getName();
        // R fields are static, so no instance is passed.
        int id = field.getInt(null);
        assertEquals("com.quavavia.presto:" + kind + "/" + name, res.getResourceName(id));
        switch (kind) {
          case "color": res.getColor(id, null); break;
          case "drawable": case "mipmap": assertNotNull(res.getDrawable(id, null)); break;
          case "integer": res.getInteger(id); break;
          case "raw": try (InputStream in = res.openRawResource(id)) { in.read(); } break;
          case "string": assertNotNull(res.getString(id)); break;
          // Any kind not listed above, such as style, is applied to a fresh theme.
          default: res.newTheme().applyStyle(id, true);
        }
        count++;
      }
    }
    // This is the total across all kinds, so adding or removing any resource means changing this
    // number.
    assertEquals(66, count);
  }

  @Test
  public void themesCarryTheirColoursAndDrawables() {
    Resources.Theme splash = res.newTheme();
    splash.applyStyle(R.style.Theme_App_SplashScreen, true);
    // Each getResourceId index below follows this array's order. A result of 0 means the attribute
    // did not resolve.
    TypedArray a = splash.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary,
        android.R.attr.colorPrimaryDark, android.R.attr.editTextBackground,
        android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon});
    assertEquals(R.color.colorPrimary, a.getResourceId(0, 0));
    assertEquals(R.color.colorPrimaryDark, a.getResourceId(1, 0));
    assertEquals(R.drawable.rn_edit_text_material, a.getResourceId(2, 0));
    assertEquals(R.color.splashscreen_background, a.getResourceId(3, 0));
    assertEquals(R.drawable.splashscreen_logo, a.getResourceId(4, 0));
    a.recycle();
  }
}
