// Stand-in for the JPush client's DActivity, the activity the SDK opens when another app wakes it: a plain activity.
package cn.jpush.android.service;

import android.app.Activity;

public class DActivity extends Activity {
}
