package com.obvara.buisness.model;

/**
 * A photo offered for selection in a photo grid (see adapter.Selectable and
 * adapter.OnItemCheckListener, which only pass it around).
 */
public class Photo {
}
