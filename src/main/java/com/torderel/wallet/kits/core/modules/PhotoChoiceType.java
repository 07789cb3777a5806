package com.torderel.wallet.kits.core.modules;

/** Where {@link ImageChooser} takes the image from: the camera, the gallery, or a menu of both. */
public enum PhotoChoiceType {
    TAKE_PHOTO, PICK_PHOTO, CHOICE_MENU
}
