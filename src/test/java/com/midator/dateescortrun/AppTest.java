/*
 * Runs the aapt tool on target/app.apk and checks its text dumps against the generated build
 * constants and the fields of both resource classes.
 */
package com.midator.dateescortrun;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class AppTest {
  /**
   * Needs aapt on the path and reads only its standard output, to its end.
   */
  static String dump(String what) throws Exception {
    return new String(new ProcessBuilder("aapt", "dump", what, "target/app.apk").start().getInputStream().readAllBytes());
  }

  @Test
  public void packageCarriesBuildConfigAndName() throws Exception {
    String badging = dump("badging");
    // The header must begin with id, version code and version name in that order.
    assertTrue(badging, badging.startsWith("package: name='" + BuildConfig.APPLICATION_ID + "' versionCode='"
        + BuildConfig.VERSION_CODE + "' versionName='" + BuildConfig.VERSION_NAME + "'")
        && badging.contains("application-label:'Program'"));
  }

  @Test
  public void packageHoldsEveryResourceOfR() throws Exception {
    // Dots become underscores so dotted resource names match their field names.
    String resources = dump("resources").replace('.', '_');
    for (Class<?> r : new Class<?>[] {R.class, com.midator.dateescortrun.resources.R.class})
      for (Class<?> type : r.getDeclaredClasses())
        for (Field f : type.getDeclaredFields())
          assertTrue(f.getName(), resources.contains(":" + type.getSimpleName() + "/" + f.getName() + ":"));
  }
}
