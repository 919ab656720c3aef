/*
 * Static helpers that build Android-PickerView option pickers with one shared look: cancel and
 * confirm buttons, a white background, black title and confirm text, grey cancel text, wide line
 * spacing, and cancelling on a tap outside. The caller supplies the decor view to attach to, the
 * data lists, the rows selected at start, and the listener that receives the chosen indexes. Each
 * helper loads the data into the built picker and returns it without showing it.
 */
package com.taldatra.noise.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.taldatra.noise.R;

import java.util.List;

public class MyPickerView {
    /**
     * 单列选择
     */
    public static <T> OptionsPickerView<T> initListPicker(Context context, ViewGroup decorView,
                                                          int initSelectId, List<T> list,
                                                          OnOptionsSelectListener optionsSelectListener) {
        // Shows three visible rows and starts on row initSelectId; no title text is set.
        OptionsPickerView<T> pickerView = new OptionsPickerBuilder(context, optionsSelectListener)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(20)
                .setTitleSize(14)
                .setTitleText(null)
                .setOutSideCancelable(true)
                .setTitleColor(context.getResources().getColor(R.color.black))
                .setSubmitColor(context.getResources().getColor(R.color.black))
                .setCancelColor(context.getResources().getColor(R.color.grey9))
                .setTitleBgColor(context.getResources().getColor(R.color.white))
                .setBgColor(context.getResources().getColor(R.color.white))
                .setLineSpacingMultiplier(3f)//设置两横线上下间距，倍数越高，上下间距越大
                .setItemVisibleCount(3)//显示几个选项
                .setDecorView(decorView)
                .setSelectOptions(initSelectId)
                .build();
        // The data is loaded after build, as a single column.
        pickerView.setPicker(list);
        return pickerView;
    }

    /**
     * 多列选择
     */
    public static <T, V> OptionsPickerView initListPicker(Context context, ViewGroup decorView, List<T> list,
                                                          int position1, List<V> list2, int position2, String title,
                                                          OnOptionsSelectListener optionsSelectListener) {
        // Two-column variant with a title, five visible rows, and starting rows position1 and
        // position2.
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, optionsSelectListener)
                .setLabels("", "", "")
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(17)
                .setTitleSize(17)
                .setTitleText(title)
                .setItemVisibleCount(5)
                .setOutSideCancelable(true)
                .setTitleColor(context.getResources().getColor(R.color.black))
                .setSubmitColor(context.getResources().getColor(R.color.black))
                .setCancelColor(context.getResources().getColor(R.color.grey9))
                .setTitleBgColor(context.getResources().getColor(R.color.white))
                .setBgColor(context.getResources().getColor(R.color.white))
                .setLineSpacingMultiplier(3f)//设置两横线上下间距，倍数越高，上下间距越大
                .setOutSideCancelable(true)//设置点外取消
                .setSelectOptions(position1,position2)
                .setDecorView(decorView)
                .build();
        // The two lists fill independent columns; the null third list leaves the third column
        // unused.
        pickerView.setNPicker(list,list2,null);
        // The back key does not dismiss this picker; the buttons or a tap outside must be used.
        pickerView.setKeyBackCancelable(false);
        return pickerView;
    }
}
