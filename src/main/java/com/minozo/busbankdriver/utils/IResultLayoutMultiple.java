package com.minozo.busbankdriver.utils;

import android.view.View;

/**
 * IResultLayout for a screen with several lists, each with its own not-found view.
 */
public interface IResultLayoutMultiple {

    void hide(View layoutNotFound, View recyclerView);

    void loading(View layoutNotFound, View recyclerView);

    void noResult(View layoutNotFound, View recyclerView);
}
