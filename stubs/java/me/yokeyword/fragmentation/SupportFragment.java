// Stand-in for Fragmentation's SupportFragment (me.yokeyword.fragmentation), which no registry serves here:
// an androidx Fragment with the keyboard helper the app calls.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment {

    /** Hides the soft keyboard of the fragment's window, if the fragment is still attached. */
    public void hideSoftInput() {
        Activity activity = getActivity();
        if (activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
