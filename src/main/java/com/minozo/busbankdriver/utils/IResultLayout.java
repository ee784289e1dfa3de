package com.minozo.busbankdriver.utils;

/**
 * Loading, empty and content states of a list screen.
 */
public interface IResultLayout {

    void hide();

    void loading();

    void noResult();
}
