/*
 * One-method callback for a go-there click, carrying no arguments.
 */
package net.dalvimex.tradefair;

public interface GoThereClickListener {
    void onGoThereClicked();
}
