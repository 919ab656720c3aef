/**
 * Stand-in for the picker library's OnOptionsSelectListener (com.bigkoo.pickerview): told the chosen
 * row of each column when the user confirms an OptionsPickerView.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** options1..3 are the chosen rows of columns 1..3 (0 for a column not shown); v is the confirm button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
