/*
 * Replaces the ad SDK's dislike dialog with the app's own layout. onCreate lists the filter words'
 * names in a ListView and shows the personalization prompt beneath. Both click paths close the
 * dialog and then pass the chosen FilterWord or prompt to the listener set through the matching
 * setter.
 */
package com.talraro.ad;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own dislike dialog of a CSJ ad: the ad's reasons in a list and its personalisation
 * prompt below. A click on either closes the dialog and is handed to its listener.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * Supplied at construction and read only in onCreate, so it must carry the filter words and a
     * prompt by the time the dialog is shown.
     */
    private final DislikeInfo dislikeInfo;
    private OnDislikeItemClick onDislikeItemClick;
    private OnPersonalizationPromptClick onPersonalizationPromptClick;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context, R.style.dialog);
        this.dislikeInfo = dislikeInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_dislike_custom);

        List<FilterWord> words = dislikeInfo.getFilterWords();
        // Built in the same order as words, so a ListView position indexes straight back into
        // words. For example, row 2 maps to words.get(2).
        List<String> names = new ArrayList<>();
        for (FilterWord word : words) {
            names.add(word.getName());
        }
        ListView listView = findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        // The dialog is dismissed before the callback, so the listener runs with the dialog
        // already closing.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            onDislikeItemClick.onItemClick(words.get(position));
        });

        // The prompt's name is shown as the text of tv_personalize_prompt. A tap returns this same
        // prompt object.
        PersonalizationPrompt prompt = dislikeInfo.getPersonalizationPrompt();
        TextView tvPrompt = findViewById(R.id.tv_personalize_prompt);
        tvPrompt.setText(prompt.getName());
        tvPrompt.setOnClickListener(v -> {
            dismiss();
            onPersonalizationPromptClick.onItemClick(prompt);
        });
    }

    /**
     * Both listener setters must be called before the user can tap. The click handlers call the
     * stored listener without checking it.
     */
    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick onPersonalizationPromptClick) {
        this.onPersonalizationPromptClick = onPersonalizationPromptClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public interface OnPersonalizationPromptClick {
        void onItemClick(PersonalizationPrompt personalizationPrompt);
    }
}
