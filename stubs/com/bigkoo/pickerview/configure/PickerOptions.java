/**
 * Stand-in for the picker library's PickerOptions (com.bigkoo.pickerview): the settings an
 * OptionsPickerBuilder collects and hands to the OptionsPickerView it builds.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public ViewGroup decorView;

    public String cancelText = "Cancel";
    public String submitText = "OK";
    public String titleText = "";
    public String label1 = "";
    public String label2 = "";
    public String label3 = "";

    /** Text sizes in sp. */
    public int contentTextSize = 18;
    public int titleSize = 18;

    public int titleColor = Color.BLACK;
    public int submitColor = Color.BLACK;
    public int cancelColor = Color.GRAY;
    public int titleBgColor = Color.WHITE;
    public int bgColor = Color.WHITE;

    public float lineSpacingMultiplier = 1.6f;
    public int itemVisibleCount = 3;
    public boolean outSideCancelable = true;

    /** Rows selected when the picker opens. */
    public int option1;
    public int option2;
    public int option3;
}
