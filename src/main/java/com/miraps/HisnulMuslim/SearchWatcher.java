package com.miraps.HisnulMuslim;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filterable;

/** Runs a list's own filter on each change of a search input's text. */
public class SearchWatcher implements TextWatcher {

    private final Filterable list;

    public SearchWatcher(Filterable list) {
        this.list = list;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        list.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
