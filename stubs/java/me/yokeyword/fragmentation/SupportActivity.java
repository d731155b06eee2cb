// Stand-in for Fragmentation's SupportActivity (me.yokeyword.fragmentation), which no registry serves here:
// an AppCompatActivity whose back key goes through onBackPressedSupport(), the one back hook subclasses override.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    @Override
    public final void onBackPressed() {
        onBackPressedSupport();
    }

    /** The back hook: pops the fragment back stack, or finishes the activity when it is empty. */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
