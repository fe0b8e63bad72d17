/*
 * Maps the checked radio button of the sign-up form to the fragment's gender code: girl 0, boy 1,
 * pregnant 2.
 */
package cc.android.supu.fragment;

import android.widget.RadioGroup;

import cc.android.supu.R;

class BSSignGenderChangeListener implements RadioGroup.OnCheckedChangeListener {
    final FragmentBSSign fragment;

    BSSignGenderChangeListener(FragmentBSSign fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 when the group is cleared, leaves the previous gender
        // value in place.
        switch (checkedId) {
            case R.id.rb_girl:
                fragment.gender = 0;
                break;
            case R.id.rb_boy:
                fragment.gender = 1;
                break;
            case R.id.rb_pregnant:
                fragment.gender = 2;
                break;
        }
    }
}
