package com.google.ads;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Locale;

public class r implements o {

  @Override
  public void a(com.google.ads.internal.d adContext,
      HashMap<String, String> params,
      WebView adWebView) {
    String clickUrl = params.get("u");
    if (clickUrl == null) {
      com.google.ads.util.b.e("Could not get URL from click gmsg.");
      return;
    }

    com.google.ads.internal.g tracker = adContext.n();
    if (tracker != null) {
      /*
       * For admob.com hosts, hand the partial path of the click URL to the
       * tracker.
       */
      Uri uri = Uri.parse(clickUrl);
      String host = uri.getHost();
      if (host != null && host.toLowerCase(Locale.US).endsWith(".admob.com")) {
        String path = uri.getPath();
        String pathPartial = null;
        if (path != null) {
          String[] splitPath = path.split("/");
          if (splitPath.length >= 4) {
            // Take the second and third parts of the path.
            //   e.g. /ads/conversion_tracking/conv.php = conversion_tracking/conv.php
            pathPartial = splitPath[2] + "/" + splitPath[3];
          }
        }
        tracker.a(pathPartial);
      }
    }
    n adComponents = adContext.i();

    // Obtain the context used to open the click URL.
    Context browserContext = adComponents.f.a();

    // Let the parameter appender, if any, process the URL.
    Uri uri = Uri.parse(clickUrl);
    try {
      al appender = adComponents.s.a();
      if (appender != null && appender.a(uri)) {
        uri = appender.a(uri, browserContext);
      }
    } catch (am uae) {
      com.google.ads.util.b.e("Unable to append parameter to URL: " + clickUrl);
    }

    // Open the URL on a new thread.
    Thread t = new Thread(new ae(uri.toString(), browserContext));
    t.start();
  }
}
