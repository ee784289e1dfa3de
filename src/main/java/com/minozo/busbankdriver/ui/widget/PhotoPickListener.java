package com.minozo.busbankdriver.ui.widget;

/**
 * Receives the choice made in PhotoPickDialogFragment: take a new photo with the camera or pick
 * one from the gallery for the given image slot.
 */
public interface PhotoPickListener {

    void takePhoto(ZuppyImageView imageView);

    void selectPhoto(ZuppyImageView imageView);
}
