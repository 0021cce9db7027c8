// Stand-in for AppCompat's activity (androidx.appcompat.app.AppCompatActivity); androidx is not
// served here.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
