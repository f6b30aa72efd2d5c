// Stand-in for the Getui wake SDK's EnhActivity, the activity the SDK opens when woken: a plain activity.
package com.sdk.plus;

import android.app.Activity;

public class EnhActivity extends Activity {
}
