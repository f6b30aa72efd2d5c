package cm.lib.tool;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's activities (splash, model screens, wallpaper screens). */
public class CMBaseActivity extends AppCompatActivity {
}
