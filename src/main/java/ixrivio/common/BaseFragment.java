package ixrivio.common;

import android.app.Fragment;

public class BaseFragment extends Fragment {
}
