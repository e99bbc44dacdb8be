/*
 * Wraps the application's Firebase Analytics object in a lazily created singleton that records
 * screen views and category/article events. The first getInstance call builds the helper, which
 * fetches the analytics object from the application singleton once and reuses it for every later
 * call.
 */
package com.tortavex.connect.utils;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortavex.connect.TORTAVEXConnectApplication;

public class AnalyticsHelper {

  private static AnalyticsHelper instance;

  private FirebaseAnalytics analytics;

  public static AnalyticsHelper getInstance() {
    if(instance == null) {
      instance = new AnalyticsHelper();
    }
    return instance;
  }

  private AnalyticsHelper() {
    analytics = TORTAVEXConnectApplication.getInstance().getAnalytics();
  }

  public void trackScreen(Activity activity, String name) {
    analytics.setCurrentScreen(activity, name, null);
  }

  /**
   * Sends two separate events, "category" first and then "article". Each event gets a fresh
   * bundle, so the category parameter is not carried into the article event.
   */
  public void logCategoryArticle(String category, String articleId) {
    // Log Category
    Bundle bundle = new Bundle();
    bundle.putString("category_name", category);
    analytics.logEvent("category", bundle);

    // Log Article
    bundle = new Bundle();
    bundle.putString("article_id", articleId);
    analytics.logEvent("article", bundle);
  }
}
