// Stand-in for AppCompat's activity (androidx.appcompat.app.AppCompatActivity), which the app's
// sources reach under this scrambled name; androidx is not served here.
package b.b.k;

import android.app.Activity;

public class l_2 extends Activity {
}
