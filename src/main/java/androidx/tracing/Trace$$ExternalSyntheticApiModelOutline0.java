/*
 * Static wrappers that build or call Android platform types from newer API levels: a WebView
 * tracing config builder, a Topics request builder, a job content trigger, a typed
 * foreground-service start, a display cutout mode setter and an in-memory dex class loader. No
 * fields are kept, so the calls can be made in any order.
 */
package androidx.tracing;

import android.adservices.topics.GetTopicsRequest;
import android.app.Notification;
import android.app.job.JobInfo;
import android.net.Uri;
import android.view.WindowManager;
import android.webkit.TracingConfig;

import androidx.work.impl.foreground.SystemForegroundService;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

/** Utility class for APIs added to Android in new API levels. */
public final class Trace$$ExternalSyntheticApiModelOutline0 {

  // android.webkit

  public static TracingConfig.Builder m_2() {
    return new TracingConfig.Builder();
  }

  // android.adservices.topics

  public static GetTopicsRequest.Builder m() {
    return new GetTopicsRequest.Builder();
  }

  // android.app.job

  public static JobInfo.TriggerContentUri m(Uri uri, int flag) {
    // The flag goes to the platform unchecked, where 0 or FLAG_NOTIFY_FOR_DESCENDANTS are the
    // accepted values.
    return new JobInfo.TriggerContentUri(uri, flag);
  }

  // android.app.Notification

  /** Intentionally empty. */
  public static void m_3() {}

  public static void m(
      SystemForegroundService service, int id, Notification notification, int foregroundServiceType) {
    // The overload with a service type mask is used, and the platform checks that mask against the
    // types the service declares in its manifest.
    service.startForeground(id, notification, foregroundServiceType);
  }

  // android.view

  public static void m(
      WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
    // Only the passed params object changes, and the window sees it once the params are applied,
    // for example through updateViewLayout.
    layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
  }

  // dalvik.system
  public static InMemoryDexClassLoader m(
      ByteBuffer buffer, ClassLoader parent) {
    // Dex bytes come from the buffer, and the parent loader is asked first under normal
    // delegation.
    return new InMemoryDexClassLoader(buffer, parent);
  }

  /** Intentionally empty. */
  public static void m$1() {}

  /** Intentionally empty. */
  public static void m$2() {}
}
