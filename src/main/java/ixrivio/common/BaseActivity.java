package ixrivio.common;

import android.app.Activity;

public class BaseActivity extends Activity {
}
