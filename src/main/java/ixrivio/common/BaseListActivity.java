package ixrivio.common;

import android.app.ListActivity;

public class BaseListActivity extends ListActivity {
}
