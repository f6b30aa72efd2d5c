/*
 * Base activity that logs a show event under unity when created, and a close event only when a
 * pause happens as the activity finishes, not on ordinary pauses.
 */
package com.alvaza.bridge;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.lib.utils.EventLogger;

public class UnityBaseActivity extends FragmentActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventLogger.logEvent("unity", "show", null);
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (isFinishing()) {
      EventLogger.logEvent("unity", "close", null);
    }
  }
}
